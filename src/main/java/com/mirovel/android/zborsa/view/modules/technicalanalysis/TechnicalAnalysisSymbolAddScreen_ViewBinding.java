/*
 * Binds a TechnicalAnalysisSymbolAddScreen to the views in its layout. The constructor finds the
 * spinner, search field and result view by id, writes them into the target's fields, and forwards
 * spinner selections to onItemSelectedSpinner(position) and text edits to onTextChanged(text). It
 * keeps the spinner, the edit text and the watcher so that unbind can detach exactly what was
 * attached. unbind clears the target's fields and works once; a second call throws
 * IllegalStateException.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

public class TechnicalAnalysisSymbolAddScreen_ViewBinding implements Unbinder {
  private TechnicalAnalysisSymbolAddScreen target;

  private View spinnerView;

  private View editTextSearchView;

  private TextWatcher editTextSearchTextWatcher;

  public TechnicalAnalysisSymbolAddScreen_ViewBinding(final TechnicalAnalysisSymbolAddScreen target,
                                                      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that includes this description if source holds no view
    // with the id, so the layout must contain all three ids.
    view =
        Utils.findRequiredView(source, R.id.screenTechnicalAnalysisSymbolAdd_spinner, "field 'spinner' and method 'onItemSelectedSpinner'");
    target.spinner = Utils.castView(view, R.id.screenTechnicalAnalysisSymbolAdd_spinner, "field 'spinner'", Spinner.class);
    spinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemSelectedSpinner(position);
      }

      @Override public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view =
        Utils.findRequiredView(source, R.id.screenTechnicalAnalysisSymbolAdd_editText_search, "field 'editText_search' and method 'onTextChanged'");
    target.editText_search =
        Utils.castView(view, R.id.screenTechnicalAnalysisSymbolAdd_editText_search, "field 'editText_search'", EditText.class);
    editTextSearchView = view;
    // Only onTextChanged forwards the current text. The watcher is kept in a field because
    // removeTextChangedListener needs this same instance.
    editTextSearchTextWatcher = new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editTextSearchTextWatcher);
    // The result view gets no listener, so no reference to it is kept for unbind.
    target.technicalAnalysisSymbolAddResultView =
        Utils.findRequiredViewAsType(source, R.id.screenTechnicalAnalysisSymbolAdd_technicalAnalysisSymbolAddResultView, "field 'technicalAnalysisSymbolAddResultView'", TechnicalAnalysisSymbolAddResultView.class);
  }

  @Override
  public void unbind() {
    TechnicalAnalysisSymbolAddScreen target = this.target;
    // The target is read and nulled first, so a repeated unbind is detected and throws instead of
    // touching cleared listeners.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.editText_search = null;
    target.technicalAnalysisSymbolAddResultView = null;

    ((AdapterView<?>) spinnerView).setOnItemSelectedListener(null);
    spinnerView = null;
    ((TextView) editTextSearchView).removeTextChangedListener(editTextSearchTextWatcher);
    editTextSearchTextWatcher = null;
    editTextSearchView = null;
  }
}
