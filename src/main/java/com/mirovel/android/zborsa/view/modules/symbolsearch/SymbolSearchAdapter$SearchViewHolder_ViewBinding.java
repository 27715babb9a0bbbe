/*
 * Connects a SymbolSearchAdapter row holder to the views of its row layout and sends clicks back
 * to it. The constructor looks up each required view by id and stores it in the holder's
 * package-visible fields. It also puts click listeners on the add/remove button and on the row
 * container. unbind undoes every step. A lookup fails during construction if its id is missing
 * from the layout, and unbind may run only once.
 */
package com.mirovel.android.zborsa.view.modules.symbolsearch;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class SymbolSearchAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private SymbolSearchAdapter.SearchViewHolder target;

  /**
   * Kept so unbind can detach the listener. The holder keeps the same button only as its typed
   * field.
   */
  private View addRemoveView;

  /**
   * The container has no field in the holder, so this reference is the only handle to it.
   */
  private View containerView;

  public SymbolSearchAdapter$SearchViewHolder_ViewBinding(
      final SymbolSearchAdapter.SearchViewHolder target, View source) {
    this.target = target;

    View view;
    target.textView_symbolCode = Utils.findRequiredViewAsType(source, R.id.rowSymbolSearchResult_textView_symbolCode, "field 'textView_symbolCode'", TextView.class);
    target.textView_symbolDescription = Utils.findRequiredViewAsType(source, R.id.rowSymbolSearchResult_textView_symbolDescription, "field 'textView_symbolDescription'", TextView.class);
    target.textView_groupName = Utils.findRequiredViewAsType(source, R.id.rowSymbolSearchResult_textView_groupName, "field 'textView_groupName'", TextView.class);
    // The button is found once as a plain View and then cast, so one object serves as both the
    // field and the click target.
    view = Utils.findRequiredView(source, R.id.rowSymbolSearchResult_imageButton_addRemove, "field 'imageButton_addRemove' and method 'onClickAddRemove'");
    target.imageButton_addRemove = Utils.castView(view, R.id.rowSymbolSearchResult_imageButton_addRemove, "field 'imageButton_addRemove'", ImageButton.class);
    addRemoveView = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap
    // does not toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddRemove();
      }
    });
    view = Utils.findRequiredView(source, R.id.rowSymbolSearchResult_linearLayout_container, "method 'onClickRow'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRow();
      }
    });
  }

  @Override
  public void unbind() {
    SymbolSearchAdapter.SearchViewHolder target = this.target;
    // A second call fails loudly instead of quietly clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView_symbolCode = null;
    target.textView_symbolDescription = null;
    target.textView_groupName = null;
    target.imageButton_addRemove = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the holder.
    addRemoveView.setOnClickListener(null);
    addRemoveView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
