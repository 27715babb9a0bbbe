/*
 * A list view that sets itself up with its own StockPortfolioAdapter and a vertical
 * LinearLayoutManager when it is built with layout attributes. Each setter forwards to the adapter
 * and then calls notifyDataSetChanged, so every visible row rebinds with the new keys, items,
 * sub-items or message. setCallback skips the notify because it changes nothing that is displayed.
 */
package com.mirovel.android.zborsa.view.modules.tradeportfolio.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioItem;
import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioSubItem;

import java.util.List;

public class StockPortfolioRecyclerView extends RecyclerView {

    private StockPortfolioAdapter adapter;


    public StockPortfolioRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs in the constructor so the adapter exists before any setter can reach it.
        initAdapter();
    }

    private void initAdapter() {
        adapter = new StockPortfolioAdapter(getContext());
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setFirstColumnKey(String firstColumnKey) {
        adapter.setFirstColumnKey(firstColumnKey);
        // A key change affects every row's values, so the whole data set is marked changed, not
        // single rows.
        adapter.notifyDataSetChanged();
    }

    public void setSecondColumnKey(String secondColumnKey) {
        adapter.setSecondColumnKey(secondColumnKey);
        adapter.notifyDataSetChanged();
    }

    public void setThirdColumnKey(String thirdColumnKey) {
        adapter.setThirdColumnKey(thirdColumnKey);
        adapter.notifyDataSetChanged();
    }

    public void setCallback(StockPortfolioAdapter.PortfolioItemClickListener listener) {
        adapter.setItemClickListener(listener);
    }

    public void setPortfolioItems(List<PortfolioItem> items) {
        adapter.setPortfolioItems(items);
        adapter.notifyDataSetChanged();
    }

    public void setSubItems(List<PortfolioSubItem> items) {
        // Sub-items are held by the TradePortfolioAdapter base and appear below the portfolio rows
        // or the empty-message row.
        adapter.setSubItems(items);
        adapter.notifyDataSetChanged();
    }

    public void setEmptyMessage(String emptyMessage) {
        adapter.setEmptyMessage(emptyMessage);
        adapter.notifyDataSetChanged();
    }
}
