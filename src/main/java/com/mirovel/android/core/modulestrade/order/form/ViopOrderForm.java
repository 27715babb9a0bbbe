/*
 * Holds the data of a form that changes or cancels an existing VIOP daily order, with each field
 * kept as a string element under a fixed name. The constructor registers the elements first and
 * then adds disable rules, value rules and validation rules in that order, so every rule can refer
 * to an element that already exists. setDailyOrder loads an existing order into the elements and
 * the typed fields, and the public setters write a typed value and its element string together.
 * Value rules with onApply hooks null the matching typed field whenever they clear an element, so
 * the two views stay in step. buildRequest turns the element strings and the loaded daily order
 * into a ViopOrderModify request, and toDisplayMap shows a summary built from the typed fields.
 */
package com.mirovel.android.core.modulestrade.order.form;

import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeContractDetail;
import com.mirovel.android.core.configuration.trademodel.feature.ViopConditionType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.modulestrade.model.dialog.FormDefinition;
import com.mirovel.android.core.modulestrade.model.dialog.FormElement;
import com.mirovel.android.core.modulestrade.model.dialog.FormValidators;
import com.mirovel.android.core.modulestrade.model.order.request.ViopModifyType;
import com.mirovel.android.core.modulestrade.model.order.request.ViopOrderModify;
import com.mirovel.android.core.modulestrade.model.viopdailyorder.ViopDailyOrder;
import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.number.NumberUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The element store and the rule builders (newDisableRule, newValueRule, newValidationRule,
 * getElement, setElementValue) come from FormDefinition, and every method here works through them
 * by element name.
 */
public class ViopOrderForm extends FormDefinition {

    /**
     * Set once in the constructor and read by the rule methods to pick which rules exist.
     * MOD_DELETE only adds more disables, and only MOD_MODIFY adds value and validation rules.
     */
    protected ViopModifyType mode;
    /**
     * Gives the contract code for ELEMENT_CONTRACT and the last trade price that useLastTradePrice
     * and isSamePrice fall back on. setDailyOrder replaces it with a detail built from the order's
     * symbol.
     */
    protected TradeContractDetail contractDetail;
    /**
     * Typed copy of the condition contract. clearConditionSymbol sets it to null when the order
     * type stops being SAR, and toDisplayMap reads its code.
     */
    protected Symbol conditionSymbol;
    /**
     * Typed end date behind ELEMENT_END_DATE, whose element holds the formatted text. It is
     * cleared together with that element when validity is not TAR.
     */
    protected DateTime endDate;
    /**
     * Typed price behind ELEMENT_PRICE. It is set by setPrice, setDailyOrder and
     * useLastTradePrice, and set to null by the PYS and EIF clearing rules, so toDisplayMap then
     * leaves out the price row.
     */
    protected TradePrice price;
    /**
     * Typed condition price. It is cleared together with ELEMENT_CONDITION_PRICE when the order
     * type is not SAR, and toDisplayMap shows the condition rows only while it is non-null.
     */
    protected TradePrice conditionPrice;
    /**
     * The loaded order. buildRequest reads about a dozen fields straight from it, so setDailyOrder
     * must run before buildRequest.
     */
    protected ViopDailyOrder dailyOrder;

    /**
     * The four steps run in a fixed order because each rule names elements that registerElements
     * must already have added. A subclass override of these methods runs before that subclass's
     * own field initializers.
     */
    protected ViopOrderForm(TradeDefinitions configuration, TradeSession session, ViopModifyType mode) {
        super(configuration, session);
        this.mode = mode;

        registerElements();
        applyModeRules();
        applyModifyRules();
        addValidationRules();
    }

    /**
     * Factory that only wraps the protected constructor, so callers get the same setup whatever
     * the mode.
     */
    public static ViopOrderForm create(TradeDefinitions configuration, TradeSession session, ViopModifyType mode) {
        return new ViopOrderForm(configuration, session, mode);
    }

    // <editor-fold defaultstate="collapsed" desc="Element">
    protected void registerElements() {
        // Registers twenty named elements, and every other method here finds fields by these exact
        // names. The OLD_* elements keep the order's values from before the change for comparison
        // rules, and AMOUNT_2 and AMOUNT_3 carry the remaining and total amounts into the request.
        addElement(FormElement.create("ELEMENT_CONTRACT"));
        addElement(FormElement.create("ELEMENT_REF_NO"));
        addElement(FormElement.create("ELEMENT_ORDER_NO"));
        addElement(FormElement.create("ELEMENT_BUY_SELL_TYPE"));
        addElement(FormElement.create("ELEMENT_ORDER_DATE"));
        addElement(FormElement.create("ELEMENT_PRICE"));
        addElement(FormElement.create("ELEMENT_AMOUNT"));
        addElement(FormElement.create("ELEMENT_PRICE_TYPE"));
        addElement(FormElement.create("ELEMENT_CONDITION_PRICE"));
        addElement(FormElement.create("ELEMENT_ORDER_TYPE"));
        addElement(FormElement.create("ELEMENT_VALIDITY_TYPE"));
        addElement(FormElement.create("ELEMENT_END_DATE"));
        addElement(FormElement.create("ELEMENT_CONDITION_TYPE"));
        addElement(FormElement.create("ELEMENT_CONDITION_CONTRACT"));
        addElement(FormElement.create("ELEMENT_CONDITION_SERIAL_CODE"));
        addElement(FormElement.create("ELEMENT_OLD_PRICE"));
        addElement(FormElement.create("ELEMENT_OLD_AMOUNT"));
        addElement(FormElement.create("ELEMENT_OLD_VALIDITY"));
        addElement(FormElement.create("ELEMENT_AMOUNT_2"));
        addElement(FormElement.create("ELEMENT_AMOUNT_3"));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Rules">

    // <editor-fold defaultstate="collapsed" desc="Mode rules">
    protected void applyModeRules() {
        // globally disable some elements
        newDisableRule()
                .target("ELEMENT_CONTRACT")
                .add();

        // Together with the contract rule above, six elements are disabled in every mode:
        // contract, order type, price type and the three condition fields. Their values come only
        // from setDailyOrder or from value rules.
        newDisableRule()
                .target("ELEMENT_ORDER_TYPE")
                .add();

        newDisableRule()
                .target("ELEMENT_PRICE_TYPE")
                .add();

        newDisableRule()
                .target("ELEMENT_CONDITION_CONTRACT")
                .add();

        newDisableRule()
                .target("ELEMENT_CONDITION_TYPE")
                .add();

        newDisableRule()
                .target("ELEMENT_CONDITION_PRICE")
                .add();

        // mode related disable rules
        switch (mode) {

            // A delete also disables price, amount, validity and end date, on top of the six
            // global ones, so the loaded order cannot be edited before it is cancelled.
            case MOD_DELETE:
                newDisableRule()
                        .target("ELEMENT_PRICE")
                        .add();
                newDisableRule()
                        .target("ELEMENT_AMOUNT")
                        .add();
                newDisableRule()
                        .target("ELEMENT_VALIDITY_TYPE")
                        .add();
                newDisableRule()
                        .target("ELEMENT_END_DATE")
                        .add();
                // Without this break the delete case would fall through and also register all the
                // modify-only disable rules.
                break;
            // Modify disables are conditional and take effect only while the named element
            // matches. The switch has no default, so any other mode adds no extra rules, and a
            // null mode throws a NullPointerException when the switch runs.
            case MOD_MODIFY:


                // PYS ise fiyat değiştirilemez
                newDisableRule()
                        .when("ELEMENT_PRICE_TYPE", FormValidators.matchesPattern(ViopPriceType.PYS.getKey()))
                        .disable("ELEMENT_PRICE")
                        .add();

                // EIF ise fiyat değiştirilemez
                newDisableRule()
                        .when("ELEMENT_PRICE_TYPE", FormValidators.matchesPattern(ViopPriceType.EIF.getKey()))
                        .disable("ELEMENT_PRICE")
                        .add();

                // PYL ise fiyat değiştirilemez
                newDisableRule()
                        .when("ELEMENT_PRICE_TYPE", FormValidators.matchesPattern(ViopPriceType.PYL.getKey()))
                        .disable("ELEMENT_PRICE")
                        .add();


                // EIF ise Geçerlilik Güne bağlı olmak zorunda
                newDisableRule()
                        .when("ELEMENT_PRICE_TYPE", FormValidators.matchesPattern(ViopPriceType.EIF.getKey()))
                        .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(ViopOrderType.GIE.getKey()))
                        .disable("ELEMENT_VALIDITY_TYPE")
                        .add();
                // PYS ise Geçerlilik Güne bağlı olmak zorunda
                newDisableRule()
                        .when("ELEMENT_PRICE_TYPE", FormValidators.matchesPattern(ViopPriceType.PYS.getKey()))
                        .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(ViopOrderType.GIE.getKey()))
                        .disable("ELEMENT_VALIDITY_TYPE")
                        .add();

                // Emin fiyatlar Kalan adet kapalı olmak zorunda
                newDisableRule()
                        .when("ELEMENT_PRICE_TYPE", FormValidators.matchesPattern(ViopPriceType.EIF.getKey()))
                        .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(ViopOrderType.KIE.getKey()))
                        .disable("ELEMENT_VALIDITY_TYPE")
                        .add();
                // Mirrors the EIF/KIE rule for PYS. The value rules in applyModifyRules force
                // validity to GUN for the same four price and order-type pairs, so the disabled
                // field always shows the forced value.
                newDisableRule()
                        .when("ELEMENT_PRICE_TYPE", FormValidators.matchesPattern(ViopPriceType.PYS.getKey()))
                        .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(ViopOrderType.KIE.getKey()))
                        .disable("ELEMENT_VALIDITY_TYPE")
                        .add();

                // TAR değilse bitiş tarihi değiştirilemez
                newDisableRule()
                        .when("ELEMENT_VALIDITY_TYPE", FormValidators.doesNotMatchPattern(ViopValidityType.TAR.getKey()))
                        .disable("ELEMENT_END_DATE")
                        .add();

                // Ends the modify case. No rules follow the switch.
                break;
        }

    }

    /**
     * Lets callers branch on whether the form was built for a change or a cancel. The value cannot
     * change after construction.
     */
    public ViopModifyType getMode() {
        return mode;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Validation rules">
    public void applyModifyRules() {
        // Value rules exist only for modify, so a delete form keeps exactly the values
        // setDailyOrder loaded. Clearing an element alone would leave getPrice, getEndDate and the
        // condition getters returning old objects, which is why each clearing rule also runs an
        // onApply hook that nulls the typed field.
        if (ViopModifyType.MOD_MODIFY.equals(mode)) {

            // Aktif Şart değiştirildiğinde "aktif şartı tutar" elementinin değerini temizlemek için
            newValueRule()
                    .when("ELEMENT_ORDER_TYPE", FormValidators.doesNotMatchPattern(ViopOrderType.SAR.getKey()))
                    .setValue("ELEMENT_CONDITION_PRICE", (String) null)
                    .onApply(() -> clearConditionPrice())
                    .add();

            // Aktif Sözleşme değiştirildiğinde "aktif sözleşme" elementinin değerini temizlemek için
            newValueRule()
                    .when("ELEMENT_ORDER_TYPE", FormValidators.doesNotMatchPattern(ViopOrderType.SAR.getKey()))
                    .setValue("ELEMENT_CONDITION_CONTRACT", (String) null)
                    .onApply(() -> clearConditionSymbol())
                    .add();

            // Aktif Şart elementini active şart tipinde setlemek için
            newValueRule()
                    .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(ViopOrderType.SAR.getKey()))
                    .when("ELEMENT_CONDITION_TYPE", FormValidators.nullOrEmptyValidator())
                    .setValue("ELEMENT_CONDITION_TYPE", ViopConditionType.NORMAL.getKey())
                    .add();

            // Geçerlik tipi güne bağlı değilse end date clear et
            newValueRule()
                    .when("ELEMENT_VALIDITY_TYPE", FormValidators.doesNotMatchPattern(ViopValidityType.TAR.getKey()))
                    .clear("ELEMENT_END_DATE")
                    .onApply(() -> clearEndDate())
                    .add();

            // PYS ise Fiyat alanını temizlemek için
            newValueRule()
                    .when("ELEMENT_PRICE_TYPE", FormValidators.matchesPattern(ViopPriceType.PYS.getKey()))
                    .clear("ELEMENT_PRICE")
                    .onApply(() -> clearPriceForPys())
                    .add();

            // EIF ise Fiyat alanını temizlemek için
            newValueRule()
                    .when("ELEMENT_PRICE_TYPE", FormValidators.matchesPattern(ViopPriceType.EIF.getKey()))
                    .clear("ELEMENT_PRICE")
                    .onApply(() -> clearPriceForEif())
                    .add();


            // EIF ve Geçerlilik Güne bağlı olmak zorunda
            newValueRule()
                    .when("ELEMENT_PRICE_TYPE", FormValidators.matchesPattern(ViopPriceType.EIF.getKey()))

                    .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(ViopOrderType.GIE.getKey()))
                    .setValue("ELEMENT_VALIDITY_TYPE", ViopValidityType.GUN.getKey())
                    .add();
            // PYS ve Geçerlilik Güne bağlı olmak zorunda
            newValueRule()
                    .when("ELEMENT_PRICE_TYPE", FormValidators.matchesPattern(ViopPriceType.PYS.getKey()))
                    .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(ViopOrderType.GIE.getKey()))
                    .setValue("ELEMENT_VALIDITY_TYPE", ViopValidityType.GUN.getKey())
                    .add();

            // Emin fiyatlar Kalan adet kapalı olmak zorunda
            newValueRule()
                    .when("ELEMENT_PRICE_TYPE", FormValidators.matchesPattern(ViopPriceType.EIF.getKey()))
                    .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(ViopOrderType.KIE.getKey()))
                    .setValue("ELEMENT_VALIDITY_TYPE", ViopValidityType.GUN.getKey())
                    .add();
            // This last of the four validity rules pairs with the disable rule for the same
            // condition, and with the validation rule that requires GUN for PYS with KIE.
            newValueRule()
                    .when("ELEMENT_PRICE_TYPE", FormValidators.matchesPattern(ViopPriceType.PYS.getKey()))
                    .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(ViopOrderType.KIE.getKey()))
                    .setValue("ELEMENT_VALIDITY_TYPE", ViopValidityType.GUN.getKey())
                    .add();

            // Sınırlı fiyatlar ve fiyat gelmediği durumda son işlem fiyatını almak için
            newValueRule()
                    .when("ELEMENT_PRICE_TYPE", FormValidators.matchesPattern(ViopPriceType.LMT.getKey()))
                    .when("ELEMENT_PRICE", FormValidators.zeroOrEmptyValidator())
                    .setValue("ELEMENT_PRICE", () -> useLastTradePrice())
                    .add();
        }
    }

    /**
     * onApply hook for the non-SAR rule. It is private because only that rule should change this
     * field.
     */
    private void clearConditionPrice() {
        conditionPrice = null;
    }

    /**
     * onApply hook that drops the condition symbol when the order type is not SAR, so toDisplayMap
     * and getConditionSymbol stop returning it.
     */
    private void clearConditionSymbol() {
        conditionSymbol = null;
    }

    /**
     * onApply hook for the rule that clears the end date whenever validity is not TAR.
     */
    private void clearEndDate() {
        endDate = null;
    }

    /**
     * onApply hook for the PYS price-clearing rule. It gives the same result as clearPriceForEif
     * but is kept as its own method, one per rule.
     */
    private void clearPriceForPys() {
        price = null;
    }

    /**
     * onApply hook for the EIF price-clearing rule, setting the typed price to null just as the
     * PYS hook does.
     */
    private void clearPriceForEif() {
        price = null;
    }

    /**
     * Supplies the value for the LMT rule when the price is zero or empty. It also stores the
     * TradePrice, so the typed field matches the element. If getValue gives 12.5, the element
     * receives "12.5". Without a contract detail or a last trade price it returns null and leaves
     * the typed price unchanged.
     */
    private String useLastTradePrice() {
        TradePrice p = contractDetail == null || contractDetail.getLastTradePrice() == null ? null : contractDetail.getLastTradePrice();
        if (p != null) {
            price = p;
            return String.valueOf(p.getValue());
        }
        return null;
    }

    /**
     * Validation rules are registered only for modify, so a delete form has none here. Each
     * message is a key string, not shown text.
     */
    public void addValidationRules() {
        if (ViopModifyType.MOD_MODIFY.equals(mode)) {

            // sözleşme boş olamaz
            newValidationRule()
                    .when("ELEMENT_CONTRACT", FormValidators.nullOrEmptyValidator())
                    .message("SYMBOL_CANNOT_BE_NULL")
                    .add();

            // adet boş olamaz
            newValidationRule()
                    .when("ELEMENT_AMOUNT", FormValidators.zeroOrEmptyValidator())
                    .message("AMOUNT_CANNOT_BE_NULL")
                    .add();

            // geçerlilik boş olamaz
            newValidationRule()
                    .when("ELEMENT_VALIDITY_TYPE", FormValidators.nullOrEmptyValidator())
                    .message("VALIDITY_CANNOT_BE_NULL")
                    .add();

            // emir tipi boş olamaz
            newValidationRule()
                    .when("ELEMENT_ORDER_TYPE", FormValidators.nullOrEmptyValidator())
                    .message("ORDER_TYPE_CANNOT_BE_NULL")
                    .add();

            // fiyat tipi boş olamaz
            newValidationRule()
                    .when("ELEMENT_PRICE_TYPE", FormValidators.nullOrEmptyValidator())
                    .message("PRICE_TYPE_CANNOT_BE_NULL")
                    .add();

            // PYS,EIF,PYL olmayan fiyat tipleri, geçerlilik gün sonu, iptal kadar açık değil ise fiyat bilgisi boş olmamalı
            newValidationRule()
                    .when("ELEMENT_PRICE_TYPE", FormValidators.doesNotMatchPattern(ViopPriceType.PYS.getKey()))
                    .when("ELEMENT_PRICE_TYPE", FormValidators.doesNotMatchPattern(ViopPriceType.EIF.getKey()))
                    .when("ELEMENT_PRICE_TYPE", FormValidators.doesNotMatchPattern(ViopPriceType.PYL.getKey()))

                    .when("ELEMENT_VALIDITY_TYPE", FormValidators.doesNotMatchPattern(ViopValidityType.TAR.getKey()))
                    .when("ELEMENT_VALIDITY_TYPE", FormValidators.doesNotMatchPattern(ViopValidityType.IKG.getKey()))

                    .require("ELEMENT_PRICE", FormValidators.positiveValidator())
                    .message("PRICE_TYPE_NOT_PYS_AND_PRICE_TYPE_EIF_PRICE_MUST_NOT_NULL")
                    .add();

            // TAR geçerlilikte fiyat boş olamaz
            newValidationRule()
                    .when("ELEMENT_PRICE_TYPE", FormValidators.doesNotMatchPattern(ViopPriceType.PYS.getKey()))
                    .when("ELEMENT_PRICE_TYPE", FormValidators.doesNotMatchPattern(ViopPriceType.EIF.getKey()))
                    .when("ELEMENT_PRICE_TYPE", FormValidators.doesNotMatchPattern(ViopPriceType.PYL.getKey()))

                    .when("ELEMENT_VALIDITY_TYPE", FormValidators.matchesPattern(ViopValidityType.TAR.getKey()))

                    .require("ELEMENT_PRICE", FormValidators.positiveValidator())
                    .message("VALIDITY_TAR_PRICE_CANNOT_BE_NULL")
                    .add();

            // iptal edilene kadar açık ise fiyat bilgisi boş olmamalı
            newValidationRule()
                    .when("ELEMENT_PRICE_TYPE", FormValidators.doesNotMatchPattern(ViopPriceType.PYS.getKey()))
                    .when("ELEMENT_PRICE_TYPE", FormValidators.doesNotMatchPattern(ViopPriceType.EIF.getKey()))
                    .when("ELEMENT_PRICE_TYPE", FormValidators.doesNotMatchPattern(ViopPriceType.PYL.getKey()))

                    .when("ELEMENT_VALIDITY_TYPE", FormValidators.matchesPattern(ViopValidityType.IKG.getKey()))

                    .require("ELEMENT_PRICE", FormValidators.positiveValidator())
                    .message("VALIDITY_IKG_PRICE_CANNOT_BE_NULL")
                    .add();

            // Aktif Şart tipi Aktif Şart ise "Aktif Şart Tutarı" boş olamaz. Tutar 0 dan farklı olmalı.
            newValidationRule()
                    .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(ViopOrderType.SAR.getKey()))
                    .require("ELEMENT_CONDITION_PRICE", FormValidators.positiveValidator())
                    .message("ORDER_TYPE_SAR_PRICE_CANNOT_BE_ZERO")
                    .add();

            // Güne bağlı ise tarih boş değer olamaz
            newValidationRule()
                    .when("ELEMENT_VALIDITY_TYPE", FormValidators.matchesPattern(ViopValidityType.TAR.getKey()))
                    .require("ELEMENT_END_DATE", FormValidators.nonEmptyValidator())
                    .message("VALIDITY_TAR_DATE_CANNOT_BE_NULL")
                    .add();

            // Eğer PYS ise fiyat zorunlu olarak 0 olmalı
            newValidationRule()
                    .when("ELEMENT_PRICE_TYPE", FormValidators.matchesPattern(ViopPriceType.PYS.getKey()))
                    .require("ELEMENT_PRICE", FormValidators.zeroOrEmptyValidator())
                    .message("PRICE_TYPE_PYS_PRICE_MUST_NULL").add();
            // Eğer EIF ise fiyat zorunlu olarak 0 olmalı
            newValidationRule()
                    .when("ELEMENT_PRICE_TYPE", FormValidators.matchesPattern(ViopPriceType.EIF.getKey()))
                    .require("ELEMENT_PRICE", FormValidators.zeroOrEmptyValidator())
                    .message("PRICE_TYPE_EIF_PRICE_MUST_NULL")
                    .add();

            // Eğer EIF ise ve güne bağlı ise geçerlilik tipi GUN olmak zorunda
            newValidationRule()
                    .when("ELEMENT_PRICE_TYPE", FormValidators.matchesPattern(ViopPriceType.EIF.getKey()))
                    .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(ViopOrderType.GIE.getKey()))
                    .require("ELEMENT_VALIDITY_TYPE", FormValidators.matchesPattern(ViopValidityType.GUN.getKey()))
                    .message("PRICE_TYPE_EIF_ORDER_TYPE_GIE_VALIDITY_MUST_GUN")
                    .add();
            // Eğer PYS ise ve güne bağlı ise geçerlilik tipi GUN olmak zorunda
            newValidationRule()
                    .when("ELEMENT_PRICE_TYPE", FormValidators.matchesPattern(ViopPriceType.PYS.getKey()))
                    .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(ViopOrderType.GIE.getKey()))
                    .require("ELEMENT_VALIDITY_TYPE", FormValidators.matchesPattern(ViopValidityType.GUN.getKey()))
                    .message("PRICE_TYPE_PYS_ORDER_TYPE_GIE_VALIDITY_MUST_GUN")
                    .add();

            // Eğer EIF ise ve kalan adet kapalı ise, geçerlilik gün olmak zorunda
            newValidationRule()
                    .when("ELEMENT_PRICE_TYPE", FormValidators.matchesPattern(ViopPriceType.EIF.getKey()))
                    .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(ViopOrderType.KIE.getKey()))
                    .require("ELEMENT_VALIDITY_TYPE", FormValidators.matchesPattern(ViopValidityType.GUN.getKey()))
                    .message("PRICE_TYPE_EIF_ORDER_TYPE_KIE_VALIDITY_MUST_GUN")
                    .add();
            // Eğer PYS ise ve kalan adet kapalı ise, geçerlilik gün olmak zorunda
            newValidationRule()
                    .when("ELEMENT_PRICE_TYPE", FormValidators.matchesPattern(ViopPriceType.PYS.getKey()))
                    .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(ViopOrderType.KIE.getKey()))
                    .require("ELEMENT_VALIDITY_TYPE", FormValidators.matchesPattern(ViopValidityType.GUN.getKey()))
                    .message("PRICE_TYPE_PYS_ORDER_TYPE_KIE_VALIDITY_MUST_GUN")
                    .add();

            // PYS ise geçerlilik TAR, GUN ve IKG olamaz
            newValidationRule()
                    .when("ELEMENT_PRICE_TYPE", FormValidators.matchesPattern(ViopPriceType.PYS.getKey()))
                    .require("ELEMENT_VALIDITY_TYPE", FormValidators.doesNotMatchPattern(ViopValidityType.TAR.getKey()))
                    .message("PRICE_TYPE_PYS_VALIDITY_MUST_KIE_OR_GIE")
                    .add();
            // PYS with an order type other than GIE or KIE may not use GUN validity. For example,
            // PYS with order type SAR and validity GUN fails here. Together with the rules before
            // and after it, this leaves PYS no TAR or IKG at all, and GUN only with GIE or KIE.
            newValidationRule()
                    .when("ELEMENT_PRICE_TYPE", FormValidators.matchesPattern(ViopPriceType.PYS.getKey()))
                    .when("ELEMENT_ORDER_TYPE", FormValidators.doesNotMatchPattern(ViopOrderType.GIE.getKey()))
                    .when("ELEMENT_ORDER_TYPE", FormValidators.doesNotMatchPattern(ViopOrderType.KIE.getKey()))
                    .require("ELEMENT_VALIDITY_TYPE", FormValidators.doesNotMatchPattern(ViopValidityType.GUN.getKey()))
                    .message("PRICE_TYPE_PYS_VALIDITY_MUST_KIE_OR_GIE")
                    .add();
            // All three PYS validity rules share one message key, so the user sees the same text
            // whichever rule fails.
            newValidationRule()
                    .when("ELEMENT_PRICE_TYPE", FormValidators.matchesPattern(ViopPriceType.PYS.getKey()))
                    .require("ELEMENT_VALIDITY_TYPE", FormValidators.doesNotMatchPattern(ViopValidityType.IKG.getKey()))
                    .message("PRICE_TYPE_PYS_VALIDITY_MUST_KIE_OR_GIE")
                    .add();

            // önceki değerleri karşılaştırıyoruz
            // GUN geçerlilik KIE olarak değiştirilemez
            newValidationRule()
                    .when("ELEMENT_VALIDITY_TYPE", FormValidators.matchesPattern(ViopValidityType.KIE.getKey()))
                    .require("ELEMENT_OLD_VALIDITY", FormValidators.doesNotMatchPattern(ViopValidityType.GUN.getKey()))
                    .message("VALIDITY_GUN_CANNOT_BE_CHANGED_TO_KIE_OR_GIE")
                    .add();

            // GUN geçerlilik GIE olarak değiştirilemez
            newValidationRule()
                    .when("ELEMENT_VALIDITY_TYPE", FormValidators.matchesPattern(ViopValidityType.GIE.getKey()))
                    .require("ELEMENT_OLD_VALIDITY", FormValidators.doesNotMatchPattern(ViopValidityType.GUN.getKey()))
                    .message("VALIDITY_GUN_CANNOT_BE_CHANGED_TO_KIE_OR_GIE")
                    .add();

        }
    }
    // </editor-fold>
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Data getter-setter">
    private ViopPriceType resolvePriceType(String key) {
        // Turns a stored element key back into the configured price type. The getters below use it
        // so that results follow whatever the rules last wrote into the element.
        return getConfiguration().getViopPriceTypes().findByKey(key);
    }

    private ViopOrderType resolveOrderType(String key) {
        // Key-to-order-type lookup against the configuration, used by getOrderType.
        return getConfiguration().getViopOrderTypes().findByKey(key);
    }

    private ViopConditionType resolveConditionType(String key) {
        // Key-to-condition-type lookup against the configuration, used by getConditionType.
        return getConfiguration().getViopConditionTypes().findByKey(key);
    }

    private ViopValidityType resolveValidityType(String key) {
        // Key-to-validity-type lookup against the configuration, used by getValidityType.
        return getConfiguration().getViopValidityTypes().findByKey(key);
    }

    /**
     * Stores the detail and writes its code into ELEMENT_CONTRACT. A null detail writes null,
     * which empties the element.
     */
    public void setContractDetail(TradeContractDetail contractDetail) {
        // Assigned before the element is written so that useLastTradePrice and isSamePrice see the
        // new detail.
        this.contractDetail = contractDetail;
        setElementValue("ELEMENT_CONTRACT", this.contractDetail == null ? null : this.contractDetail.getCode());
    }

    /**
     * Keeps the typed price and ELEMENT_PRICE in step. The element receives String.valueOf of the
     * numeric value, and a null price writes null.
     */
    public void setPrice(TradePrice price) {
        this.price = price;
        setElementValue("ELEMENT_PRICE", this.price == null ? null : String.valueOf(this.price.getValue()));
    }

    /**
     * Writes the amount as decimal text, or null for a null amount. getAmount parses it back with
     * NumberUtils.
     */
    public void setAmount(Integer amount) {
        setElementValue("ELEMENT_AMOUNT", amount == null ? null : amount.toString());
    }

    /**
     * Only the key is stored, and getPriceType resolves it back through the configuration. The
     * other type setters follow the same pattern.
     */
    public void setPriceType(ViopPriceType priceType) {
        setElementValue("ELEMENT_PRICE_TYPE", priceType == null ? null : priceType.getKey());
    }

    /**
     * Writes the order type key. The modify value rules react to whether this key equals SAR, GIE
     * or KIE.
     */
    public void setOrderType(ViopOrderType orderType) {
        setElementValue("ELEMENT_ORDER_TYPE", orderType == null ? null : orderType.getKey());
    }

    /**
     * Writes the validity key. A value other than TAR makes the modify rules clear the end date.
     */
    public void setValidityType(ViopValidityType validityType) {
        setElementValue("ELEMENT_VALIDITY_TYPE", validityType == null ? null : validityType.getKey());
    }

    /**
     * Keeps the typed end date and the element in step. The element holds the DateUtils default
     * format, not the DateTime itself.
     */
    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
        setElementValue("ELEMENT_END_DATE", endDate == null ? null : DateUtils.formatDefault(endDate));
    }

    /**
     * Loads an existing order into both the typed fields and every element. The order and its
     * price, condition price, condition type, price type, order type and validity type must all be
     * non-null, because each is dereferenced here.
     */
    public void setDailyOrder(ViopDailyOrder order) {
        this.dailyOrder = order;
        this.contractDetail = TradeContractDetail.createFromSymbol(order.getSymbol());
        this.conditionSymbol = order.getConditionSymbol();
        this.price = order.getPrice();
        this.conditionPrice = order.getConditionPrice();

        getElement("ELEMENT_CONTRACT").setValue(order.getCode());
        getElement("ELEMENT_REF_NO").setValue(order.getRefNo());
        getElement("ELEMENT_ORDER_NO").setValue(order.getOrderNo());
        getElement("ELEMENT_BUY_SELL_TYPE").setValue(order.getBuySellTypeKey());
        // Uses the remaining amount unless it is zero, in which case it falls back to the full
        // amount. For example, amount 10 with remaining 4 gives 4, and amount 10 with remaining 0
        // gives 10.
        getElement("ELEMENT_AMOUNT").setValue(order.getRemainingAmount() == 0 ? order.getAmount() : order.getRemainingAmount());
        getElement("ELEMENT_PRICE").setValue(order.getPrice().getValue());
        getElement("ELEMENT_CONDITION_PRICE").setValue(order.getConditionPrice().getValue());
        getElement("ELEMENT_CONDITION_CONTRACT").setValue(order.getConditionContract());
        getElement("ELEMENT_CONDITION_TYPE").setValue(order.getConditionType().getKey());
        getElement("ELEMENT_CONDITION_SERIAL_CODE").setValue(order.getConditionContractSerialCode());

        getElement("ELEMENT_PRICE_TYPE").setValue(order.getPriceType().getKey());
        getElement("ELEMENT_ORDER_TYPE").setValue(order.getOrderType().getKey());
        getElement("ELEMENT_VALIDITY_TYPE").setValue(order.getValidityType().getKey());
        getElement("ELEMENT_ORDER_DATE").setValue(DateUtils.formatDefault(order.getOrderTransactionDate()));
        getElement("ELEMENT_END_DATE").setValue(DateUtils.formatDefault(order.getTransactionEndDate()));

        //eski değerler
        getElement("ELEMENT_OLD_AMOUNT").setValue(order.getRemainingAmount());
        // Snapshot values kept for comparison. ELEMENT_OLD_VALIDITY is what the GUN-to-KIE or GIE
        // rules check, and ELEMENT_OLD_AMOUNT above takes the raw remaining amount even when it is
        // zero, unlike ELEMENT_AMOUNT.
        getElement("ELEMENT_OLD_PRICE").setValue(order.getPrice().getValue());
        getElement("ELEMENT_OLD_VALIDITY").setValue(order.getValidityType().getKey());

        // These carry the raw remaining and total amounts into the request as amount2 and amount3,
        // with no fallback between them.
        getElement("ELEMENT_AMOUNT_2").setValue(order.getRemainingAmount());
        getElement("ELEMENT_AMOUNT_3").setValue(order.getAmount());


        // The typed end date is set last from the same transaction end date. The element above
        // only holds its formatted text.
        this.endDate = order.getTransactionEndDate();
    }

    /**
     * Returns the stored detail, which may be the one built from the loaded order's symbol.
     */
    public TradeContractDetail getContractDetail() {
        return contractDetail;
    }

    public Symbol getConditionSymbol() {
        return conditionSymbol;
    }

    /**
     * May be null after the non-TAR value rule has run its clearEndDate hook.
     */
    public DateTime getEndDate() {
        return endDate;
    }

    /**
     * May differ from ELEMENT_PRICE: it is null after PYS or EIF clearing, and it is the last
     * trade price after the LMT fill.
     */
    public TradePrice getPrice() {
        return price;
    }

    public TradePrice getConditionPrice() {
        return conditionPrice;
    }

    /**
     * Unlike the typed fields, this is resolved from the element each time, so it follows any
     * change made by a value rule.
     */
    public ViopPriceType getPriceType() {
        return resolvePriceType(getElementValue("ELEMENT_PRICE_TYPE"));
    }

    public ViopOrderType getOrderType() {
        return resolveOrderType(getElementValue("ELEMENT_ORDER_TYPE"));
    }

    public ViopValidityType getValidityType() {
        return resolveValidityType(getElementValue("ELEMENT_VALIDITY_TYPE"));
    }

    public ViopConditionType getConditionType() {
        return resolveConditionType(getElementValue("ELEMENT_CONDITION_TYPE"));
    }

    /**
     * Parsed from the element on each call, not kept as a field.
     */
    public Integer getAmount() {
        return NumberUtils.toInt(getElementValue("ELEMENT_AMOUNT"));
    }

    public ViopDailyOrder getDailyOrder() {
        return dailyOrder;
    }

    /**
     * Every form field is sent as the element's current string, so rule-made changes are included.
     * The dealer, account, execution and channel fields come straight from the loaded daily order,
     * which must therefore be set first. The executed amount is turned into text by string
     * concatenation.
     */
    public ViopOrderModify buildRequest() {
        return new ViopOrderModify()
                .setModifyType(mode)
                .setStock(getElement("ELEMENT_CONTRACT").getValue())
                .setRefNo(getElement("ELEMENT_REF_NO").getValue())
                .setOrderNo(getElement("ELEMENT_ORDER_NO").getValue())
                .setBuySell(getElement("ELEMENT_BUY_SELL_TYPE").getValue())
                .setAmount(getElement("ELEMENT_AMOUNT").getValue())
                .setPrice(getElement("ELEMENT_PRICE").getValue())
                .setPrice2(getElement("ELEMENT_CONDITION_PRICE").getValue())
                .setConditionStock(getElement("ELEMENT_CONDITION_CONTRACT").getValue())
                .setConditionType(getElement("ELEMENT_CONDITION_TYPE").getValue())
                .setConditionSerialCode(getElement("ELEMENT_CONDITION_SERIAL_CODE").getValue())
                .setPriceType(getElement("ELEMENT_PRICE_TYPE").getValue())
                .setVobOrderType(getElement("ELEMENT_ORDER_TYPE").getValue())
                .setVobSession(getElement("ELEMENT_VALIDITY_TYPE").getValue())
                .setOrderDate(getElement("ELEMENT_ORDER_DATE").getValue())
                .setEndDate(getElement("ELEMENT_END_DATE").getValue())
                .setOldAmount(getElement("ELEMENT_OLD_AMOUNT").getValue())
                .setOldPrice(getElement("ELEMENT_OLD_PRICE").getValue())
                .setAmount2(getElement("ELEMENT_AMOUNT_2").getValue())
                .setAmount3(getElement("ELEMENT_AMOUNT_3").getValue())
                .setDealerCode(getDailyOrder().getDealerCode())
                .setInvestmentUnitNumber(getDailyOrder().getInvestmentUnitNumber())
                .setExecutedPrice(getDailyOrder().getExecutedPrice())
                .setExecutedAmount("" + getDailyOrder().getExecutedAmount())
                .setExecutedCommissionAmount(getDailyOrder().getExecutedCommissionAmount())
                .setOrderAccountNo(getDailyOrder().getOrderAccountNo())
                .setStatusCode(getDailyOrder().getBrokerStatusCode())
                .setOwnerChannelCode(getDailyOrder().getOwnerChannelCode())
                .setLastProcessDate(getDailyOrder().getLastProcessDate())
                .setChannelCode(getDailyOrder().getChannelCode())
                .setRefText(getDailyOrder().getRefText())
                .setFocRefText(getDailyOrder().getFocRefText())
                .setUnitNumber(getDailyOrder().getUnitNumber())
                ;
    }

    /**
     * Compares p with the typed price when one is set, and otherwise with the contract's last
     * trade price. For example, with no typed price, a last trade price of 5.0 and p of 5.0, it
     * returns true.
     */
    public boolean isSamePrice(TradePrice p) {
        TradePrice contractPrice = getPrice();
        if (contractPrice != null) {
            return contractPrice.getValue() == p.getValue();
        }
        // Reached only when no typed price is set. This path needs a contract detail with a last
        // trade price.
        TradePrice lastTradePrice = getContractDetail().getLastTradePrice();
        return p.getValue() == lastTradePrice.getValue();
    }

    /**
     * A LinkedHashMap keeps insertion order, so the labels come out in the order they are put
     * here. The labels are fixed display text and are not translated.
     */
    public Map<String, String> toDisplayMap() {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("Sözleşme", getContractDetail().getCode());
        // The price row is skipped while the typed price is null, for example after the PYS or EIF
        // clearing rules.
        if (getPrice() != null)
            fields.put("Fiyat", getPrice().getDisplay());
        fields.put("Adet", String.valueOf(getAmount()));
        fields.put("Emir Tipi", getOrderType().getName());
        // The condition rows appear only for SAR orders that still have a condition price. The SAR
        // value rules clear that price when the order type changes.
        if (getOrderType() == ViopOrderType.SAR && getConditionPrice() != null) {
            fields.put("Akt. Sözleşmesi", getConditionSymbol().getCode());
            fields.put("Akt. Şartı", getConditionType().getName());
            fields.put("Akt. Fiyatı", getConditionPrice().getDisplay());
        }
        fields.put("Geçerlilik", getValidityType().getName());
        fields.put("Fiyat Tipi", getPriceType().getName());
        // The date row appears only for TAR validity with an end date set, which matches the rule
        // that clears the end date for any other validity.
        if (getValidityType() == ViopValidityType.TAR && getEndDate() != null)
            fields.put("Tarih", DateUtils.format(this.getEndDate(), "DD.MM.YYYY"));

        return fields;
    }
    // </editor-fold>
}
