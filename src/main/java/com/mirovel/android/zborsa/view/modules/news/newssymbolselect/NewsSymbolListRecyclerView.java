/*
 * RecyclerView for the symbol list. It declares OnSymbolSelectListener, the callback fired with a
 * tapped Symbol, and setCallback, which hands that listener on to its NewsSymbolListAdapter.
 */
package com.mirovel.android.zborsa.view.modules.news.newssymbolselect;

import android.support.v7.widget.RecyclerView;

import com.mirovel.android.core.configuration.model.Symbol;

public class NewsSymbolListRecyclerView extends RecyclerView {

    private NewsSymbolListAdapter adapter;

    public interface OnSymbolSelectListener {

        void onSymbolSelected(Symbol symbol);
    }

    public void setCallback(OnSymbolSelectListener callback) {
        adapter.setOnSymbolSelectListener(callback);
    }

    protected NewsSymbolListRecyclerView() {
        super(null);
    }
}
