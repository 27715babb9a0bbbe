/*
 * Connects a BalanceAndIncomeScreen's view fields to children of a root view, and routes its two
 * term spinners and two consolidated checkboxes to screen callbacks. The constructor finds each
 * child by resource id, and a missing or wrongly typed view fails there. The four views that carry
 * listeners are also kept in this object, because unbind clears the screen's fields before it
 * detaches those listeners. A binding is built once and unbound at most once, since a second
 * unbind throws.
 */
package com.mirovel.android.zborsa.view.modules.balanceandincome;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;

import cv.StateLayout;
import cv.ViewViewPager;

public class BalanceAndIncomeScreen_ViewBinding implements Unbinder {
  private BalanceAndIncomeScreen target;

  /**
   * Raw reference to the balance sheet spinner, kept only so unbind can remove its item-selected
   * listener after the screen's own field has been set to null.
   */
  private View viewTermSpinnerBalanceSheet;

  private View viewTermSpinnerIncomeStatement;

  private View viewCheckBoxConsolidatedBalanceSheet;

  private View viewCheckBoxConsolidatedIncomeStatement;

  /**
   * The root view is searched for every id, and the fields are filled in order. A lookup failure
   * throws before any listener is attached, so a half-built binding never has live callbacks.
   */
  public BalanceAndIncomeScreen_ViewBinding(final BalanceAndIncomeScreen target, View view) {
    this.target = target;

    target.ZBorsaToolbar = Utils.findRequiredViewAsType(view, R.id.screenBalanceAndIncome_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(view, R.id.screenBalanceAndIncome_viewPager, "field 'viewPager'", ViewViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(view, R.id.screenBalanceAndIncome_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(view, R.id.screenBalanceAndIncome_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.stateLayout_balanceSheet = Utils.findRequiredViewAsType(view, R.id.screenBalanceAndIncome_stateLayout_balanceSheet, "field 'stateLayout_balanceSheet'", StateLayout.class);
    target.stateLayout_incomeStatement = Utils.findRequiredViewAsType(view, R.id.screenBalanceAndIncome_stateLayout_incomeStatement, "field 'stateLayout_incomeStatement'", StateLayout.class);
    target.balanceAndIncomeRecyclerView_balanceSheet = Utils.findRequiredViewAsType(view, R.id.screenBalanceAndIncome_balanceAndIncomeRecyclerView_balanceSheet, "field 'balanceAndIncomeRecyclerView_balanceSheet'", BalanceAndIncomeRecyclerView.class);
    target.balanceAndIncomeRecyclerView_incomeStatement = Utils.findRequiredViewAsType(view, R.id.screenBalanceAndIncome_balanceAndIncomeRecyclerView_incomeStatement, "field 'balanceAndIncomeRecyclerView_incomeStatement'", BalanceAndIncomeRecyclerView.class);
    View view1;
    // The description text is used only in the failure message. The view is found raw first
    // because it is then needed both as a TermSpinner for the field and as an AdapterView for the
    // listener.
    view1 = Utils.findRequiredView(view, R.id.screenBalanceAndIncome_termSpinner_balanceSheet, "field 'termSpinner_balanceSheet' and method 'onItemSelectTermBalanceSheet'");
    target.termSpinner_balanceSheet = Utils.castView(view1, R.id.screenBalanceAndIncome_termSpinner_balanceSheet, "field 'termSpinner_balanceSheet'", TermSpinner.class);
    this.viewTermSpinnerBalanceSheet = view1;
    ((AdapterView<?>) view1).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent,View selectedView,int position,long id) {
        // The selected position is not passed on, so the screen must read the spinner's current
        // selection itself when it handles the change.
        target.onItemSelectTermBalanceSheet();
      }

      // Losing the selection is ignored, so no screen callback runs in that case.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view1 = Utils.findRequiredView(view, R.id.screenBalanceAndIncome_termSpinner_incomeStatement, "field 'termSpinner_incomeStatement' and method 'onItemSelectTermIncomeSelect'");
    target.termSpinner_incomeStatement = Utils.castView(view1, R.id.screenBalanceAndIncome_termSpinner_incomeStatement, "field 'termSpinner_incomeStatement'", TermSpinner.class);
    this.viewTermSpinnerIncomeStatement = view1;
    ((AdapterView<?>) view1).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent,View selectedView,int position,long id) {
        // Same pattern as the balance sheet spinner, but it calls the income statement handler.
        // The position is not forwarded here either.
        target.onItemSelectTermIncomeSelect();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view1 = Utils.findRequiredView(view, R.id.screenBalanceAndIncome_checkBox_consolidatedBalanceSheet, "field 'checkBox_consolidatedBalanceSheet' and method 'onCheckChangeConsolidatedBalanceSheet'");
    target.checkBox_consolidatedBalanceSheet = Utils.castView(view1, R.id.screenBalanceAndIncome_checkBox_consolidatedBalanceSheet, "field 'checkBox_consolidatedBalanceSheet'", CheckBox.class);
    this.viewCheckBoxConsolidatedBalanceSheet = view1;
    ((CompoundButton) view1).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button,boolean isChecked) {
        // The new checked state is not forwarded, so the handler must read the checkbox itself. It
        // also runs when the state is changed from code with setChecked.
        target.onCheckChangeConsolidatedBalanceSheet();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.screenBalanceAndIncome_checkBox_consolidatedIncomeStatement, "field 'checkBox_consolidatedIncomeStatement' and method 'onCheckChangeConsolidatedIncomeStatement'");
    target.checkBox_consolidatedIncomeStatement = Utils.castView(view1, R.id.screenBalanceAndIncome_checkBox_consolidatedIncomeStatement, "field 'checkBox_consolidatedIncomeStatement'", CheckBox.class);
    this.viewCheckBoxConsolidatedIncomeStatement = view1;
    ((CompoundButton) view1).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button,boolean isChecked) {
        // Same pattern as the balance sheet checkbox, for the income statement checkbox.
        target.onCheckChangeConsolidatedIncomeStatement();
      }
    });
  }

  @Override
  public void unbind() {
    BalanceAndIncomeScreen target = this.target;
    // The target is set to null before any other clearing, so a repeated call is caught by this
    // check and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the screen's view fields to null lets it drop its references to the view tree once
    // unbound.
    target.ZBorsaToolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.stateLayout = null;
    target.stateLayout_balanceSheet = null;
    target.stateLayout_incomeStatement = null;
    target.balanceAndIncomeRecyclerView_balanceSheet = null;
    target.balanceAndIncomeRecyclerView_incomeStatement = null;
    target.termSpinner_balanceSheet = null;
    target.termSpinner_incomeStatement = null;
    target.checkBox_consolidatedBalanceSheet = null;
    target.checkBox_consolidatedIncomeStatement = null;

    ((AdapterView<?>) this.viewTermSpinnerBalanceSheet).setOnItemSelectedListener(null);
    // Each listener is removed before its reference is dropped, so a later selection or check
    // change cannot call into a screen that has been unbound.
    this.viewTermSpinnerBalanceSheet = null;
    ((AdapterView<?>) this.viewTermSpinnerIncomeStatement).setOnItemSelectedListener(null);
    this.viewTermSpinnerIncomeStatement = null;
    ((CompoundButton) this.viewCheckBoxConsolidatedBalanceSheet).setOnCheckedChangeListener(null);
    this.viewCheckBoxConsolidatedBalanceSheet = null;
    ((CompoundButton) this.viewCheckBoxConsolidatedIncomeStatement).setOnCheckedChangeListener(null);
    this.viewCheckBoxConsolidatedIncomeStatement = null;
  }
}
