/*
 * Connects a TradeSettingsScreen to its inflated layout. The constructor finds each widget by id
 * under source, casts it to the field's type and assigns it. For the SMS and email check boxes, it
 * also installs checked-change listeners that forward the new state to onCheckChangedSms and
 * onCheckChangedEmail. unbind reverses this by clearing the fields and detaching both listeners.
 * The target reference doubles as the "still bound" flag, so only one unbind succeeds.
 */
package com.mirovel.android.zborsa.view.modules.tradesettings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;

import cv.FlowLayout;

public class TradeSettingsScreen_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it.
   */
  private TradeSettingsScreen target;

  /**
   * Kept so that unbind can detach the listener after the target's own field has been cleared.
   */
  private View viewCheckBoxSms;

  private View viewCheckBoxEmail;

  public TradeSettingsScreen_ViewBinding(final TradeSettingsScreen target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view, or one of the wrong type, fails with an exception
    // whose message uses the given field description.
    target.ZBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenTradeSettings_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
    target.seekBar_timeout = Utils.findRequiredViewAsType(source, R.id.screenTradeSettings_seekBar_timeout, "field 'seekBar_timeout'", SeekBar.class);
    target.textView_timeout = Utils.findRequiredViewAsType(source, R.id.screenTradeSettings_textView_timeout, "field 'textView_timeout'", TextView.class);
    target.radioGroup_session = Utils.findRequiredViewAsType(source, R.id.screenTradeSettings_radiogroup_session, "field 'radioGroup_session'", RadioGroup.class);
    target.radioButton_sesionOpen = Utils.findRequiredViewAsType(source, R.id.screenTradeSettings_radiobutton_session_open, "field 'radioButton_sesionOpen'", RadioButton.class);
    target.radioButton_sesionClose = Utils.findRequiredViewAsType(source, R.id.screenTradeSettings_radiobutton_session_close, "field 'radioButton_sesionClose'", RadioButton.class);
    target.radioGroup_stockValidity = Utils.findRequiredViewAsType(source, R.id.screenTradeSettings_radioGroup_stockValidity, "field 'radioGroup_stockValidity'", RadioGroup.class);
    // Found as a plain View first, so the same reference serves both the field cast and the
    // listener registration.
    view = Utils.findRequiredView(source, R.id.screenTradeSettings_checkBox_sms, "field 'checkBox_sms' and method 'onCheckChangedSms'");
    target.checkBox_sms = Utils.castView(view, R.id.screenTradeSettings_checkBox_sms, "field 'checkBox_sms'", CheckBox.class);
    viewCheckBoxSms = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChangedSms(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.screenTradeSettings_checkBox_email, "field 'checkBox_email' and method 'onCheckChangedEmail'");
    target.checkBox_email = Utils.castView(view, R.id.screenTradeSettings_checkBox_email, "field 'checkBox_email'", CheckBox.class);
    viewCheckBoxEmail = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckChangedEmail(isChecked);
      }
    });
    target.flowLayout_viopValidity = Utils.findRequiredViewAsType(source, R.id.screenTradeSettings_flowLayout_viopValidity, "field 'flowLayout_viopValidity'", FlowLayout.class);
  }

  @Override
  public void unbind() {
    TradeSettingsScreen target = this.target;
    // A second call throws rather than silently succeeding, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the screen's references to the layout's views.
    target.ZBorsaToolbar = null;
    target.seekBar_timeout = null;
    target.textView_timeout = null;
    target.radioGroup_session = null;
    target.radioButton_sesionOpen = null;
    target.radioButton_sesionClose = null;
    target.radioGroup_stockValidity = null;
    target.checkBox_sms = null;
    target.checkBox_email = null;
    target.flowLayout_viopValidity = null;

    ((CompoundButton) viewCheckBoxSms).setOnCheckedChangeListener(null);
    viewCheckBoxSms = null;
    ((CompoundButton) viewCheckBoxEmail).setOnCheckedChangeListener(null);
    viewCheckBoxEmail = null;
  }
}
