/*
 * Fills the view fields of a PortfolioScreen by resource id and clears them again on unbind. The
 * constructor looks up each of the eleven views under the given source view and casts it to its
 * field's type. Utils.findRequiredViewAsType throws if an id is not found or the view has another
 * type, so the layout must hold every id. unbind may run once per binding: it drops the target
 * first and then nulls each field, and a second call throws IllegalStateException.
 */
package com.mirovel.android.zborsa.view.modules.tradeportfolio;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.modules.tradeportfolio.column.PortfolioColumnSelectView;
import com.mirovel.android.zborsa.view.modules.tradeportfolio.recyclerview.StockPortfolioRecyclerView;
import com.mirovel.android.zborsa.view.modules.tradeportfolio.recyclerview.ViopPortfolioRecyclerView;

import cv.StateLayout;
import cv.ViewViewPager;

public class PortfolioScreen_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null in unbind; that null is what marks the binding as
   * already cleared.
   */
  private PortfolioScreen target;

  /**
   * source is the root searched for every id; apart from toolbar, tabs and pager, the views come
   * in stock and VIOP pairs (refresh layout, column selector, state layout, recycler view).
   */
  public PortfolioScreen_ViewBinding(PortfolioScreen target, View source) {
    this.target = target;

    // The quoted description only feeds the exception message when a lookup or cast fails.
    target.ZBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenPortfolio_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.screenPortfolio_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewViewPager = Utils.findRequiredViewAsType(source, R.id.screenPortfolio_viewViewPager, "field 'viewViewPager'", ViewViewPager.class);
    target.refreshLayout_stockPortfolio = Utils.findRequiredViewAsType(source, R.id.layoutStockPortfolioContent_refreshLayout_stockPortfolio, "field 'refreshLayout_stockPortfolio'", SwipeRefreshLayout.class);
    target.refreshLayout_viopPortfolio = Utils.findRequiredViewAsType(source, R.id.layoutViopPortfolioContent_refreshLayout_viopPortfolio, "field 'refreshLayout_viopPortfolio'", SwipeRefreshLayout.class);
    target.columnSelectViewStock = Utils.findRequiredViewAsType(source, R.id.layoutStockPortfolioContent_columnSelectView, "field 'columnSelectViewStock'", PortfolioColumnSelectView.class);
    target.akbankStateLayout_stock = Utils.findRequiredViewAsType(source, R.id.layoutStockPortfolioContent_stateLayout, "field 'exampleStateLayout_stock'", StateLayout.class);
    target.stockPortfolioRecyclerView = Utils.findRequiredViewAsType(source, R.id.layoutStockPortfolioContent_stockPortfolioRecyclerView, "field 'stockPortfolioRecyclerView'", StockPortfolioRecyclerView.class);
    target.columnSelectViewViop = Utils.findRequiredViewAsType(source, R.id.layoutViopPortfolioContent_columnSelectView, "field 'columnSelectViewViop'", PortfolioColumnSelectView.class);
    target.akbankStateLayout_viop = Utils.findRequiredViewAsType(source, R.id.layoutViopPortfolioContent_stateLayout, "field 'exampleStateLayout_viop'", StateLayout.class);
    target.viopPortfolioRecyclerView = Utils.findRequiredViewAsType(source, R.id.layoutViopPortfolioContent_viopPortfolioRecyclerView, "field 'viopPortfolioRecyclerView'", ViopPortfolioRecyclerView.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the fields can still be cleared after this.target is set to null.
    PortfolioScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the screen's references into the view tree; using any of them
    // after unbind means a null dereference.
    target.ZBorsaToolbar = null;
    target.tabLayout = null;
    target.viewViewPager = null;
    target.refreshLayout_stockPortfolio = null;
    target.refreshLayout_viopPortfolio = null;
    target.columnSelectViewStock = null;
    target.akbankStateLayout_stock = null;
    target.stockPortfolioRecyclerView = null;
    target.columnSelectViewViop = null;
    target.akbankStateLayout_viop = null;
    target.viopPortfolioRecyclerView = null;
  }
}
