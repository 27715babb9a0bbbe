/*
 * A vertical RecyclerView that creates and owns its own SymbolDetailDataAdapter and passes items,
 * the callback and top-view access through to it. setItems replaces the list and redraws every
 * row.
 */
package com.mirovel.android.zborsa.view.modules.symbol.datarecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.mirovel.android.zborsa.model.modules.symbolnews.SymbolNewsItem;

import java.util.List;

public class SymbolDetailRecyclerView extends RecyclerView {

    private LinearLayoutManager layoutManager;
    private SymbolDetailDataAdapter adapter;

    public SymbolDetailRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The adapter is built from the view's own context and attached together with a vertical
     * LinearLayoutManager, so the list works as soon as the XML constructor returns.
     */
    private void init() {
        adapter = new SymbolDetailDataAdapter(getContext());

        layoutManager = new LinearLayoutManager(getContext());

        setLayoutManager(layoutManager);

        setAdapter(adapter);
    }

    public void setItems(List<SymbolNewsItem> items) {
        this.adapter.setItems(items);
        // Redraws every row, which also lets bindHolder compare old and new values on the rows it
        // reuses.
        this.adapter.notifyDataSetChanged();
    }

    public SymbolDetailTopView getSymbolDetailTopView() {
        return this.adapter.getTopView();
    }

    public void setCallback(SymbolDetailCallback callback) {
        this.adapter.setCallback(callback);
    }
}
