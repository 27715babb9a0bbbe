/*
 * Wires SymbolSearchScreen's annotated fields and handlers to its layout. It finds the spinner,
 * search field, result view, back button and clear button by id, and stores the first three in the
 * screen's fields. It then attaches listeners that call the screen's handler methods. Every lookup
 * is required, so a missing id fails during construction. unbind detaches each listener, drops
 * every reference, and throws if called twice.
 */
package com.mirovel.android.zborsa.view.modules.symbolsearch;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class SymbolSearchScreen_ViewBinding implements Unbinder {
  private SymbolSearchScreen target;

  private View spinnerView;

  private View searchTextView;

  /**
   * Kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher searchTextWatcher;

  private View backButtonView;

  private View clearButtonView;

  public SymbolSearchScreen_ViewBinding(final SymbolSearchScreen target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.screenSymbolSearch_spinner, "field 'spinner' and method 'onItemSelectedSpinner'");
    target.spinner = Utils.castView(view, R.id.screenSymbolSearch_spinner, "field 'spinner'", Spinner.class);
    spinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelectedSpinner(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.screenSymbolSearch_editText_search, "field 'editText_search' and method 'onTextChanged'");
    target.editText_search = Utils.castView(view, R.id.screenSymbolSearch_editText_search, "field 'editText_search'", EditText.class);
    searchTextView = view;
    // Only onTextChanged forwards anything, and it passes the field's full current text. Every
    // edit, including a programmatic setText, reaches the screen.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    target.symbolSearchResultView = Utils.findRequiredViewAsType(source, R.id.screenSymbolSearch_symbolSearchResultView, "field 'symbolSearchResultView'", SymbolSearchResultView.class);
    view = Utils.findRequiredView(source, R.id.screenSymbolSearch_imageButton_back, "method 'onClickBack'");
    backButtonView = view;
    // Debounced, so a tap that follows another too closely is dropped and back does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenSymbolSearch_imageButton_clear, "method 'onClickClose'");
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    SymbolSearchScreen target = this.target;
    // Stops a second unbind from touching references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.editText_search = null;
    target.symbolSearchResultView = null;

    ((AdapterView<?>) spinnerView).setOnItemSelectedListener(null);
    spinnerView = null;
    ((TextView) searchTextView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchTextView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
  }
}
