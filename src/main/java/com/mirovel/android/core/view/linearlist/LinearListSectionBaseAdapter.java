/*
 * Base class for section adapters that keeps its Context and forwards notifyDataSetChanged to the
 * LinearListView given through setLinearListView; until one is set, the call does nothing.
 */
package com.mirovel.android.core.view.linearlist;

import android.content.Context;

public abstract class LinearListSectionBaseAdapter<K, V> implements LinearListSectionAdapter<K, V> {

    private Context context;

    private LinearListView linearListView;

    public LinearListSectionBaseAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setLinearListView(LinearListView linearListView) {
        this.linearListView = linearListView;
    }

    public void notifyDataSetChanged() {
        if (linearListView != null)
            linearListView.notifyDataSetChanged();
    }
}
