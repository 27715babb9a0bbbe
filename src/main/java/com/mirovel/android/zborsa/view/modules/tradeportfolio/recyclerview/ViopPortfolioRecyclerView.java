/*
 * A list view that builds its own ViopPortfolioAdapter and a vertical LinearLayoutManager when it
 * is constructed with layout attributes. Its setters pass keys, items, sub-items or the empty
 * message to the adapter and then call notifyDataSetChanged, so every visible row rebinds.
 * setCallback only swaps the click listener and does not refresh.
 */
package com.mirovel.android.zborsa.view.modules.tradeportfolio.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioSubItem;
import com.mirovel.android.core.modulestrade.model.portfolio.ViopPortfolioItem;

import java.util.List;

public class ViopPortfolioRecyclerView extends RecyclerView {

    private ViopPortfolioAdapter adapter;


    public ViopPortfolioRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs in the constructor so the adapter is ready before any setter is called.
        initAdapter();
    }

    private void initAdapter() {
        adapter = new ViopPortfolioAdapter(getContext());
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setFirstColumnKey(String firstColumnKey) {
        adapter.setFirstColumnKey(firstColumnKey);
        // A key change alters every row's values, so the whole data set is marked changed.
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

    public void setCallback(ViopPortfolioAdapter.PortfolioItemClickListener listener) {
        adapter.setItemClickListener(listener);
    }

    public void setPortfolioItems(List<ViopPortfolioItem> items) {
        // The adapter names this setViopItems; it fills the portfolio rows shown above any
        // sub-items.
        adapter.setViopItems(items);
        adapter.notifyDataSetChanged();
    }

    public void setSubItems(List<PortfolioSubItem> items) {
        // Sub-items are stored in the TradePortfolioAdapter base and shown below the portfolio
        // rows or the empty-message row.
        adapter.setSubItems(items);
        adapter.notifyDataSetChanged();
    }

    public void setEmptyMessage(String emptyMessage) {
        adapter.setEmptyMessage(emptyMessage);
        adapter.notifyDataSetChanged();
    }
}
