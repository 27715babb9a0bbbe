/*
 * Shows one heatmap level as a list: the constructor attaches its own HeatmapListAdapter, and
 * updateHeatmap loads the root node's children into it.
 */
package com.mirovel.android.zborsa.view.modules.heatmap.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.mirovel.android.core.modulesportal.heatmap.model.HeatmapNode;

public class HeatmapListView extends ListView {

    private HeatmapListAdapter adapter;

    public HeatmapListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    protected void initAdapter() {
        adapter = new HeatmapListAdapter(getContext());
        setAdapter(adapter);
    }

    /**
     * Only the children are listed, not the root itself; the adapter is told to redraw after its
     * items and total are replaced.
     */
    public void updateHeatmap(HeatmapNode rootNode) {

        adapter.setHeatmapItems(rootNode.getChildren());
        adapter.notifyDataSetChanged();
    }

}
