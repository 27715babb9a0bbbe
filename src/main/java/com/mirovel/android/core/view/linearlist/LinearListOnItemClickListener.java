package com.mirovel.android.core.view.linearlist;

import android.view.View;

/**
 * Called when a row of a LinearListView is clicked.
 */
public interface LinearListOnItemClickListener {

    void onItemClick(LinearListView linearListView, View view, int position);
}
