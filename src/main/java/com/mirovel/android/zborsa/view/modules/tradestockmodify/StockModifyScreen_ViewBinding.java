/*
 * Connects StockModifyScreen to its layout. The constructor looks up each view in the source view,
 * assigns it to the screen's fields and attaches listeners that forward to the screen's handlers.
 * unbind reverses this by nulling the fields and removing each listener from the views it kept.
 * Binding happens once per instance, and a second unbind throws.
 */
package com.mirovel.android.zborsa.view.modules.tradestockmodify;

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
import com.mirovel.android.zborsa.view.modules.tradestockbuysell.StockValidityRadioGroup;

import cv.StateLayout;
import cv.TouchableLinearLayout;

public class StockModifyScreen_ViewBinding implements Unbinder {
  private StockModifyScreen target;

  /**
   * The views that carry listeners are kept, so unbind can detach listeners from those same views.
   */
  private View priceView;

  private View amountView;

  /**
   * Stored because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher amountTextWatcher;

  private View editView;

  public StockModifyScreen_ViewBinding(final StockModifyScreen target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or has another type, and the quoted text
    // names the field in that error.
    target.ZBorsaToolbar = Utils.findRequiredViewAsType(source, R.id.screenStockModify_mirovelToolbar, "field 'ZBorsaToolbar'", ZBorsaToolbar.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.screenStockModify_stateLayout, "field 'stateLayout'", StateLayout.class);
    target.linearLayout_amountContainer = Utils.findRequiredViewAsType(source, R.id.screenStockModify_linearLayout_amountContainer, "field 'linearLayout_amountContainer'", TouchableLinearLayout.class);
    target.linearLayout_stockContainer = Utils.findRequiredViewAsType(source, R.id.screenStockModify_linearLayout_stockContainer, "field 'linearLayout_stockContainer'", TouchableLinearLayout.class);
    target.linearLayout_priceContainer = Utils.findRequiredViewAsType(source, R.id.screenStockModify_linearLayout_priceContainer, "field 'linearLayout_priceContainer'", TouchableLinearLayout.class);
    target.linearLayout_orderTypeContainer = Utils.findRequiredViewAsType(source, R.id.screenStockModify_linearLayout_orderTypeContainer, "field 'linearLayout_orderTypeContainer'", TouchableLinearLayout.class);
    target.stockValidityRadioGroup = Utils.findRequiredViewAsType(source, R.id.screenStockModify_stockValidityRadioGroup_validity, "field 'stockValidityRadioGroup'", StockValidityRadioGroup.class);
    target.textView_stockCode = Utils.findRequiredViewAsType(source, R.id.screenStockModify_textView_stockCode, "field 'textView_stockCode'", TextView.class);
    target.textView_stockGroup = Utils.findRequiredViewAsType(source, R.id.screenStockModify_textView_stockGroup, "field 'textView_stockGroup'", TextView.class);
    target.textView_orderType = Utils.findRequiredViewAsType(source, R.id.screenStockModify_textView_orderType, "field 'textView_orderType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.screenStockModify_textView_price, "field 'textView_price' and method 'onPriceClick'");
    target.textView_price = Utils.castView(view, R.id.screenStockModify_textView_price, "field 'textView_price'", TextView.class);
    priceView = view;
    // Forwards price taps to onPriceClick through a debouncing listener, which drops rapid
    // repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.screenStockModify_editText_amount, "field 'editText_amount', method 'onAmountFocusChanges', and method 'onAmountChanged'");
    target.editText_amount = Utils.castView(view, R.id.screenStockModify_editText_amount, "field 'editText_amount'", EditText.class);
    amountView = view;
    // Focus changes forward only the focused flag; the screen clears the amount field when it
    // gains focus.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onAmountFocusChanges(p1);
      }
    });
    // Only onTextChanged forwards, passing the field's full current text; the other two callbacks
    // do nothing.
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
    view = Utils.findRequiredView(source, R.id.screenStockModify_textView_edit, "field 'textView_edit' and method 'onEditButtonClick'");
    target.textView_edit = Utils.castView(view, R.id.screenStockModify_textView_edit, "field 'textView_edit'", TextView.class);
    editView = view;
    // The edit button forwards to onEditButtonClick through the same debouncing listener type as
    // the price label.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    StockModifyScreen target = this.target;
    // target is nulled before anything else, so a second unbind fails at once instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so the screen holds no view references after unbinding.
    target.ZBorsaToolbar = null;
    target.stateLayout = null;
    target.linearLayout_amountContainer = null;
    target.linearLayout_stockContainer = null;
    target.linearLayout_priceContainer = null;
    target.linearLayout_orderTypeContainer = null;
    target.stockValidityRadioGroup = null;
    target.textView_stockCode = null;
    target.textView_stockGroup = null;
    target.textView_orderType = null;
    target.textView_price = null;
    target.editText_amount = null;
    target.textView_edit = null;

    // Listeners are detached so the views no longer call into the screen after unbinding.
    priceView.setOnClickListener(null);
    priceView = null;
    amountView.setOnFocusChangeListener(null);
    ((TextView) amountView).removeTextChangedListener(amountTextWatcher);
    amountTextWatcher = null;
    amountView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
