/*
 * Binds the name and value text views of a data row into a SymbolDetailDataItemViewHolder and
 * nulls them on unbind. Each required lookup throws on a missing id or a type mismatch.
 */
package com.mirovel.android.zborsa.view.modules.symbol.datarecyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class SymbolDetailDataAdapter$SymbolDetailDataItemViewHolder_ViewBinding implements Unbinder {
  private SymbolDetailDataAdapter.SymbolDetailDataItemViewHolder target;

  public SymbolDetailDataAdapter$SymbolDetailDataItemViewHolder_ViewBinding(SymbolDetailDataAdapter.SymbolDetailDataItemViewHolder target, View source) {
    this.target = target;

    target.textView_name = Utils.findRequiredViewAsType(source, R.id.rowSymbolDetailDataItem_textView_name, "field 'textView_name'", TextView.class);
    target.textView_value = Utils.findRequiredViewAsType(source, R.id.rowSymbolDetailDataItem_textView_value, "field 'textView_value'", TextView.class);
  }

  @Override
  public void unbind() {
    SymbolDetailDataAdapter.SymbolDetailDataItemViewHolder target = this.target;
    // A second unbind throws, because this binding has already given up its target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_name = null;
    target.textView_value = null;
  }
}
