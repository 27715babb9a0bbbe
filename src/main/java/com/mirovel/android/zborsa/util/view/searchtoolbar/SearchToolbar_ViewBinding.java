/*
 * Connects the search toolbar's views and handlers: it looks up the auto-complete field and clear
 * icon by ID, forwards focus changes, text changes and debounced clear clicks to the toolbar's
 * methods, and on unbind removes each listener and nulls the references.
 */
package com.mirovel.android.zborsa.util.view.searchtoolbar;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class SearchToolbar_ViewBinding implements Unbinder {
  private SearchToolbar target;

  /**
   * The views and watcher are kept so unbind can detach exactly what was attached; removing a text
   * watcher needs the same instance.
   */
  private View searchView;
  private TextWatcher searchViewTextWatcher;
  private View clearView;

  public SearchToolbar_ViewBinding(final SearchToolbar target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this ID.
    view = Utils.findRequiredView(source, R.id.layoutSearchToolbar_autoCompleteTextView_search, "field 'autoCompleteTextView', method 'onFocusChanged', and method 'onTextChanged'");
    target.autoCompleteTextView = Utils.castView(view, R.id.layoutSearchToolbar_autoCompleteTextView_search, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
    searchView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChanged(hasFocus);
      }
    });
    // Only onTextChanged is forwarded; the before and after callbacks do nothing.
    searchViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchViewTextWatcher);
    view = Utils.findRequiredView(source, R.id.layoutSearchToolbar_imageButton_clear, "field 'clearImageView' and method 'onClearClick'");
    target.clearImageView = Utils.castView(view, R.id.layoutSearchToolbar_imageButton_clear, "field 'clearImageView'", ImageView.class);
    clearView = view;
    // Clicks on the clear icon go through ButterKnife's debouncing listener before reaching
    // onClearClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchToolbar target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoCompleteTextView = null;
    target.clearImageView = null;

    // Listeners are detached before the view fields are nulled, since those fields are the only
    // way to reach the views.
    searchView.setOnFocusChangeListener(null);
    ((TextView) searchView).removeTextChangedListener(searchViewTextWatcher);
    searchViewTextWatcher = null;
    searchView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
