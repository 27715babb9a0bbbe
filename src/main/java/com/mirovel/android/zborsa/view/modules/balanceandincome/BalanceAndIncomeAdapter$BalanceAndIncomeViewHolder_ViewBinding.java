/*
 * Fills a BalanceAndIncomeAdapter.BalanceAndIncomeViewHolder's name and value text views from a
 * row view, and clears them again on unbind.
 */
package com.mirovel.android.zborsa.view.modules.balanceandincome;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class BalanceAndIncomeAdapter$BalanceAndIncomeViewHolder_ViewBinding implements Unbinder {
  private BalanceAndIncomeAdapter.BalanceAndIncomeViewHolder target;

  public BalanceAndIncomeAdapter$BalanceAndIncomeViewHolder_ViewBinding(
      BalanceAndIncomeAdapter.BalanceAndIncomeViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row view or the view found is not
    // a TextView.
    target.textView_name = Utils.findRequiredViewAsType(source, R.id.rowBalanceAndIncome_textView_name, "field 'textView_name'", TextView.class);
    target.textView_value = Utils.findRequiredViewAsType(source, R.id.rowBalanceAndIncome_textView_value, "field 'textView_value'", TextView.class);
  }

  @Override
  public void unbind() {
    BalanceAndIncomeAdapter.BalanceAndIncomeViewHolder target = this.target;
    // target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_name = null;
    target.textView_value = null;
  }
}
