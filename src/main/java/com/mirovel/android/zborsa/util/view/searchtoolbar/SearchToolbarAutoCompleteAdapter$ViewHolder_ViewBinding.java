/*
 * Wires a suggestion row's two text views into a ViewHolder by view ID and nulls them again on
 * unbind.
 */
package com.mirovel.android.zborsa.util.view.searchtoolbar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class SearchToolbarAutoCompleteAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchToolbarAutoCompleteAdapter.ViewHolder target;

  public SearchToolbarAutoCompleteAdapter$ViewHolder_ViewBinding(SearchToolbarAutoCompleteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from the row or the view is not a
    // TextView.
    target.textView_symbolCode = Utils.findRequiredViewAsType(source, R.id.rowNewsSearchSymbol_textView_symbolCode, "field 'textView_symbolCode'", TextView.class);
    target.textView_symbolDescription = Utils.findRequiredViewAsType(source, R.id.rowNewsSearchSymbol_textView_symbolDescription, "field 'textView_symbolDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchToolbarAutoCompleteAdapter.ViewHolder target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_symbolCode = null;
    target.textView_symbolDescription = null;
  }
}
