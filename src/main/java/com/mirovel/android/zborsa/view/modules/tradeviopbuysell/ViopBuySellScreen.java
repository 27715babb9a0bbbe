/*
 * Drives a form for entering a buy or sell order on a contract: the user picks a contract, amount,
 * price, price type, order type, validity, end date and optional condition fields, and each pick
 * is written into the presenter's order factory. Enable and disable rules registered in
 * handleOpenActions are re-run by presenter.checkOrder, and their results come back through
 * orderCallback.onFieldChecked, which refreshes labels and enables, disables, shows or hides the
 * matching layout groups. Contract details arrive separately through contractLoader and
 * contractCallback, which store the detail in that same factory. Buy and sell start validation,
 * then pass through an optional message dialog and a summary dialog, and only the summary's
 * positive button submits the order.
 */
package com.mirovel.android.zborsa.view.modules.tradeviopbuysell;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeContractDetail;
import com.mirovel.android.core.configuration.trademodel.feature.ViopConditionType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulestrade.inject.ViopOrderView;
import com.mirovel.android.core.modulestrade.presenter.TradeContractPresenter;
import com.mirovel.android.core.modulestrade.presenter.TradeContractView;
import com.mirovel.android.core.modulestrade.inject.ViopOrderPresenter;
import com.mirovel.android.core.modulestrade.model.ElementVisibility;
import com.mirovel.android.core.modulestrade.model.TradeAction;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.modulestrade.model.dialog.FormElement;
import com.mirovel.android.core.modulestrade.model.dialog.FormValidators;
import com.mirovel.android.core.modulestrade.model.order.request.ViopOrder;
import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.number.NumberUtils;
import com.mirovel.android.core.utilities.request.FailureKind;
import com.mirovel.android.core.view.TouchableGroup;
import com.mirovel.android.core.view.dialog.MirovelDialog;
import com.mirovel.android.core.view.screenview.ScreenProperties;
import com.mirovel.android.core.view.textwatcher.NumberTextWatcher;
import com.mirovel.android.zborsa.R;
import com.mirovel.android.zborsa.model.OrderMessages;
import com.mirovel.android.zborsa.util.view.toolbar.ZBorsaToolbar;
import com.mirovel.android.zborsa.view.base.BaseTradeScreenView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import cv.StateLayout;
import cv.TouchableLinearLayout;

import java.util.Calendar;
import java.util.List;

import org.parceler.Parcels;

/**
 * Screen view whose bound layout groups mirror the factory's form elements one to one, keyed by
 * strings such as ELEMENT_PRICE.
 */
public class ViopBuySellScreen extends BaseTradeScreenView {

    @BindView(R.id.screenViopBuySell_akbankToolbar)
    ZBorsaToolbar akbankToolbar;

    @BindView(R.id.screenViopBuySell_textView_contract)
    TextView textView_contract;
    @BindView(R.id.screenViopBuySell_editText_amount)
    EditText editText_amount;
    @BindView(R.id.screenViopBuySell_textView_price)
    TextView textView_price;
    @BindView(R.id.screenViopBuySell_linearLayout_conditionPriceContainer)
    TouchableLinearLayout linearLayout_conditionPriceContainer;
    @BindView(R.id.screenViopBuySell_linearLayout_conditionContractContainer)
    TouchableLinearLayout linearLayout_conditionContractContainer;
    @BindView(R.id.screenViopBuySell_linearLayout_conditionTypeContainer)
    TouchableLinearLayout linearLayout_conditionTypeContainer;
    @BindView(R.id.screenViopBuySell_linearLayout_priceTypeContainer)
    TouchableLinearLayout linearLayout_priceTypeContainer;
    @BindView(R.id.screenViopBuySell_linearLayout_orderTypeContainer)
    TouchableLinearLayout linearLayout_orderTypeContainer;
    @BindView(R.id.screenViopBuySell_linearLayout_validityContainer)
    TouchableLinearLayout linearLayout_validityContainer;

    @BindView(R.id.screenViopBuySell_editText_conditionPrice)
    EditText editText_conditionPrice;

    @BindView(R.id.screenViopBuySell_textView_conditionContract)
    TextView textView_conditionContract;

    @BindView(R.id.screenViopBuySell_textView_conditionType)
    TextView textView_conditionType;
    @BindView(R.id.screenViopBuySell_textView_priceType)
    TextView textView_priceType;
    @BindView(R.id.screenViopBuySell_textView_orderType)
    TextView textView_orderType;
    @BindView(R.id.screenViopBuySell_textView_orderValidity)
    TextView textView_orderValidity;
    @BindView(R.id.screenViopBuySell_editText_price)
    EditText editText_price;
    @BindView(R.id.screenViopBuySell_stateLayout)
    StateLayout stateLayout;
    @BindView(R.id.screenViopBuySell_textView_date)
    TextView textView_date;
    @BindView(R.id.screenViopBuySell_linearLayout_dateContainer)
    TouchableLinearLayout linearLayout_dateContainer;
    @BindView(R.id.screenViopBuySell_linearLayout_contractContainer)
    TouchableLinearLayout linearLayout_conractContainer;
    @BindView(R.id.screenViopBuySell_linearLayout_amountContainer)
    TouchableLinearLayout linearLayout_amountContainer;
    @BindView(R.id.screenViopBuySell_linearLayout_priceContainer)
    TouchableLinearLayout linearLayout_priceContainer;

    /**
     * Starts as TradePrice.EMPTY and is replaced only when the opening bundle carries
     * EXTRAS_SYMBOL_TRADE_PRICE.
     */
    private TradePrice initialTradePrice = TradePrice.EMPTY;


    public ViopBuySellScreen(ScreenProperties properties, Bundle data) {
        super(properties, data);

        // Binding must come first, because every @BindView field is still null before this call
        // and each later step touches them.
        setContentAndBind(R.layout.screen_viop_buy_sell);
        setupToolbar(akbankToolbar);
        showBackButton();

        stateLayout.showContent();

        // orderCallback and contractCallback are field initializers, which Java runs after super
        // returns and before the rest of this body, so they are already non-null here even though
        // declared further down.
        presenter = ViopOrderPresenter.create(orderCallback);
        contractLoader = TradeContractPresenter.create(contractCallback);

        // Both free-text price fields get a number watcher; the amount field does not.
        editText_conditionPrice.addTextChangedListener(new NumberTextWatcher(editText_conditionPrice));
        editText_price.addTextChangedListener(new NumberTextWatcher(editText_price));

        // Runs last because it needs the bound views and the presenter's order factory created
        // above.
        handleOpenActions(data);

    }

    /**
     * The presenter's order factory is the state shared by the whole screen: every picker and text
     * handler writes into it, and checkOrder, toSummaryMap and the submit calls read from it.
     */
    private ViopOrderPresenter presenter;
    private TradeContractPresenter contractLoader;

    /**
     * Receives the contract detail requested through contractLoader.updateSymbol and keeps the
     * progress and content states of stateLayout in step with the request.
     */
    private TradeContractView contractCallback = new TradeContractView() {
        @Override
        public void showLoading() {
            stateLayout.showProgress();
        }

        @Override
        public void showContract(TradeContractDetail contractDetail) {
            // The detail is stored before checkOrder runs, so the rule check sees the newly loaded
            // contract rather than the previous one.
            presenter.getOrderFactory().setContractDetail(contractDetail);
            textView_contract.setText(contractDetail.getCode());
            // An empty display leaves the current price text in place instead of blanking it.
            if (!contractDetail.getLastTradePrice().getDisplay().isEmpty())
                textView_price.setText(contractDetail.getLastTradePrice().getDisplay());

            presenter.checkOrder();

            stateLayout.showContent();
        }

        @Override
        public void updateContract(TradeContractDetail contractDetail) {

        }

        // Hides progress, resets the contract label to its selection prompt and tells the user the
        // contract could not be loaded; the factory is not changed here.
        @Override
        public void showError(FailureKind result) {
            stateLayout.showContent();
            textView_contract.setText("Seçiniz");
            showMessageDialog("Kontrat bilgisi alınamadı.");
        }
    };

    /**
     * Receives results from the order presenter: symbol selection, per-element rule results,
     * validation messages, progress and order outcome.
     */
    private ViopOrderView orderCallback = new ViopOrderView() {
        @Override
        public void onSymbolSelected(Symbol symbol) {
            // Same two calls, in the same order, as onContractSelected uses after the contract
            // dialog.
            contractLoader.updateSymbol(symbol);
            contractLoader.pause();
        }

        @Override
        public void onFieldChecked(FormElement element, boolean isValueChanged, boolean isStateChanged) {
            LogFacade.logInfo("ViopBuySellScreen", element.getKey() + ": [(valueChanged=" + isValueChanged + ")" + element.getValue() + " - (isStateChanged=" + isStateChanged + ")" + element.getVisibility());

            // Value changes only refresh label text; keys with no case here, such as
            // ELEMENT_CONTRACT and ELEMENT_AMOUNT, change nothing in this branch.
            if (isValueChanged) {
                switch (element.getKey()) {
                    case "ELEMENT_PRICE_TYPE":
                        textView_priceType.setText(presenter.findPriceType(element.getValue()).getName());
                        break;
                    case "ELEMENT_CONDITION_PRICE":
                        // A null condition price from the factory clears the field rather than
                        // showing stale text.
                        editText_conditionPrice.setText(presenter.getOrderFactory().getConditionPrice() != null ? presenter.getOrderFactory().getConditionPrice().getDisplay() : null);
                        break;
                    case "ELEMENT_CONDITION_CONTRACT":
                        textView_conditionContract.setText(presenter.getOrderFactory().getConditionSymbol() != null ? presenter.getOrderFactory().getConditionSymbol().getCode() : null);
                        break;
                    case "ELEMENT_CONDITION_TYPE":
                        textView_conditionType.setText(presenter.getOrderFactory().getConditionType().getName());
                        break;
                    case "ELEMENT_ORDER_TYPE":
                        textView_orderType.setText(presenter.findOrderType(element.getValue()).getName());
                        break;
                    case "ELEMENT_END_DATE":
                        textView_date.setText(element.getValue());
                        break;
                    case "ELEMENT_VALIDITY_TYPE":
                        textView_orderValidity.setText(presenter.findValidityType(element.getValue()).getName());
                        break;
                    case "ELEMENT_PRICE":
                        // Unlike the condition fields, a missing price is shown as an empty
                        // string.
                        textView_price.setText(presenter.getOrderFactory().getPrice() != null ? presenter.getOrderFactory().getPrice().getDisplay() : "");
                        break;
                }
            }

            // State changes drive enablement; the three condition groups and the date group use
            // setGroupEnabledAndVisible, so they disappear entirely when not ENABLED, while the
            // other groups stay visible but greyed out.
            if (isStateChanged) {
                switch (element.getKey()) {
                    case "ELEMENT_CONTRACT":
                        setGroupEnabled(linearLayout_conractContainer, element.getVisibility());
                        break;
                    case "ELEMENT_AMOUNT":
                        setGroupEnabled(linearLayout_amountContainer, element.getVisibility());
                        break;
                    case "ELEMENT_PRICE":
                        setGroupEnabled(linearLayout_priceContainer, element.getVisibility());
                        break;
                    case "ELEMENT_PRICE_TYPE":
                        setGroupEnabled(linearLayout_priceTypeContainer, element.getVisibility());
                        break;
                    case "ELEMENT_CONDITION_PRICE":
                        setGroupEnabledAndVisible(linearLayout_conditionPriceContainer, element.getVisibility());
                        break;
                    case "ELEMENT_CONDITION_CONTRACT":
                        setGroupEnabledAndVisible(linearLayout_conditionContractContainer, element.getVisibility());
                        break;
                    case "ELEMENT_CONDITION_TYPE":
                        setGroupEnabledAndVisible(linearLayout_conditionTypeContainer, element.getVisibility());
                        break;
                    case "ELEMENT_ORDER_TYPE":
                        setGroupEnabled(linearLayout_orderTypeContainer, element.getVisibility());
                        break;
                    case "ELEMENT_END_DATE":
                        setGroupEnabledAndVisible(linearLayout_dateContainer, element.getVisibility());

                        break;
                    case "ELEMENT_VALIDITY_TYPE":
                        setGroupEnabled(linearLayout_validityContainer, element.getVisibility());
                        break;
                }
            }
        }

        // Builds one line per entry of warningCodes, each prefixed with a dash and localized, with
        // no trailing newline; for two codes the text is "- first" then a newline then "- second".
        // No submission path is opened from here.
        @Override
        public void onErrors(TradeAction action, List<String> errorCodes, List<String> warningCodes) {
            final StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < warningCodes.size(); i++) {
                stringBuilder.append("- ");
                stringBuilder.append(OrderMessages.localize(getContext(), warningCodes.get(i)));
                if (i != (warningCodes.size() - 1))
                    stringBuilder.append("\n");
            }

            showMessageDialog(stringBuilder.toString());
        }

        // A non-empty list is shown, localized and newline-joined without dashes, in an alert
        // whose confirm button leads to the summary dialog and whose cancel button stops there; an
        // empty list goes straight to the summary.
        @Override
        public void onWarnings(final TradeAction action, List<String> errorCodes) {
            if (errorCodes.size() > 0) {
                final StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < errorCodes.size(); i++) {
                    stringBuilder.append(OrderMessages.localize(getContext(), errorCodes.get(i)));
                    if (i != (errorCodes.size() - 1))
                        stringBuilder.append("\n");
                }

                dialog().alert()
                        .content(stringBuilder.toString())
                        .positive("Onayla", (dialog) -> {
                            onOrderConfirmed(action, dialog);
                        })
                        .negative(R.string.Vazgec)
                        .show();

            } else {
                showOrderConfirmation(action);
            }
        }

        // Runs from the alert's confirm button; the alert dialog itself is not used.
        private void onOrderConfirmed(final TradeAction action, MirovelDialog dialog) {
            showOrderConfirmation(action);
        }

        @Override
        public void onContractListFailed() {

        }

        // Progress stays up until one of the completion, failure or request callbacks below calls
        // showContent.
        @Override
        public void onWaitingStarted() {
            stateLayout.showProgress();
        }

        // On success the amount field is cleared, which fires onAmounChanged and writes the parsed
        // empty text back into the factory.
        @Override
        public void onOrderCompleted(ViopOrder viopOrder, String result) {
            stateLayout.showContent();
            showMessageDialog(result);
            editText_amount.setText("");
        }

        // This overload reports the outcome as an error dialog with its own title and content, and
        // leaves the amount as it was.
        @Override
        public void onOrderCompleted(ViopOrder order, String title, String content) {
            stateLayout.showContent();
            showErrorDialog(title, content);
        }

        // Ends the waiting state before the failure kind is shown.
        @Override
        public void onFailure(FailureKind result) {
            stateLayout.showContent();
            showOrderError(result);
        }

        // onRequestFailed and onRequestFinished both end in the session-expired dialog once loading is hidden.
        @Override
        public void onRequestFailed() {
            stateLayout.showContent();
            showSessionExpiredDialog();
        }

        @Override
        public void onRequestFinished() {
            stateLayout.showContent();
            showSessionExpiredDialog();
        }
    };

    /**
     * Opens the contract picker as a dialog covering 90 percent of the width and height; the
     * result arrives in onContractSelected.
     */
    @OnClick(R.id.screenViopBuySell_textView_contract)
    public void onContractClick() {
        dialog(ViopContractSelectionScreen.class)
                .widthPercentage(0.9f)
                .heightPercentage(0.9f)
                .callback(this::onContractSelected)
                .show();
    }

    /**
     * A null bundle or an empty symbol, as when the picker is closed without a choice, leaves the
     * form unchanged.
     */
    private void onContractSelected(Bundle input) {
        if (input != null) {
            final Symbol symbol = Parcels.unwrap(input.getParcelable("RESULT_TRADE_CONTRACT_SYMBOL"));
            if (Symbol.isEmpty(symbol) == false) {

                textView_contract.setText(symbol.getCode());
                textView_price.setText("");
                // Clearing the price and the detail means onPriceClick does nothing and
                // onConditionContractClick shows its alert until showContract stores the detail
                // for the new symbol.
                presenter.getOrderFactory().setTradePrice((TradePrice) null);
                presenter.getOrderFactory().setContractDetail((TradeContractDetail) null);
                contractLoader.updateSymbol(symbol);
                contractLoader.pause();
            }
        }
    }

    /**
     * Requires a loaded contract detail, because the picker is filtered by that contract's type.
     */
    @OnClick(R.id.screenViopBuySell_textView_conditionContract)
    public void onConditionContractClick() {
        if (presenter.getOrderFactory().getContractDetail() != null) {
            // Same picker as onContractClick, with BUNDLE_VIOP_TYPE_KEY carrying the current
            // contract's type; the result goes to handleLoginRedirect.
            dialog(ViopContractSelectionScreen.class)
                    .withExtraString("BUNDLE_VIOP_TYPE_KEY", presenter.getOrderFactory().getContractDetail().getFutureOpsiyonType())
                    .widthPercentage(0.9f)
                    .heightPercentage(0.9f)
                    .callback(this::handleLoginRedirect)
                    .show();
        } else {
            showAlertRes(R.string.Aktivasyon_sozlesmesi_secebilmek_icin_once_sozlesme_secmelisiniz);
        }
    }

    /**
     * Stores the chosen symbol as the condition contract; unlike the list pickers below, it does
     * not call checkOrder.
     */
    private void handleLoginRedirect(Bundle input) {
        if (input != null) {
            final Symbol symbol = Parcels.unwrap(input.getParcelable("RESULT_TRADE_CONTRACT_SYMBOL"));
            if (Symbol.isEmpty(symbol) == false) {
                textView_conditionContract.setText(symbol.getCode());
                presenter.getOrderFactory().setConditionSymbol(symbol);
            }
        }
    }

    @OnClick(R.id.screenViopBuySell_textView_price)
    public void onPriceClick() {
        // This does nothing while no contract detail is loaded or its price list is empty. The
        // entry for which matchesPrice returns true is shown as selected.
        if (presenter.getOrderFactory().getContractDetail() != null) {
            if (presenter.getOrderFactory().getContractDetail().getPriceList().isEmpty() == false) {
                dialog().list(TradePrice.class)
                        .title(R.string.Fiyat_Seciniz)
                        .items(presenter.getOrderFactory().getContractDetail().getPriceList(),
                                TradePrice::getDisplay,
                                presenter.getOrderFactory()::matchesPrice)
                        .onItemClick(this::onPriceSelected)
                        .positive(R.string.Vazgec)
                        .show();
            }
        }
    }


    /**
     * Stores the picked price and mirrors it in the label; no rule check follows.
     */
    private void onPriceSelected(MirovelDialog mirovelDialog, TradePrice tradePrice, int i) {
        presenter.getOrderFactory().setTradePrice(tradePrice);
        textView_price.setText(tradePrice.getDisplay());
    }

    @OnClick(R.id.screenViopBuySell_textView_conditionType)
    public void onConditionTypeClick() {
        dialog().list(ViopConditionType.class)
                .title(R.string.Akt__Tipi_Seciniz)
                .items(presenter.getConditionTypes(),
                        ViopConditionType::getName)
                .showCheckBox(false)
                .onItemClick(this::onConditionTypeSelected)
                .positive(R.string.Vazgec)
                .show();
    }

    /**
     * checkOrder runs after the new type is stored, so onFieldChecked can show or hide the
     * condition groups that depend on it.
     */
    private void onConditionTypeSelected(MirovelDialog mirovelDialog, ViopConditionType viopConditionType, int i) {
        presenter.getOrderFactory().setConditionType(viopConditionType);
        textView_conditionType.setText(viopConditionType.getName());
        presenter.checkOrder();
    }

    @OnClick(R.id.screenViopBuySell_textView_priceType)
    public void onPriceTypeClick() {
        dialog().list(ViopPriceType.class)
                .title(R.string.Fiyat_Tipi_Seciniz)
                .items(presenter.getPriceTypes(),
                        ViopPriceType::getName)
                .showCheckBox(false)
                .onItemClick(this::onPriceTypeSelected)
                .positive(R.string.Vazgec)
                .show();
    }

    /**
     * Same pattern as the other pickers: store in the factory, update the label, then re-run the
     * rules.
     */
    private void onPriceTypeSelected(MirovelDialog mirovelDialog, ViopPriceType viopPriceType, int i) {
        presenter.getOrderFactory().setPriceType(viopPriceType);
        textView_priceType.setText(viopPriceType.getName());
        presenter.checkOrder();
    }

    @OnClick(R.id.screenViopBuySell_textView_orderType)
    public void onOrderTypeClick() {
        dialog().list(ViopOrderType.class)
                .title(R.string.Emir_Tipi_Seciniz)
                .items(presenter.getOrderTypes(),
                        ViopOrderType::getName)
                .showCheckBox(false)
                .onItemClick(this::onOrderTypeSelected)
                .positive(R.string.Vazgec)
                .show();
    }

    /**
     * Stores the order type and re-runs the rules against it.
     */
    private void onOrderTypeSelected(MirovelDialog mirovelDialog, ViopOrderType viopOrderType, int i) {
        presenter.getOrderFactory().setOrderType(viopOrderType);
        textView_orderType.setText(viopOrderType.getName());
        presenter.checkOrder();
    }

    @OnClick(R.id.screenViopBuySell_textView_orderValidity)
    public void onValidityTypeClick() {
        dialog().list(ViopValidityType.class)
                .title(R.string.Gecerlilik_Seciniz)
                .items(
                        presenter.getValidityTypes(),
                        ViopValidityType::getName)
                .showCheckBox(false)
                .onItemClick(this::onValiditySelected)
                .positive(R.string.Vazgec)
                .show();
    }

    /**
     * Stores the validity, re-runs the rules, then chooses how the price is entered.
     */
    private void onValiditySelected(MirovelDialog mirovelDialog, ViopValidityType viopValidityType, int i) {
        presenter.getOrderFactory().setValidityType(viopValidityType);
        textView_orderValidity.setText(viopValidityType.getName());
        presenter.checkOrder();

        // For IKG and TAR the price is typed into editText_price; for every other type it is
        // picked from the contract's price list through textView_price, and only one of the two is
        // visible at a time.
        if (ViopValidityType.IKG.equals(viopValidityType) ||
                ViopValidityType.TAR.equals(viopValidityType)) {
            editText_price.setVisibility(View.VISIBLE);
            textView_price.setVisibility(View.GONE);
        } else {
            editText_price.setVisibility(View.GONE);
            textView_price.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.screenViopBuySell_textView_date)
    public void onDateClick() {
        // The picker opens at the end date currently held by the factory's ELEMENT_END_DATE
        // element.
        DateTime dateTime = DateUtils.parseDefault(presenter.getOrderFactory().getElement("ELEMENT_END_DATE").getValue());
        // move a weekend date forward to Monday
        if (dateTime.getWeekDay() == 7) { // Saturday
            dateTime = dateTime.plusDays(2);
        } else if (dateTime.getWeekDay() == 1) { // Sunday
            dateTime = dateTime.plusDays(1);
        }
        // Calendar months are zero based while DateTime months start at 1, hence the minus one;
        // onDateSet adds it back.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(dateSetListener, dateTime.getYear(), dateTime.getMonth() - 1, dateTime.getDayOfMonth());


        // The earliest selectable day is today, taken from DateUtils.now and copied into a
        // Calendar for the picker.
        Calendar now = Calendar.getInstance();

        DateTime dateTime1 = DateUtils.now();
        now.set(dateTime1.getYear(), dateTime1.getMonth() - 1, dateTime1.getDayOfMonth());
        datePickerDialog.setMinDate(now);


        datePickerDialog.show(getActivity().getFragmentManager(), "DatePickerDialog");
    }

    /**
     * Starts validation for a buy; within this class, submitBuyOrder is reached only through
     * sendOrder behind the summary dialog's positive button.
     */
    @OnClick(2131231541)
    public void onBuyClick() {
        presenter.validateOrder(TradeAction.BUY);
    }

    /**
     * A null input is parsed as "0"; any other text goes to NumberUtils.toInt as typed.
     */
    @OnTextChanged(R.id.screenViopBuySell_editText_amount)
    public void onAmounChanged(CharSequence input) {
        presenter.getOrderFactory().setAmount(NumberUtils.toInt(input != null ? input.toString() : "0"));
    }

    /**
     * Receives the chosen day, adds one to the zero-based month (0 becomes 1 for the first month),
     * builds a midnight DateTime, shows it as DD.MM.YYYY and stores it as the end date.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
            monthOfYear = monthOfYear + 1;
            DateTime dateTime = new DateTime(year, monthOfYear, dayOfMonth, 0, 0, 0, 0);
            textView_date.setText(DateUtils.format(dateTime, "DD.MM.YYYY"));
            presenter.getOrderFactory().setEndDate(dateTime);
        }
    };

    /**
     * Empty text stores a null condition price, so clearing the field removes the condition price
     * from the factory instead of storing an empty value.
     */
    @OnTextChanged(R.id.screenViopBuySell_editText_conditionPrice)
    public void onConditionPriceChanged(CharSequence input) {


        if (input != null && input.length() > 0) {
            presenter.getOrderFactory().setConditionPrice(TradePrice.create(input.toString()));
        } else {
            presenter.getOrderFactory().setConditionPrice((TradePrice) null);
        }
    }

    /**
     * Same rule for the typed price, which is only visible for IKG and TAR validity.
     */
    @OnTextChanged(R.id.screenViopBuySell_editText_price)
    public void onPriceChanged(CharSequence input) {
        if (input != null && input.length() > 0) {
            presenter.getOrderFactory().setTradePrice(TradePrice.create(input.toString()));
        } else {
            presenter.getOrderFactory().setTradePrice((TradePrice) null);
        }
    }

    /**
     * Gaining focus empties the amount field, which fires onAmounChanged and updates the factory
     * at once.
     */
    @OnFocusChange(R.id.screenViopBuySell_editText_amount)
    public void onAmountFocusChanges(boolean isFocus) {
        if (isFocus)
            editText_amount.setText(null);
    }

    /**
     * Mirror of onBuyClick for the sell action.
     */
    @OnClick(2131231550)
    public void onSellClick() {
        presenter.validateOrder(TradeAction.SELL);
    }

    /**
     * Sets the form's start state: groups off, rules registered, defaults written to both the
     * factory and the labels, one rule check, then any values passed in the opening bundle.
     */
    private void handleOpenActions(Bundle data) {

        // Every input group starts disabled, and the condition groups start hidden as well.
        // onFieldChecked turns each group back on only when the factory reports it as ENABLED after a
        // rule check.
        linearLayout_conractContainer.setContentEnabled(false);
        linearLayout_amountContainer.setContentEnabled(false);
        linearLayout_priceContainer.setContentEnabled(false);
        linearLayout_priceTypeContainer.setContentEnabled(false);
        linearLayout_orderTypeContainer.setContentEnabled(false);
        linearLayout_validityContainer.setContentEnabled(false);
        linearLayout_conditionPriceContainer.setContentEnabled(false);
        linearLayout_conditionContractContainer.setContentEnabled(false);
        linearLayout_conditionTypeContainer.setContentEnabled(false);
        linearLayout_conditionPriceContainer.setVisibility(View.GONE);
        linearLayout_conditionContractContainer.setVisibility(View.GONE);
        linearLayout_conditionTypeContainer.setVisibility(View.GONE);
        linearLayout_dateContainer.setContentEnabled(false);

        // every element stays disabled until a contract is chosen
        presenter.getOrderFactory().newDisableRule().when("ELEMENT_CONTRACT", FormValidators.nullOrEmptyValidator()).target("ELEMENT_PRICE").add();
        presenter.getOrderFactory().newDisableRule().when("ELEMENT_CONTRACT", FormValidators.nullOrEmptyValidator()).target("ELEMENT_AMOUNT").add();
        presenter.getOrderFactory().newDisableRule().when("ELEMENT_CONTRACT", FormValidators.nullOrEmptyValidator()).target("ELEMENT_CONDITION_PRICE").add();
        presenter.getOrderFactory().newDisableRule().when("ELEMENT_CONTRACT", FormValidators.nullOrEmptyValidator()).target("ELEMENT_CONDITION_CONTRACT").add();
        presenter.getOrderFactory().newDisableRule().when("ELEMENT_CONTRACT", FormValidators.nullOrEmptyValidator()).target("ELEMENT_CONDITION_TYPE").add();
        presenter.getOrderFactory().newDisableRule().when("ELEMENT_CONTRACT", FormValidators.nullOrEmptyValidator()).target("ELEMENT_ORDER_TYPE").add();
        presenter.getOrderFactory().newDisableRule().when("ELEMENT_CONTRACT", FormValidators.nullOrEmptyValidator()).target("ELEMENT_VALIDITY_TYPE").add();
        presenter.getOrderFactory().newDisableRule().when("ELEMENT_CONTRACT", FormValidators.nullOrEmptyValidator()).target("ELEMENT_END_DATE").add();
        presenter.getOrderFactory().newDisableRule().when("ELEMENT_CONTRACT", FormValidators.nullOrEmptyValidator()).target("ELEMENT_PRICE_TYPE").add();

        // Each default comes from the factory's own resolve method and is written back through its
        // setter, so the factory and the labels set just below start with the same values.
        presenter.getOrderFactory().setOrderType(presenter.getOrderFactory().resolveOrderType());
        presenter.getOrderFactory().setValidityType(presenter.getOrderFactory().resolveValidityType());
        presenter.getOrderFactory().setPriceType(presenter.getOrderFactory().resolvePriceType());
        presenter.getOrderFactory().setAmount(presenter.getOrderFactory().getAmount());
        presenter.getOrderFactory().setConditionType(presenter.getOrderFactory().resolveConditionType());
        // The amount is shown as plain text; an initial value of 0 is shown as "0".
        editText_amount.setText(presenter.getOrderFactory().getAmount() + "");
        textView_orderType.setText(presenter.getOrderFactory().resolveOrderType().getName());
        textView_orderValidity.setText(presenter.getOrderFactory().resolveValidityType().getName());
        textView_priceType.setText(presenter.getOrderFactory().resolvePriceType().getName());

        // Runs the rules once so onFieldChecked reports each element's starting state and the
        // groups match it.
        presenter.checkOrder();


        // A preselected symbol is routed through presenter.selectSymbol instead of contractLoader,
        // and the label is set at once without waiting for the contract detail.
        if (data != null && data.containsKey("EXTRAS_SYMBOL")) {
            Symbol symbol = Parcels.unwrap(data.getParcelable("EXTRAS_SYMBOL"));
            textView_contract.setText(symbol.getCode());
            presenter.selectSymbol(symbol);
        }
        // A passed amount overrides the default set above, in both the factory and the field.
        if (data != null && data.containsKey("EXTRAS_AMOUNT")) {
            int amount = data.getInt("EXTRAS_AMOUNT");
            presenter.getOrderFactory().setAmount(amount);
            editText_amount.setText(amount + "");
        }
        // The passed price is stored in the factory only; textView_price is not updated here.
        if (data != null && data.containsKey("EXTRAS_SYMBOL_TRADE_PRICE")) {
            initialTradePrice = Parcels.unwrap(data.getParcelable("EXTRAS_SYMBOL_TRADE_PRICE"));
            presenter.getOrderFactory().setTradePrice(initialTradePrice);
        }
    }

    /**
     * Only ENABLED turns the group on; any other value, null included, disables it while leaving
     * it visible.
     */
    private void setGroupEnabled(TouchableGroup touchableLinearLayout, ElementVisibility visibility) {
        if (visibility == ElementVisibility.ENABLED) {
            touchableLinearLayout.setContentEnabled(true);
        } else {
            touchableLinearLayout.setContentEnabled(false);
        }
    }


    /**
     * Only ENABLED shows and enables the group; any other value disables it and removes it from
     * the layout with GONE.
     */
    private void setGroupEnabledAndVisible(TouchableGroup touchableLinearLayout, ElementVisibility visibility) {
        if (visibility == ElementVisibility.ENABLED) {
            touchableLinearLayout.setContentEnabled(true);
            touchableLinearLayout.setVisibility(View.VISIBLE);
        } else {
            touchableLinearLayout.setContentEnabled(false);
            touchableLinearLayout.setVisibility(View.GONE);
        }
    }

    private void showOrderConfirmation(TradeAction order) {

        // The dialog body comes from the factory's toSummaryMap for the chosen action. An order is
        // submitted only through the positive button.
        createMapDialog()
                .title(R.string.Emri_gondermek_istediginizden_emin_misiniz_)
                .addItems(presenter.getOrderFactory().toSummaryMap(order))
                .positive(R.string.Evet, (dialog) -> sendOrder(order, dialog))
                .negative(R.string.Hayir)
                .show();
    }



    /**
     * Any action other than BUY submits a sell order.
     */
    private void sendOrder(TradeAction order, MirovelDialog dialog) {
        if (order == TradeAction.BUY)
            presenter.submitBuyOrder();
        else
            presenter.submitSellOrder();
    }
}
