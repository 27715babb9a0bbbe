/*
 * Wires the buy and sell order screen. The constructor looks up each view under source by id,
 * stores it in the screen's field after a type check, and attaches click, focus and text listeners
 * that forward to the screen's handler methods. Views and watchers that carry a listener are also
 * kept in this object's own fields, because unbind must reach the same instances to detach them.
 * unbind first clears target, which serves as the already-unbound flag, then nulls the screen's
 * fields, then removes the listeners.
 */
package com.mirovel.android.zborsa.view.modules.tradeviopbuysell;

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
 * Binds every view and listener of ViopBuySellScreen from its layout, as its @BindView, @OnClick,
 * @OnTextChanged and @OnFocusChange annotations declare. unbind() reverses that work, and it may be
 * called only once per instance. The buy and sell buttons are bound by the numeric ids their
 * @OnClick annotations name.
 */
public class ViopBuySellScreen_ViewBinding implements Unbinder {
  /**
   * Non-null exactly from construction until unbind, which checks it to refuse a second call.
   */
  private ViopBuySellScreen target;

  /**
   * Each View field below keeps a view that got a listener, so unbind can detach it. Views bound
   * only into screen fields, such as the containers, need no entry here.
   */
  private View textViewContractView;
  private View editTextAmountView;
  /**
   * removeTextChangedListener needs the very instance that was added, so each watcher is kept
   * until unbind.
   */
  private TextWatcher editTextAmountTextWatcher;
  private View textViewPriceView;
  private View editTextConditionPriceView;
  private TextWatcher editTextConditionPriceTextWatcher;
  private View textViewConditionContractView;
  private View textViewConditionTypeView;
  private View textViewPriceTypeView;
  private View textViewOrderTypeView;
  private View textViewOrderValidityView;
  private View editTextPriceView;
  private TextWatcher editTextPriceTextWatcher;
  private View textViewDateView;
  /**
   * These two views get only a click listener and are not stored on the screen. They are kept here
   * so unbind can clear that listener.
   */
  private View view2131231541;
  private View view2131231550;

  /**
   * source is the root under which every id is looked up. The anonymous listeners capture the
   * final target parameter, not this.target, so they would keep calling the screen after unbind if
   * unbind did not remove them.
   */
  public ViopBuySellScreen_ViewBinding(final ViopBuySellScreen target, View source) {
    this.target = target;

    // One local is reused for each view that both fills a field and takes a listener.
    View view;
    // findRequiredView fails with an IllegalStateException quoting the description when the id is
    // missing. castView fails the same way when the view has another type. A layout change
    // therefore shows up at bind time rather than at first use.
    target.akbankToolbar = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_akbankToolbar, "field 'akbankToolbar'", ZBorsaToolbar.class);
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_textView_contract, "field 'textView_contract' and method 'onContractClick'");
    target.textView_contract = Utils.castView(view, R.id.screenViopBuySell_textView_contract, "field 'textView_contract'", TextView.class);
    textViewContractView = view;
    // DebouncingOnClickListener drops further clicks until a reset posted to the main thread has
    // run, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onContractClick();
      }
    });
    // The description names one field and two methods, because this view serves all three.
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_editText_amount, "field 'editText_amount', method 'onAmountFocusChanges', and method 'onAmounChanged'");
    target.editText_amount = Utils.castView(view, R.id.screenViopBuySell_editText_amount, "field 'editText_amount'", EditText.class);
    editTextAmountView = view;
    // The amount field is the only one with a focus listener, and it passes the new focus state
    // straight on.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onAmountFocusChanges(hasFocus);
      }
    });
    // Only onTextChanged forwards, passing the whole current text; the before and after callbacks
    // stay empty.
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
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_textView_price, "field 'textView_price' and method 'onPriceClick'");
    target.textView_price = Utils.castView(view, R.id.screenViopBuySell_textView_price, "field 'textView_price'", TextView.class);
    textViewPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPriceClick();
      }
    });
    // The containers are bound into fields only, with no listener, so nothing of theirs is kept
    // for unbind.
    target.linearLayout_conditionPriceContainer = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_linearLayout_conditionPriceContainer, "field 'linearLayout_conditionPriceContainer'", TouchableLinearLayout.class);
    target.linearLayout_conditionContractContainer = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_linearLayout_conditionContractContainer, "field 'linearLayout_conditionContractContainer'", TouchableLinearLayout.class);
    target.linearLayout_conditionTypeContainer = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_linearLayout_conditionTypeContainer, "field 'linearLayout_conditionTypeContainer'", TouchableLinearLayout.class);
    target.linearLayout_priceTypeContainer = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_linearLayout_priceTypeContainer, "field 'linearLayout_priceTypeContainer'", TouchableLinearLayout.class);
    target.linearLayout_orderTypeContainer = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_linearLayout_orderTypeContainer, "field 'linearLayout_orderTypeContainer'", TouchableLinearLayout.class);
    target.linearLayout_validityContainer = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_linearLayout_validityContainer, "field 'linearLayout_validityContainer'", TouchableLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_editText_conditionPrice, "field 'editText_conditionPrice' and method 'onConditionPriceChanged'");
    target.editText_conditionPrice = Utils.castView(view, R.id.screenViopBuySell_editText_conditionPrice, "field 'editText_conditionPrice'", EditText.class);
    editTextConditionPriceView = view;
    // Forwards the same way as the amount watcher, but this field has no focus listener.
    editTextConditionPriceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onConditionPriceChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(editTextConditionPriceTextWatcher);
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_textView_conditionContract, "field 'textView_conditionContract' and method 'onConditionContractClick'");
    target.textView_conditionContract = Utils.castView(view, R.id.screenViopBuySell_textView_conditionContract, "field 'textView_conditionContract'", TextView.class);
    textViewConditionContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConditionContractClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_textView_conditionType, "field 'textView_conditionType' and method 'onConditionTypeClick'");
    target.textView_conditionType = Utils.castView(view, R.id.screenViopBuySell_textView_conditionType, "field 'textView_conditionType'", TextView.class);
    textViewConditionTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConditionTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_textView_priceType, "field 'textView_priceType' and method 'onPriceTypeClick'");
    target.textView_priceType = Utils.castView(view, R.id.screenViopBuySell_textView_priceType, "field 'textView_priceType'", TextView.class);
    textViewPriceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPriceTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_textView_orderType, "field 'textView_orderType' and method 'onOrderTypeClick'");
    target.textView_orderType = Utils.castView(view, R.id.screenViopBuySell_textView_orderType, "field 'textView_orderType'", TextView.class);
    textViewOrderTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOrderTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_textView_orderValidity, "field 'textView_orderValidity' and method 'onValidityTypeClick'");
    target.textView_orderValidity = Utils.castView(view, R.id.screenViopBuySell_textView_orderValidity, "field 'textView_orderValidity'", TextView.class);
    textViewOrderValidityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onValidityTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_editText_price, "field 'editText_price' and method 'onPriceChanged'");
    target.editText_price = Utils.castView(view, R.id.screenViopBuySell_editText_price, "field 'editText_price'", EditText.class);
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
    // Lookups are independent, so their order only decides which missing id gets reported first.
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_stateLayout, "field 'stateLayout'", StateLayout.class);
    view = Utils.findRequiredView(source, R.id.screenViopBuySell_textView_date, "field 'textView_date' and method 'onDateClick'");
    target.textView_date = Utils.castView(view, R.id.screenViopBuySell_textView_date, "field 'textView_date'", TextView.class);
    textViewDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDateClick();
      }
    });
    target.linearLayout_dateContainer = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_linearLayout_dateContainer, "field 'linearLayout_dateContainer'", TouchableLinearLayout.class);
    target.linearLayout_conractContainer = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_linearLayout_contractContainer, "field 'linearLayout_conractContainer'", TouchableLinearLayout.class);
    target.linearLayout_amountContainer = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_linearLayout_amountContainer, "field 'linearLayout_amountContainer'", TouchableLinearLayout.class);
    target.linearLayout_priceContainer = Utils.findRequiredViewAsType(source, R.id.screenViopBuySell_linearLayout_priceContainer, "field 'linearLayout_priceContainer'", TouchableLinearLayout.class);
    // These ids are given as plain numbers, and the views found only receive a click listener.
    view = Utils.findRequiredView(source, 2131231541, "method 'onBuyClick'");
    view2131231541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBuyClick();
      }
    });
    view = Utils.findRequiredView(source, 2131231550, "method 'onSellClick'");
    view2131231550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSellClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local and nulling the field before any other work means a second unbind
    // throws at once, even if this one fails midway.
    ViopBuySellScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the screen's bound fields are null, so screen code must not touch them once
    // unbind has run.
    target.akbankToolbar = null;
    target.textView_contract = null;
    target.editText_amount = null;
    target.textView_price = null;
    target.linearLayout_conditionPriceContainer = null;
    target.linearLayout_conditionContractContainer = null;
    target.linearLayout_conditionTypeContainer = null;
    target.linearLayout_priceTypeContainer = null;
    target.linearLayout_orderTypeContainer = null;
    target.linearLayout_validityContainer = null;
    target.editText_conditionPrice = null;
    target.textView_conditionContract = null;
    target.textView_conditionType = null;
    target.textView_priceType = null;
    target.textView_orderType = null;
    target.textView_orderValidity = null;
    target.editText_price = null;
    target.stateLayout = null;
    target.textView_date = null;
    target.linearLayout_dateContainer = null;
    target.linearLayout_conractContainer = null;
    target.linearLayout_amountContainer = null;
    target.linearLayout_priceContainer = null;

    // Each listener is detached before its reference is dropped, since the removal calls need the
    // stored view and watcher.
    textViewContractView.setOnClickListener(null);
    textViewContractView = null;
    // The amount field needs both its focus listener and its text watcher removed.
    editTextAmountView.setOnFocusChangeListener(null);
    ((TextView) editTextAmountView).removeTextChangedListener(editTextAmountTextWatcher);
    editTextAmountTextWatcher = null;
    editTextAmountView = null;
    textViewPriceView.setOnClickListener(null);
    textViewPriceView = null;
    ((TextView) editTextConditionPriceView).removeTextChangedListener(editTextConditionPriceTextWatcher);
    // Cleared only after the removal above, which needs this same watcher.
    editTextConditionPriceTextWatcher = null;
    editTextConditionPriceView = null;
    textViewConditionContractView.setOnClickListener(null);
    textViewConditionContractView = null;
    textViewConditionTypeView.setOnClickListener(null);
    textViewConditionTypeView = null;
    textViewPriceTypeView.setOnClickListener(null);
    textViewPriceTypeView = null;
    textViewOrderTypeView.setOnClickListener(null);
    textViewOrderTypeView = null;
    textViewOrderValidityView.setOnClickListener(null);
    textViewOrderValidityView = null;
    ((TextView) editTextPriceView).removeTextChangedListener(editTextPriceTextWatcher);
    editTextPriceTextWatcher = null;
    editTextPriceView = null;
    textViewDateView.setOnClickListener(null);
    textViewDateView = null;
    // The buy and sell views lose their click listeners last. After this, every listener set in
    // the constructor has been removed.
    view2131231541.setOnClickListener(null);
    view2131231541 = null;
    view2131231550.setOnClickListener(null);
    view2131231550 = null;
  }
}
