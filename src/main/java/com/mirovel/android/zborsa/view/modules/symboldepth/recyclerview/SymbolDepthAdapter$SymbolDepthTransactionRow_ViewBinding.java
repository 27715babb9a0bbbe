/*
 * Binds a SymbolDepthTransactionRow holder to its three text views by id and clears them on
 * unbind. Unlike the depth row it has no click handling, so unbind only has fields to null.
 */
package com.mirovel.android.zborsa.view.modules.symboldepth.recyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class SymbolDepthAdapter$SymbolDepthTransactionRow_ViewBinding implements Unbinder {
  private SymbolDepthAdapter.SymbolDepthTransactionRow target;

  public SymbolDepthAdapter$SymbolDepthTransactionRow_ViewBinding(
      SymbolDepthAdapter.SymbolDepthTransactionRow target, View source) {
    this.target = target;

    // Each lookup finds the view and checks that it is a TextView, failing with the quoted field
    // name if the id is missing or the type differs.
    target.textView_transactionTime = Utils.findRequiredViewAsType(source, R.id.rowSymbolDepthTransaction_textView_time, "field 'textView_transactionTime'", TextView.class);
    target.textView_transactionPrice = Utils.findRequiredViewAsType(source, R.id.rowSymbolDepthTransaction_textView_price, "field 'textView_transactionPrice'", TextView.class);
    target.textView_transactionAmount = Utils.findRequiredViewAsType(source, R.id.rowSymbolDepthTransaction_textView_amount, "field 'textView_transactionAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    SymbolDepthAdapter.SymbolDepthTransactionRow target = this.target;
    // Clearing twice is an error, because target also serves as the flag that the bindings are
    // live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_transactionTime = null;
    target.textView_transactionPrice = null;
    target.textView_transactionAmount = null;
  }
}
