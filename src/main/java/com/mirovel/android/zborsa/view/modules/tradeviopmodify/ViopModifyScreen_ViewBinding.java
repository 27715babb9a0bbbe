/*
 * Connects the VIOP modify screen's layout views to fields of ViopModifyScreen, sends user input
 * to its handler methods, and undoes all of it in unbind. The constructor looks up each required
 * view by id and assigns it to the target's field. Eight of those views also get listeners:
 * debounced click listeners on six text views, a focus listener plus a text watcher on the amount
 * field, and a text watcher on the price field. The views and watchers that carry listeners are
 * also kept in this object's own fields, so unbind can detach exactly those listeners.
 * Construction must come before unbind, and unbind may run only once.
 */
package com.mirovel.android.zborsa.view.modules.tradeviopmodify;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;

import cv.StateLayout;
import cv.TouchableLinearLayout;

/**
 * The target reference doubles as a state flag: non-null while bound, and null once unbind has
 * cleared everything.
 */
public class ViopModifyScreen_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call sees null and throws.
   */
  private ViopModifyScreen target;

  /**
   * Kept so unbind can remove the click listener from the same view instance the constructor
   * attached it to.
   */
  private View textViewPriceView;

  private View editTextAmountView;

  /**
   * removeTextChangedListener needs the very instance that was added, so the watcher is stored
   * rather than built again in unbind.
   */
  private TextWatcher editTextAmountTextWatcher;

  private View textViewPriceTypeView;

  private View textViewOrderTypeView;

  private View textViewOrderValidityView;

  private View textViewDateView;

  private View textViewEditView;

  private View editTextPriceView;

  private TextWatcher editTextPriceTextWatcher;

  /**
   * Every listed id must exist in source with a compatible type. Otherwise findRequiredView or
   * castView fails, and the quoted field and method text goes into the error message.
   */
  public ViopModifyScreen_ViewBinding(final ViopModifyScreen target, View source) {
    this.target = target;

    View view;
    // These plain bindings attach no listener, so unbind only has to null the target field for
    // them.
    target.akbankToolbar = Utils.findRequiredViewAsType(source, R.id.screenViopModify_akbankToolbar, "field 'akbankToolbar'", ZBorsaToolbar.class);
    target.akbankStateLayout = Utils.findRequiredViewAsType(source, R.id.screenViopModify_stateLayout, "field 'akbankStateLayout'", StateLayout.class);
    target.touchableLinearLayout_contract = Utils.findRequiredViewAsType(source, R.id.screenViopModify_touchableLinearLayout_contract, "field 'touchableLinearLayout_contract'", TouchableLinearLayout.class);
    target.touchableLinearLayout_price = Utils.findRequiredViewAsType(source, R.id.screenViopModify_touchableLinearLayout_price, "field 'touchableLinearLayout_price'", TouchableLinearLayout.class);
    target.touchableLinearLayout_amount = Utils.findRequiredViewAsType(source, R.id.screenViopModify_touchableLinearLayout_amount, "field 'touchableLinearLayout_amount'", TouchableLinearLayout.class);
    target.touchableLinearLayout_priceType = Utils.findRequiredViewAsType(source, R.id.screenViopModify_touchableLinearLayout_priceType, "field 'touchableLinearLayout_priceType'", TouchableLinearLayout.class);
    target.touchableLinearLayout_orderType = Utils.findRequiredViewAsType(source, R.id.screenViopModify_touchableLinearLayout_orderType, "field 'touchableLinearLayout_orderType'", TouchableLinearLayout.class);
    target.touchableLinearLayout_orderValidity = Utils.findRequiredViewAsType(source, R.id.screenViopModify_touchableLinearLayout_orderValidity, "field 'touchableLinearLayout_orderValidity'", TouchableLinearLayout.class);
    target.touchableLinearLayout_date = Utils.findRequiredViewAsType(source, R.id.screenViopModify_touchableLinearLayout_date, "field 'touchableLinearLayout_date'", TouchableLinearLayout.class);
    target.linearLayout_conditionPriceContainer = Utils.findRequiredViewAsType(source, R.id.screenViopModify_linearLayout_conditionPriceContainer, "field 'linearLayout_conditionPriceContainer'", TouchableLinearLayout.class);
    target.linearLayout_conditionContractContainer = Utils.findRequiredViewAsType(source, R.id.screenViopModify_linearLayout_conditionContractContainer, "field 'linearLayout_conditionContractContainer'", TouchableLinearLayout.class);
    target.linearLayout_conditionTypeContainer = Utils.findRequiredViewAsType(source, R.id.screenViopModify_linearLayout_conditionTypeContainer, "field 'linearLayout_conditionTypeContainer'", TouchableLinearLayout.class);
    target.textView_contract = Utils.findRequiredViewAsType(source, R.id.screenViopModify_textView_contract, "field 'textView_contract'", TextView.class);
    // Looked up as a plain View first, so one reference can be cast for the field and also receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.screenViopModify_textView_price, "field 'textView_price' and method 'onPriceClick'");
    target.textView_price = Utils.castView(view, R.id.screenViopModify_textView_price, "field 'textView_price'", TextView.class);
    textViewPriceView = view;
    // DebouncingOnClickListener filters taps that arrive in quick succession, so a fast double tap
    // does not reach onPriceClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPriceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenViopModify_editText_amount, "field 'editText_amount', method 'onAmountFocusChanges', and method 'onAmounChanged'");
    target.editText_amount = Utils.castView(view, R.id.screenViopModify_editText_amount, "field 'editText_amount'", EditText.class);
    editTextAmountView = view;
    // Only the new focus state is forwarded: true when the amount field gains focus, false when it
    // loses it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onAmountFocusChanges(hasFocus);
      }
    });
    // Only onTextChanged forwards. It passes the full current text after each change, including
    // changes made from code such as setText, so onAmounChanged runs again if it writes to this
    // same field.
    editTextAmountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onAmounChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editTextAmountTextWatcher);
    view = Utils.findRequiredView(source, R.id.screenViopModify_textView_priceType, "field 'textView_priceType' and method 'onPriceTypeClick'");
    target.textView_priceType = Utils.castView(view, R.id.screenViopModify_textView_priceType, "field 'textView_priceType'", TextView.class);
    textViewPriceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPriceTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenViopModify_textView_orderType, "field 'textView_orderType' and method 'onOrderTypeClick'");
    target.textView_orderType = Utils.castView(view, R.id.screenViopModify_textView_orderType, "field 'textView_orderType'", TextView.class);
    textViewOrderTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOrderTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenViopModify_textView_orderValidity, "field 'textView_orderValidity' and method 'onValidityTypeClick'");
    target.textView_orderValidity = Utils.castView(view, R.id.screenViopModify_textView_orderValidity, "field 'textView_orderValidity'", TextView.class);
    textViewOrderValidityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onValidityTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenViopModify_textView_date, "field 'textView_date' and method 'onDateClick'");
    target.textView_date = Utils.castView(view, R.id.screenViopModify_textView_date, "field 'textView_date'", TextView.class);
    textViewDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenViopModify_textView_edit, "field 'textView_edit' and method 'onEditClicked'");
    target.textView_edit = Utils.castView(view, R.id.screenViopModify_textView_edit, "field 'textView_edit'", TextView.class);
    textViewEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditClicked();
      }
    });
    // The condition price field and the two condition text views get no listeners here.
    target.editText_conditionPrice = Utils.findRequiredViewAsType(source, R.id.screenViopModify_editText_conditionPrice, "field 'editText_conditionPrice'", EditText.class);
    target.textView_conditionContract = Utils.findRequiredViewAsType(source, R.id.screenViopModify_textView_conditionContract, "field 'textView_conditionContract'", TextView.class);
    target.textView_conditionType = Utils.findRequiredViewAsType(source, R.id.screenViopModify_textView_conditionType, "field 'textView_conditionType'", TextView.class);
    // Unlike the amount field, the price field gets only a text watcher and no focus listener.
    view = Utils.findRequiredView(source, R.id.screenViopModify_editText_price, "field 'editText_price' and method 'onPriceChanged'");
    target.editText_price = Utils.castView(view, R.id.screenViopModify_editText_price, "field 'editText_price'", EditText.class);
    editTextPriceView = view;
    editTextPriceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPriceChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editTextPriceTextWatcher);
  }

  /**
   * The first call nulls target, so a second call throws IllegalStateException. The screen's view
   * fields are cleared first, then every listener the constructor attached is detached, so the
   * views no longer call back into the screen.
   */
  @Override
  public void unbind() {
    ViopModifyScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.akbankToolbar = null;
    target.akbankStateLayout = null;
    target.touchableLinearLayout_contract = null;
    target.touchableLinearLayout_price = null;
    target.touchableLinearLayout_amount = null;
    target.touchableLinearLayout_priceType = null;
    target.touchableLinearLayout_orderType = null;
    target.touchableLinearLayout_orderValidity = null;
    target.touchableLinearLayout_date = null;
    target.linearLayout_conditionPriceContainer = null;
    target.linearLayout_conditionContractContainer = null;
    target.linearLayout_conditionTypeContainer = null;
    target.textView_contract = null;
    target.textView_price = null;
    target.editText_amount = null;
    target.textView_priceType = null;
    target.textView_orderType = null;
    target.textView_orderValidity = null;
    target.textView_date = null;
    target.textView_edit = null;
    target.editText_conditionPrice = null;
    target.textView_conditionContract = null;
    target.textView_conditionType = null;
    target.editText_price = null;

    textViewPriceView.setOnClickListener(null);
    textViewPriceView = null;
    // The amount field carries two listeners, so both the focus listener and the text watcher are
    // removed before its reference is dropped.
    editTextAmountView.setOnFocusChangeListener(null);
    ((TextView) editTextAmountView).removeTextChangedListener(editTextAmountTextWatcher);
    editTextAmountTextWatcher = null;
    editTextAmountView = null;
    textViewPriceTypeView.setOnClickListener(null);
    textViewPriceTypeView = null;
    textViewOrderTypeView.setOnClickListener(null);
    textViewOrderTypeView = null;
    textViewOrderValidityView.setOnClickListener(null);
    textViewOrderValidityView = null;
    textViewDateView.setOnClickListener(null);
    textViewDateView = null;
    textViewEditView.setOnClickListener(null);
    textViewEditView = null;
    ((TextView) editTextPriceView).removeTextChangedListener(editTextPriceTextWatcher);
    editTextPriceTextWatcher = null;
    editTextPriceView = null;
  }
}
