/*
 * Binds the title and subtitle text views of a header row into a SymbolDetailDataHeaderViewHolder
 * and nulls them on unbind. Each lookup throws if the header layout lacks the id or holds another
 * view type.
 */
package com.mirovel.android.zborsa.view.modules.symbol.datarecyclerview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class SymbolDetailDataAdapter$SymbolDetailDataHeaderViewHolder_ViewBinding implements Unbinder {
  private SymbolDetailDataAdapter.SymbolDetailDataHeaderViewHolder target;

  public SymbolDetailDataAdapter$SymbolDetailDataHeaderViewHolder_ViewBinding(SymbolDetailDataAdapter.SymbolDetailDataHeaderViewHolder target, View source) {
    this.target = target;

    target.textView_title = Utils.findRequiredViewAsType(source, R.id.rowSymbolDetailDataHeader_textView_title, "field 'textView_title'", TextView.class);
    target.textView_subTitle = Utils.findRequiredViewAsType(source, R.id.rowSymbolDetailDataHeader_textView_subtitle, "field 'textView_subTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SymbolDetailDataAdapter.SymbolDetailDataHeaderViewHolder target = this.target;
    // Unbinding twice throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_title = null;
    target.textView_subTitle = null;
  }
}
