/*
 * Drives a stock order form: the user picks a stock, price, order type, validity and either a
 * share amount or a cost, then sends it as a buy or a sell. The constructor builds an
 * OrderAlertManager, whose form holds all order state, and a TradeStockPresenter that loads stock
 * details. It then adds disable rules keyed on ELEMENT_STOCK and fills the views from the form and
 * the extras. Each user action writes to the form and usually calls checkOrder, and the manager
 * reports back through orderCallback, whose onOrderEvent copies changed values and visibility onto
 * the views. The amount and cost fields rewrite each other, guarded by two shared flags.
 */
package com.mirovel.android.zborsa.view.modules.tradestockbuysell;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeStockDetail;
import com.mirovel.android.core.configuration.trademodel.feature.StockOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.configuration.trademodel.feature.TradeTypeItem;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulestrade.inject.TradeEventListener;
import com.mirovel.android.core.modulestrade.model.ElementVisibility;
import com.mirovel.android.core.modulestrade.model.TradeAction;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.modulestrade.model.dialog.FormElement;
import com.mirovel.android.core.modulestrade.model.dialog.FormValidators;
import com.mirovel.android.core.modulestrade.model.order.request.Order;
import com.mirovel.android.core.modulestrade.model.order.request.OrderMode;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;
import com.mirovel.android.core.modulestrade.presenter.TradeStockPresenter;
import com.mirovel.android.core.modulestrade.presenter.TradeStockView;
import com.mirovel.android.core.utilities.number.FNumber;
import com.mirovel.android.core.utilities.number.NumberUtils;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.view.TouchableGroup;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.screenview.ScreenDialog;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.model.OrderMessages;
import com.mirovel.android.zborsa.model.modules.orderalert.OrderAlertManager;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseTradeScreenView;

import cv.StateLayout;
import cv.TouchableLinearLayout;
import cv.TouchableRelativeLayout;

import java.util.List;

import org.parceler.Parcels;

/**
 * Screen view for one stock order; all order data lives in orderRequest's form, and the widgets
 * only mirror it.
 */
public class StockBuySellScreen extends BaseTradeScreenView {
    /**
     * Owns the order form; every handler reads and writes order fields through getForm() and
     * reports changes with checkOrder.
     */
    private OrderAlertManager orderRequest;
    /**
     * Loads the detail of a chosen symbol; results come back through stockDetailCallback.
     */
    private TradeStockPresenter stockDetailRequest;

    @BindView(R.id.screenStockBuySell_mirovelToolbar)
    ZBorsaToolbar ZBorsaToolbar;

    @BindView(R.id.screenStockBuySell_relativeLayout_openSaleContainer)
    TouchableRelativeLayout relativeLayout_openSaleContainer;
    @BindView(R.id.screenStockBuySell_checkBox_sms)
    CheckBox checkBox_sms;
    @BindView(R.id.screenStockBuySell_checkBox_email)
    CheckBox checkBox_email;

    @BindView(R.id.screenStockBuySell_linearLayout_orderTypeContainer)
    TouchableLinearLayout linearLayout_orderTypeContainer;
    @BindView(R.id.screenStockBuySell_stockValidityRadioGroup_validity)
    StockValidityRadioGroup stockValidityRadioGroup;
    @BindView(R.id.screenStockBuySell_stateLayout)
    StateLayout stateLayout;
    @BindView(R.id.screenStockBuySell_linearLayout_amountContainer)
    TouchableLinearLayout linearLayout_amountContainer;

    @BindView(R.id.screenStockBuySell_linearLayout_priceContainer)
    TouchableLinearLayout linearLayout_priceContainer;

    @BindView(R.id.screenStockBuySell_linearLayout_stockContainer)
    TouchableLinearLayout linearLayout_stockContainer;
    @BindView(R.id.screenStockBuySell_textView_stockCode)
    TextView textView_stockCode;
    @BindView(R.id.screenStockBuySell_textView_stockGroup)
    TextView textView_stockGroup;

    @BindView(R.id.screenStockBuySell_linearLayout_orderNotice)
    TouchableLinearLayout linearLayout_orderNotice;

    @BindView(R.id.screenStockBuySell_textView_price)
    TextView textView_priceDisplay;

    @BindView(R.id.screenStockBuySell_textView_orderType)
    TextView textView_orderTypeName;

    @BindView(R.id.screenStockBuySell_textView_buy)
    TextView textView_buy;

    @BindView(R.id.screenStockBuySell_editText_amount)
    EditText editText_amount;

    @BindView(R.id.screenStockBuySell_linearLayout_cost)
    TouchableLinearLayout linearLayout_costContainer;
    @BindView(R.id.screenStockBuySell_editText_cost)
    EditText editText_cost;
    /**
     * Stays TradePrice.EMPTY unless the opening extras carry EXTRAS_SYMBOL_TRADE_PRICE.
     */
    private TradePrice tradePrice = TradePrice.EMPTY;


    public StockBuySellScreen(ScreenProperties properties, Bundle extras) {
        super(properties, extras);

        // Must run before any bound field is touched, since every widget used below is injected by
        // this call.
        setContentAndBind(R.layout.screen_stock_buy_sell);
        setupToolbar(ZBorsaToolbar);
        showBackButton();
        stateLayout.showContent();


        // Falls back to NORMAL when no extras or no request-type key are given.
        OrderMode orderRequestType = OrderMode.NORMAL;

        if (extras != null && extras.containsKey("EXTRAS_STOCK_ORDER_REQUEST_TYPE")) {
            orderRequestType = (OrderMode) extras.getSerializable("EXTRAS_STOCK_ORDER_REQUEST_TYPE");
        }

        // Instance field initializers, including orderCallback, the other callbacks and the two
        // update flags declared at the bottom, run right after super(), so they are already set
        // when passed here.
        orderRequest = OrderAlertManager.create(orderRequestType, orderCallback);
        stockDetailRequest = TradeStockPresenter.create(stockDetailCallback);
        stockValidityRadioGroup.setCallback(validityCallback);

        // Each rule disables its target element while ELEMENT_STOCK fails nullOrEmptyValidator, so
        // these inputs stay locked until a stock is set.
        orderRequest.getForm().newDisableRule()
                .when("ELEMENT_STOCK", FormValidators.nullOrEmptyValidator())
                .target("ELEMENT_VALIDITY")
                .add();

        orderRequest.getForm().newDisableRule()
                .when("ELEMENT_STOCK", FormValidators.nullOrEmptyValidator())
                .target("ELEMENT_ORDER_TYPE")
                .add();

        orderRequest.getForm().newDisableRule()
                .when("ELEMENT_STOCK", FormValidators.nullOrEmptyValidator())
                .target("ELEMENT_PRICE")
                .add();

        orderRequest.getForm().newDisableRule()
                .when("ELEMENT_STOCK", FormValidators.nullOrEmptyValidator())
                .target("ELEMENT_OPEN_SALE")
                .add();


        orderRequest.getForm().newDisableRule()
                .when("ELEMENT_STOCK", FormValidators.nullOrEmptyValidator())
                .target("ELEMENT_AMOUNT")
                .add();

        orderRequest.getForm().newDisableRule()
                .when("ELEMENT_STOCK", FormValidators.nullOrEmptyValidator())
                .target("ELEMENT_OPEN_SALE")
                .add();

        // Pushes the form's resolved order type and validity, plus its current amount and
        // notification flags, back through the setters before the views below are filled from the
        // same values.
        orderRequest.getForm().setOrderType(orderRequest.getForm().resolveOrderType());
        orderRequest.getForm().setValidityType(orderRequest.getForm().resolveValidityType());
        orderRequest.getForm().setAmount(orderRequest.getForm().getAmount());
        orderRequest.getForm().setEmailEnabled(orderRequest.getForm().isEmailEnabled());
        orderRequest.getForm().setSmsEnabled(orderRequest.getForm().isSmsEnabled());

        // setChecked fires the bound @OnCheckedChanged handlers when the state changes, and those
        // write the same value back to the form.
        checkBox_sms.setChecked(orderRequest.getForm().isSmsEnabled());
        checkBox_email.setChecked(orderRequest.getForm().isEmailEnabled());

        // Setting this text fires onAmountChanged through @OnTextChanged, which stores the amount
        // and fills the cost field.
        editText_amount.setText("" + orderRequest.getForm().getAmount());
        textView_orderTypeName.setText(orderRequest.getForm().resolveOrderType().getName());
        stockValidityRadioGroup.setValue(orderRequest.getForm().resolveValidityType());


        // Every container starts disabled; setGroupState re-enables them when onOrderEvent reports
        // a visibility change for the matching element.
        linearLayout_stockContainer.setContentEnabled(false);
        linearLayout_amountContainer.setContentEnabled(false);
        linearLayout_costContainer.setContentEnabled(false);
        linearLayout_priceContainer.setContentEnabled(false);
        linearLayout_orderTypeContainer.setContentEnabled(false);
        stockValidityRadioGroup.setContentEnabled(false);
        linearLayout_orderNotice.setContentEnabled(false);


        // Order matters: the price from the extras is set through handleOpenActions before
        // selectSymbol, and the extras amount is applied after the daily order.
        if (extras != null) {
            if (extras.containsKey("EXTRAS_SYMBOL")) {
                Symbol symbol = Parcels.unwrap(extras.getParcelable("EXTRAS_SYMBOL"));
                textView_stockCode.setText(symbol.getCode());
                handleOpenActions(extras);

                // Hands the symbol to the order manager; onSymbolSelected in orderCallback is
                // where a selected symbol starts the detail load.
                orderRequest.selectSymbol(symbol);
            }
            if (extras.containsKey("EXTRAS_STOCK_DAILY_ORDER")) {
                StockDailyOrder dailyOrder = Parcels.unwrap(extras.getParcelable("EXTRAS_STOCK_DAILY_ORDER"));
                orderRequest.getForm().setRefNos(dailyOrder);
            }
            // An amount passed in the extras replaces the form's default amount and the text
            // shown.
            if (extras.containsKey("EXTRAS_AMOUNT")) {
                int amount = extras.getInt("EXTRAS_AMOUNT");
                orderRequest.getForm().setAmount(amount);
                editText_amount.setText("" + amount);
            }


        }
        // Runs one check of the order after all setup so the form state, including the extras, is
        // evaluated once.
        orderRequest.checkOrder();
    }

    /**
     * Applies a price passed with the symbol: stores it in the field, the form and the price
     * label.
     */
    private void handleOpenActions(Bundle extras) {
        if (extras.containsKey("EXTRAS_SYMBOL_TRADE_PRICE")) {
            tradePrice = Parcels.unwrap(extras.getParcelable("EXTRAS_SYMBOL_TRADE_PRICE"));
            LogFacade.logInfo("BaseScreenView", "BUYSELLSCREEN tradePrice : " + tradePrice.getDisplay());
            orderRequest.getForm().setPrice(tradePrice);
            textView_priceDisplay.setText(tradePrice.getDisplay());
        }
    }

    @OnClick(R.id.screenStockBuySell_linearLayout_stockContainer)
    public void onStockClick() {
        // Opens symbol selection as a dialog covering 90% of width and height; the extra names the
        // key under which the chosen symbol comes back, which stockSelectCallback reads.
        dialog(StockSelectScreen.class)
                .widthPercentage(0.9F)
                .heightPercentage(0.9F)
                .callback(stockSelectCallback)
                .withExtraString("EXTRAS_BUNDLE_STRING", "EXTRAS_SYMBOL")
                .show();
    }

    @OnClick(R.id.screenStockBuySell_linearLayout_priceContainer)
    public void onPriceClick() {
        // With no loaded stock detail or an empty price list there is nothing to pick, so no
        // dialog opens.
        if (orderRequest.getForm().getStockDetail() == null || orderRequest.getForm().getStockDetail().getPriceList().size() <= 0) {
            return;
        }
        // isSamePrice decides which listed price appears as the current one.
        dialog().list(TradePrice.class)
                .title(R.string.Fiyat_Seciniz)
                .items(orderRequest.getForm().getStockDetail().getPriceList(),
                        TradePrice::getDisplay,
                        orderRequest.getForm()::isSamePrice)

                .onItemClick((d, which, item) -> onPriceSelected(d, which, item))
                .positive(R.string.Vazgec)
                .show();
    }

    /**
     * Stores the chosen price and re-checks the order, then re-runs onAmountChanged with the
     * current amount text so the cost field is recalculated for the new price.
     */
    private void onPriceSelected(MirovelDialog dialog, TradePrice which, int item) {

        orderRequest.getForm().setPrice(which);
        orderRequest.checkOrder();

        LogFacade.logInfo("StockBuySellScreen", "Price: " + which.getValue());
        textView_priceDisplay.setText(which.getDisplay());
        onAmountChanged(editText_amount.getText());

    }

    @OnClick(R.id.screenStockBuySell_linearLayout_orderTypeContainer)
    public void onOrderTypeClick() {
        // The choices come from orderRequest.getOrderTypes() and are labelled by name, without
        // check boxes.
        dialog().list(StockOrderType.class)
                .title(R.string.Emir_Tipi_Seciniz)
                .items(orderRequest.getOrderTypes(), TradeTypeItem::getName)
                .onItemClick((d, which, item) -> onOrderTypeSelected(d, which, item))
                .showCheckBox(false)
                .positive(R.string.Vazgec)
                .show();
    }

    /**
     * Updates the form first, then the label, then asks the manager to re-check the order.
     */
    private void onOrderTypeSelected(MirovelDialog dialog, StockOrderType which, int item) {
        orderRequest.getForm().setOrderType(which);
        textView_orderTypeName.setText(which.getName());
        orderRequest.checkOrder();
    }


    @OnClick(R.id.screenStockBuySell_textView_buy)
    public void onBuyClick() {
        // Buy and sell both go through validateOrder; the outcome arrives in onWarnings or
        // onValidationResult of orderCallback.
        orderRequest.validateOrder(TradeAction.BUY);
    }

    @OnClick(R.id.screenStockBuySell_textView_sell)
    public void onSellClick() {
        orderRequest.validateOrder(TradeAction.SELL);
    }

    @OnTextChanged(R.id.screenStockBuySell_editText_amount)
    public void onAmountChanged(CharSequence text) {
        if (!isAmountUpdating) {
            isAmountUpdating = true;
            isCostUpdating = true;
            // A null text is treated as "0" before conversion.
            int amount = NumberUtils.toInt(text != null ? text.toString() : "0");

            orderRequest.getForm().setAmount(amount);

            double cost = orderRequest.calculateAmount(amount);
            String s = FNumber.fromDouble(cost).setDigits(2).setGrouping(false).toString();
            editText_cost.setText(s);

            // Both flags are cleared only after the cost text has been written, so the echo from
            // editText_cost is skipped.
            isCostUpdating = false;
            isAmountUpdating = false;

        }


    }

    /**
     * Resets the amount text and the form amount to 0; the form is set directly because when
     * called from onCostChanged isAmountUpdating blocks onAmountChanged.
     */
    private void logout() {
        editText_amount.setText("0");
        orderRequest.getForm().setAmount(0);
    }

    /**
     * Cuts the part after the first comma to two digits without rounding: "12,3456" becomes
     * "12,34"; "12,3" and strings with no comma come back unchanged.
     */
    private String trimCostDecimals(String costString) {
        if (costString.contains(",")) {
            String[] costArray = costString.split(",");
            if (costArray.length > 1) {
                String decimals = costArray[1];
                if (decimals.length() > 2) {
                    costString = costArray[0] + "," + decimals.substring(0, 2);
                }
            }
        }
        return costString;
    }

    @OnTextChanged(R.id.screenStockBuySell_editText_cost)
    public void onCostChanged(CharSequence text) {
        if (!isCostUpdating) {
            isCostUpdating = true;
            isAmountUpdating = true;
            String amountText = text.toString();
            // Clearing the cost clears the amount text and sets the form amount to 0.
            if (amountText.isEmpty()) {
                editText_amount.setText("");
                orderRequest.getForm().setAmount(0);
            } else if (".".equals(amountText)) {
                logout();
                editText_cost.setText("");
            } else {
                String costString = amountText.replace(".", ",");
                //	not allow for double comma
                if (costString.charAt(text.length() - 1) == ',' && costString.substring(0, costString.length() - 1).contains(",")) {
                    costString = costString.substring(0, costString.length() - 1);
                }
                costString = trimCostDecimals(costString);
                FNumber number = FNumber.parse(costString);
                double amount = number.getValue();
                int quantity = orderRequest.calculateQuantity(amount);

                // Rewriting the cost text would re-enter this handler, but isCostUpdating blocks
                // it; the same holds for the amount text and onAmountChanged.
                editText_cost.setText(costString);
                orderRequest.getForm().setAmount(quantity);
                editText_amount.setText("" + quantity);
                // setText puts the cursor at the start, so it is moved back to the end for
                // continued typing.
                editText_cost.setSelection(editText_cost.getText().toString().length());
            }
            isAmountUpdating = false;
            isCostUpdating = false;
        }
    }


    @OnCheckedChanged(R.id.screenStockBuySell_checkBox_open_sale)
    public void onOpenSaleChange(boolean openSale) {
        if (openSale) {
            textView_buy.setEnabled(false);
            orderRequest.getForm().setOpenSale(true);
        } else {
            textView_buy.setEnabled(true);
            orderRequest.getForm().setOpenSale(false);
        }
    }

    @OnCheckedChanged(R.id.screenStockBuySell_checkBox_sms)
    public void onCheckChangedSms(boolean value) {
        // Notification choices go straight to the form; no order check is run for them.
        orderRequest.getForm().setSmsEnabled(value);
    }

    @OnCheckedChanged(R.id.screenStockBuySell_checkBox_email)
    public void onCheckChangedEmail(boolean value) {
        orderRequest.getForm().setEmailEnabled(value);
    }

    /**
     * Receives stock detail loads started in orderCallback and stockSelectCallback.
     */
    private TradeStockView stockDetailCallback = new TradeStockView() {
        @Override
        public void showDetail(TradeStockDetail stockDetail) {
            // The detail goes into the form before checkOrder so the check sees the new stock and
            // its price list.
            orderRequest.getForm().setStockDetail(stockDetail);
            orderRequest.checkOrder();

            textView_stockCode.setText(stockDetail.getDisplay());
            // The group label shows only for a non-blank group type and is hidden otherwise.
            if (stockDetail.getStockGroupType() != null && stockDetail.getStockGroupType().trim().length() > 0) {
                textView_stockGroup.setVisibility(View.VISIBLE);
                textView_stockGroup.setText(stockDetail.getStockGroupType());
            } else {
                textView_stockGroup.setVisibility(View.GONE);
            }
        }

        @Override
        public void updateDetail(TradeStockDetail stockDetail) {

        }

        @Override
        public void showError(FailureKind code) {
            // On a failed load a fixed message is shown and the stock label reverts to its
            // placeholder text.
            showMessageDialog("Hisse bilgisi alınamadı.");
            textView_stockCode.setText("Seçiniz");
        }

        @Override
        public void showEmpty() {

        }
    };

    /**
     * Receives every event from the order manager: form changes, warnings, validation results and
     * order outcomes.
     */
    private TradeEventListener orderCallback = new TradeEventListener() {
        @Override
        public void onSymbolSelected(Symbol symbol) {
            // Starts the detail load for the symbol, then calls reset on the presenter.
            stockDetailRequest.loadSymbol(symbol);
            stockDetailRequest.reset();
        }


        @Override
        public void onOrderEvent(FormElement formElement, String key, boolean valueChanged, boolean visibilityChanged) {

            LogFacade.logInfo("StockBuySellScreen", "FormElement: " + formElement + " - " + key + " - " + valueChanged + " - " + visibilityChanged);
            if (valueChanged) {
                switch (key) {
                    case "ELEMENT_ORDER_TYPE":
                        textView_orderTypeName.setText(orderRequest.getForm().getOrderType().getName());
                        break;
                    case "ELEMENT_VALIDITY":
                        stockValidityRadioGroup.setValue(orderRequest.getForm().getValidityType());
                        break;
                    case "ELEMENT_PRICE":
                        textView_priceDisplay.setText(orderRequest.getForm().getPriceText());
                        // A new price changes the cost for the same amount, so the amount handler
                        // re-runs to rewrite the cost field.
                        onAmountChanged(editText_amount.getText());
                        break;
                    case "ELEMENT_AMOUNT":
                        // This setText fires onAmountChanged, which stores the amount in the form
                        // again and recomputes the cost.
                        editText_amount.setText(formElement.getValue());
                        break;
                    case "ELEMENT_STOCK":
                        textView_stockCode.setText(orderRequest.getForm().getStockDetail() != null ? orderRequest.getForm().getStockDetail().getDisplay() : "");
                        break;

                }
            }

            if (visibilityChanged) {
                switch (key) {
                    case "ELEMENT_STOCK":
                        setGroupState(linearLayout_stockContainer, formElement.getVisibility());
                        break;
                    case "ELEMENT_ORDER_TYPE":

                        setGroupState(linearLayout_orderTypeContainer, formElement.getVisibility());
                        break;
                    case "ELEMENT_PRICE":
                        setGroupState(linearLayout_priceContainer, formElement.getVisibility());
                        break;
                    case "ELEMENT_AMOUNT":
                        // The amount element controls three containers: amount, cost and order
                        // notice.
                        setGroupState(linearLayout_amountContainer, formElement.getVisibility());
                        setGroupState(linearLayout_costContainer, formElement.getVisibility());
                        setGroupState(linearLayout_orderNotice, formElement.getVisibility());
                        break;
                    case "ELEMENT_OPEN_SALE":

                        setGroupState(relativeLayout_openSaleContainer, formElement.getVisibility());

                        break;
                    case "ELEMENT_VALIDITY":

                        // Only ENABLED enables the validity group; any other value, GONE included,
                        // disables it and leaves its visibility unchanged.
                        if (ElementVisibility.ENABLED.equals(formElement.getVisibility())) {
                            stockValidityRadioGroup.setContentEnabled(true);
                        } else {
                            stockValidityRadioGroup.setContentEnabled(false);
                        }

                        break;
                }
            }
        }

        @Override
        public void onWarnings(TradeAction action, List<String> warnings) {
            if (warnings.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < warnings.size(); i++) {
                    String warning = warnings.get(i);
                    sb.append(OrderMessages.localize(getContext(), warning));
                    if (i != warnings.size() - 1) {
                        sb.append("\n");
                    }
                }
                dialog().alert()
                        .content(sb.toString())
                        .positive("Onayla", dlg -> onConfirmed(action, dlg))
                        .negative(R.string.Vazgec)
                        .show();
            } else {
                showOrderConfirmation(action);
            }
        }

        // Confirming the warnings leads to the same summary as the no-warning path.
        private void onConfirmed(TradeAction action, MirovelDialog dlg) {
            showOrderConfirmation(action);
        }

        // Last step before sending: lists the form's display fields for the action, and only the
        // positive button submits.
        private void showOrderConfirmation(TradeAction action) {
            createMapDialog()
                    .title(R.string.Emri_gondermek_istediginizden_emin_misiniz_)
                    .addItems(orderRequest.getForm().getDisplayFields(action))
                    .positive(R.string.Onayla, dlg -> submitOrder(action, dlg))
                    .negative(R.string.Vazgec)
                    .show();
        }

        private void submitOrder(TradeAction action, MirovelDialog d) {
            // Any action other than BUY is sent as a sell.
            if (action == TradeAction.BUY) {
                orderRequest.buy();
            } else {
                orderRequest.sell();
            }
        }

        @Override
        public void onChecked() {
            // Puts a progress overlay over the form; each result, error and session callback below
            // restores the content.
            stateLayout.showProgressOverContent();
        }

        @Override
        public void onOrderResult(Order order, String message) {
            stateLayout.showContent();
            showMessageDialog(message);
            // Clearing the amount fires onAmountChanged, which updates the form amount and cost
            // for the next order.
            editText_amount.setText("");
        }

        @Override
        public void onOrderResultDetail(Order order, String message, String detail) {
            stateLayout.showContent();
            // Shows the message together with its detail in the error dialog.
            showErrorDialog(message, detail);
        }

        @Override
        public void onError(FailureKind code) {
            stateLayout.showContent();
            showOrderError(code);
        }

        @Override
        public void onValidated() {
            stateLayout.showContent();
            showSessionExpiredDialog();
        }


        @Override
        public void onSubmitted() {
            stateLayout.showContent();
            showSessionExpiredDialog();
        }

        @Override
        public void onReset() {

        }

        @Override
        public void onValidationResult(TradeAction action, List<String> warnings, List<String> errors) {

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < errors.size(); i++) {
                sb.append("- ");
                String warning = errors.get(i);
                sb.append(OrderMessages.localize(getContext(), warning));
                if (i != errors.size() - 1) {
                    sb.append("\n");
                }
            }
            showMessageDialog(sb.toString());
        }

    };

    /**
     * Maps a form visibility onto a container: DISABLED keeps it visible but locked, GONE hides it
     * and leaves its enabled state as it was, and any other value shows and enables it.
     */
    private void setGroupState(TouchableGroup group, ElementVisibility visibility) {


        if (visibility == ElementVisibility.DISABLED) {
            group.setContentEnabled(false);
            group.setVisibility(View.VISIBLE);
        } else if (visibility == ElementVisibility.GONE) {
            group.setVisibility(View.GONE);
        } else {
            group.setContentEnabled(true);
            group.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Writes the validity picked in the radio group into the form and re-checks the order.
     */
    private StockValidityRadioGroup.OnValidityChangeListener validityCallback = new StockValidityRadioGroup.OnValidityChangeListener() {
        @Override
        public void onValidityChanged(StockValidityType payload) {
            orderRequest.getForm().setValidityType(payload);
            orderRequest.checkOrder();
        }
    };

    private ScreenDialog.ScreenDialogCallback stockSelectCallback = new ScreenDialog.ScreenDialogCallback() {
        @Override
        public void onResult(Bundle result) {
            // A dismissed dialog or a result without a symbol changes nothing.
            if (result == null || !result.containsKey("EXTRAS_SYMBOL")) {
                return;
            }
            Symbol symbol = Parcels.unwrap(result.getParcelable("EXTRAS_SYMBOL"));
            // Shows the raw code and hides the group label until showDetail supplies the new
            // detail.
            textView_stockCode.setText(symbol.getCode());

            textView_stockGroup.setText(" ");
            textView_stockGroup.setVisibility(View.GONE);

            // Clears the old stock's detail and price before the check, so the form keeps no
            // values from the previous symbol while the new detail loads.
            orderRequest.getForm().setStockDetail((TradeStockDetail) null);
            orderRequest.getForm().setPrice((TradePrice) null);

            orderRequest.checkOrder();

            stockDetailRequest.loadSymbol(symbol);

            stockDetailRequest.reset();
        }
    };

    /**
     * Shared by onAmountChanged and onCostChanged: each handler sets both flags while it writes
     * the other field, so the resulting text event does not bounce back; both are set before the
     * constructor body runs.
     */
    private boolean isAmountUpdating = false;
    private boolean isCostUpdating = false;

}
