/*
 * Wires one daily-order row's views into its holder. The constructor finds each required view in
 * the inflated row by id, stores it in the matching holder field and routes the container's clicks
 * to onRowClick; unbind undoes all of this. The constructor runs when the holder calls
 * ButterKnife.bind, so the fields are set before the adapter fills the row. Unbind may be called
 * only once.
 */
package com.mirovel.android.zborsa.view.modules.tradedailyorders.stockrecyclerview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class StockDailyOrdersListAdapter$DailyOrdersViewHolder_ViewBinding implements Unbinder {
    private StockDailyOrdersListAdapter.DailyOrdersViewHolder target;

    /**
     * Kept apart from the holder field so that unbind can detach the click listener after the
     * holder's own reference has been cleared.
     */
    private View clickableView;

    public StockDailyOrdersListAdapter$DailyOrdersViewHolder_ViewBinding(final StockDailyOrdersListAdapter.DailyOrdersViewHolder target, View source) {
        this.target = target;

        View view;
        // The container is fetched once as a plain View because it is both a field and the click
        // source. A missing id makes the lookup throw, and this description names what needed the
        // view.
        view = Utils.findRequiredView(source, R.id.rowTradeDailyOrdersList_frameLayout_container, "field 'frameLayout_container' and method 'onRowClick'");
        target.frameLayout_container = Utils.castView(view, R.id.rowTradeDailyOrdersList_frameLayout_container, "field 'frameLayout_container'", FrameLayout.class);
        clickableView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a quick double tap reports the row only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRowClick();
            }
        });
        target.textView_stockCode = Utils.findRequiredViewAsType(source, R.id.rowTradeDailyOrdersList_textView_symbolCode, "field 'textView_stockCode'", TextView.class);
        target.textView_column1 = Utils.findRequiredViewAsType(source, R.id.rowTradeDailyOrdersList_textView_column1, "field 'textView_column1'", TextView.class);
        target.textView_column2 = Utils.findRequiredViewAsType(source, R.id.rowTradeDailyOrdersList_textView_column2, "field 'textView_column2'", TextView.class);
        target.textView_column3 = Utils.findRequiredViewAsType(source, R.id.rowTradeDailyOrdersList_textView_column3, "field 'textView_column3'", TextView.class);
        target.textView_status = Utils.findRequiredViewAsType(source, R.id.rowTradeDailyOrdersList_textView_status, "field 'textView_status'", TextView.class);
        target.textView_orderType = Utils.findRequiredViewAsType(source, R.id.rowTradeDailyOrdersList_textView_orderType, "field 'textView_orderType'", TextView.class);
        target.textView_period = Utils.findRequiredViewAsType(source, R.id.rowTradeDailyOrdersList_textView_orderPeriod, "field 'textView_period'", TextView.class);
    }

    @Override
    public void unbind() {
        StockDailyOrdersListAdapter.DailyOrdersViewHolder target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout_container = null;
        target.textView_stockCode = null;
        target.textView_column1 = null;
        target.textView_column2 = null;
        target.textView_column3 = null;
        target.textView_status = null;
        target.textView_orderType = null;
        target.textView_period = null;

        clickableView.setOnClickListener(null);
        clickableView = null;
    }
}
