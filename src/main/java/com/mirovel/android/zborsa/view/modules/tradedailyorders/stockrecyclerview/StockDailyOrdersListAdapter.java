/*
 * Shows a list of stock daily orders, one inflated row per order, and reports taps on a row to a
 * listener. The list is filled through setOrders or emptied through clear; neither refreshes the
 * view, so the caller must follow them with notifyDataSetChanged, as
 * StockDailyOrdersListRecyclerView does. The two column keys choose which entries of each order's
 * display values appear in the first two data columns. Changing a key redraws every row at once.
 */
package com.mirovel.android.zborsa.view.modules.tradedailyorders.stockrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;
import com.mirovel.android.zborsa.R;

import java.util.ArrayList;
import java.util.List;

public class StockDailyOrdersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<StockDailyOrder> orders;
    private StockDailyOrdersListRecyclerView.StockDailyOrderClickListener listener;
    /**
     * Column keys stay empty until a caller sets them with a setter or with setColumnKeys.
     */
    private String firstColumnKey = "";
    private String secondColumnKey = "";

    public StockDailyOrdersListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.orders = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public DailyOrdersViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView, and leaves attaching the row to the RecyclerView.
        return new DailyOrdersViewHolder(inflater.inflate(R.layout.row_trade_daily_orders_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        fillViewHolder((DailyOrdersViewHolder) holder, position);
    }

    public void fillViewHolder(DailyOrdersViewHolder viewHolder, int position) {
        // The order is stored in the holder so that a later tap reports the order this row shows
        // now, even after the holder is recycled and rebound to another position.
        StockDailyOrder order = orders.get(position);
        viewHolder.order = order;
        viewHolder.textView_stockCode.setText(order.getCode());
        // Each column shows whatever the order's display values hold under the current key.
        // Switching keys changes what every row shows without touching the orders.
        viewHolder.textView_column1.setText(order.getDisplayValues().get(firstColumnKey));
        viewHolder.textView_column2.setText(order.getDisplayValues().get(secondColumnKey));


        viewHolder.textView_status.setText(order.getStatus());
        viewHolder.textView_orderType.setText(order.getStockOrderType().getName());
        viewHolder.textView_period.setText(order.getValidityType().getName());


        // buySellType
        viewHolder.textView_column3.setText(order.getBuySellType().getCode());
        // The colour is applied on every bind, so every row, new or recycled, shows the buy/sell
        // code in black.
        viewHolder.textView_column3.setTextColor(context.getResources().getColor(R.color.black));

    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public void clear() {
        orders.clear();
    }

    /**
     * Copies into the adapter's own list instead of keeping the caller's list, so later changes to
     * the argument do not reach the adapter. Null or empty input leaves the list empty.
     */
    public void setOrders(List<StockDailyOrder> orders) {
        this.orders.clear();
        if (orders != null && orders.size() > 0) {
            this.orders.addAll(orders);
        }
    }

    public void setListener(StockDailyOrdersListRecyclerView.StockDailyOrderClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each single-key setter refreshes all rows at once; setColumnKeys changes both keys with one
     * refresh.
     */
    public void setFirstColumnKey(String firstColumnKey) {
        this.firstColumnKey = firstColumnKey;
        notifyDataSetChanged();
    }

    public void setSecondColumnKey(String secondColumnKey) {
        this.secondColumnKey = secondColumnKey;
        notifyDataSetChanged();
    }

    public void setColumnKeys(String firstColumnKey, String secondColumnKey) {
        this.firstColumnKey = firstColumnKey;
        this.secondColumnKey = secondColumnKey;
        notifyDataSetChanged();
    }


    protected class DailyOrdersViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rowTradeDailyOrdersList_frameLayout_container)
        FrameLayout frameLayout_container;

        @BindView(R.id.rowTradeDailyOrdersList_textView_symbolCode)
        TextView textView_stockCode;


        @BindView(R.id.rowTradeDailyOrdersList_textView_column1)
        TextView textView_column1;

        @BindView(R.id.rowTradeDailyOrdersList_textView_column2)
        TextView textView_column2;
        @BindView(R.id.rowTradeDailyOrdersList_textView_status)
        TextView textView_status;
        @BindView(R.id.rowTradeDailyOrdersList_textView_orderType)
        TextView textView_orderType;
        @BindView(R.id.rowTradeDailyOrdersList_textView_column3)
        TextView textView_column3;
        @BindView(R.id.rowTradeDailyOrdersList_textView_orderPeriod)
        TextView textView_period;
        private StockDailyOrder order;

        public DailyOrdersViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.rowTradeDailyOrdersList_frameLayout_container)
        public void onRowClick() {
            // With no listener set, the tap is ignored.
            if (listener != null)
                listener.onTradeDailyOrderClick(order);
        }
    }
}
