/*
 * Lets the user change the price or amount of an existing daily stock order, or cancel it. The
 * order and modify type arrive as extras, and a TradeOrderController is built from them. All order
 * state lives in the controller's trade context, which the screen, the price dialog and the amount
 * field write into. The controller reports back through orderCallback: which input groups are
 * enabled, validation errors, warnings and the final result. Pressing the edit button leads to
 * validation, then optional warning confirmation, then a summary confirmation, then sendOrder.
 * After the result dialog is dismissed the user returns to the daily orders list.
 */
package com.mirovel.android.zborsa.view.modules.tradestockmodify;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeStockDetail;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulestrade.inject.EmptyTradeListener;
import com.mirovel.android.core.modulestrade.inject.TradeListener;
import com.mirovel.android.core.modulestrade.inject.TradeOrderController;
import com.mirovel.android.core.modulestrade.model.ElementVisibility;
import com.mirovel.android.core.modulestrade.model.TradeAction;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.modulestrade.model.dialog.FormElement;
import com.mirovel.android.core.modulestrade.model.order.request.ModifyType;
import com.mirovel.android.core.modulestrade.model.order.request.OrderModify;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;
import com.mirovel.android.core.modulestrade.presenter.TradeStockPresenter;
import com.mirovel.android.core.modulestrade.presenter.TradeStockView;
import com.mirovel.android.core.utilities.number.NumberUtils;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.view.TouchableGroup;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.model.OrderMessages;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseTradeScreenView;
import com.mirovel.android.zborsa.view.modules.tradedailyorders.DailyOrdersScreen;
import com.mirovel.android.zborsa.view.modules.tradestockbuysell.StockValidityRadioGroup;

import cv.StateLayout;
import cv.TouchableLinearLayout;

import org.parceler.Parcels;

import java.util.List;

public class StockModifyScreen extends BaseTradeScreenView {

    @BindView(R.id.screenStockModify_mirovelToolbar)
    ZBorsaToolbar ZBorsaToolbar;
    @BindView(R.id.screenStockModify_stateLayout)
    StateLayout stateLayout;
    @BindView(R.id.screenStockModify_linearLayout_amountContainer)
    TouchableLinearLayout linearLayout_amountContainer;
    @BindView(R.id.screenStockModify_linearLayout_stockContainer)
    TouchableLinearLayout linearLayout_stockContainer;
    @BindView(R.id.screenStockModify_linearLayout_priceContainer)
    TouchableLinearLayout linearLayout_priceContainer;
    @BindView(R.id.screenStockModify_linearLayout_orderTypeContainer)
    TouchableLinearLayout linearLayout_orderTypeContainer;
    @BindView(R.id.screenStockModify_stockValidityRadioGroup_validity)
    StockValidityRadioGroup stockValidityRadioGroup;
    @BindView(R.id.screenStockModify_textView_stockCode)
    TextView textView_stockCode;
    @BindView(R.id.screenStockModify_textView_stockGroup)
    TextView textView_stockGroup;
    @BindView(R.id.screenStockModify_textView_orderType)
    TextView textView_orderType;
    @BindView(R.id.screenStockModify_textView_price)
    TextView textView_price;
    @BindView(R.id.screenStockModify_editText_amount)
    EditText editText_amount;
    @BindView(R.id.screenStockModify_textView_edit)
    TextView textView_edit;
    /**
     * Loads quote details for the order's symbol and reports them to detailCallback; it is created
     * only when both required extras are present.
     */
    private TradeStockPresenter quoteSubscription;
    private StockDailyOrder dailyOrder;
    /**
     * Writes the chosen validity into the shared trade context and rechecks the order, so element
     * states follow the new choice.
     */
    private StockValidityRadioGroup.OnValidityChangeListener validityListener = new StockValidityRadioGroup.OnValidityChangeListener() {
        @Override
        public void onValidityChanged(StockValidityType stockValidityType) {
            orderController.getTradeContext().setValidity(stockValidityType);
            orderController.checkOrder();
        }
    };
    /**
     * Receives stock details from quoteSubscription; showEmpty shows a progress overlay, and the
     * other callbacks remove it.
     */
    private TradeStockView detailCallback = new TradeStockView() {

        @Override
        public void showEmpty() {
            stateLayout.showProgressOverContent();
        }

        @Override
        public void showDetail(TradeStockDetail stockDetail) {
            stateLayout.showContent();

            // Unlike the constructor, which shows the context's stock display, this label joins
            // code and serial code with a dot.
            textView_stockCode.setText(stockDetail.getCode() + "." + stockDetail.getSerialCode());
            textView_stockGroup.setText(stockDetail.getStockGroupType());

            orderController.getTradeContext().setStockDetail(stockDetail);

            // For a price modification the price is reset to the current quote on the order's own
            // side: buy orders take the buy trade price, and sell orders take the sell trade
            // price. Other modify types keep the price already in the context, and the label is
            // refreshed in both cases.
            if (orderController.getTradeContext().getModifyType() == ModifyType.MOD_PRICE) {
                if (orderController.getTradeContext().getDailyOrder().getBuySellType() == TradeAction.BUY) {
                    orderController.getTradeContext().setPrice(stockDetail.getBuyTradePrice());
                } else {
                    orderController.getTradeContext().setPrice(stockDetail.getSellTradePrice());
                }
            }

            textView_price.setText(orderController.getTradeContext().getPrice().getDisplay());
        }

        @Override
        public void updateDetail(TradeStockDetail stockDetail) {
            stateLayout.showContent();
        }

        @Override
        public void showError(FailureKind failureKind) {
            stateLayout.showContent();
        }
    };
    /**
     * Receives controller events and turns them into enable states, dialogs and navigation;
     * progress is shown on reset and check and hidden on results and errors.
     */
    private TradeListener orderCallback = new EmptyTradeListener() {

        @Override
        public void onOrderSent(FormElement element, boolean requiredElementsFilled, boolean validated) {

            // Only validated elements change state, and unknown keys are ignored. Containers are
            // enabled for any visibility other than DISABLED, while the validity group is enabled
            // only for exactly ENABLED.
            if (validated) {
                switch (element.getKey()) {

                    case "ELEMENT_STOCK":
                        setGroupEnabledState(linearLayout_stockContainer, element.getVisibility());
                        break;
                    case "ELEMENT_PRICE":
                        setGroupEnabledState(linearLayout_priceContainer, element.getVisibility());
                        break;
                    case "ELEMENT_AMOUNT":
                        setGroupEnabledState(linearLayout_amountContainer, element.getVisibility());
                        break;
                    case "ELEMENT_ORDER_TYPE":
                        setGroupEnabledState(linearLayout_orderTypeContainer, element.getVisibility());
                        break;
                    case "ELEMENT_VALIDITY":
                        if (ElementVisibility.ENABLED.equals(element.getVisibility())) {
                            stockValidityRadioGroup.setContentEnabled(true);
                        } else {
                            stockValidityRadioGroup.setContentEnabled(false);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onValidationResult(List<String> warnings, List<String> errors) {

            // Localized errors become "- " lines joined by newlines with no trailing newline, so
            // two errors give "- first\n- second". The warnings list passed here is not shown.
            StringBuilder stringBuilder = new StringBuilder();

            for (int i = 0; i < errors.size(); i++) {

                stringBuilder.append("- ");

                String error = OrderMessages.localize(getContext(), errors.get(i));

                stringBuilder.append(error);

                if (i != errors.size() - 1) {
                    stringBuilder.append("\n");
                }
            }

            showMessageDialog(stringBuilder.toString());
        }

        @Override
        public void onWarnings(List<String> warnings) {

            // With warnings, the user must accept them before the summary confirmation opens; with
            // none, the confirmation opens directly. Cancelling either dialog sends nothing.
            if (warnings.size() > 0) {

                StringBuilder stringBuilder = new StringBuilder();

                for (int i = 0; i < warnings.size(); i++) {

                    stringBuilder.append(OrderMessages.localize(getContext(), warnings.get(i)));


                    if (i != warnings.size() - 1) {
                        stringBuilder.append("\n");
                    }
                }

                dialog().alert()
                        .content(stringBuilder.toString())
                        .positive("Onayla", dialog -> onWarningsConfirmed(dialog))
                        .negative(R.string.Vazgec)
                        .show();
            } else {
                logout();
            }
        }

        private void onWarningsConfirmed(MirovelDialog dialog) {
            logout();
        }

        @Override
        public void onReset() {
            stateLayout.showProgressOverContent();
        }

        @Override
        public void onOrderResult(OrderModify orderModify, String message) {
            stateLayout.showContent();


            // Navigation waits for the dialog's dismissal, so the user sees the result message
            // before the screen changes.
            dialog().alert()
                    .title(R.string.ZBorsa)
                    .content(message)
                    .positive(R.string.Tamam)
                    .onDismiss(di -> onOrderResultDismissed((DialogInterface) di))
                    .show();
        }

        private void onOrderResultDismissed(DialogInterface di) {
            // Goes back to DailyOrdersScreen through the history stack and passes FORCE_REFRESH as
            // true.
            history().goTo(DailyOrdersScreen.class)
                    .withExtraBoolean("FORCE_REFRESH", true)
                    .fromStack().remove()
                    .commit();
        }

        @Override
        public void onOrderResultDetail(OrderModify orderModify, String orderStatus, String detail) {
            stateLayout.showContent();
            showErrorDialog(orderStatus, detail);
        }

        @Override
        public void onError(FailureKind failureKind) {
            stateLayout.showContent();
            showOrderError(failureKind);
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
        public void onChecked() {
            stateLayout.showProgressOverContent();
        }

        @Override
        public void onSymbolSelected(Symbol symbol) {
            // Loads quotes for the symbol and then resets the presenter.
            quoteSubscription.loadSymbol(symbol);
            quoteSubscription.reset();
        }
    };
    private TradeOrderController orderController;

    public StockModifyScreen(ScreenProperties properties, Bundle extras) {
        super(properties, extras);
        setContentAndBind(R.layout.screen_stock_modify);

        setupToolbar(ZBorsaToolbar);
        showBackButton();

        stateLayout.showContent();

        stockValidityRadioGroup.setCallback(validityListener);

        // Every input group starts disabled and is enabled only when onOrderSent reports its
        // element.
        linearLayout_stockContainer.setContentEnabled(false);
        linearLayout_amountContainer.setContentEnabled(false);
        linearLayout_priceContainer.setContentEnabled(false);
        linearLayout_orderTypeContainer.setContentEnabled(false);
        stockValidityRadioGroup.setContentEnabled(false);


        // Without both extras, no controller or presenter is created and the inputs stay disabled;
        // the click and text handlers all dereference orderController, so the screen needs both
        // extras.
        if (extras != null && extras.containsKey("EXTRAS_STOCK_DAILY_ORDER") && extras.containsKey("EXTRAS_STOCK_ORDER_MODIFY_TYPE")) {

            dailyOrder = Parcels.unwrap(extras.getParcelable("EXTRAS_STOCK_DAILY_ORDER"));
            ModifyType modifyType = (ModifyType) extras.getSerializable("EXTRAS_STOCK_ORDER_MODIFY_TYPE");


            // Price and amount modifications get a green confirm button; any other type gets a red
            // cancel button. Both reach validateOrder through the same click handler.
            if (modifyType == ModifyType.MOD_PRICE || modifyType == ModifyType.MOD_AMOUNT) {

                textView_edit.setBackgroundResource(R.drawable.icon_action_button_green);
                textView_edit.setText(R.string.Onayla);
            } else {

                textView_edit.setText(R.string.Iptal_Et);
                textView_edit.setBackgroundResource(R.drawable.icon_action_button_red);

            }

            orderController = TradeOrderController.create(orderCallback, dailyOrder, modifyType);
            // The daily order is placed in the context before checkOrder, so the first check
            // evaluates the existing order.
            orderController.getTradeContext().setDailyOrder(dailyOrder);
            orderController.checkOrder();

            // Reads the stock display and price from the context, which must already be filled at
            // this point; showDetail later overwrites both labels.
            textView_stockCode.setText(orderController.getTradeContext().getStockDetail().getDisplay());
            textView_stockGroup.setText(" ");
            textView_stockGroup.setVisibility(View.VISIBLE);
            textView_orderType.setText(dailyOrder.getStockOrderType().getName());
            textView_price.setText(orderController.getTradeContext().getPrice().getDisplay());
            stockValidityRadioGroup.setValue(dailyOrder.getValidityType());
            // Setting the text fires onAmountChanged through the bound text watcher, so the
            // remaining amount is also written into the trade context.
            editText_amount.setText(String.valueOf(dailyOrder.getRemainingAmount()));

            // Must exist before loadSymbol, because onSymbolSelected calls quoteSubscription.
            quoteSubscription = TradeStockPresenter.create(detailCallback);
            orderController.loadSymbol(dailyOrder);
        }
    }

    private void setGroupEnabledState(TouchableGroup container, ElementVisibility visibility) {

        // Any visibility other than DISABLED enables the group, including values other than
        // ENABLED.
        if (visibility == ElementVisibility.DISABLED) {
            container.setContentEnabled(false);
        } else {
            container.setContentEnabled(true);
        }
    }

    @OnClick(R.id.screenStockModify_textView_edit)
    public void onEditButtonClick() {
        // First step of the send chain; the rest follows from the controller's callbacks.
        orderController.validateOrder();
    }

    @OnClick(R.id.screenStockModify_textView_price)
    public void onPriceClick() {

        // The list opens only once a stock detail with at least one price is known, and
        // isSamePrice marks the price now in the context.
        if ((orderController.getTradeContext().getStockDetail() != null) && (orderController.getTradeContext().getStockDetail().getPriceList().size() > 0)) {
            dialog().list(TradePrice.class)
                    .title(R.string.Fiyat_Seciniz)
                    .items(orderController.getTradeContext().getStockDetail().getPriceList(), TradePrice::getDisplay, orderController.getTradeContext()::isSamePrice)
                    .onItemClick((dialog, item, index) -> onPriceSelected(dialog, item, index))
                    .positive(R.string.Vazgec)
                    .show();
        }
    }

    private void onPriceSelected(MirovelDialog dialog, TradePrice tradePrice, int index) {
        orderController.getTradeContext().setPrice(tradePrice);
        // Rechecks after the price changes, so validation and enable states follow the new price.
        orderController.checkOrder();

        LogFacade.logInfo("StockModifyScreen", "Price: " + tradePrice.getValue());

        textView_price.setText(tradePrice.getDisplay());
    }

    // Asks for confirmation before the order is sent
    private void logout() {
        // The summary lists the trade context's display map, and the order goes out only from the
        // positive button.
        createMapDialog()
                .title(R.string.Emri_gondermek_istediginizden_emin_misiniz_)
                .addItems(orderController.getTradeContext().toDisplayMap())
                .positive(R.string.Onayla, dialog -> onLogoutConfirmed(dialog))
                .negative(R.string.Vazgec)
                .show();
    }

    private void onLogoutConfirmed(MirovelDialog dialog) {
        orderController.sendOrder();
    }

    @OnTextChanged(value = R.id.screenStockModify_editText_amount,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onAmountChanged(CharSequence text) {
        // Null text counts as "0"; any other text is parsed by NumberUtils.toInt.
        orderController.getTradeContext().setAmount(NumberUtils.toInt(text != null ? text.toString() : "0"));
    }

    @OnFocusChange(R.id.screenStockModify_editText_amount)
    public void onAmountFocusChanges(boolean focused) {
        if (focused) {
            // Clearing the field calls onAmountChanged again with empty text, so the context
            // amount changes before the user types.
            editText_amount.setText(null);
        }
    }

}
