/*
 * Connects a StockSelectScreen to its layout by storing the toolbar, search field, state layout
 * and stock list in the screen's fields. It forwards every search text change to onTextChanged and
 * every list item tap to onItemClick. The search field and list are kept so unbind can detach
 * those two listeners. The constructor needs every listed id to exist in source, and unbind may be
 * called only once.
 */
package com.mirovel.android.zborsa.view.modules.tradestockbuysell;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.modules.tradestockbuysell.stockselect.StockSelectListView;

import cv.StateLayout;

public class StockSelectScreen_ViewBinding implements Unbinder {
  private StockSelectScreen target;

  private View searchView;

  /**
   * The same watcher instance must be passed to removeTextChangedListener in unbind; otherwise it
   * stays attached to the search field.
   */
  private TextWatcher searchTextWatcher;

  private View stockListView;

  public StockSelectScreen_ViewBinding(final StockSelectScreen target, View source) {
    this.target = target;

    View view;
    target.akbankToolbar =
        Utils.findRequiredViewAsType(source, R.id.screenStockSelect_akbankToolbar,
            "field 'akbankToolbar'", ZBorsaToolbar.class);
    view = Utils.findRequiredView(source, R.id.screenStockSelect_editText_search,
        "field 'editText_search' and method 'onTextChanged'");
    target.editText_search =
        Utils.castView(view, R.id.screenStockSelect_editText_search, "field 'editText_search'",EditText.class);
    searchView = view;
    // Fires on each text change, including text set from code, and passes the full current text.
    // The before and after callbacks are empty but required by TextWatcher.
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
    target.akbankStateLayout = Utils.findRequiredViewAsType(source, R.id.screenStockSelect_akbankStateLayout,
        "field 'akbankStateLayout'",StateLayout.class);
    view = Utils.findRequiredView(source, R.id.screenStockSelect_stockSelectListView,
        "field 'stockSelectListView' and method 'onItemClick'");
    target.stockSelectListView =
        Utils.castView(view, R.id.screenStockSelect_stockSelectListView, "field 'stockSelectListView'",StockSelectListView.class);
    stockListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      // Only the item position is forwarded; the screen reads the stock at that position from its
      // own list view. The parent, row view and id are dropped.
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
  }

  @Override
  public void unbind() {
    StockSelectScreen target = this.target;
    // Target is cleared first so a repeated unbind throws rather than touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Screen fields are cleared first. Then the watcher and item listener, both of which capture
    // the screen, are detached from views that may outlive it.
    target.akbankToolbar = null;
    target.editText_search = null;
    target.akbankStateLayout = null;
    target.stockSelectListView = null;

    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchView = null;
    ((AdapterView<?>) stockListView).setOnItemClickListener(null);
    stockListView = null;
  }
}
