/*
 * Connects ViopContractSelectionScreen's annotated fields and handlers to views in a given source
 * view, then undoes the connection. The constructor looks up each required view, assigns it to the
 * target's field and attaches listeners. Text changes in the search box go to onSearchTextChanged,
 * and taps on the base and board layouts go to onClickBase and onClickBoard. The search, base and
 * board views are kept so unbind can detach exactly those listeners. unbind may run only once.
 */
package com.mirovel.android.zborsa.view.modules.tradeviopbuysell;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;

import cv.StateLayout;

public class ViopContractSelectionScreen_ViewBinding implements Unbinder {
  private ViopContractSelectionScreen target;

  private View searchView;

  private TextWatcher textWatcher;

  private View baseView;

  private View boardView;

  public ViopContractSelectionScreen_ViewBinding(final ViopContractSelectionScreen target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent from source or the view has another type,
    // so a layout missing any of these views cannot be bound.
    target.akbankToolbar = Utils.findRequiredViewAsType(source, R.id.screenViopContractSelection_akbankToolbar, "field 'akbankToolbar'", ZBorsaToolbar.class);
    target.akbankStateLayout = Utils.findRequiredViewAsType(source, R.id.screenViopContractSelection_akbankStateLayout, "field 'akbankStateLayout'", StateLayout.class);
    view = Utils.findRequiredView(source, R.id.screenViopContractSelection_editText_search, "field 'editText_search' and method 'onSearchTextChanged'");
    target.editText_search = Utils.castView(view, R.id.screenViopContractSelection_editText_search, "field 'editText_search'", EditText.class);
    // Kept so unbind can remove the same watcher instance from the same view.
    searchView = view;
    // Only onTextChanged forwards to the screen. It fires on every change, including text set from
    // code, and each call triggers a new query.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onSearchTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.screenViopContractSelection_relativeLayout_base, "field 'relativeLayout_base' and method 'onClickBase'");
    target.relativeLayout_base = Utils.castView(view, R.id.screenViopContractSelection_relativeLayout_base, "field 'relativeLayout_base'", RelativeLayout.class);
    baseView = view;
    // The debouncing listener drops a tap that follows another too quickly, so a double tap does
    // not open two filter popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBase();
      }
    });
    target.textView_base = Utils.findRequiredViewAsType(source, R.id.screenViopContractSelection_textView_base, "field 'textView_base'", TextView.class);
    view = Utils.findRequiredView(source, R.id.screenViopContractSelection_relativeLayout_board, "field 'relativeLayout_board' and method 'onClickBoard'");
    target.relativeLayout_board = Utils.castView(view, R.id.screenViopContractSelection_relativeLayout_board, "field 'relativeLayout_board'", RelativeLayout.class);
    boardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBoard();
      }
    });
    target.textView_board = Utils.findRequiredViewAsType(source, R.id.screenViopContractSelection_textView_board, "field 'textView_board'", TextView.class);
    target.viopContractSelectionRecyclerView = Utils.findRequiredViewAsType(source, R.id.screenViopContractSelection_viopContractSelectionRecyclerView, "field 'viopContractSelectionRecyclerView'", ViopContractSelectionRecyclerView.class);
  }

  @Override
  public void unbind() {
    ViopContractSelectionScreen target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a failure later in this method still leaves the binding marked
    // as cleared.
    this.target = null;

    target.akbankToolbar = null;
    target.akbankStateLayout = null;
    target.editText_search = null;
    target.relativeLayout_base = null;
    target.textView_base = null;
    target.relativeLayout_board = null;
    target.textView_board = null;
    target.viopContractSelectionRecyclerView = null;

    ((TextView) searchView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    searchView = null;
    // Detaching the click listeners drops their references to target, so the screen no longer
    // stays reachable through these views.
    baseView.setOnClickListener(null);
    baseView = null;
    boardView.setOnClickListener(null);
    boardView = null;
  }
}
