/*
 * RecyclerView set up with a vertical linear layout and its own SymbolDepthAdapter. It exposes
 * only a click-listener setter and setData, which swaps the snapshot and redraws every row.
 */
package com.mirovel.android.zborsa.view.modules.symboldepth.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.mirovel.android.core.modulesportal.symboldepth.model.DepthSnapshot;

public class SymbolDepthRecyclerView extends RecyclerView {

    private SymbolDepthAdapter adapter;

    /**
     * Only the attribute-set constructor exists, which is the one the layout inflater calls when
     * the view is declared in XML.
     */
    public SymbolDepthRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    private void setUp() {
        adapter = new SymbolDepthAdapter();
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(adapter);
    }

    public void setOnSymbolDepthClickListener(SymbolDepthClickListener clickListener) {
        adapter.setClickListener(clickListener);
    }

    public void setData(DepthSnapshot depth) {

        adapter.setData(depth);
        // A full refresh is needed because a new snapshot can change the row count and the view
        // type at every position.
        adapter.notifyDataSetChanged();
    }


}
