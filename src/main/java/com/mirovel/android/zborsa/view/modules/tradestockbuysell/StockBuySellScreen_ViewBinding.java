/*
 * Connects a StockBuySellScreen to the views of its inflated layout. The constructor looks up each
 * required view under the source root and stores it in the screen's package-visible fields. It
 * also attaches listeners that forward clicks, text edits and checkbox toggles to the screen's
 * handler methods. Views that carry a listener are kept in private fields so unbind can detach
 * exactly those listeners later. The constructor needs the layout to exist, and unbind may run
 * only once; afterwards the screen's view fields are null and no bound view calls back into it.
 */
package com.mirovel.android.zborsa.view.modules.tradestockbuysell;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;

import cv.StateLayout;
import cv.TouchableLinearLayout;
import cv.TouchableRelativeLayout;

public class StockBuySellScreen_ViewBinding implements Unbinder {
  /**
   * Screen that receives the views and callbacks; unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private StockBuySellScreen target;

  /**
   * Views kept only so unbind can remove the listeners attached to them; each is non-null from the
   * end of the constructor until unbind.
   */
  private View priceView;

  private View orderTypeView;

  private View buyView;

  private View amountView;

  /**
   * Held so unbind can pass the same instance to removeTextChangedListener; a different watcher
   * object would not match, and this one would stay attached.
   */
  private TextWatcher amountTextWatcher;

  private View costView;

  private TextWatcher costTextWatcher;

  private View smsView;

  private View emailView;

  private View openSaleView;

  private View stockSelectView;

  private View sellView;

  /**
   * Each required lookup throws an exception carrying the quoted description when the id is
   * missing, so the layout must contain every id used here.
   */
  public StockBuySellScreen_ViewBinding(final StockBuySellScreen target, View source) {
    this.target = target;

    View view;
    target.ZBorsaToolbar =
        Utils.findRequiredViewAsType(source, R.id.screenStockBuySell_mirovelToolbar,
            "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenStockBuySell_stateLayout,
        "field 'stateLayout'", StateLayout.class);
    target.textView_stockCode =
        Utils.findRequiredViewAsType(source, R.id.screenStockBuySell_textView_stockCode,
            "field 'textView_stockCode'", TextView.class);
    target.textView_stockGroup =
        Utils.findRequiredViewAsType(source, R.id.screenStockBuySell_textView_stockGroup,
            "field 'textView_stockGroup'", TextView.class);
    // A view that is both a field and a listener source is found once, cast to the field's type,
    // stored on the screen, then remembered here for unbind.
    view = Utils.findRequiredView(source, R.id.screenStockBuySell_textView_price,
        "field 'textView_price' and method 'onPriceClick'");
    target.textView_priceDisplay =
        Utils.castView(view, R.id.screenStockBuySell_textView_price, "field 'textView_price'",TextView.class);
    priceView = view;
    // After a click, the debouncing listener ignores further clicks on this or any other debounced
    // view until a re-enable posted to the view runs. A fast double tap therefore calls
    // onPriceClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenStockBuySell_textView_orderType,
        "field 'textView_orderType' and method 'onOrderTypeClick'");
    target.textView_orderTypeName =
        Utils.castView(view, R.id.screenStockBuySell_textView_orderType, "field 'textView_orderType'",TextView.class);
    orderTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenStockBuySell_textView_buy,
        "field 'textView_buy' and method 'onBuyClick'");
    target.textView_buy =
        Utils.castView(view, R.id.screenStockBuySell_textView_buy, "field 'textView_buy'", TextView.class);
    buyView = view;
    // Buy taps reach onBuyClick; sell is wired the same way further down, but without a screen
    // field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenStockBuySell_editText_amount,
        "field 'editText_amount' and method 'onAmountChanged'");
    target.editText_amount =
        Utils.castView(view, R.id.screenStockBuySell_editText_amount, "field 'editText_amount'",EditText.class);
    amountView = view;
    // onTextChanged runs for every change to the field's text, including setText from code, and
    // passes the whole new text. If onAmountChanged writes into the cost field, onCostChanged runs
    // in turn. The before and after callbacks are required by TextWatcher and do nothing here.
    amountTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAmountChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(amountTextWatcher);
    view = Utils.findRequiredView(source, R.id.screenStockBuySell_editText_cost,
        "field 'editText_cost' and method 'onCostChanged'");
    target.editText_cost =
        Utils.castView(view, R.id.screenStockBuySell_editText_cost, "field 'editText_cost'",EditText.class);
    costView = view;
    // Cost edits work like the amount watcher: the full current text goes to onCostChanged on each
    // change.
    costTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCostChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(costTextWatcher);
    // These containers are only stored on the screen; no listener is attached to them, so unbind
    // merely clears the fields.
    target.linearLayout_stockContainer = Utils.findRequiredViewAsType(source, R.id.screenStockBuySell_linearLayout_stockContainer,
        "field 'linearLayout_stockContainer'",TouchableLinearLayout.class);
    target.linearLayout_priceContainer = Utils.findRequiredViewAsType(source, R.id.screenStockBuySell_linearLayout_priceContainer,
        "field 'linearLayout_priceContainer'",TouchableLinearLayout.class);
    target.linearLayout_amountContainer = Utils.findRequiredViewAsType(source, R.id.screenStockBuySell_linearLayout_amountContainer,
        "field 'linearLayout_amountContainer'",TouchableLinearLayout.class);
    target.linearLayout_costContainer = Utils.findRequiredViewAsType(source, R.id.screenStockBuySell_linearLayout_cost,
        "field 'linearLayout_costContainer'",TouchableLinearLayout.class);
    target.linearLayout_orderTypeContainer = Utils.findRequiredViewAsType(source, R.id.screenStockBuySell_linearLayout_orderTypeContainer,
        "field 'linearLayout_orderTypeContainer'",TouchableLinearLayout.class);
    target.relativeLayout_openSaleContainer = Utils.findRequiredViewAsType(source, R.id.screenStockBuySell_relativeLayout_openSaleContainer,
        "field 'relativeLayout_openSaleContainer'",TouchableRelativeLayout.class);
    target.stockValidityRadioGroup =
        Utils.findRequiredViewAsType(source, R.id.screenStockBuySell_stockValidityRadioGroup_validity, "field 'stockValidityRadioGroup'",
            StockValidityRadioGroup.class);
    target.linearLayout_orderNotice = Utils.findRequiredViewAsType(source, R.id.screenStockBuySell_linearLayout_orderNotice,
        "field 'linearLayout_orderNotice'",TouchableLinearLayout.class);
    // Checkbox listeners pass only the new checked state. They also fire when code changes the
    // state with setChecked, but not when the box is set to the value it already has.
    view = Utils.findRequiredView(source, R.id.screenStockBuySell_checkBox_sms,
        "field 'checkBox_sms' and method 'onCheckChangedSms'");
    target.checkBox_sms =
        Utils.castView(view, R.id.screenStockBuySell_checkBox_sms, "field 'checkBox_sms'", CheckBox.class);
    smsView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onCheckChangedSms(p1);
          }
        });
    view = Utils.findRequiredView(source, R.id.screenStockBuySell_checkBox_email,
        "field 'checkBox_email' and method 'onCheckChangedEmail'");
    target.checkBox_email =
        Utils.castView(view, R.id.screenStockBuySell_checkBox_email, "field 'checkBox_email'", CheckBox.class);
    emailView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onCheckChangedEmail(p1);
          }
        });
    // The open-sale checkbox and the stock-select and sell views have no screen field, so the only
    // reference to each is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.screenStockBuySell_checkBox_openSale,
        "method 'onOpenSaleChange'");
    openSaleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
        new CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(CompoundButton p0, boolean p1) {
            target.onOpenSaleChange(p1);
          }
        });
    view = Utils.findRequiredView(source, R.id.screenStockBuySell_relativeLayout_stockSelect,
        "method 'onStockClick'");
    stockSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStockClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenStockBuySell_textView_sell,
        "method 'onSellClick'");
    sellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSellClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and clearing target first makes a second unbind throw instead of dereferencing views
    // that are already null.
    StockBuySellScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the screen's fields drops its view references; any later use of them by the screen
    // hits null.
    target.ZBorsaToolbar = null;
    target.stateLayout = null;
    target.textView_stockCode = null;
    target.textView_stockGroup = null;
    target.textView_priceDisplay = null;
    target.textView_orderTypeName = null;
    target.textView_buy = null;
    target.editText_amount = null;
    target.editText_cost = null;
    target.linearLayout_stockContainer = null;
    target.linearLayout_priceContainer = null;
    target.linearLayout_amountContainer = null;
    target.linearLayout_costContainer = null;
    target.linearLayout_orderTypeContainer = null;
    target.relativeLayout_openSaleContainer = null;
    target.stockValidityRadioGroup = null;
    target.linearLayout_orderNotice = null;
    target.checkBox_sms = null;
    target.checkBox_email = null;

    // Removing each listener detaches the anonymous classes, which capture the screen, from the
    // views. Views that outlive this binding then no longer hold or call the screen. Each cast
    // matches the listener type added in the constructor.
    priceView.setOnClickListener(null);
    priceView = null;
    orderTypeView.setOnClickListener(null);
    orderTypeView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    ((TextView) amountView).removeTextChangedListener(amountTextWatcher);
    amountTextWatcher = null;
    amountView = null;
    ((TextView) costView).removeTextChangedListener(costTextWatcher);
    costTextWatcher = null;
    costView = null;
    ((CompoundButton) smsView).setOnCheckedChangeListener(null);
    smsView = null;
    ((CompoundButton) emailView).setOnCheckedChangeListener(null);
    emailView = null;
    ((CompoundButton) openSaleView).setOnCheckedChangeListener(null);
    openSaleView = null;
    stockSelectView.setOnClickListener(null);
    stockSelectView = null;
    sellView.setOnClickListener(null);
    sellView = null;
  }
}
