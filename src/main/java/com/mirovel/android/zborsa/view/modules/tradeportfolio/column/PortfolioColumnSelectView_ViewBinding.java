/*
 * Binds the three spinners and the symbol label of a PortfolioColumnSelectView to its fields by
 * id. It also routes each spinner's item-selected event to the matching onItemSelect method,
 * passing only the position. The spinner views are also kept in this binding so unbind can remove
 * the listeners it set. Lookups throw if an id is not found or has another type, and a second
 * unbind throws IllegalStateException.
 */
package com.mirovel.android.zborsa.view.modules.tradeportfolio.column;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class PortfolioColumnSelectView_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the binding as cleared.
   */
  private PortfolioColumnSelectView target;

  /**
   * Kept apart from the target's fields because unbind nulls those first and still needs the
   * spinners to detach their listeners.
   */
  private View firstColumnView;
  private View secondColumnView;
  private View thirdColumnView;

  public PortfolioColumnSelectView_ViewBinding(PortfolioColumnSelectView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, and the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.layoutColumnSelectPortfolio_spinner_firstColumn, "field 'spinner_firstColumn' and method 'onItemSelectFirstColumn'");
    target.spinner_firstColumn = Utils.castView(view, R.id.layoutColumnSelectPortfolio_spinner_firstColumn, "field 'spinner_firstColumn'", Spinner.class);
    firstColumnView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Calls the captured constructor argument, not this.target, so it does not depend on the
        // field unbind clears.
        target.onItemSelectFirstColumn(p2);
      }

      // Left empty, so the view is never told when a spinner has no selection.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {

      }
    });
    view = Utils.findRequiredView(source, R.id.layoutColumnSelectPortfolio_spinner_secondColumn, "field 'spinner_secondColumn' and method 'onItemSelectSecondColumn'");
    target.spinner_secondColumn = Utils.castView(view, R.id.layoutColumnSelectPortfolio_spinner_secondColumn, "field 'spinner_secondColumn'", Spinner.class);
    secondColumnView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelectSecondColumn(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {

      }
    });
    view = Utils.findRequiredView(source, R.id.layoutColumnSelectPortfolio_spinner_thirdColumn, "field 'spinner_thirdColumn' and method 'onItemSelectThirdColumn'");
    target.spinner_thirdColumn = Utils.castView(view, R.id.layoutColumnSelectPortfolio_spinner_thirdColumn, "field 'spinner_thirdColumn'", Spinner.class);
    thirdColumnView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelectThirdColumn(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {

      }
    });
    target.textView_symbol = Utils.findRequiredViewAsType(source, R.id.layoutColumnSelectPortfolio_textView_symbolText, "field 'textView_symbol'", TextView.class);
  }

  @Override
  public void unbind() {
    // Read into a local so fields can be cleared after this.target is nulled.
    PortfolioColumnSelectView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners are removed; that works because removal uses the saved
    // spinner views, not the target's fields.
    target.spinner_firstColumn = null;
    target.spinner_secondColumn = null;
    target.spinner_thirdColumn = null;
    target.textView_symbol = null;

    ((AdapterView<?>) firstColumnView).setOnItemSelectedListener(null);
    firstColumnView = null;
    ((AdapterView<?>) secondColumnView).setOnItemSelectedListener(null);
    secondColumnView = null;
    ((AdapterView<?>) thirdColumnView).setOnItemSelectedListener(null);
    thirdColumnView = null;
  }
}
