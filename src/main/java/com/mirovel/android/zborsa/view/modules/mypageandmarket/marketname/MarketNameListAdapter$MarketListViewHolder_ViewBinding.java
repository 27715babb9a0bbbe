/*
 * Connects one market row's views to its holder. The constructor finds the name and subtitle text
 * views by id and stores them in the holder. It also puts a debouncing click listener on the row
 * container that calls the holder's onMarketClick. unbind undoes each of these steps.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.marketname;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class MarketNameListAdapter$MarketListViewHolder_ViewBinding implements Unbinder {
  private MarketNameListAdapter.MarketListViewHolder target;

  private View containerView;

  public MarketNameListAdapter$MarketListViewHolder_ViewBinding(final MarketNameListAdapter.MarketListViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.textView_marketName = Utils.findRequiredViewAsType(source, R.id.rowSingleTextWithSubtitle_textView_text, "field 'textView_marketName'", TextView.class);
    target.textView_licenseDescription = Utils.findRequiredViewAsType(source, R.id.rowSingleTextWithSubtitle_textView_subtitle, "field 'textView_licenseDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rowSingleTextWithSubtitle_linearLayout_container, "method 'onMarketClick'");
    containerView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap opens one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMarketClick();
      }
    });
  }

  @Override
  public void unbind() {
    MarketNameListAdapter.MarketListViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_marketName = null;
    target.textView_licenseDescription = null;

    // Removing the listener drops the anonymous class's reference to the holder, so the container
    // no longer calls into it.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
