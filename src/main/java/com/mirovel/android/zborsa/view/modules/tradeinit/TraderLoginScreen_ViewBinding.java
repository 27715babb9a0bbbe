/*
 * Connects the views of a TraderLoginScreen layout to that screen's fields, forwards user input to
 * its handler methods, and later undoes both. The constructor looks up each view by id in source
 * and casts it to the field's type. It gives two check boxes change listeners that pass on the new
 * checked state, and six views debouncing click listeners that call no-argument handlers. Every
 * view that carries a listener is also kept in a private field, so unbind can detach the listener
 * after clearing the target's fields. unbind may run only once; a second call throws.
 */
package com.mirovel.android.zborsa.view.modules.tradeinit;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.FormCheckBox;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;

import cv.FormViewGroup;

public class TraderLoginScreen_ViewBinding implements Unbinder {

  /**
   * The screen that receives the views. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private TraderLoginScreen target;

  /**
   * Views that carry a listener are held here, apart from the target's fields, because five of the
   * eight (the clickable text views) have no field on the target and could not otherwise be
   * reached in unbind.
   */
  private View viewRiskBildirimiCheckBox;

  private View viewLoginButton;

  private View viewRememberMeCheckBox;

  private View viewRiskBildirimiText;

  private View viewNotACustomer;

  private View viewVideo;

  private View viewPrivacy;

  private View viewContact;

  /**
   * Each required lookup fails, with the quoted description, if source has no view with that id,
   * so binding either completes fully or stops at the first missing view.
   */
  public TraderLoginScreen_ViewBinding(TraderLoginScreen target, View source) {
    this.target = target;

    // A single local is reused for each view that gets a listener, which is why each one is copied
    // to its own field before the next lookup overwrites it.
    View view;
    target.ZBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenTradeLogin_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
    target.formViewGroup = Utils.findRequiredViewAsType(source, R.id.screenTradeLogin_formViewGroup, "field 'formViewGroup'", FormViewGroup.class);
    // The view is looked up as a plain View and cast afterwards, because the same object serves
    // both as the typed target field and as the holder of the listener.
    view = Utils.findRequiredView(source, R.id.screenTradeLogin_formCheckbox_riskBildirimi, "field 'formCheckBox_riskBildirimi' and method 'onCheckedChanged'");
    target.formCheckBox_riskBildirimi = Utils.castView(view, R.id.screenTradeLogin_formCheckbox_riskBildirimi, "field 'formCheckBox_riskBildirimi'", FormCheckBox.class);
    viewRiskBildirimiCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(isChecked);
      }
    });
    target.linearLayout_formContainer = Utils.findRequiredViewAsType(source, R.id.screenTradeLogin_linearLayout_formEditTextContainer, "field 'linearLayout_formContainer'", LinearLayout.class);
    target.linearLayout_riskBildirimiContainer = Utils.findRequiredViewAsType(source, R.id.screenTradeLogin_linearLayout_riskBildirimiContainer, "field 'linearLayout_riskBildirimiContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.screenTradeLogin_frameLayout_loginButton, "field 'frameLayout_loginButton' and method 'onClickLoginButton'");
    target.frameLayout_loginButton = Utils.castView(view, R.id.screenTradeLogin_frameLayout_loginButton, "field 'frameLayout_loginButton'", FrameLayout.class);
    viewLoginButton = view;
    // The debouncing listener drops taps that follow a handled click too closely, so a quick
    // double tap does not call onClickLoginButton twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLoginButton();
      }
    });
    target.textView_loginButton = Utils.findRequiredViewAsType(source, R.id.screenTradeLogin_textView_loginButton, "field 'textView_loginButton'", TextView.class);
    target.progressBar_loginButton = Utils.findRequiredViewAsType(source, R.id.screenTradeLogin_progressBar_loginButton, "field 'progressBar_loginButton'", ProgressBar.class);
    target.linearLayout_contactContainer = Utils.findRequiredViewAsType(source, R.id.screenTradeLogin_linearLayout_contact_container, "field 'linearLayout_contactContainer'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.view_rememberMeContainer = Utils.findRequiredView(source, R.id.screenTradeLogin_relativeLayout_rememberMe, "field 'view_rememberMeContainer'");
    view = Utils.findRequiredView(source, R.id.screenTradeLogin_formCheckbox_rememberMe, "field 'formCheckBox_rememberMe' and method 'onRememberMeCheckedChanged'");
    target.formCheckBox_rememberMe = Utils.castView(view, R.id.screenTradeLogin_formCheckbox_rememberMe, "field 'formCheckBox_rememberMe'", FormCheckBox.class);
    viewRememberMeCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRememberMeCheckedChanged(isChecked);
      }
    });
    // The text views from here on get only a click handler and have no field on the target.
    view = Utils.findRequiredView(source, R.id.screenTradeLogin_textView_riskBildirimi, "method 'onClickRiskBildirimi'");
    viewRiskBildirimiText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickRiskBildirimi();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenTradeLogin_textView_notACustomer, "method 'onClickNotACustomer'");
    viewNotACustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickNotACustomer();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenTradeLogin_textView_video, "method 'onClickVideo'");
    viewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenTradeLogin_textView_privacy, "method 'onClickPrivacy'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenTradeLogin_textView_contact, "method 'onClickContact'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickContact();
      }
    });
  }

  @Override
  public void unbind() {
    TraderLoginScreen target = this.target;
    // A second unbind throws instead of running into the null fields that the first call left
    // behind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields means the screen no longer holds these views once the binding is
    // released.
    target.ZBorsaToolbar = null;
    target.formViewGroup = null;
    target.formCheckBox_riskBildirimi = null;
    target.linearLayout_formContainer = null;
    target.linearLayout_riskBildirimiContainer = null;
    target.frameLayout_loginButton = null;
    target.textView_loginButton = null;
    target.progressBar_loginButton = null;
    target.linearLayout_contactContainer = null;
    target.view_rememberMeContainer = null;
    target.formCheckBox_rememberMe = null;

    ((CompoundButton) viewRiskBildirimiCheckBox).setOnCheckedChangeListener(null);
    viewRiskBildirimiCheckBox = null;
    viewLoginButton.setOnClickListener(null);
    viewLoginButton = null;
    ((CompoundButton) viewRememberMeCheckBox).setOnCheckedChangeListener(null);
    viewRememberMeCheckBox = null;
    viewRiskBildirimiText.setOnClickListener(null);
    viewRiskBildirimiText = null;
    viewNotACustomer.setOnClickListener(null);
    viewNotACustomer = null;
    viewVideo.setOnClickListener(null);
    viewVideo = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
  }
}
