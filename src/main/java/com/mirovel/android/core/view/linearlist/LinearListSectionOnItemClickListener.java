package com.mirovel.android.core.view.linearlist;

import android.view.View;

/**
 * Called when a row of a sectioned LinearListView is clicked.
 */
public interface LinearListSectionOnItemClickListener {

    void onSectionClick(LinearListView linearListView, View view, int position);
}
