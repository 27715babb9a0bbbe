/*
 * Connects a StockValidityRadioGroup to its inflated layout by storing the content container and
 * both checkboxes in the group's fields. Each checkbox's checked-state changes are routed to the
 * matching handler, onCheckChangedKIE or onCheckChangedGUN. Both checkbox views are kept so unbind
 * can detach their listeners. unbind works once, and later calls throw.
 */
package com.mirovel.android.zborsa.view.modules.tradestockbuysell;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;

import cv.TouchableLinearLayout;

public class StockValidityRadioGroup_ViewBinding implements Unbinder {
  private StockValidityRadioGroup target;

  private View kieView;

  private View gunView;

  /**
   * The group's handlers call setChecked on the other box, so these two listeners can run inside
   * one another. They are attached once here and never replaced.
   */
  public StockValidityRadioGroup_ViewBinding(final StockValidityRadioGroup target, View source) {
    this.target = target;

    View view;
    target.linearLayout_content =
        Utils.findRequiredViewAsType(source, R.id.layoutStockValidity_touchableLinearLayout_content,
            "field 'linearLayout_content'", TouchableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layoutStockValidity_checkBox_kie,
        "field 'checkBox_kie' and method 'onCheckChangedKIE'");
    target.checkBox_kie =
        Utils.castView(view, R.id.layoutStockValidity_checkBox_kie, "field 'checkBox_kie'", CheckBox.class);
    kieView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          // Only the new checked state reaches the handler; the CompoundButton argument is
          // dropped.
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onCheckChangedKIE(p1);
          }
        });
    view = Utils.findRequiredView(source, R.id.layoutStockValidity_checkBox_gun,
        "field 'checkBox_gun' and method 'onCheckChangedGUN'");
    target.checkBox_gun =
        Utils.castView(view, R.id.layoutStockValidity_checkBox_gun, "field 'checkBox_gun'", CheckBox.class);
    gunView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onCheckChangedGUN(p1);
          }
        });
  }

  @Override
  public void unbind() {
    StockValidityRadioGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes a second call fail at once.
    this.target = null;

    // Fields are cleared before the listeners are removed. Removing the listeners then stops later
    // toggles, including setChecked from code, from reaching handlers whose fields are now null.
    target.linearLayout_content = null;
    target.checkBox_kie = null;
    target.checkBox_gun = null;

    ((CompoundButton) kieView).setOnCheckedChangeListener(null);
    kieView = null;
    ((CompoundButton) gunView).setOnCheckedChangeListener(null);
    gunView = null;
  }
}
