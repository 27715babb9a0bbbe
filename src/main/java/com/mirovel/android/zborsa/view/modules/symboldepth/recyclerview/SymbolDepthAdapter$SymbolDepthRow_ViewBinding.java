/*
 * Wires a SymbolDepthRow holder to its row layout. The constructor looks up every required view by
 * id, stores it in the holder's fields and hooks the row container's click to onDepthRowClicked;
 * unbind releases all of it. ButterKnife.bind in the holder's constructor finds this class by its
 * name. The class and its field assignments must therefore stay matched to the holder's @BindView
 * and @OnClick members.
 */
package com.mirovel.android.zborsa.view.modules.symboldepth.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class SymbolDepthAdapter$SymbolDepthRow_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also uses it to tell whether the bindings were already released.
   */
  private SymbolDepthAdapter.SymbolDepthRow target;

  /**
   * Kept only so unbind can detach the click listener installed on it.
   */
  private View depthContainer;

  public SymbolDepthAdapter$SymbolDepthRow_ViewBinding(SymbolDepthAdapter.SymbolDepthRow target,
      View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field, if the inflated layout lacks that id, so
    // a renamed view id breaks row creation instead of leaving a null field.
    target.view_depthBuy = Utils.findRequiredView(source, R.id.rowSymbolDepth_view_depthBuy, "field 'view_depthBuy'");
    target.textView_depthBuyOrderCount = Utils.findRequiredViewAsType(source, R.id.rowSymbolDepth_textView_depthBuyOrderCount, "field 'textView_depthBuyOrderCount'", TextView.class);
    target.textView_depthBuyAmount = Utils.findRequiredViewAsType(source, R.id.rowSymbolDepth_textView_depthBuyAmount, "field 'textView_depthBuyAmount'", TextView.class);
    target.textView_depthBuyPrice = Utils.findRequiredViewAsType(source, R.id.rowSymbolDepth_textView_depthBuyPrice, "field 'textView_depthBuyPrice'", TextView.class);
    target.textView_depthBuyTime = Utils.findRequiredViewAsType(source, R.id.rowSymbolDepth_textView_depthBuyTime, "field 'textView_depthBuyTime'", TextView.class);
    target.view_depthSell = Utils.findRequiredView(source, R.id.rowSymbolDepth_view_depthSell, "field 'view_depthSell'");
    target.textView_depthSellPrice = Utils.findRequiredViewAsType(source, R.id.rowSymbolDepth_textView_depthSellPrice, "field 'textView_depthSellPrice'", TextView.class);
    target.textView_depthSellAmount = Utils.findRequiredViewAsType(source, R.id.rowSymbolDepth_textView_depthSellAmount, "field 'textView_depthSellAmount'", TextView.class);
    target.textView_depthSellOrderCount = Utils.findRequiredViewAsType(source, R.id.rowSymbolDepth_textView_depthSellOrderCount, "field 'textView_depthSellOrderCount'", TextView.class);
    target.textView_depthSellTime = Utils.findRequiredViewAsType(source, R.id.rowSymbolDepth_textView_depthSellTime, "field 'textView_depthSellTime'", TextView.class);
    // The description names the target method rather than a field, so a missing container id is
    // reported against onDepthRowClicked.
    depthContainer = Utils.findRequiredView(source, R.id.rowSymbolDepth_linearLayout_depth_container, "method 'onDepthRowClicked'");
    // The debouncing listener drops taps that arrive right after a handled one, so a quick double
    // tap reports the level's prices once.
    depthContainer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDepthRowClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SymbolDepthAdapter.SymbolDepthRow target = this.target;
    // A second unbind call is rejected instead of nulling fields of a holder that is no longer
    // bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_depthBuy = null;
    target.textView_depthBuyOrderCount = null;
    target.textView_depthBuyAmount = null;
    target.textView_depthBuyPrice = null;
    target.textView_depthBuyTime = null;
    target.view_depthSell = null;
    target.textView_depthSellPrice = null;
    target.textView_depthSellAmount = null;
    target.textView_depthSellOrderCount = null;
    target.textView_depthSellTime = null;

    // Removing the listener stops the anonymous listener from keeping the old holder reachable
    // through the container view.
    depthContainer.setOnClickListener(null);
    depthContainer = null;
  }
}
