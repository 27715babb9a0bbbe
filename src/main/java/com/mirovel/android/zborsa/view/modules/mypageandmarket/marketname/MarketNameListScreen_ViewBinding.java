/*
 * Finds the screen's toolbar, search toolbar and market recycler view by id in source and stores
 * them in the matching fields. findRequiredViewAsType throws if a view is missing or is not of the
 * expected type. unbind sets the three fields to null and clears target.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.marketname;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.searchtoolbar.SearchToolbar;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;

public class MarketNameListScreen_ViewBinding implements Unbinder {
  private MarketNameListScreen target;

  public MarketNameListScreen_ViewBinding(MarketNameListScreen target, View source) {
    this.target = target;

    target.ZBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenMarketNameList_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
    target.searchToolbar = Utils.findRequiredViewAsType(source, R.id.screenMarketNameList_searchToolbar, "field 'searchToolbar'", SearchToolbar.class);
    target.marketNameListRecyclerView = Utils.findRequiredViewAsType(source, R.id.screenMarketNameList_marketListRecyclerView, "field 'marketNameListRecyclerView'", MarketNameListRecyclerView.class);
  }

  @Override
  public void unbind() {
    MarketNameListScreen target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the screen's references to the views in its layout.
    target.ZBorsaToolbar = null;
    target.searchToolbar = null;
    target.marketNameListRecyclerView = null;
  }
}
