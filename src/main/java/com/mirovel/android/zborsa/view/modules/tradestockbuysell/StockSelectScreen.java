/*
 * Lets the user pick a tradeable stock from a searchable list and hands the choice back to the
 * dialog showing this screen. The constructor binds the layout and asks an OrderFormPresenter to
 * load the stocks. The presenter reports back through the anonymous OrderFormView, which switches
 * the state layout and fills the list. The search box filters that list, and a tap dismisses the
 * dialog with the chosen stock stored under the key the caller supplied.
 */
package com.mirovel.android.zborsa.view.modules.tradestockbuysell;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.mirovel.android.core.configuration.model.TradeStock;
import com.mirovel.android.core.configuration.model.TradeStockList;
import com.mirovel.android.core.modulestrade.presenter.OrderFormPresenter;
import com.mirovel.android.core.modulestrade.presenter.OrderFormView;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseScreenView;
import com.mirovel.android.zborsa.view.modules.tradestockbuysell.stockselect.StockSelectListView;

import cv.StateLayout;

import org.parceler.Parcels;

public class StockSelectScreen extends BaseScreenView {

  @BindView(R.id.screenStockSelect_akbankStateLayout)
  StateLayout akbankStateLayout;
  @BindView(R.id.screenStockSelect_akbankToolbar)
  ZBorsaToolbar akbankToolbar;
  @BindView(R.id.screenStockSelect_editText_search)
  EditText editText_search;
  @BindView(R.id.screenStockSelect_stockSelectListView)
  StockSelectListView stockSelectListView;
  /**
   * showEmpty puts up the progress state, not an empty state. showOrderForm switches to content
   * and loads the list with the symbols it was given.
   */
  private OrderFormView orderFormView = new OrderFormView() {
    @Override public void showEmpty() {
      akbankStateLayout.showProgress();
    }

    @Override public void showOrderForm(TradeStockList tradeStockList) {
      akbankStateLayout.showContent();
      stockSelectListView.setStocks(tradeStockList.getSymbols());
    }
  };
  private View.OnClickListener closeClickListener = (view) -> openSettings(view);
  private OrderFormPresenter stockSelectPresenter;
  private String resultKey;

  public StockSelectScreen(ScreenProperties screenProperties, Bundle extras) {
    super(screenProperties, extras);

    // Binding must come before any @BindView field is used. The state layout then starts in its
    // empty state until the presenter reports.
    setContentAndBind(R.layout.screen_stock_select);
    setupToolbar(akbankToolbar);

    akbankToolbar.setNavigationToClose(closeClickListener);
    akbankToolbar.setTitle(getString(R.string.Hisse_Secimi));

    akbankStateLayout.showEmpty();

    // The view is attached before refresh so the presenter has somewhere to report the loaded
    // list.
    stockSelectPresenter = OrderFormPresenter.create();
    stockSelectPresenter.attachView(orderFormView);
    stockSelectPresenter.refresh();

    // resultKey stays null when the extras lack this key.
    if (extras != null && extras.containsKey("EXTRAS_BUNDLE_STRING")) {
      resultKey = extras.getString("EXTRAS_BUNDLE_STRING");
    }
  }

  @OnItemClick(R.id.screenStockSelect_stockSelectListView)
  public void onItemClick(int position) {
    TradeStock stock = stockSelectListView.getStock(position);

    // Outside a dialog a tap does nothing. Inside one, the stock is wrapped with Parcels so it can
    // travel in the result bundle.
    if (isDialog() && getDialog() != null) {
      Bundle bundle = new Bundle();
      bundle.putParcelable(resultKey, Parcels.wrap(stock));
      getDialog().dismiss(bundle);
    }
  }

  @OnTextChanged(R.id.screenStockSelect_editText_search)
  public void onTextChanged(CharSequence charSequence) {
    stockSelectListView.filter(charSequence.toString());
  }

  /**
   * Closing dismisses the dialog without a bundle, so the caller receives no selection.
   */
  private void openSettings(View view) {
    if (isDialog() && getDialog() != null) {
      getDialog().dismiss();
    }
  }
}
