package com.mirovel.android.core.view.linearlist;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sectioned data for a LinearListView: K is the section type, V the item type. The view methods
 * get the previous view of the same slot as convertView, or null.
 */
public interface LinearListSectionAdapter<K, V> {

    int getSectionCount();

    int getItemCount(int section);

    View getSectionView(int section, View convertView, ViewGroup parent);

    View getItemView(int section, int item, View convertView, ViewGroup parent);
}
