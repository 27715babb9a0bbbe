/*
 * Shows the day's stock and VIOP orders on two pager tabs, each driven by its own presenter that
 * reports back through the stockView and viopView callback objects. The constructor wires the
 * toolbar, presenters, list callbacks, refresh listeners and column selectors, then setupTabs adds
 * only the tabs that TradeStatusStore allows and records which pager position belongs to which
 * market. Radio buttons switch a market between executed, pending and cancelled definitions, which
 * reloads that presenter, and showOrders later uses the same definition id to pick its list from
 * the result map. Tapping an order opens a dialog whose items navigate to the buy/sell or modify
 * screens with the order as an extra.
 */
package com.mirovel.android.zborsa.view.modules.tradedailyorders;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.mirovel.android.core.configuration.model.Detail;
import com.mirovel.android.core.configuration.model.ColumnList;
import com.mirovel.android.core.configuration.trademodel.TradeScreenDefinition;
import com.mirovel.android.core.modulestrade.dailyorders.presentation.StockDailyOrdersView;
import com.mirovel.android.core.modulestrade.dailyorders.presentation.StockDailyOrdersPresenter;
import com.mirovel.android.core.modulestrade.dailyorders.presentation.ViopDailyOrdersView;
import com.mirovel.android.core.modulestrade.dailyorders.presentation.ViopDailyOrdersPresenter;
import com.mirovel.android.core.modulestrade.tradestatus.TradeStatusStore;
import com.mirovel.android.core.modulestrade.model.order.request.ModifyType;
import com.mirovel.android.core.modulestrade.model.order.request.OrderMode;
import com.mirovel.android.core.modulestrade.model.order.request.ViopModifyType;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrder;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.dialog.MirovelDialogBuilder;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.util.view.toolbar.OnToolbarViewClickListener;
import com.mirovel.android.zborsa.view.base.BaseTradeScreenView;
import com.mirovel.android.zborsa.view.modules.tradedailyorders.column.DailyOrdersColumnSelectView;
import com.mirovel.android.zborsa.view.modules.tradedailyorders.stockrecyclerview.StockDailyOrdersListRecyclerView;
import com.mirovel.android.zborsa.view.modules.tradedailyorders.vioprecyclerview.ViopDailyOrdersListRecyclerView;
import com.mirovel.android.zborsa.view.modules.tradestockbuysell.StockBuySellScreen;
import com.mirovel.android.zborsa.view.modules.tradestockmodify.StockModifyScreen;
import com.mirovel.android.zborsa.view.modules.tradeviopmodify.ViopModifyScreen;

import cv.StateLayout;
import cv.ViewViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

/**
 * Gunluk Islemler Ekranina Ait Ekran Sinifi
 *
 */

public class DailyOrdersScreen extends BaseTradeScreenView {

    /**
     * Toolbar bound from the layout. The constructor uses it for the title, back button and the
     * refresh menu item.
     */
    @BindView(R.id.screenTradeDailyOrders_mirovelToolbar)
    ZBorsaToolbar ZBorsaToolbar;

    /**
     * Tab strip linked to viewPager at the end of setupTabs, so its tabs mirror the pages added
     * there.
     */
    @BindView(R.id.screenTradeDailyOrders_tabLayout)
    TabLayout tabLayout;

    /**
     * Pager holding the stock and/or VIOP pages. Its current item is compared against
     * stockTabIndex and viopTabIndex everywhere to decide which market an action applies to.
     */
    @BindView(R.id.screenTradeDailyOrders_viewPager)
    ViewViewPager viewPager;

    //stock

    @BindView(R.id.layoutDailyOrdersStock_radioButton_stockPending)
    RadioButton radioButton_stockPending;

    /**
     * Stock status filter group. Its executed, pending and cancelled buttons are handled by the
     * onCheckStock* methods.
     */
    @BindView(R.id.layoutDailyOrdersStock_radioGroup_stockTabs)
    RadioGroup radioGroup_stock;

    /**
     * Column chooser for the stock list. notifyOrders fills it, and stockColumnListener passes
     * choices to the stock recycler view.
     */
    @BindView(R.id.layoutDailyOrdersStock_dailyOrdersColumnSelectView_stock)
    DailyOrdersColumnSelectView dailyOrdersColumnSelectView_stock;

    /**
     * Column chooser for the VIOP list. The constructor gives it the contract label in place of a
     * symbol label.
     */
    @BindView(R.id.layoutDailyOrdersStock_dailyOrdersColumnSelectView_viop)
    DailyOrdersColumnSelectView dailyOrdersColumnSelectView_viop;

    /**
     * Stock order list. Its rows are replaced in showOrders, and taps reach onStockOrderClicked.
     */
    @BindView(R.id.layoutDailyOrderStock_stockDailyOrdersListRecyclerView)
    StockDailyOrdersListRecyclerView stockDailyOrdersListRecyclerView;

    /**
     * Pull-to-refresh wrapper for the stock list. Every stockView callback turns its spinner off,
     * so the state layout alone shows loading.
     */
    @BindView(R.id.layoutDailyOrderStock_refreshLayout)
    SwipeRefreshLayout refreshLayout_stock;

    /**
     * Switches the stock page between empty, progress, content and message states. It starts empty
     * in the constructor.
     */
    @BindView(R.id.layoutDailyOrderStock_stateLayout)
    StateLayout stateLayout_stock;

    //viop

    @BindView(R.id.layoutDailyOrdersViop_radioButton_viopPending)
    RadioButton radioButton_viopPending;

    /**
     * VIOP status filter group, handled by the onCheckViop* methods.
     */
    @BindView(R.id.layoutDailyOrdersViop_radioGroup_viopTabs)
    RadioGroup radioGroup_viop;

    /**
     * VIOP order list. showOrders fills it, and taps reach onViopOrderClicked.
     */
    @BindView(R.id.layoutDailyOrderViop_ViopDailyOrdersListRecyclerView)
    ViopDailyOrdersListRecyclerView viopDailyOrdersListRecyclerView;

    /**
     * Pull-to-refresh wrapper for the VIOP list, handled by viopRefreshListener.
     */
    @BindView(R.id.layoutDailyOrderViop_refreshLayout)
    SwipeRefreshLayout refreshLayout_viop;

    /**
     * State switcher for the VIOP page, mirroring stateLayout_stock.
     */
    @BindView(R.id.layoutDailyOrderViop_stateLayout)
    StateLayout stateLayout_viop;

    /**
     * Pager position of the stock page. It stays 0 unless setupTabs finds only a secondary
     * account, and then it becomes -1, which no pager position can equal, so stock handlers ignore
     * every page.
     */
    private int stockTabIndex = 0;
    /**
     * Pager position of the VIOP page. It is 1 when both tabs exist and 0 when VIOP is the only
     * tab.
     */
    private int viopTabIndex = 1;

    /**
     * Read for hasPrimary/hasSecondary when tabs are built, on page selection and on
     * pull-to-refresh, gating stock and VIOP work respectively.
     */
    private TradeStatusStore tradeStatusStore;

    /**
     * Current stock filter definition. Its id selects the list in showOrders and decides whether
     * the chain item is offered.
     */
    private TradeScreenDefinition stockDefinition;
    private TradeScreenDefinition viopDefinition;

    /**
     * Presenters are created in the constructor from the stockView and viopView fields. Those
     * field initializers run before the constructor body, so the views are not null when passed.
     */
    private StockDailyOrdersPresenter stockPresenter;
    private ViopDailyOrdersPresenter viopPresenter;

    /**
     * The order of steps matters. Presenters must exist before the toolbar listener or the refresh
     * listeners can fire, and the definitions must be read before setupTabs reloads them.
     */
    public DailyOrdersScreen(ScreenProperties properties, Bundle extras) {
        super(properties, extras);
        setContentAndBind(R.layout.screen_trade_daily_orders);
        setupToolbar(ZBorsaToolbar);
        showBackButton();
        ZBorsaToolbar.setTitle(R.string.Gunluk_Islemler);
        // 300 is the id of the refresh button
        getToolbar().trailingMenuBuilder()
                .setIconRes(R.drawable.icon_refresh)
                .setMenuId(300)
                .setContentDescription("Yenile")
                .show();
        // Every toolbar click goes to handleErrorCode first. Only id 300 also resets the presenter
        // of the market whose page is showing, and a page matching neither index is not refreshed.
        getToolbar().setOnToolbarViewClick(new OnToolbarViewClickListener() {
            @Override
            public void onViewClick(int id, View v) {
                handleErrorCode(id, "");
                if (id == 300) {
                    if (viewPager.getCurrentItem() == stockTabIndex) {
                        stockPresenter.reset();
                    } else if (viewPager.getCurrentItem() == viopTabIndex) {
                        viopPresenter.reset();
                    }
                }
            }
        });
        addSettingsMenu();
        // The second arguments 2 and 4 are passed to the presenters unchanged.
        stockPresenter = StockDailyOrdersPresenter.create(stockView, 2);
        viopPresenter = ViopDailyOrdersPresenter.create(viopView, 4);

        tradeStatusStore = TradeStatusStore.create();
        stockDailyOrdersListRecyclerView.setCallback(stockClickListener);
        viopDailyOrdersListRecyclerView.setCallback(viopClickListener);

        refreshLayout_stock.setOnRefreshListener(stockRefreshListener);
        refreshLayout_viop.setOnRefreshListener(viopRefreshListener);

        // The starting definition is entry 1 of each presenter's trade list. It is only replaced
        // once a filter radio handler runs.
        stockDefinition = (TradeScreenDefinition) stockPresenter.getTradeList().getAt(1);
        viopDefinition = (TradeScreenDefinition) viopPresenter.getTradeList().getAt(1);
        stockPresenter.loadInstrumentList(stockDefinition.getId());
        viopPresenter.loadInstrumentList(viopDefinition.getId());

        dailyOrdersColumnSelectView_stock.setCallback(stockColumnListener);
        dailyOrdersColumnSelectView_viop.setCallback(viopColumnListener);
        dailyOrdersColumnSelectView_viop.setSymbolText(R.string.Sozlesme);

        // Both pages start in the empty state until a presenter callback switches them.
        stateLayout_stock.showEmpty();
        stateLayout_viop.showEmpty();
        setupTabs();
    }

    /**
     * Three cases. Primary only adds the stock tab at 0. Secondary only adds VIOP at 0 and sets
     * stockTabIndex to -1. Any other combination, including neither account, adds both tabs at 0
     * and 1. Only the tabs that are added are loaded and reset, and in the two-tab case only the
     * stock presenter is reset here, while VIOP waits for its page to be selected.
     */
    private void setupTabs() {

        if (tradeStatusStore.hasPrimary() && !tradeStatusStore.hasSecondary()) {
            viewPager.getAdapter().addItem("Hisse", R.id.screenTradeDailyOrders_layout_stock);
            stockPresenter.loadInstrumentList(stockDefinition.getId());
            stockPresenter.reset();
            stockTabIndex = 0;
        } else if (tradeStatusStore.hasSecondary() && !tradeStatusStore.hasPrimary()) {
            viewPager.getAdapter().addItem("VİOP", R.id.screenTradeDailyOrders_layout_viop);
            viopPresenter.loadInstrumentList(viopDefinition.getId());
            viopPresenter.reset();
            viopTabIndex = 0;
            stockTabIndex = -1;
        } else {
            viewPager.getAdapter().addItem("Hisse", R.id.screenTradeDailyOrders_layout_stock);
            viewPager.getAdapter().addItem("VİOP", R.id.screenTradeDailyOrders_layout_viop);
            stockPresenter.loadInstrumentList(stockDefinition.getId());
            viopPresenter.loadInstrumentList(viopDefinition.getId());
            stockPresenter.reset();
            stockTabIndex = 0;
            viopTabIndex = 1;
        }

        // Pending is the starting filter on both pages. The handlers for these buttons act only
        // when the current page matches their market.
        radioButton_stockPending.setChecked(true);
        radioButton_viopPending.setChecked(true);

        // The page listener is added after the pages exist, so later swipes reload or warn per
        // market.
        viewPager.addOnPageChangeListener(pageChangeListener);

        // The adapter is notified before setupWithViewPager so that the tab strip sees the pages
        // just added.
        viewPager.getAdapter().notifyDataSetChanged();
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * A returning screen can ask for a reload with FORCE_REFRESH. Any page other than
     * stockTabIndex resets the VIOP presenter, including when stockTabIndex is -1.
     */
    @Override
    public void onScreenResult(Bundle result) {
        super.onScreenResult(result);
        if (result != null && result.getBoolean("FORCE_REFRESH", false)) {
            if (viewPager.getCurrentItem() == stockTabIndex) {
                stockPresenter.reset();
            } else {
                viopPresenter.reset();
            }
        }
    }

    /**
     * buraya gelen pozisyon
     * 1:gerceklesti
     * 2: bekliyor
     * 3:iptal edildi
     * dir
     *
     * @param isChecked filtre durumu
     */
    @OnCheckedChanged(R.id.layoutDailyOrdersStock_radioButton_stockExecuted)
    public void onCheckStockExecuted(boolean isChecked) {
        // Only the checked event counts, and only while the stock page is showing. This stops the
        // unchecking of the previous button, or a check on the hidden page, from reloading.
        if (isChecked && viewPager.getCurrentItem() == stockTabIndex) {
            selectStockDefinition(stockPresenter.getTradeModel("1"));
        }
    }

    /**
     * Pending maps to trade model "2", which is also the id that enables the chain item in
     * onStockOrderClicked.
     */
    @OnCheckedChanged(R.id.layoutDailyOrdersStock_radioButton_stockPending)
    public void onCheckStockPending(boolean isChecked) {
        if (isChecked && viewPager.getCurrentItem() == stockTabIndex) {
            selectStockDefinition(stockPresenter.getTradeModel("2"));
        }
    }

    @OnCheckedChanged(R.id.layoutDailyOrdersStock_radioButton_stockCancelled)
    public void onCheckStockCancelled(boolean isChecked) {
        if (isChecked && viewPager.getCurrentItem() == stockTabIndex) {
            selectStockDefinition(stockPresenter.getTradeModel("3"));
        }
    }

    /**
     * Same filters for VIOP, gated on viopTabIndex instead.
     */
    @OnCheckedChanged(R.id.layoutDailyOrdersViop_radioButton_viopExecuted)
    public void onCheckViopExecuted(boolean isChecked) {
        if (isChecked && viewPager.getCurrentItem() == viopTabIndex) {
            selectViopDefinition(viopPresenter.getTradeModel("1"));
        }
    }

    @OnCheckedChanged(R.id.layoutDailyOrdersViop_radioButton_viopPending)
    public void onCheckViopPending(boolean isChecked) {
        if (isChecked && viewPager.getCurrentItem() == viopTabIndex) {
            selectViopDefinition(viopPresenter.getTradeModel("2"));
        }
    }

    @OnCheckedChanged(R.id.layoutDailyOrdersViop_radioButton_viopCancelled)
    public void onCheckViopCancelled(boolean isChecked) {
        if (isChecked && viewPager.getCurrentItem() == viopTabIndex) {
            selectViopDefinition(viopPresenter.getTradeModel("3"));
        }
    }

    /**
     * Stock refresh keeps the list visible under a progress overlay while the presenter reloads.
     */
    public void refreshStock() {
        stateLayout_stock.showProgressOverContent();
        stockPresenter.reset();
    }

    /**
     * VIOP refresh uses the full progress state, hiding the list, unlike refreshStock.
     */
    public void refreshViop() {
        stateLayout_viop.showProgress();
        viopPresenter.reset();
    }

    /**
     * The definition is stored first because showOrders reads its id to choose the list. Old rows
     * are cleared so results from the previous filter are not shown during the reload.
     */
    private void selectStockDefinition(TradeScreenDefinition def) {
        stockDefinition = def;
        stockDailyOrdersListRecyclerView.clearItems();
        stockPresenter.loadInstrumentList(def.getId());
        stockPresenter.reset();
    }

    /**
     * VIOP counterpart of selectStockDefinition, with the same order of steps.
     */
    private void selectViopDefinition(TradeScreenDefinition def) {
        viopDefinition = def;
        viopDailyOrdersListRecyclerView.clearItems();
        viopPresenter.loadInstrumentList(def.getId());
        viopPresenter.reset();
    }

    /**
     * A tap does nothing unless at least one action flag is set. Otherwise a navigate dialog
     * titled with the order code lists one item per action, each paired with its flag.
     */
    private void onStockOrderClicked(StockDailyOrder model) {

        boolean adjustable = model.isCanModifyPrice()
                || model.isCanModifyAmount()
                || model.isCanValidityMod()
                || model.isCanDelete()
                || model.isCanChain();

        if (!adjustable) {
            return;
        }

        // The builder is kept in a local so the chain item can be added conditionally before the
        // cancel button and show().
        MirovelDialogBuilder.Navigate navigate = dialog().navigate();
        navigate.title(model.getCode())
                .addItem(model::isCanModifyPrice, "Fiyat Düzelt", itemDialog -> modifyPrice(model, itemDialog))
                .addItem(model::isCanModifyAmount, "Adet Düzelt", itemDialog -> modifyAmount(model, itemDialog))
                .addItem(model::isCanValidityMod, "Geçerlilik Düzelt", itemDialog -> modifyValidity(model, itemDialog))
                .addItem(model::isCanDelete, "Emir İptal", itemDialog -> deleteStockOrder(model, itemDialog));

        // Chain orders are offered only while the pending definition (id "2") is selected.
        if (stockDefinition.getId().equals("2")) {
            navigate.addItem(model::isCanChain, "Zincir Emir", itemDialog -> openChain(model, itemDialog));
        }

        ((MirovelDialogBuilder.Navigate) navigate.positive(R.string.Vazgec))
                .show();
    }

    /**
     * The modify and delete helpers ignore the dialog argument and differ only in the ModifyType
     * passed to openStockModify.
     */
    private void modifyPrice(StockDailyOrder order, MirovelDialog dialog) {
        openStockModify(order, ModifyType.MOD_PRICE);
    }

    private void modifyAmount(StockDailyOrder order, MirovelDialog dialog) {
        openStockModify(order, ModifyType.MOD_AMOUNT);
    }

    private void modifyValidity(StockDailyOrder order, MirovelDialog dialog) {
        openStockModify(order, ModifyType.MOD_VALIDITY);
    }

    private void deleteStockOrder(StockDailyOrder order, MirovelDialog dialog) {
        openStockModify(order, ModifyType.DELETE);
    }

    /**
     * Opens the buy/sell screen in CHAIN mode, carrying the tapped order wrapped with Parceler.
     */
    private void openChain(StockDailyOrder order, MirovelDialog dialog) {
        history().goTo(StockBuySellScreen.class)
                .withExtraSerializable("EXTRAS_STOCK_ORDER_REQUEST_TYPE", OrderMode.CHAIN)
                .withExtraParcelable("EXTRAS_STOCK_DAILY_ORDER", Parcels.wrap(order))
                .commit();
    }

    /**
     * The stock modify and delete actions all open the same screen. The action comes from the
     * serializable ModifyType extra, and the order comes from the Parceler-wrapped extra.
     */
    private void openStockModify(StockDailyOrder order, ModifyType type) {
        history().goTo(StockModifyScreen.class)
                .withExtraParcelable("EXTRAS_STOCK_DAILY_ORDER", Parcels.wrap(order))
                .withExtraSerializable("EXTRAS_STOCK_ORDER_MODIFY_TYPE", type)
                .commit();
    }

    /**
     * VIOP orders have only two actions, so the dialog is skipped unless one of them is allowed.
     */
    private void onViopOrderClicked(ViopDailyOrder model) {

        if (!model.isCanModify() && !model.isCanDelete()) {
            return;
        }

        ((MirovelDialogBuilder.Navigate) dialog().navigate()
                .title(model.getCode())
                .addItem(model::isCanModify, "Emir Düzelt", itemDialog -> modifyViopOrder(model, itemDialog))
                .addItem(model::isCanDelete, "Emir İptal", itemDialog -> deleteViopOrder(model, itemDialog))
                .positive("Vazgeç"))
                .show();
    }

    /**
     * Both VIOP actions go through openViopModify and differ only in ViopModifyType.
     */
    private void modifyViopOrder(ViopDailyOrder order, MirovelDialog dialog) {
        openViopModify(order, ViopModifyType.MOD_MODIFY);
    }

    private void deleteViopOrder(ViopDailyOrder order, MirovelDialog dialog) {
        openViopModify(order, ViopModifyType.MOD_DELETE);
    }

    /**
     * The VIOP modify screen uses its own extra keys, distinct from the stock keys above.
     */
    private void openViopModify(ViopDailyOrder order, ViopModifyType type) {
        history().goTo(ViopModifyScreen.class)
                .withExtraSerializable("BUNDLE_ORDER_MODIFY_TYPE", type)
                .withExtraParcelable("BUNDLE_VIOP_DAILY_ORDER", Parcels.wrap(order))
                .commit();
    }

    /**
     * Adapter callbacks bound once, so the recycler views' taps reach the click handlers.
     */
    StockDailyOrdersListRecyclerView.StockDailyOrderClickListener stockClickListener = order -> onStockOrderClicked(order);
    private ViopDailyOrdersListRecyclerView.ViopDailyOrderClickListener viopClickListener = order -> onViopOrderClicked(order);

    /**
     * With a primary account, refreshStock starts the overlay and reset, the swipe spinner is
     * stopped, and the state layout then switches to full progress, replacing the overlay. Without
     * one, only the spinner is stopped so it does not spin forever.
     */
    private SwipeRefreshLayout.OnRefreshListener stockRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (tradeStatusStore.hasPrimary()) {
                refreshStock();
                refreshLayout_stock.setRefreshing(false);
                stateLayout_stock.showProgress();
            } else {
                refreshLayout_stock.setRefreshing(false);
            }
        }
    };

    /**
     * VIOP version, gated on hasSecondary. It also stops the spinner right away and relies on the
     * state layout for progress.
     */
    private SwipeRefreshLayout.OnRefreshListener viopRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (tradeStatusStore.hasSecondary()) {
                refreshViop();
                refreshLayout_viop.setRefreshing(false);
                stateLayout_viop.showProgress();
            } else {
                refreshLayout_viop.setRefreshing(false);
            }
        }
    };

    /**
     * Callbacks from StockDailyOrdersPresenter. Each one stops the swipe spinner first, so a
     * pull-to-refresh never stays spinning whatever outcome arrives.
     */
    private StockDailyOrdersView stockView = new StockDailyOrdersView() {
        @Override
        public void showTiming(RequestTiming timing) {
            // An enabled timing shows full progress, and otherwise progress is shown over the
            // current list.
            refreshLayout_stock.setRefreshing(false);
            if (timing.isEnabled())
                stateLayout_stock.showProgress();
            else
                stateLayout_stock.showProgressOverContent();
        }

        @Override
        public void showOrders(RequestResult result, Map<String, List<StockDailyOrder>> items) {
            // The result map is keyed by definition id. The list for the current stockDefinition
            // is shown, and a missing or empty list shows the no-orders message and clears the
            // rows.
            refreshLayout_stock.setRefreshing(false);
            stateLayout_stock.showContent();
            List<StockDailyOrder> list = items.get(stockDefinition.getId());
            if (list != null && !list.isEmpty()) {
                stockDailyOrdersListRecyclerView.setItems(list);
            } else {
                stateLayout_stock.showMessage().setMessage("Emriniz bulunmamaktadır.");
                stockDailyOrdersListRecyclerView.setItems(new ArrayList<>());
            }
        }

        @Override
        public void showOrdersWithMessage(RequestResult result, Map<String, List<StockDailyOrder>> items, String title, String content) {
            // The orders are rendered first, then the error dialog is shown with the given title
            // and text.
            refreshLayout_stock.setRefreshing(false);
            stateLayout_stock.showContent();
            showOrders(result, items);
            showErrorDialog(title, content);
        }

        @Override
        public void showResponse(RequestResult error) {
            // A failed request keeps the current rows and shows only its message as a toast.
            refreshLayout_stock.setRefreshing(false);
            stateLayout_stock.showContent();
            showToast(error.getMessage());
        }

        @Override
        public void showEmpty() {
            // The empty callback does not render an empty list. Like hide, it ends in the
            // session-expired dialog.
            refreshLayout_stock.setRefreshing(false);
            stateLayout_stock.showContent();
            showSessionExpiredDialog();
        }

        @Override
        public void hide() {
            refreshLayout_stock.setRefreshing(false);
            stateLayout_stock.showContent();
            showSessionExpiredDialog();
        }

        // The selector receives the full column list, and the recycler gets the keys of the first
        // two selected columns, so at least two columns must be selected. dateText is not used.
        @Override
        public void notifyOrders(ColumnList columns, String dateText) {
            dailyOrdersColumnSelectView_stock.setColumns(columns);
            stockDailyOrdersListRecyclerView.setColumnKeys(
                    columns.getSelectedColumn(0).getKey(),
                    columns.getSelectedColumn(1).getKey()
            );
        }
    };

    /**
     * VIOP callbacks, identical in behaviour to stockView but reading viopDefinition and the VIOP
     * widgets.
     */
    private ViopDailyOrdersView viopView = new ViopDailyOrdersView() {
        @Override
        public void showTiming(RequestTiming timing) {
            refreshLayout_viop.setRefreshing(false);
            if (timing.isEnabled())
                stateLayout_viop.showProgress();
            else
                stateLayout_viop.showProgressOverContent();
        }

        @Override
        public void showOrders(RequestResult result, Map<String, List<ViopDailyOrder>> items) {
            refreshLayout_viop.setRefreshing(false);
            stateLayout_viop.showContent();
            // Example: with viopDefinition id "3", only items.get("3") is displayed, and other
            // keys in the map are ignored.
            List<ViopDailyOrder> list = items.get(viopDefinition.getId());
            if (list != null && !list.isEmpty()) {
                viopDailyOrdersListRecyclerView.setItems(list);
            } else {
                stateLayout_viop.showMessage().setMessage("Emriniz bulunmamaktadır.");
                viopDailyOrdersListRecyclerView.setItems(new ArrayList<>());
            }
        }

        @Override
        public void showOrdersWithMessage(RequestResult result, Map<String, List<ViopDailyOrder>> items, String title, String content) {
            refreshLayout_viop.setRefreshing(false);
            stateLayout_viop.showContent();
            showOrders(result, items);
            showErrorDialog(title, content);
        }

        @Override
        public void showResponse(RequestResult error) {
            refreshLayout_viop.setRefreshing(false);
            stateLayout_viop.showContent();
            showToast(error.getMessage());
        }

        @Override
        public void showEmpty() {
            refreshLayout_viop.setRefreshing(false);
            stateLayout_viop.showContent();
            showSessionExpiredDialog();
        }

        @Override
        public void hide() {
            refreshLayout_viop.setRefreshing(false);
            stateLayout_viop.showContent();
            showSessionExpiredDialog();
        }

        @Override
        public void notifyOrders(ColumnList columns, String dateText) {
            // Same two-column requirement as the stock notifyOrders.
            dailyOrdersColumnSelectView_viop.setColumns(columns);
            viopDailyOrdersListRecyclerView.setColumnKeys(
                    columns.getSelectedColumn(0).getKey(),
                    columns.getSelectedColumn(1).getKey()
            );
        }
    };

    /**
     * Only page selection is handled. The scroll callbacks are empty.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Selecting a market page reloads it only if the matching account exists, and
            // otherwise shows the no-account message. A position matching neither index does
            // nothing.
            if (position == stockTabIndex) {
                if (tradeStatusStore.hasPrimary()) {
                    stockPresenter.reset();
                } else {
                    showNoStockAccountMessage();
                }
            } else if (position == viopTabIndex) {
                if (tradeStatusStore.hasSecondary()) {
                    viopPresenter.reset();
                } else {
                    showNoViopAccountMessage();
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Forwards the user's first- and second-column choice to the stock list, which re-renders with
     * the chosen Detail.
     */
    private DailyOrdersColumnSelectView.ColumnSelectListener stockColumnListener = new DailyOrdersColumnSelectView.ColumnSelectListener() {
        @Override
        public void onFirstColumnSelected(Detail detail) {
            stockDailyOrdersListRecyclerView.setFirstColumn(detail);
        }

        @Override
        public void onSecondColumnSelected(Detail detail) {
            stockDailyOrdersListRecyclerView.setSecondColumn(detail);
        }
    };

    /**
     * VIOP counterpart, forwarding choices to the VIOP list.
     */
    private DailyOrdersColumnSelectView.ColumnSelectListener viopColumnListener = new DailyOrdersColumnSelectView.ColumnSelectListener() {
        @Override
        public void onFirstColumnSelected(Detail detail) {
            viopDailyOrdersListRecyclerView.setFirstColumn(detail);
        }

        @Override
        public void onSecondColumnSelected(Detail detail) {
            viopDailyOrdersListRecyclerView.setSecondColumn(detail);
        }
    };

}
