/*
 * Shows a list of VIOP daily orders in the same row layout as the stock list and reports row taps
 * to a listener. setOrders and clear change the backing list without refreshing the view, so
 * callers follow them with notifyDataSetChanged, as ViopDailyOrdersListRecyclerView does. The
 * column-key setters refresh all rows themselves. In each row, the first two data columns show the
 * order's display values under the current keys, and the third column shows a one-letter buy/sell
 * mark.
 */
package com.mirovel.android.zborsa.view.modules.tradedailyorders.vioprecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirovel.android.core.modulestrade.model.TradeAction;
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrder;
import com.mirovel.android.zborsa.R;

import java.util.ArrayList;
import java.util.List;

public class ViopDailyOrdersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<ViopDailyOrder> orders;
    private ViopDailyOrdersListRecyclerView.ViopDailyOrderClickListener listener;
    /**
     * Both keys stay empty until a caller supplies them.
     */
    private String firstColumnKey = "";
    private String secondColumnKey = "";

    public ViopDailyOrdersListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.orders = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public DailyOrdersViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new DailyOrdersViewHolder(inflater.inflate(R.layout.row_trade_daily_orders_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        fillViewHolder((DailyOrdersViewHolder) holder, position);
    }

    public void fillViewHolder(DailyOrdersViewHolder viewHolder, int position) {
        ViopDailyOrder order = orders.get(position);
        // The holder keeps the order it shows, so onRowClick gives the listener the order now in
        // that row, not the one bound when the holder was created.
        viewHolder.order = order;
        viewHolder.textView_stockCode.setText(order.getCode());
        // The keys are read at bind time, so the refresh after a key change rebinds every row with
        // the new column.
        viewHolder.textView_column1.setText(order.getDisplayValues().get(firstColumnKey));
        viewHolder.textView_column2.setText(order.getDisplayValues().get(secondColumnKey));


        viewHolder.textView_status.setText(order.getStatus());
        viewHolder.textView_orderType.setText(order.getOrderType().getName());
        viewHolder.textView_period.setText(order.getValidityType().getName());


        // BUY gives "A" and SELL gives "S". Any other value, including null, sets no text, so a
        // recycled holder keeps the letter of the row it last showed.
        if (order.getBuySellType() == TradeAction.BUY) {
            viewHolder.textView_column3.setText("A");

        } else if (order.getBuySellType() == TradeAction.SELL) {
            viewHolder.textView_column3.setText("S");

        }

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
     * The incoming list is copied, not kept, and null or empty input leaves the adapter empty.
     */
    public void setOrders(List<ViopDailyOrder> orders) {
        this.orders.clear();
        if (orders != null && orders.size() > 0) {
            this.orders.addAll(orders);
        }
    }

    public void setListener(ViopDailyOrdersListRecyclerView.ViopDailyOrderClickListener listener) {
        this.listener = listener;
    }

    public void setFirstColumnKey(String firstColumnKey) {
        this.firstColumnKey = firstColumnKey;
        notifyDataSetChanged();
    }

    public void setSecondColumnKey(String secondColumnKey) {
        this.secondColumnKey = secondColumnKey;
        notifyDataSetChanged();
    }

    /**
     * Sets both keys before one refresh, which avoids the two full redraws that calling each
     * setter in turn would cause.
     */
    public void setColumnKeys(String firstColumnKey, String secondColumnKey) {
        this.firstColumnKey = firstColumnKey;
        this.secondColumnKey = secondColumnKey;
        notifyDataSetChanged();
    }


    protected class DailyOrdersViewHolder extends RecyclerView.ViewHolder {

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
        private ViopDailyOrder order;

        public DailyOrdersViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.rowTradeDailyOrdersList_frameLayout_container)
        public void onRowClick() {
            // A tap before any listener is set does nothing.
            if (listener != null)
                listener.onTradeDailyOrderClick(order);
        }
    }
}
