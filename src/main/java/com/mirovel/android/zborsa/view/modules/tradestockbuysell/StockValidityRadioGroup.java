/*
 * Two checkboxes inside a custom frame behave as a single choice between the KIE and GUN
 * validities. Checking one unchecks the other, and unchecking the selected one while the other is
 * off checks it again. Each selection made this way is reported to an optional listener. getValue
 * and setValue read or set the choice from code.
 */
package com.mirovel.android.zborsa.view.modules.tradestockbuysell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.zborsa.R;

import cv.TouchableLinearLayout;

public class StockValidityRadioGroup extends FrameLayout {

  @BindView(R.id.layoutStockValidity_touchableLinearLayout_content)
  TouchableLinearLayout linearLayout_content;
  @BindView(R.id.layoutStockValidity_checkBox_kie) CheckBox checkBox_kie;
  @BindView(R.id.layoutStockValidity_checkBox_gun) CheckBox checkBox_gun;
  private OnValidityChangeListener callback;

  /**
   * Used when the view is inflated from XML. The layout is inflated into this frame and then
   * bound, so the checkbox fields exist before any method below runs.
   */
  public StockValidityRadioGroup(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView();
  }

  private void initView() {
    View.inflate(getContext(), R.layout.layout_stock_validity, this);
    ButterKnife.bind(this);
  }

  @OnCheckedChanged(R.id.layoutStockValidity_checkBox_kie) public void onCheckChangedKIE(
      boolean isChecked) {
    // Example: KIE is checked and tapped off, so this receives false. GUN is off, so KIE is
    // checked again, this handler runs with true, and the listener receives KIE a second time.
    if (isChecked) {
      checkBox_gun.setChecked(false);
      if (callback != null) callback.onValidityChanged(StockValidityType.KIE);
    } else if (!checkBox_gun.isChecked()) {
      checkBox_kie.setChecked(true);
    }
  }

  @OnCheckedChanged(R.id.layoutStockValidity_checkBox_gun) public void onCheckChangedGUN(
      boolean isChecked) {
    // Example, switching from KIE to GUN: GUN turning on unchecks KIE. KIE's handler sees GUN
    // checked and does nothing, and the listener then gets GUN once.
    if (isChecked) {
      checkBox_kie.setChecked(false);
      if (callback != null) callback.onValidityChanged(StockValidityType.GUN);
    } else if (!checkBox_kie.isChecked()) {
      checkBox_gun.setChecked(true);
    }
  }

  public void setCallback(OnValidityChangeListener listener) {
    this.callback = listener;
  }

  /**
   * KIE is tested first; EMPTY is returned only when neither box is checked.
   */
  public StockValidityType getValue() {
    if (checkBox_kie.isChecked()) {
      return StockValidityType.KIE;
    } else if (checkBox_gun.isChecked()) {
      return StockValidityType.GUN;
    } else {
      return StockValidityType.EMPTY;
    }
  }

  /**
   * Checking a box from code runs the same handlers, so when the state actually changes, the
   * listener is notified just as for a user tap.
   */
  public void setValue(StockValidityType validity) {
    if (StockValidityType.KIE.equals(validity)) {
      checkBox_kie.setChecked(true);
    } else if (StockValidityType.GUN.equals(validity)) {
      checkBox_gun.setChecked(true);
    } else {
      checkBox_kie.setChecked(false);
      checkBox_gun.setChecked(false);
    }
  }

  public void setContentEnabled(boolean enable) {
    linearLayout_content.setContentEnabled(enable);
  }

  public interface OnValidityChangeListener {
    void onValidityChanged(StockValidityType validityType);
  }
}
