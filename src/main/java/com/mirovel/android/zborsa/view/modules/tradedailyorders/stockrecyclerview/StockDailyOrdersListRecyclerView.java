/*
 * Hosts the stock daily-order list as a self-contained view. The XML-inflation constructor creates
 * its own adapter and a vertical linear layout, and callers then pass in orders, the click
 * callback and column choices through this view. The item methods call notifyDataSetChanged here
 * because the adapter's clear and setOrders do not refresh the view. Column changes need no such
 * call, because the adapter refreshes itself.
 */
package com.mirovel.android.zborsa.view.modules.tradedailyorders.stockrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.mirovel.android.core.configuration.model.Detail;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;

import java.util.List;

public class StockDailyOrdersListRecyclerView extends RecyclerView {
    private StockDailyOrdersListAdapter adapter;

    public StockDailyOrdersListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new StockDailyOrdersListAdapter(getContext());
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void clearItems() {
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    public void setItems(List<StockDailyOrder> items) {
        adapter.setOrders(items);
        adapter.notifyDataSetChanged();
    }

    public void setCallback(StockDailyOrderClickListener listener) {
        adapter.setListener(listener);
    }

    public void setColumnKeys(String firstColumnKey, String secondColumnKey) {
        adapter.setColumnKeys(firstColumnKey, secondColumnKey);
    }

    /**
     * Only the detail's key is used, so detail must not be null.
     */
    public void setFirstColumn(Detail detail) {
        adapter.setFirstColumnKey(detail.getKey());
    }

    public void setSecondColumn(Detail detail) {
        adapter.setSecondColumnKey(detail.getKey());
    }


    public interface StockDailyOrderClickListener {
        void onTradeDailyOrderClick(StockDailyOrder order);
    }
}
