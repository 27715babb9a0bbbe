/*
 * Connects a DailyOrdersScreen to the views of its inflated layout and later disconnects it. The
 * constructor copies each required view from the source hierarchy into the screen's fields. There
 * is one set for stock orders and one for viop orders. It also attaches checked-change listeners
 * to six radio buttons, and each listener forwards the new checked state to one of the screen's
 * onCheck methods. Those six buttons are also kept in private fields so unbind can detach their
 * listeners. unbind clears every field the constructor set and may succeed only once.
 */
package com.mirovel.android.zborsa.view.modules.tradedailyorders;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.modules.tradedailyorders.column.DailyOrdersColumnSelectView;
import com.mirovel.android.zborsa.view.modules.tradedailyorders.stockrecyclerview.StockDailyOrdersListRecyclerView;
import com.mirovel.android.zborsa.view.modules.tradedailyorders.vioprecyclerview.ViopDailyOrdersListRecyclerView;

import cv.StateLayout;
import cv.ViewViewPager;

public class DailyOrdersScreen_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; that null is what makes a second unbind call
     * throw.
     */
    private DailyOrdersScreen target;

    /**
     * Kept only so unbind can remove the listeners set on these six radio buttons; the screen
     * itself receives fields for just the two pending buttons.
     */
    private View stockPendingView;
    private View viopPendingView;
    private View stockExecutedView;
    private View stockCancelledView;
    private View viopExecutedView;
    private View viopCancelledView;

    public DailyOrdersScreen_ViewBinding(final DailyOrdersScreen target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call fails with an exception if the id is absent from source
        // or the view is not of the given class; the quoted text names the field in that error.
        target.ZBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenTradeDailyOrders_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.screenTradeDailyOrders_tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.screenTradeDailyOrders_viewPager, "field 'viewPager'", ViewViewPager.class);

        // The stock and viop pages are bound in the same order: state layout, column picker, list,
        // refresh layout, then radio group.
        target.stateLayout_stock = Utils.findRequiredViewAsType(source, R.id.layoutDailyOrderStock_stateLayout, "field 'stateLayout_stock'", StateLayout.class);
        target.dailyOrdersColumnSelectView_stock = Utils.findRequiredViewAsType(source, R.id.layoutDailyOrdersStock_dailyOrdersColumnSelectView_stock, "field 'dailyOrdersColumnSelectView_stock'", DailyOrdersColumnSelectView.class);
        target.stockDailyOrdersListRecyclerView = Utils.findRequiredViewAsType(source, R.id.layoutDailyOrderStock_stockDailyOrdersListRecyclerView, "field 'stockDailyOrdersListRecyclerView'", StockDailyOrdersListRecyclerView.class);
        target.refreshLayout_stock = Utils.findRequiredViewAsType(source, R.id.layoutDailyOrderStock_refreshLayout, "field 'refreshLayout_stock'", SwipeRefreshLayout.class);
        target.radioGroup_stock = Utils.findRequiredViewAsType(source, R.id.layoutDailyOrdersStock_radioGroup_stockTabs, "field 'radioGroup_stock'", RadioGroup.class);

        target.stateLayout_viop = Utils.findRequiredViewAsType(source, R.id.layoutDailyOrderViop_stateLayout, "field 'stateLayout_viop'", StateLayout.class);
        target.dailyOrdersColumnSelectView_viop = Utils.findRequiredViewAsType(source, R.id.layoutDailyOrdersStock_dailyOrdersColumnSelectView_viop, "field 'dailyOrdersColumnSelectView_viop'", DailyOrdersColumnSelectView.class);
        target.viopDailyOrdersListRecyclerView = Utils.findRequiredViewAsType(source, R.id.layoutDailyOrderViop_ViopDailyOrdersListRecyclerView, "field 'viopDailyOrdersListRecyclerView'", ViopDailyOrdersListRecyclerView.class);
        target.refreshLayout_viop = Utils.findRequiredViewAsType(source, R.id.layoutDailyOrderViop_refreshLayout, "field 'refreshLayout_viop'", SwipeRefreshLayout.class);
        target.radioGroup_viop = Utils.findRequiredViewAsType(source, R.id.layoutDailyOrdersViop_radioGroup_viopTabs, "field 'radioGroup_viop'", RadioGroup.class);

        View view;
        // findRequiredView followed by castView is used where one view both fills a field and
        // receives a listener; the description names both, so a failure shows which binding broke.
        view = Utils.findRequiredView(source, R.id.layoutDailyOrdersStock_radioButton_stockPending, "field 'radioButton_stockPending' and method 'onCheckStockPending'");
        target.radioButton_stockPending = Utils.castView(view, R.id.layoutDailyOrdersStock_radioButton_stockPending, "field 'radioButton_stockPending'", RadioButton.class);
        stockPendingView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // p1 is the new checked state, so the screen is called both when this button
                // becomes checked and when it loses the check to another button in its group.
                target.onCheckStockPending(p1);
            }
        });

        view = Utils.findRequiredView(source, R.id.layoutDailyOrdersViop_radioButton_viopPending, "field 'radioButton_viopPending' and method 'onCheckViopPending'");
        target.radioButton_viopPending = Utils.castView(view, R.id.layoutDailyOrdersViop_radioButton_viopPending, "field 'radioButton_viopPending'", RadioButton.class);
        viopPendingView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckViopPending(p1);
            }
        });

        // The executed and cancelled buttons are not stored on the screen; only their listeners
        // are bound, so the screen learns of them solely through these callbacks.
        view = Utils.findRequiredView(source, R.id.layoutDailyOrdersStock_radioButton_stockExecuted, "method 'onCheckStockExecuted'");
        stockExecutedView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckStockExecuted(p1);
            }
        });

        view = Utils.findRequiredView(source, R.id.layoutDailyOrdersStock_radioButton_stockCancelled, "method 'onCheckStockCancelled'");
        stockCancelledView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckStockCancelled(p1);
            }
        });

        view = Utils.findRequiredView(source, R.id.layoutDailyOrdersViop_radioButton_stockExecuted, "method 'onCheckViopExecuted'");
        viopExecutedView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckViopExecuted(p1);
            }
        });

        view = Utils.findRequiredView(source, R.id.layoutDailyOrdersViop_radioButton_stockCancelled, "method 'onCheckViopCancelled'");
        viopCancelledView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckViopCancelled(p1);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local because the field is nulled next; after that any further
        // unbind call throws instead of clearing twice.
        DailyOrdersScreen target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the screen's fields drops its references to the views of the layout.
        target.ZBorsaToolbar = null;
        target.tabLayout = null;
        target.viewPager = null;

        target.stateLayout_stock = null;
        target.dailyOrdersColumnSelectView_stock = null;
        target.stockDailyOrdersListRecyclerView = null;
        target.refreshLayout_stock = null;
        target.radioGroup_stock = null;

        target.stateLayout_viop = null;
        target.dailyOrdersColumnSelectView_viop = null;
        target.viopDailyOrdersListRecyclerView = null;
        target.refreshLayout_viop = null;
        target.radioGroup_viop = null;

        // Only the two pending buttons were stored on the screen, so only they are nulled here.
        target.radioButton_stockPending = null;
        target.radioButton_viopPending = null;

        ((CompoundButton) stockPendingView).setOnCheckedChangeListener(null);
        // The listener on each stored button is detached before the reference is dropped, because
        // the anonymous listener holds the screen and would otherwise keep it reachable from the
        // view.
        stockPendingView = null;
        ((CompoundButton) viopPendingView).setOnCheckedChangeListener(null);
        viopPendingView = null;
        ((CompoundButton) stockExecutedView).setOnCheckedChangeListener(null);
        stockExecutedView = null;
        ((CompoundButton) stockCancelledView).setOnCheckedChangeListener(null);
        stockCancelledView = null;
        ((CompoundButton) viopExecutedView).setOnCheckedChangeListener(null);
        viopExecutedView = null;
        ((CompoundButton) viopCancelledView).setOnCheckedChangeListener(null);
        viopCancelledView = null;
    }
}
