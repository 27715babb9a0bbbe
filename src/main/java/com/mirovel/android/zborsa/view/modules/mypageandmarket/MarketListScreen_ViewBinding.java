/*
 * Links the state layout, toolbar, column selector and symbol list of the market screen to their
 * fields by id. Unbind clears all four, and may run only once.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.column.ColumnSelectView;
import com.mirovel.android.zborsa.view.modules.mypageandmarket.symbollist.SymbolDataRecyclerView;

import cv.StateLayout;

public class MarketListScreen_ViewBinding implements Unbinder {
  private MarketListScreen target;

  /**
   * Each lookup throws if its view is missing or of another type, naming the field in the message.
   */
  public MarketListScreen_ViewBinding(MarketListScreen target, View source) {
    this.target = target;

    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenMarketList_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.ZBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenMarketList_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
    target.columnSelectView = Utils.findRequiredViewAsType(source, R.id.screenMarketList_columnSelectView, "field 'columnSelectView'", ColumnSelectView.class);
    target.symbolDataRecyclerView = Utils.findRequiredViewAsType(source, R.id.screenMarketList_symbolDataRecyclerView, "field 'symbolDataRecyclerView'", SymbolDataRecyclerView.class);
  }

  @Override
  public void unbind() {
    MarketListScreen target = this.target;
    // A second unbind throws instead of clearing a screen that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.ZBorsaToolbar = null;
    target.columnSelectView = null;
    target.symbolDataRecyclerView = null;
  }
}
