package com.mirovel.android.core.view.recyclerview;

/**
 * Called when a row of a SimpleRecyclerViewAdapter is clicked, with its bound position and item.
 */
public interface OnListItemClickListener<K> {

    void onItemClick(int position, K item);
}
