/*
 * Screen for changing or cancelling a VIOP daily order. The constructor reads the order and its
 * modify type from the extras, seeds a ViopOrderForm through ViopDailyOrderPresenter, and copies
 * that form into the views. Two callback objects keep the screen in step with the presenters: the
 * TradeContractView listener stores contract details, including the selectable price list, in the
 * shared form, and the order listener mirrors each element's value and visibility onto labels and
 * rows. Picks from the list dialogs and text edits write directly into the same form returned by
 * getForm(). Submitting always passes through a confirmation dialog built from the form's display
 * map before submitOrder runs.
 */
package com.mirovel.android.zborsa.view.modules.tradeviopmodify;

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
import com.mirovel.android.core.configuration.model.TradeContractDetail;
import com.mirovel.android.core.configuration.trademodel.feature.TradeTypeItem;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulestrade.presenter.TradeContractPresenter;
import com.mirovel.android.core.modulestrade.presenter.TradeContractView;
import com.mirovel.android.core.modulestrade.model.ElementVisibility;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.modulestrade.model.dialog.FormElement;
import com.mirovel.android.core.modulestrade.model.order.request.ViopModifyType;
import com.mirovel.android.core.modulestrade.model.order.request.ViopOrderModify;
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrder;
import com.mirovel.android.core.modulestrade.order.form.ViopOrderForm;
import com.mirovel.android.core.modulestrade.inject.EmptyOrderListener;
import com.mirovel.android.core.modulestrade.inject.OrderEntryView;
import com.mirovel.android.core.modulestrade.inject.ViopDailyOrderPresenter;
import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.date.DateUtils;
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
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import cv.StateLayout;
import cv.TouchableLinearLayout;

import java.util.Calendar;
import java.util.List;

import org.parceler.Parcels;

/**
 * Each view-touching member depends on the binding done in the constructor by setContentAndBind,
 * and each form access depends on tradeFormManager, which is assigned only when both extras keys
 * are present.
 */
public class ViopModifyScreen extends BaseTradeScreenView {

    /**
     * Loads contract details for the symbol handed to it and reports back through
     * contractListener; the result ends up on the form via showContract.
     */
    private TradeContractPresenter tradeManager;
    /**
     * Owns the ViopOrderForm that every handler reads and writes through getContext(), supplies
     * the order, price and validity type lists, and reports element changes and submit results to
     * formListener.
     */
    private ViopDailyOrderPresenter tradeFormManager;

    @BindView(R.id.screenViopModify_akbankToolbar)
    ZBorsaToolbar akbankToolbar;

    @BindView(R.id.screenViopModify_stateLayout)
    StateLayout akbankStateLayout;

    @BindView(R.id.screenViopModify_touchableLinearLayout_contract)
    TouchableLinearLayout touchableLinearLayout_contract;

    @BindView(R.id.screenViopModify_textView_contract)
    TextView textView_contract;

    @BindView(R.id.screenViopModify_touchableLinearLayout_orderType)
    TouchableLinearLayout touchableLinearLayout_orderType;

    @BindView(R.id.screenViopModify_textView_orderType)
    TextView textView_orderType;

    @BindView(R.id.screenViopModify_touchableLinearLayout_orderValidity)
    TouchableLinearLayout touchableLinearLayout_orderValidity;

    @BindView(R.id.screenViopModify_textView_orderValidity)
    TextView textView_orderValidity;

    @BindView(R.id.screenViopModify_touchableLinearLayout_price)
    TouchableLinearLayout touchableLinearLayout_price;

    @BindView(R.id.screenViopModify_editText_price)
    EditText editText_price;
    @BindView(R.id.screenViopModify_textView_price)
    TextView textView_price;

    @BindView(R.id.screenViopModify_touchableLinearLayout_amount)
    TouchableLinearLayout touchableLinearLayout_amount;

    @BindView(R.id.screenViopModify_editText_amount)
    EditText editText_amount;

    @BindView(R.id.screenViopModify_touchableLinearLayout_priceType)
    TouchableLinearLayout touchableLinearLayout_priceType;

    @BindView(R.id.screenViopModify_textView_priceType)
    TextView textView_priceType;

    @BindView(R.id.screenViopModify_touchableLinearLayout_date)
    TouchableLinearLayout touchableLinearLayout_date;

    @BindView(R.id.screenViopModify_textView_date)
    TextView textView_date;

    @BindView(R.id.screenViopModify_linearLayout_conditionContractContainer)
    TouchableLinearLayout linearLayout_conditionContractContainer;

    @BindView(R.id.screenViopModify_textView_conditionContract)
    TextView textView_conditionContract;

    @BindView(R.id.screenViopModify_linearLayout_conditionTypeContainer)
    TouchableLinearLayout linearLayout_conditionTypeContainer;

    @BindView(R.id.screenViopModify_textView_conditionType)
    TextView textView_conditionType;

    @BindView(R.id.screenViopModify_linearLayout_conditionPriceContainer)
    TouchableLinearLayout linearLayout_conditionPriceContainer;

    @BindView(R.id.screenViopModify_editText_conditionPrice)
    EditText editText_conditionPrice;

    @BindView(R.id.screenViopModify_textView_edit)
    TextView textView_edit;

    /**
     * Receives the day picked in the end-date picker opened by onDateClick.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Callbacks from tradeManager; kept in a field so it exists before
     * TradeContractPresenter.create is called with it.
     */
    private TradeContractView contractListener;
    /**
     * Callbacks from tradeFormManager; handlers that show the progress overlay are paired with
     * later ones that call showContent to remove it.
     */
    private OrderEntryView formListener;
    /**
     * Order unwrapped from the extras; it seeds the form and, outside delete mode, is passed to
     * selectOrderSymbol.
     */
    private ViopDailyOrder dailyOrder;

    public ViopModifyScreen(ScreenProperties properties, Bundle extras) {
        super(properties, extras);
        dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog dialog, int selectedYear, int selectedMonth, int selectedDay) {
                // The picker reports a zero-based month while DateTime takes one-based months, so
                // 1 is added back; for example a picked month of 2 becomes month 3, undoing the
                // minus one applied in onDateClick.
                final DateTime endDate = new DateTime(selectedYear, selectedMonth + 1, selectedDay, 0, 0, 0, 0);
                textView_date.setText(DateUtils.format(endDate, "DD.MM.YYYY"));
                // Writes the new end date into the shared form so a later submit uses it, not just
                // the label.
                tradeFormManager.getContext().setEndDate(endDate);
            }
        };
        contractListener = new TradeContractView() {
            @Override
            public void showLoading() {
                akbankStateLayout.showProgressOverContent();
            }

            @Override
            public void showContract(TradeContractDetail tradeContractDetail) {
                // Storing the detail on the form is what gives onPriceClick a price list to offer;
                // until this runs, onPriceClick returns without opening a dialog.
                getForm().setContractDetail(tradeContractDetail);
                akbankStateLayout.showContent();
            }

            @Override
            public void updateContract(TradeContractDetail contractDetail) {

            }

            @Override
            public void showError(FailureKind kind) {
                akbankStateLayout.showContent();
                // Without price data the screen cannot continue, so dismissing this alert always
                // navigates back instead of leaving the form open.
                dialog().alert()
                        .content("Fiyat bilgisi alınamadı")
                        .positive(R.string.Kapat).onDismiss(dialog -> {
                    history().back().commit();

                }).show();
            }
        };
        formListener = new EmptyOrderListener() {
            @Override
            public void onReset() {
                // Covers the screen with a progress overlay; a later callback that calls
                // showContent removes it.
                akbankStateLayout.showProgressOverContent();
            }

            @Override
            public void onSymbolSelected(Symbol symbol) {
                // Hands the order's symbol to the contract presenter so it can load that contract,
                // then pauses the contract presenter.
                tradeManager.updateSymbol(symbol);
                tradeManager.pause();
            }

            @Override
            public void onOrderUpdated(FormElement element,
                                       boolean isValueChanged,
                                       boolean isStateChanged) {
                // Logs the key, value and visibility of each element update along with both change
                // flags.
                LogFacade.logInfo("Dev", element.getKey() + ": [(valueChanged=" + isValueChanged + ")" + element.getValue() + " - " + "(isStateChanged=" + isStateChanged + ")" + element.getVisibility());

                // A single update may carry a value change, a state change, or both, so the two
                // switches run independently and keys not listed are ignored.
                if (isValueChanged) {
                    switch (element.getKey()) {
                        case "ELEMENT_PRICE":
                            // A null form price clears the label rather than showing a stale
                            // value.
                            textView_price.setText(tradeFormManager.getContext().getPrice() != null ? tradeFormManager.getContext().getPrice().getDisplay() : "");
                            break;
                        case "ELEMENT_ORDER_TYPE":
                            // The element value is an identifier that the presenter maps back to a
                            // type object, whose display name is shown; the same applies to
                            // validity and price type below.
                            textView_orderType.setText(tradeFormManager.findOrderType(element.getValue()).getName());
                            break;
                        case "ELEMENT_VALIDITY_TYPE":
                            textView_orderValidity.setText(tradeFormManager.findValidityType(element.getValue()).getName());
                            break;
                        case "ELEMENT_PRICE_TYPE":
                            textView_priceType.setText(tradeFormManager.findPriceType(element.getValue()).getName());
                            break;
                        case "ELEMENT_END_DATE":
                            textView_date.setText(element.getValue());
                            break;
                        case "ELEMENT_CONDITION_CONTRACT":
                            textView_conditionContract.setText(element.getValue());
                            break;
                        case "ELEMENT_CONDITION_PRICE":
                            editText_conditionPrice.setText(element.getValue());
                            break;
                        case "ELEMENT_CONDITION_TYPE":
                            textView_conditionType.setText(element.getValue());
                            break;
                    }
                }

                // State changes turn into enabled or disabled rows; only the end date and the
                // condition rows can also be hidden.
                if (isStateChanged) {
                    String key = element.getKey();
                    switch (key) {
                        case "ELEMENT_CONTRACT":
                            touchableLinearLayout_contract.setContentEnabled(ElementVisibility.ENABLED == element.getVisibility());
                            break;
                        case "ELEMENT_ORDER_TYPE":
                            touchableLinearLayout_orderType.setContentEnabled(ElementVisibility.ENABLED == element.getVisibility());
                            break;
                        case "ELEMENT_VALIDITY_TYPE":
                            touchableLinearLayout_orderValidity.setContentEnabled(ElementVisibility.ENABLED == element.getVisibility());
                            break;
                        case "ELEMENT_PRICE":
                            touchableLinearLayout_price.setContentEnabled(ElementVisibility.ENABLED == element.getVisibility());
                            break;
                        case "ELEMENT_AMOUNT":
                            touchableLinearLayout_amount.setContentEnabled(ElementVisibility.ENABLED == element.getVisibility());
                            break;
                        case "ELEMENT_PRICE_TYPE":
                            touchableLinearLayout_priceType.setContentEnabled(ElementVisibility.ENABLED == element.getVisibility());
                            break;
                        case "ELEMENT_END_DATE":
                            // The end-date row starts hidden in logout(), so applyGroupState is
                            // needed to show it again when the element becomes enabled.
                            applyGroupState(touchableLinearLayout_date, element.getVisibility());
                            break;
                        case "ELEMENT_CONDITION_CONTRACT":
                            // For SAR orders the condition rows stay visible and are only toggled
                            // between enabled and disabled; for any other order type they are
                            // shown or hidden with their enabled state, matching how logout()
                            // hides them for non-SAR orders.
                            if (getForm().getDailyOrder().getOrderType().equals(ViopOrderType.SAR)) {
                                linearLayout_conditionContractContainer.setContentEnabled(ElementVisibility.ENABLED == element.getVisibility());
                            } else {
                                applyGroupState(linearLayout_conditionContractContainer, element.getVisibility());
                            }
                            break;
                        case "ELEMENT_CONDITION_TYPE":
                            if (getForm().getDailyOrder().getOrderType().equals(ViopOrderType.SAR)) {
                                linearLayout_conditionTypeContainer.setContentEnabled(ElementVisibility.ENABLED == element.getVisibility());
                            } else {
                                applyGroupState(linearLayout_conditionTypeContainer, element.getVisibility());
                            }
                            break;
                        case "ELEMENT_CONDITION_PRICE":
                            if (getForm().getDailyOrder().getOrderType().equals(ViopOrderType.SAR)) {
                                linearLayout_conditionPriceContainer.setContentEnabled(ElementVisibility.ENABLED == element.getVisibility());
                            } else {
                                applyGroupState(linearLayout_conditionPriceContainer, element.getVisibility());
                            }
                            break;
                    }
                }


            }

            @Override
            public void showErrorsAndWarnings(List<String> messageKeys, List<String> messageIds) {
                StringBuilder builder = new StringBuilder();
                // Only messageIds is read. Each id is localized and prefixed with "- ", and
                // newlines go between entries but not after the last; for example two ids A and B
                // produce "- A\n- B".
                for (int i = 0; i < messageIds.size(); i++) {

                    builder.append("- ");
                    builder.append(OrderMessages.localize(getContext(), messageIds.get(i)));
                    if (i != (messageIds.size() - 1)) {
                        builder.append("\n");
                    }
                }

                showMessageDialog(builder.toString());
            }

            @Override
            public void onBuyClicked() {
                akbankStateLayout.showProgressOverContent();
            }

            @Override
            public void showErrors(List<String> messages) {
                // A non-empty list is shown first, and accepting it continues to the same
                // confirmation as an empty list, so warnings never block the submit path on their
                // own.
                if (messages.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < messages.size(); i++) {
                        builder.append(OrderMessages.localize(getContext(), messages.get(i)));
                        if (i != (messages.size() - 1)) {
                            builder.append("\n");
                        }
                    }
                    dialog().alert().content(builder.toString())
                            .positive("Onayla", dialog -> onConfirmDismissed(dialog))
                            .negative(R.string.Vazgec).show();
                } else
                    checkSessionValid();
            }

            // Accepting the warnings dialog leads on to the order confirmation dialog rather than
            // submitting directly.
            private void onConfirmDismissed(MirovelDialog dialog) {
                checkSessionValid();
            }

            @Override
            public void showFieldError(ViopOrderModify lastOrder, String message) {
                akbankStateLayout.showContent();
                // After this field error, dismissing the alert moves to DailyOrdersScreen with
                // FORCE_REFRESH set to true, so the order list there is reloaded.
                dialog().alert().content(message)
                        .positive("Kapat")
                        .onDismiss(d -> openDailyOrders(d))
                        .show();
            }

            private void openDailyOrders(DialogInterface d) {
                // The history chain also calls fromStack().remove() before commit.
                history().goTo(DailyOrdersScreen.class)
                        .withExtraBoolean("FORCE_REFRESH", true).fromStack().remove().commit();
            }

            @Override
            public void showFieldErrors(ViopOrderModify lastOrder, String title, String message) {
                akbankStateLayout.showContent();
                showErrorDialog(title, message);
            }

            @Override
            public void onOrderResult(FailureKind kind) {
                // Clears the progress overlay left by onBuyClicked or onReset before the failure
                // is shown.
                akbankStateLayout.showContent();
                showOrderError(kind);
            }

            @Override
            public void onSellClicked() {
                // Both this and onSubmitClicked clear the overlay and then show the
                // session-expired dialog.
                akbankStateLayout.showContent();
                showSessionExpiredDialog();
            }

            @Override
            public void onSubmitClicked() {
                akbankStateLayout.showContent();
                showSessionExpiredDialog();
            }


        };
        // Binding has to happen before any bound view is touched, including the showContent call
        // below and everything logout() does.
        setContentAndBind(R.layout.screen_viop_modify);
        setupToolbar(akbankToolbar);
        showBackButton();
        akbankStateLayout.showContent();
        // The contract presenter is created before the form presenter because
        // formListener.onSymbolSelected forwards to tradeManager.
        tradeManager = TradeContractPresenter.create(contractListener);
        // Both keys are required; without them tradeFormManager stays null, and handlers that call
        // getForm() or tradeFormManager depend on it being set.
        if (extras != null && extras.containsKey("BUNDLE_ORDER_MODIFY_TYPE") && extras.containsKey("BUNDLE_VIOP_DAILY_ORDER")) {
            ViopModifyType modifyType = (ViopModifyType) extras.getSerializable("BUNDLE_ORDER_MODIFY_TYPE");
            dailyOrder = Parcels.unwrap(extras.getParcelable("BUNDLE_VIOP_DAILY_ORDER"));
            tradeFormManager = ViopDailyOrderPresenter.create(formListener, modifyType);
            // The order must be on the form before logout() runs, because logout() reads every
            // field back from the form.
            tradeFormManager.getContext().setDailyOrder(dailyOrder);
            // Despite its name, this call locks the rows and fills the views from the order that
            // was just loaded.
            logout();
        }
    }

    /**
     * Returns the presenter's live form object, not a copy made by this screen, so changes made
     * through it are seen by the presenter.
     */
    public ViopOrderForm getForm() {
        return tradeFormManager.getContext();
    }

    @OnClick(R.id.screenViopModify_linearLayout_price)
    public void onPriceClick() {
        // Nothing is offered until showContract has stored a contract detail with at least one
        // price.
        if (getForm().getContractDetail() == null || getForm().getContractDetail().getPriceList().isEmpty()) {
            return;
        }
        ViopModifyScreen listener = this;
        dialog().list(TradePrice.class)
                .title(R.string.Fiyat_Seciniz)
                .items(tradeFormManager.getContext().getContractDetail().getPriceList(), TradePrice::getDisplay, price -> listener.selectPrice(price))
                .onItemClick((dialog, tradePrice, position) -> listener.onPriceSelected(dialog, tradePrice, position))
                .positive(R.string.Vazgec)
                .show();
    }

    /**
     * Used by the price list dialog to decide which item appears selected.
     */
    private boolean selectPrice(TradePrice price) {
        return getForm().isSamePrice(price);
    }

    private void onPriceSelected(MirovelDialog dialog, TradePrice price, int position) {
        // Unlike the type selections below, picking a price updates the form and label without
        // calling validateOrder.
        tradeFormManager.getContext().setPrice(price);
        textView_price.setText(price.getDisplay());
    }

    @OnClick(R.id.screenViopModify_linearLayout_priceType)
    public void onPriceTypeClick() {
        ViopModifyScreen listener = this;
        dialog().list(ViopPriceType.class).title(R.string.Fiyat_Tipi_Seciniz)
                .items(tradeFormManager.getPriceTypes(), TradeTypeItem::getName).showCheckBox(false)
                .onItemClick((dialog, value, position) -> listener.onPriceTypeSelected(dialog, value, position))
                .positive(R.string.Vazgec).show();
    }

    private void onPriceTypeSelected(MirovelDialog dialog, ViopPriceType value, int position) {
        // The form is updated first so that validateOrder checks the newly chosen price type.
        getForm().setPriceType(value);
        textView_priceType.setText(value.getName());
        tradeFormManager.validateOrder();
    }

    @OnClick(R.id.screenViopModify_linearLayout_orderType)
    public void onOrderTypeClick() {
        ViopModifyScreen listener = this;
        dialog().list(ViopOrderType.class).title(R.string.Emir_Tipi_Seciniz)
                .items(tradeFormManager.getOrderTypes(), TradeTypeItem::getName).showCheckBox(false)
                .onItemClick((dialog, orderType, position) -> listener.onOrderTypeSelected(dialog, orderType, position))
                .positive(R.string.Vazgec).show();
    }

    private void onOrderTypeSelected(MirovelDialog dialog, ViopOrderType value, int position) {
        // Changing the order type triggers validateOrder, which may report element updates through
        // onOrderUpdated.
        tradeFormManager.getContext().setOrderType(value);
        textView_orderType.setText(value.getName());
        tradeFormManager.validateOrder();
    }

    @OnClick(R.id.screenViopModify_linearLayout_validity)
    public void onValidityTypeClick() {
        ViopModifyScreen listener = this;
        dialog().list(ViopValidityType.class).title(R.string.Gecerlilik_Seciniz)
                .items(tradeFormManager.getValidityTypes(), TradeTypeItem::getName).showCheckBox(false)
                .onItemClick((dialog, validityType, position) -> listener.onValidityTypeSelected(dialog, validityType, position))
                .positive(R.string.Vazgec).show();
    }

    private void onValidityTypeSelected(MirovelDialog dialog, ViopValidityType value, int position) {
        // The form is set before validateOrder so the check sees the new validity type.
        tradeFormManager.getContext().setValidityType(value);
        textView_orderValidity.setText(value.getName());
        tradeFormManager.validateOrder();

        // Only IKG and TAR validity types let the user type a price; any other type shows the
        // read-only price label. logout() applies the same rule to the loaded order.
        if (!ViopValidityType.IKG.equals(value) && !ViopValidityType.TAR.equals(value)) {
            editText_price.setVisibility(View.GONE);
            textView_price.setVisibility(View.VISIBLE);
        } else {
            editText_price.setVisibility(View.VISIBLE);
            textView_price.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.screenViopModify_linearLayout_date)
    public void onDateClick() {
        // The picker starts at the form's current end date, parsed from the element's string
        // value.
        DateTime dateTime = DateUtils.parseDefault(tradeFormManager.getContext().getElement("ELEMENT_END_DATE").getValue());

        // Day values 7 and 1 (weekend) are moved forward to the following Monday
        if (dateTime.getWeekDay() == 7) {
            // A day value of 7 advances two days and a value of 1 advances one day, so the picker
            // opens on the next working day.
            dateTime = dateTime.plusDays(2);
        } else if (dateTime.getWeekDay() == 1) {
            dateTime = dateTime.plusDays(1);
        }

        // The picker takes a zero-based month, hence the minus one; onDateSet adds it back.
        DatePickerDialog dpd = DatePickerDialog.newInstance(dateSetListener, dateTime.getYear(), dateTime.getMonth() - 1, dateTime.getDayOfMonth());
        // Calendar.getInstance() carries the current time of day, and only the year, month and day
        // are overwritten from DateUtils.now().
        Calendar now = Calendar.getInstance();
        DateTime currentDate = DateUtils.now();
        now.set(currentDate.getYear(), currentDate.getMonth() - 1, currentDate.getDayOfMonth());
        // Days before today cannot be chosen as the end date.
        dpd.setMinDate(now);
        dpd.show(getActivity().getFragmentManager(), "DatePickerDialog");
    }

    @OnClick(R.id.screenViopModify_linearLayout_edit)
    public void onEditClicked() {
        // The edit button never submits directly; it opens the confirmation dialog first.
        checkSessionValid();
    }

    @OnTextChanged(R.id.screenViopModify_editText_amount)
    public void onAmounChanged(CharSequence charSequence) {
        // A null sequence is treated as "0"; any other text, including an empty string, is parsed
        // by NumberUtils.toInt and written to the form as the amount.
        int value = NumberUtils.toInt(charSequence != null ? charSequence.toString() : "0");
        tradeFormManager.getContext().setAmount(value);
    }

    @OnTextChanged(R.id.screenViopModify_editText_price)
    public void onPriceChanged(CharSequence charSequence) {
        if (charSequence != null && charSequence.length() > 0) {
            // Typed text is turned into a price with TradePrice.create; clearing the field sets
            // the form price to null, and onOrderUpdated then shows an empty price label.
            TradePrice tradePrice = TradePrice.create(charSequence.toString());
            tradeFormManager.getContext().setPrice(tradePrice);
        } else {
            tradeFormManager.getContext().setPrice((TradePrice) null);
        }
    }

    @OnFocusChange(R.id.screenViopModify_editText_amount)
    public void onAmountFocusChanges(boolean hasFocus) {
        if (hasFocus) {
            // Clearing the field on focus also fires onAmounChanged with empty text, so the form
            // amount is reset until the user types a new value.
            editText_amount.setText(null);
        }
    }

    /**
     * Locks every main row so only the fields the presenter later enables can be edited, and hides
     * the end-date row until its element is enabled.
     */
    private void logout() {
        touchableLinearLayout_contract.setContentEnabled(false);
        touchableLinearLayout_orderType.setContentEnabled(false);
        touchableLinearLayout_orderValidity.setContentEnabled(false);
        touchableLinearLayout_priceType.setContentEnabled(false);
        touchableLinearLayout_price.setContentEnabled(false);
        touchableLinearLayout_amount.setContentEnabled(false);
        touchableLinearLayout_date.setVisibility(View.GONE);
        // In MOD_DELETE mode the action button becomes the red cancel button; every other mode
        // gets the green confirm button.
        if (ViopModifyType.MOD_DELETE.equals(getForm().getMode())) {
            textView_edit.setBackgroundResource(R.drawable.icon_action_button_red);
            textView_edit.setText(R.string.Iptal_Et);
        } else {
            textView_edit.setBackgroundResource(R.drawable.icon_action_button_green);
            textView_edit.setText(R.string.Onayla);
        }

        // Each getter below is dereferenced without a check, so when a daily order is present the
        // form must already supply contract detail, types, price, end date and condition values.
        if (getForm().getDailyOrder() != null) {
            textView_contract.setText(getForm().getContractDetail().getCode());
            textView_orderType.setText(getForm().getOrderType().getName());
            textView_orderValidity.setText(getForm().getValidityType().getName());
            textView_price.setText(getForm().getPrice().getDisplay());
            editText_price.setText(getForm().getPrice().getDisplay());
            editText_amount.setText(String.valueOf(getForm().getAmount()));
            textView_priceType.setText(getForm().getPriceType().getName());
            textView_date.setText(getForm().getEndDate().format("DD.MM.YYYY"));
            textView_conditionContract.setText(getForm().getConditionSymbol().getCode());
            textView_conditionType.setText(getForm().getConditionType().getName());
            editText_conditionPrice.setText(getForm().getConditionPrice().getDisplay());
            // Same rule as onValidityTypeSelected: only IKG and TAR orders show the editable price
            // field.
            if (!ViopValidityType.IKG.equals(getForm().getDailyOrder().getValidityType()) && !ViopValidityType.TAR.equals(getForm().getDailyOrder().getValidityType())) {
                editText_price.setVisibility(View.GONE);
                textView_price.setVisibility(View.VISIBLE);
            } else {
                editText_price.setVisibility(View.VISIBLE);
                textView_price.setVisibility(View.GONE);
            }

            // SAR orders keep their condition rows visible but locked; for other order types the
            // rows are hidden, and onOrderUpdated later uses applyGroupState to reveal them if
            // needed.
            if (getForm().getDailyOrder().getOrderType().equals(ViopOrderType.SAR)) {
                linearLayout_conditionContractContainer.setContentEnabled(false);
                linearLayout_conditionPriceContainer.setContentEnabled(false);
                linearLayout_conditionTypeContainer.setContentEnabled(false);
            } else {
                linearLayout_conditionContractContainer.setVisibility(View.GONE);
                linearLayout_conditionPriceContainer.setVisibility(View.GONE);
                linearLayout_conditionTypeContainer.setVisibility(View.GONE);
            }

            // Runs the presenter's validation on the form that was just filled in.
            tradeFormManager.validateOrder();
            // In delete mode no symbol is selected, so the contract presenter is not fed a symbol
            // from this path.
            if (!ViopModifyType.MOD_DELETE.equals(getForm().getMode())) {
                tradeFormManager.selectOrderSymbol(dailyOrder);
            }
        }
    }

    /**
     * ENABLED shows the group and enables its content; any other visibility disables it and
     * removes it from the layout with GONE.
     */
    private void applyGroupState(TouchableGroup linearLayout, ElementVisibility visibility) {
        if (visibility == ElementVisibility.ENABLED) {
            linearLayout.setContentEnabled(true);
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setContentEnabled(false);
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Lists the form's display map so the user sees the values that will be sent; the submit
     * happens only if they choose Evet, and choosing Hayir leaves the form unchanged.
     */
    private void checkSessionValid() {
        createMapDialog().title(R.string.Emri_gondermek_istediginizden_emin_misiniz_)
                .addItems(getForm().toDisplayMap())
                .positive(R.string.Evet, dialog -> onLogoutConfirmed(dialog))
                .negative(R.string.Hayir)
                .show();
    }

    /**
     * The only path here that calls submitOrder; results come back through formListener callbacks.
     */
    private void onLogoutConfirmed(MirovelDialog dialog) {
        tradeFormManager.submitOrder();
    }

}
