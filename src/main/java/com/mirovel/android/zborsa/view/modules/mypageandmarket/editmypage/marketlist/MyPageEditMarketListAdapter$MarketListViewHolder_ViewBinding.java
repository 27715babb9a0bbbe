/*
 * Connects a MarketListViewHolder to its row. It finds the market-name text and the row container,
 * and puts a debouncing click listener on the container that calls onMarketClick. unbind clears
 * the field, detaches the listener, and throws if the holder was already unbound.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.editmypage.marketlist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class MyPageEditMarketListAdapter$MarketListViewHolder_ViewBinding implements Unbinder {
  private MyPageEditMarketListAdapter.MarketListViewHolder target;

  private View viewContainer;

  public MyPageEditMarketListAdapter$MarketListViewHolder_ViewBinding(
      final MyPageEditMarketListAdapter.MarketListViewHolder target, View source) {
    this.target = target;

    View view;
    target.textView_marketName = Utils.findRequiredViewAsType(source, R.id.rowSingleText_textView_text, "field 'textView_marketName'", TextView.class);
    // The container is needed only as the click target, so the holder gets no field for it.
    view = Utils.findRequiredView(source, R.id.rowSingleText_linearLayout_container, "method 'onMarketClick'");
    viewContainer = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a double tap reports
    // the market once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMarketClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyPageEditMarketListAdapter.MarketListViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_marketName = null;

    viewContainer.setOnClickListener(null);
    viewContainer = null;
  }
}
