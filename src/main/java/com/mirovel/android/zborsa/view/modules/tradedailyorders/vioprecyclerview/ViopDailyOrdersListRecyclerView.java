/*
 * Hosts the VIOP daily-order list as a self-contained view that owns its adapter and a vertical
 * linear layout. Callers pass in orders, the click callback and column choices only through this
 * view. After clear or setOrders it calls notifyDataSetChanged, because the adapter does not
 * refresh on those calls. Column changes refresh through the adapter's own setters.
 */
package com.mirovel.android.zborsa.view.modules.tradedailyorders.vioprecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.mirovel.android.core.configuration.model.Detail;
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrder;

import java.util.List;

public class ViopDailyOrdersListRecyclerView extends RecyclerView {
    private ViopDailyOrdersListAdapter adapter;

    /**
     * This is the constructor used when the view is inflated from XML. It builds the adapter and
     * layout manager at once, so the setters below work as soon as the view exists.
     */
    public ViopDailyOrdersListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new ViopDailyOrdersListAdapter(getContext());
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void clearItems() {
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    public void setItems(List<ViopDailyOrder> items) {
        adapter.setOrders(items);
        adapter.notifyDataSetChanged();
    }

    public void setCallback(ViopDailyOrderClickListener listener) {
        adapter.setListener(listener);
    }

    public void setColumnKeys(String firstColumnKey, String secondColumnKey) {
        adapter.setColumnKeys(firstColumnKey, secondColumnKey);
    }

    /**
     * Only the detail's key is read, so detail must not be null.
     */
    public void setFirstColumn(Detail detail) {
        adapter.setFirstColumnKey(detail.getKey());
    }

    public void setSecondColumn(Detail detail) {
        adapter.setSecondColumnKey(detail.getKey());
    }


    public interface ViopDailyOrderClickListener {
        void onTradeDailyOrderClick(ViopDailyOrder order);
    }
}
