/*
 * Connects ColumnSelectView's bound fields and handlers to its views. The constructor looks up the
 * label and both spinners in the source view and assigns them to the target. It then installs
 * item-selected listeners that pass only the position to the matching handler. unbind undoes this:
 * it clears the fields, removes both listeners, and throws if it is called a second time.
 */
package com.mirovel.android.zborsa.view.modules.mypageandmarket.column;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class ColumnSelectView_ViewBinding implements Unbinder {
  private ColumnSelectView target;

  /**
   * The spinners are kept here so unbind can detach their listeners after the target's fields are
   * already nulled.
   */
  private View viewFirstColumn;

  private View viewSecondColumn;

  public ColumnSelectView_ViewBinding(final ColumnSelectView target, View source) {
    this.target = target;

    View view;
    target.textView_symbolText = Utils.findRequiredViewAsType(source, R.id.layoutColumnSelect_textView_symbolText, "field 'textView_symbolText'", TextView.class);
    // A missing id makes findRequiredView throw, and the description string names the field and
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.layoutColumnSelect_spinner_firstColumn, "field 'spinner_firstColumn' and method 'onItemSelectFirstColumn'");
    target.spinner_firstColumn = Utils.castView(view, R.id.layoutColumnSelect_spinner_firstColumn, "field 'spinner_firstColumn'", Spinner.class);
    viewFirstColumn = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is passed on; the parent and row id are dropped.
        target.onItemSelectFirstColumn(position);
      }

      // Nothing is forwarded when the selection becomes empty, so the callback is not told.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutColumnSelect_spinner_secondColumn, "field 'spinner_secondColumn' and method 'onItemSelectSecondColumn'");
    target.spinner_secondColumn = Utils.castView(view, R.id.layoutColumnSelect_spinner_secondColumn, "field 'spinner_secondColumn'", Spinner.class);
    viewSecondColumn = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemSelectSecondColumn(position);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
  }

  @Override
  public void unbind() {
    ColumnSelectView target = this.target;
    // A null target means unbind already ran, so a second call fails instead of quietly passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the references are cleared; the views themselves keep their state.
    target.textView_symbolText = null;
    target.spinner_firstColumn = null;
    target.spinner_secondColumn = null;

    ((AdapterView<?>) viewFirstColumn).setOnItemSelectedListener(null);
    viewFirstColumn = null;
    ((AdapterView<?>) viewSecondColumn).setOnItemSelectedListener(null);
    viewSecondColumn = null;
  }
}
