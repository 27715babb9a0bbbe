/*
 * Shows the user's portfolio on tabs: a stock tab, plus a "VİOP" tab only when hasTradeAccess is
 * true. Each tab has a swipe-refresh list, a column picker and a state layout. The constructor
 * first builds every listener and presenter callback, then binds the layout, attaches them,
 * creates both presenters with those callbacks, subscribes them and loads only the stock
 * portfolio. Presenter results arrive through the callbacks, which stop the refresh spinner, fill
 * the lists, switch the state layout and show dialogs. Refreshes come from swiping, from selecting
 * a tab or from the toolbar refresh item. Tapping a row opens a dialog that leads to a buy/sell
 * screen.
 */
package com.mirovel.android.zborsa.view.modules.tradeportfolio;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;

import com.mirovel.android.core.configuration.model.ColumnList;
import com.mirovel.android.core.configuration.model.Detail;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.modulestrade.model.portfolio.PortfolioItem;
import com.mirovel.android.core.modulestrade.model.portfolio.StockPortfolio;
import com.mirovel.android.core.modulestrade.model.portfolio.ViopPortfolio;
import com.mirovel.android.core.modulestrade.model.portfolio.ViopPortfolioItem;
import com.mirovel.android.core.modulestrade.portfolio.StockPortfolioPresenter;
import com.mirovel.android.core.modulestrade.portfolio.StockPortfolioView;
import com.mirovel.android.core.modulestrade.portfolio.ViopPortfolioPresenter;
import com.mirovel.android.core.modulestrade.portfolio.ViopPortfolioView;
import com.mirovel.android.core.utilities.transport.RequestResult;
import com.mirovel.android.core.utilities.transport.RequestTiming;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.dialog.MirovelNavigateDialog;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseTradeScreenView;
import com.mirovel.android.zborsa.view.modules.tradeportfolio.column.PortfolioColumnSelectView;
import com.mirovel.android.zborsa.view.modules.tradeportfolio.recyclerview.StockPortfolioAdapter;
import com.mirovel.android.zborsa.view.modules.tradeportfolio.recyclerview.StockPortfolioRecyclerView;
import com.mirovel.android.zborsa.view.modules.tradeportfolio.recyclerview.ViopPortfolioAdapter;
import com.mirovel.android.zborsa.view.modules.tradeportfolio.recyclerview.ViopPortfolioRecyclerView;
import com.mirovel.android.zborsa.view.modules.tradestockbuysell.StockBuySellScreen;
import com.mirovel.android.zborsa.view.modules.tradeviopbuysell.ViopBuySellScreen;

import org.parceler.Parcels;

import cv.StateLayout;
import cv.ViewViewPager;

public class PortfolioScreen extends BaseTradeScreenView {

  @BindView(R.id.screenPortfolio_mirovelToolbar)
  ZBorsaToolbar                                  ZBorsaToolbar;
  @BindView(R.id.screenPortfolio_viewViewPager)
  ViewViewPager                                  viewViewPager;
  @BindView(R.id.layoutStockPortfolioContent_refreshLayout_stockPortfolio)
  SwipeRefreshLayout                             refreshLayout_stockPortfolio;
  @BindView(R.id.layoutViopPortfolioContent_refreshLayout_viopPortfolio)
  SwipeRefreshLayout                             refreshLayout_viopPortfolio;
  @BindView(R.id.screenPortfolio_tabLayout)
  TabLayout                                      tabLayout;
  @BindView(R.id.layoutViopPortfolioContent_viopPortfolioRecyclerView)
  ViopPortfolioRecyclerView                      viopPortfolioRecyclerView;
  @BindView(R.id.layoutStockPortfolioContent_stockPortfolioRecyclerView)
  StockPortfolioRecyclerView                     stockPortfolioRecyclerView;
  @BindView(R.id.layoutViopPortfolioContent_columnSelectView)
  PortfolioColumnSelectView                      columnSelectViewViop;
  @BindView(R.id.layoutStockPortfolioContent_columnSelectView)
  PortfolioColumnSelectView                      columnSelectViewStock;
  @BindView(R.id.layoutViopPortfolioContent_stateLayout)
  StateLayout                                    akbankStateLayout_viop;
  @BindView(R.id.layoutStockPortfolioContent_stateLayout)
  StateLayout                                    akbankStateLayout_stock;

  private boolean                                initialized = false;

  /**
   * Listeners and callbacks are kept in fields because they are built before the layout is bound
   * and are attached afterwards.
   */
  private ViopPortfolioAdapter.PortfolioItemClickListener            viopItemListener;
  private StockPortfolioAdapter.PortfolioItemClickListener           stockItemListener;
  private PortfolioColumnSelectView.ColumnSelectListener         stockColumnListener;
  private PortfolioColumnSelectView.ColumnSelectListener         viopColumnListener;
  private StockPortfolioView                stockPortfolioCallback;
  private ViopPortfolioView               viopPortfolioCallback;
  private ViewPager.OnPageChangeListener           pageChangeListener;
  /**
   * Assigned only later in the constructor. The listeners above dereference these when they fire,
   * not when they are created, so they must not fire before the presenters exist.
   */
  private StockPortfolioPresenter stockPortfolioController;
  private ViopPortfolioPresenter viopPortfolioController;

  public PortfolioScreen(ScreenProperties screenProperties, Bundle bundle) {
    super(screenProperties, bundle);
    viopItemListener = v -> showViopOptions(v);
    stockItemListener = v -> showStockOptions(v);
    // Each stock column pick updates the list's key for that column. It also reports the pick to
    // the presenter with a zero-based index, so the third column is sent as 2.
    stockColumnListener = new PortfolioColumnSelectView.ColumnSelectListener() {
      @Override public void onFirstColumnSelected(Detail detail) {
        stockPortfolioRecyclerView.setFirstColumnKey(detail.getKey());
        stockPortfolioController.sendPortfolioEvent(0,detail.getKey());
      }

      @Override public void onSecondColumnSelected(Detail detail) {
        stockPortfolioRecyclerView.setSecondColumnKey(detail.getKey());
        stockPortfolioController.sendPortfolioEvent(1,detail.getKey());

      }

      @Override public void onThirdColumnSelected(Detail detail) {
        stockPortfolioRecyclerView.setThirdColumnKey(detail.getKey());
        stockPortfolioController.sendPortfolioEvent(2,detail.getKey());

      }
    };
    // VİOP column picks only change the list; nothing is sent to the VİOP presenter.
    viopColumnListener = new PortfolioColumnSelectView.ColumnSelectListener() {
      @Override public void onFirstColumnSelected(Detail detail) {
        viopPortfolioRecyclerView.setFirstColumnKey(detail.getKey());
      }

      @Override public void onSecondColumnSelected(Detail detail) {
        viopPortfolioRecyclerView.setSecondColumnKey(detail.getKey());
      }

      @Override public void onThirdColumnSelected(Detail detail) {
        viopPortfolioRecyclerView.setThirdColumnKey(detail.getKey());
      }
    };
    // Every stock callback first stops the swipe spinner, so the spinner never stays on after any
    // outcome.
    stockPortfolioCallback = new StockPortfolioView() {
      @Override public void onRequestTiming(RequestTiming requestTiming) {
        refreshLayout_stockPortfolio.setRefreshing(false);

        // A connectTime of exactly 1L selects the full progress view, which hides the content. Any
        // other value shows progress over the list already on screen.
        if (requestTiming.getConnectTime() ==  1L ) {
          akbankStateLayout_stock.showProgress();
        } else {
          akbankStateLayout_stock.showProgressOverContent();
        }
      }

      @Override public void onPortfolioLoaded(RequestResult requestResult,
          StockPortfolio stockPortfolio) {
        refreshLayout_stockPortfolio.setRefreshing(false);
        stockPortfolioRecyclerView.setSubItems(stockPortfolio.getSubItems());
        stockPortfolioRecyclerView.setPortfolioItems(stockPortfolio.getItems());
        // The empty message is set on every load, so a portfolio with no items shows that text
        // instead of a blank list.
        stockPortfolioRecyclerView.setEmptyMessage(getString(R.string.Portfoyunuzde_sozlesme_bulunmamaktadir_));
        akbankStateLayout_stock.showContent();

      }

      // Unlike onPortfolioLoaded, the lists are not updated here: the previous rows stay visible
      // and message and tamMail go to the error dialog.
      @Override public void onPortfolioLoadedWithMeta(RequestResult requestResult,
          StockPortfolio stockPortfolio, String message, String tamMail) {
        refreshLayout_stockPortfolio.setRefreshing(false);
        akbankStateLayout_stock.showContent();

        showErrorDialog(message, tamMail);

      }

      // onRefresh and onStop behave the same way: both clear the progress state and end in the
      // session-expired dialog.
      @Override public void onRefresh() {
        refreshLayout_stockPortfolio.setRefreshing(false);
        akbankStateLayout_stock.showContent();
        showSessionExpiredDialog();
      }

      @Override public void onStop() {
        refreshLayout_stockPortfolio.setRefreshing(false);
        akbankStateLayout_stock.showContent();
        showSessionExpiredDialog();
      }

      // On failure the lists keep their previous data, and only the result's status is passed to
      // showOrderError.
      @Override public void onRequestFailed(RequestResult requestResult) {
        refreshLayout_stockPortfolio.setRefreshing(false);
        akbankStateLayout_stock.showContent();
        showOrderError(requestResult.getStatus());
      }

      // Columns 0 and 1 of the config set the list's first two keys. The third key is set only
      // when the user picks it through the column listener.
      @Override public void onConfigUpdated(ColumnList columnList) {
        columnSelectViewStock.setColumns(columnList);
        stockPortfolioRecyclerView.setFirstColumnKey(columnList.getSelectedColumn(0).getKey());
        stockPortfolioRecyclerView.setSecondColumnKey(columnList.getSelectedColumn(1).getKey());
      }
    };

    viopPortfolioCallback = new ViopPortfolioView() {
      // Unlike the stock callback, VİOP timing always shows progress over the content and does not
      // check connectTime.
      @Override public void onRequestTiming(RequestTiming requestTiming) {
        refreshLayout_viopPortfolio.setRefreshing(false);
        akbankStateLayout_viop.showProgressOverContent();
      }

      @Override public void onPortfolioLoaded(RequestResult requestResult,
          ViopPortfolio viopPortfolio) {
        refreshLayout_viopPortfolio.setRefreshing(false);
        viopPortfolioRecyclerView.setSubItems(viopPortfolio.getSubItems());
        // The VİOP list is filled from getSortedItems, while the stock list uses getItems.
        viopPortfolioRecyclerView.setPortfolioItems(viopPortfolio.getSortedItems());
        viopPortfolioRecyclerView.setEmptyMessage(getString(R.string.Portfoyunuzde_sozlesme_bulunmamaktadir_));
        akbankStateLayout_viop.showContent();

      }

      @Override public void onPortfolioLoadedWithMeta(RequestResult requestResult,
          ViopPortfolio viopPortfolio, String message, String tamMail) {
        refreshLayout_viopPortfolio.setRefreshing(false);
        akbankStateLayout_viop.showContent();
        showErrorDialog(message, tamMail);
      }

      @Override public void onRequestFailed(RequestResult requestResult) {
        refreshLayout_viopPortfolio.setRefreshing(false);
        akbankStateLayout_viop.showContent();
        showOrderError(requestResult.getStatus());
      }

      @Override public void onRefresh() {
        refreshLayout_viopPortfolio.setRefreshing(false);
        akbankStateLayout_viop.showContent();
        showSessionExpiredDialog();
      }

      @Override public void onStop() {
        refreshLayout_viopPortfolio.setRefreshing(false);
        akbankStateLayout_viop.showContent();
        showSessionExpiredDialog();
      }

      @Override public void onConfigUpdated(ColumnList columnList) {
        columnSelectViewViop.setColumns(columnList);
        viopPortfolioRecyclerView.setFirstColumnKey(columnList.getSelectedColumn(0).getKey());
        viopPortfolioRecyclerView.setSecondColumnKey(columnList.getSelectedColumn(1).getKey());
      }
    };
    // Page 0 is the stock tab and page 1 the VİOP tab, following the order of the addItem calls.
    // Without trade access only page 0 exists, so the second branch cannot run. Each selection
    // reloads that tab's portfolio.
    pageChangeListener = new ViewPager.OnPageChangeListener() {



      @Override public void onPageSelected(int position) {
        if (position == 0) {
          stockPortfolioController.refresh(false);
        } else if (position == 1) {
          viopPortfolioController.refresh("");
        }
      }

      @Override public void onPageScrollStateChanged(int state) {
        // not used

      }

      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // not used

      }
    };
      // Binding must come before any use of the @BindView fields. Every field access above sits
      // inside a listener, so none runs until later.
      setContentAndBind(R.layout.screen_portfolio);
      setupToolbar(ZBorsaToolbar);
      showBackButton();
      ZBorsaToolbar.setTitle(R.string.Portfoy);
    // The refresh item's click goes to openSettings, which reloads the tab currently shown.
    ZBorsaToolbar.trailingMenuBuilder().setIconRes(R.drawable.icon_refresh).setMenuId(1)
        .setContentDescription("Yenile").setClickListener(v -> openSettings((View) v)).show();
      addSettingsMenu();

    // Both tabs start in the empty state and change only when their presenter reports.
    akbankStateLayout_stock.showEmpty();
    akbankStateLayout_viop.showEmpty();
    columnSelectViewStock.setCallback(stockColumnListener);
    columnSelectViewViop.setCallback(viopColumnListener);
    viopPortfolioRecyclerView.setCallback(viopItemListener);
    stockPortfolioRecyclerView.setCallback(stockItemListener);
    stockPortfolioController = StockPortfolioPresenter.create(stockPortfolioCallback,false);
    viopPortfolioController = ViopPortfolioPresenter.create(viopPortfolioCallback);

    refreshLayout_stockPortfolio.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        stockPortfolioController.refresh(false);
      }
    });

    refreshLayout_viopPortfolio.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        viopPortfolioController.refresh("");
      }
    });
      // Sets the symbol labels of the two column pickers.
      columnSelectViewStock.setSymbolText(R.string.Hisse);
      columnSelectViewViop.setSymbolText(R.string.Sozlesme);
      // These exact titles are what openSettings compares against. Page order fixes the positions
      // that pageChangeListener tests.
      viewViewPager.getAdapter().addItem("Hisse",R.id.screenPortfolio_layout_stock);
      if(hasTradeAccess()){
          viewViewPager.getAdapter().addItem("VİOP",R.id.screenPortfolio_layout_viop);

      }
      // The adapter is notified before setupWithViewPager so the tabs are built from the pages
      // just added.
      viewViewPager.getAdapter().notifyDataSetChanged();
      tabLayout.setupWithViewPager(viewViewPager);
      // Both presenters subscribe, but only the stock portfolio is requested up front. The VİOP
      // one loads when its tab is selected, swiped or refreshed from the toolbar.
      stockPortfolioController.subscribe();
      viopPortfolioController.subscribe();
      stockPortfolioController.refresh(false);
      // Added last, so page changes made during setup do not trigger an extra refresh.
      viewViewPager.addOnPageChangeListener(pageChangeListener);
  }

  // Refreshes the portfolio shown on the currently selected tab
  private void openSettings(View view) {
      // The current page's title picks the presenter to refresh, and a title matching neither
      // string does nothing. getPageTitle must return non-null here, or toString throws.
      String title = viewViewPager.getAdapter().getPageTitle(viewViewPager.getCurrentItem()).toString();
      if("Hisse".equals(title)) {
          stockPortfolioController.refresh(false);
      } else if ("VİOP".equals(title)) {
          viopPortfolioController.refresh("");
      }
  }



  /**
   * The dialog is titled with the contract name and offers one item plus a cancel button; choosing
   * the item opens the buy/sell screen.
   */
  private void showViopOptions(ViopPortfolioItem viopPortfolioItem) {
    MirovelNavigateDialog mirovelNavigateDialog_viewType =
        dialog().navigate().title(viopPortfolioItem.getName())
            .addItem("Al/Sat", dialog -> goToViopBuySell(viopPortfolioItem, dialog))
            .positive(R.string.Vazgec).show();
  }

  /**
   * The amount is the absolute net position cast to int, so a net position of -3 opens the screen
   * with 3.
   */
  private void goToViopBuySell(ViopPortfolioItem viopPortfolioItem, MirovelDialog dialog) {
    history().goTo(ViopBuySellScreen.class)
        .withExtraParcelable("EXTRAS_SYMBOL", Parcels.wrap(viopPortfolioItem.getSymbol()))
        .withExtraInt("EXTRAS_AMOUNT", (int) Math.abs(viopPortfolioItem.getNetPosition()))
        .commit();
  }

  /**
   * Same dialog shape as the VİOP one, titled with the stock code.
   */
  private void showStockOptions(PortfolioItem stockPortfolioItem){
    MirovelNavigateDialog mirovelNavigateDialog =
        dialog().navigate().title(stockPortfolioItem.getCode())
            .addItem("Al/Sat", dialog -> goToStockBuySell(stockPortfolioItem, dialog))
            .positive(R.string.Vazgec).show();
  }

  /**
   * The symbol is wrapped with Symbol.class given explicitly, so Parceler wraps it by that type.
   * The amount is getAmountToSell passed as it is.
   */
  private void goToStockBuySell(PortfolioItem stockPortfolioItem, MirovelDialog dialog) {
    history().goTo(StockBuySellScreen.class)
        .withExtraParcelable("EXTRAS_SYMBOL", Parcels.wrap(Symbol.class,stockPortfolioItem.getSymbol()))
        .withExtraInt("EXTRAS_AMOUNT", stockPortfolioItem.getAmountToSell())
        .commit();
  }
}
