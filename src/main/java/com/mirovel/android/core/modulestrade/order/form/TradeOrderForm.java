/*
 * Builds and validates a derivatives order form for futures and options contracts, and turns it
 * into an order request. Each input is a string form element keyed by a constant. Typed objects
 * (contract detail, prices, condition symbol, end date) are kept in fields beside those strings.
 * The constructor registers the elements and then three rule sets: disable rules, value rules that
 * clear or fill dependent elements and null the matching fields, and validation rules with message
 * keys. Setters write both the field and the element string. Stored defaults from the session
 * settings drive the resolve methods, getStoredAmount and getEffectivePrice, while buildRequest
 * reads the live element values.
 */
package com.mirovel.android.core.modulestrade.order.form;

import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.configuration.model.DerivativeType;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.TradeContract;
import com.mirovel.android.core.configuration.model.TradeContractDetail;
import com.mirovel.android.core.configuration.trademodel.feature.ViopConditionType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopConditionTypeFeature;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;
import com.mirovel.android.core.modulestrade.model.PriceType;
import com.mirovel.android.core.modulestrade.model.TradeAction;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.modulestrade.model.dialog.FormDefinition;
import com.mirovel.android.core.modulestrade.model.dialog.FormElement;
import com.mirovel.android.core.modulestrade.model.dialog.FormValidators;
import com.mirovel.android.core.modulestrade.model.dialog.FormValues;
import com.mirovel.android.core.modulestrade.model.order.request.ViopOrder;
import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.number.NumberUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Viop order form definition for futures and options
 * contracts. Keeps the selected contract, price,
 * condition price, condition symbol and end date next to the form elements.
 *
 * Defines the visibility, value and validation rules
 * referencing form fields for our elements.
 */
public class TradeOrderForm extends FormDefinition {

    /**
     * Each key is a string equal to its constant name. The same keys index both the live form
     * elements and the stored values returned by getElementValues.
     */
    private static final String ELEMENT_CONTRACT = "ELEMENT_CONTRACT";
    private static final String ELEMENT_CONTRACT_TYPE = "ELEMENT_CONTRACT_TYPE";
    private static final String ELEMENT_PRICE = "ELEMENT_PRICE";
    private static final String ELEMENT_AMOUNT = "ELEMENT_AMOUNT";
    private static final String ELEMENT_ORDER_TYPE = "ELEMENT_ORDER_TYPE";
    private static final String ELEMENT_VALIDITY_TYPE = "ELEMENT_VALIDITY_TYPE";
    private static final String ELEMENT_END_DATE = "ELEMENT_END_DATE";
    private static final String ELEMENT_PRICE_TYPE = "ELEMENT_PRICE_TYPE";
    private static final String ELEMENT_CONDITION_PRICE = "ELEMENT_CONDITION_PRICE";
    private static final String ELEMENT_CONDITION_TYPE = "ELEMENT_CONDITION_TYPE";
    private static final String ELEMENT_CONDITION_CONTRACT = "ELEMENT_CONDITION_CONTRACT";
    private static final String ELEMENT_CONDITION_CONTRACT_TYPE = "ELEMENT_CONDITION_CONTRACT_TYPE";
    private static final String ELEMENT_CONDITION_SERIAL_CODE = "ELEMENT_CONDITION_SERIAL_CODE";

    /**
     * Typed copies of what some elements hold as strings. The setters keep each one in step with
     * its element, and the value rules null them when their element is cleared, so the getters
     * reflect the current form.
     */
    protected TradeContractDetail contractDetail;
    protected TradePrice tradePrice;
    protected TradePrice conditionPrice;
    protected Symbol conditionSymbol;
    protected DateTime endDate;

    /**
     * The steps run in this order so that every key named by the visibility, value and validation
     * rules has already been added as an element.
     */
    protected TradeOrderForm(TradeDefinitions tradeDef, TradeSession settings) {
        super(tradeDef, settings);
        registerElements();
        registerVisibilityRules();
        registerClearRules();
        registerValidators();
    }

    /**
     * Static factory that only calls the protected constructor, so subclasses can still extend the
     * form.
     */
    public static TradeOrderForm create(TradeDefinitions tradeDef, TradeSession settings) {
        return new TradeOrderForm(tradeDef, settings);
    }

    /**
     * Adds one element per key with no value. Condition serial code and both contract-type
     * elements are only ever filled through setters or value rules, never directly by the user.
     */
    protected void registerElements() {
        addElement(FormElement.create(ELEMENT_CONTRACT));
        addElement(FormElement.create(ELEMENT_CONTRACT_TYPE));
        addElement(FormElement.create(ELEMENT_PRICE));
        addElement(FormElement.create(ELEMENT_AMOUNT));
        addElement(FormElement.create(ELEMENT_ORDER_TYPE));
        addElement(FormElement.create(ELEMENT_VALIDITY_TYPE));
        addElement(FormElement.create(ELEMENT_END_DATE));
        addElement(FormElement.create(ELEMENT_PRICE_TYPE));
        addElement(FormElement.create(ELEMENT_CONDITION_PRICE));
        addElement(FormElement.create(ELEMENT_CONDITION_TYPE));
        addElement(FormElement.create(ELEMENT_CONDITION_CONTRACT));
        addElement(FormElement.create(ELEMENT_CONDITION_CONTRACT_TYPE));
        addElement(FormElement.create(ELEMENT_CONDITION_SERIAL_CODE));
    }

    /**
     * Disable rules. Price is disabled for the PYS, EIF and PYL price types. Validity is disabled
     * for EIF or PYS combined with GIE or KIE. End date is disabled unless validity is TAR.
     * Condition price, condition contract and condition type are disabled unless the order type is
     * SAR. The condition contract type and serial code have no disable rule.
     */
    protected void registerVisibilityRules() {
        newDisableRule().when(ELEMENT_PRICE_TYPE, FormValidators.matchesPattern(ViopPriceType.PYS.getKey())).disable(ELEMENT_PRICE).apply();
        newDisableRule().when(ELEMENT_PRICE_TYPE, FormValidators.matchesPattern(ViopPriceType.EIF.getKey())).disable(ELEMENT_PRICE).apply();
        newDisableRule().when(ELEMENT_PRICE_TYPE, FormValidators.matchesPattern(ViopPriceType.PYL.getKey())).disable(ELEMENT_PRICE).apply();
        // These four validity rules pair with the value rules that force GUN and with the
        // validators that require GUN for the same combinations, so the locked field always holds
        // the only accepted value.
        newDisableRule().when(ELEMENT_PRICE_TYPE, FormValidators.matchesPattern(ViopPriceType.EIF.getKey())).when(ELEMENT_ORDER_TYPE, FormValidators.matchesPattern(ViopOrderType.GIE.getKey())).disable(ELEMENT_VALIDITY_TYPE).apply();
        newDisableRule().when(ELEMENT_PRICE_TYPE, FormValidators.matchesPattern(ViopPriceType.PYS.getKey())).when(ELEMENT_ORDER_TYPE, FormValidators.matchesPattern(ViopOrderType.GIE.getKey())).disable(ELEMENT_VALIDITY_TYPE).apply();
        newDisableRule().when(ELEMENT_PRICE_TYPE, FormValidators.matchesPattern(ViopPriceType.EIF.getKey())).when(ELEMENT_ORDER_TYPE, FormValidators.matchesPattern(ViopOrderType.KIE.getKey())).disable(ELEMENT_VALIDITY_TYPE).apply();
        newDisableRule().when(ELEMENT_PRICE_TYPE, FormValidators.matchesPattern(ViopPriceType.PYS.getKey())).when(ELEMENT_ORDER_TYPE, FormValidators.matchesPattern(ViopOrderType.KIE.getKey())).disable(ELEMENT_VALIDITY_TYPE).apply();
        // doesNotMatchPattern makes end date editable only for TAR. Every other validity,
        // including an empty one, disables it.
        newDisableRule().when(ELEMENT_VALIDITY_TYPE, FormValidators.doesNotMatchPattern(ViopValidityType.TAR.getKey())).disable(ELEMENT_END_DATE).apply();
        newDisableRule().when(ELEMENT_ORDER_TYPE, FormValidators.doesNotMatchPattern(ViopOrderType.SAR.getKey())).disable(ELEMENT_CONDITION_PRICE).apply();
        newDisableRule().when(ELEMENT_ORDER_TYPE, FormValidators.doesNotMatchPattern(ViopOrderType.SAR.getKey())).disable(ELEMENT_CONDITION_CONTRACT).apply();
        newDisableRule().when(ELEMENT_ORDER_TYPE, FormValidators.doesNotMatchPattern(ViopOrderType.SAR.getKey())).disable(ELEMENT_CONDITION_TYPE).apply();
    }

    /**
     * Value rules that clear, force or fill dependent elements whenever the elements they watch
     * change. Where a rule also has a then callback, the callback nulls the typed field behind the
     * cleared element so the getters stay in step.
     */
    protected void registerClearRules() {
        // Declared with type String so that set(key, nullString) resolves to the String-valued
        // overload, just as setConditionSymbol casts null to String for setElementValue.
        String nullString = null;
        // Leaving SAR clears the condition price element and nulls the conditionPrice field. The
        // next rule does the same for the condition contract and conditionSymbol. The condition
        // type element is not cleared by these rules.
        TradeOrderForm.this.newValueRule()./*dependent rules*/
                when(ELEMENT_ORDER_TYPE, FormValidators.doesNotMatchPattern(ViopOrderType.SAR.getKey())).
                /*items to clear*/
                set(ELEMENT_CONDITION_PRICE, nullString).then(() -> {
                    clearConditionPrice();
                }).apply();
        TradeOrderForm.this.newValueRule()./*dependent rules*/
                when(ELEMENT_ORDER_TYPE, FormValidators.doesNotMatchPattern(ViopOrderType.SAR.getKey())).
                /*items to clear*/
                set(ELEMENT_CONDITION_CONTRACT, nullString).then(() -> {
                    clearConditionSymbol();
                }).apply();
        // Any validity other than TAR empties the end date element and nulls endDate. This matches
        // the disable rule and the validator that requires a date only for TAR.
        TradeOrderForm.this.newValueRule()./*dependent rules*/
                when(ELEMENT_VALIDITY_TYPE, FormValidators.doesNotMatchPattern(ViopValidityType.TAR.getKey())).
                /*items to clear*/
                set(ELEMENT_END_DATE, nullString).then(() -> {
                    clearEndDate();
                }).apply();
        // The three price types that disable price also empty it and null tradePrice. This keeps
        // validators that require a zero or empty price, such as the one for PYS, satisfied.
        TradeOrderForm.this.newValueRule()./*dependent rules*/
                when(ELEMENT_PRICE_TYPE, FormValidators.matchesPattern(ViopPriceType.PYS.getKey())).
                /*items to clear*/
                set(ELEMENT_PRICE, nullString).then(() -> {
                    clearPriceForPys();
                }).apply();
        TradeOrderForm.this.newValueRule()./*dependent rules*/
                when(ELEMENT_PRICE_TYPE, FormValidators.matchesPattern(ViopPriceType.EIF.getKey())).
                /*items to clear*/
                set(ELEMENT_PRICE, nullString).then(() -> {
                    clearPriceForEif();
                }).apply();
        TradeOrderForm.this.newValueRule()./*dependent rules*/
                when(ELEMENT_PRICE_TYPE, FormValidators.matchesPattern(ViopPriceType.PYL.getKey())).
                /*items to clear*/
                set(ELEMENT_PRICE, nullString).then(() -> {
                    clearPriceForPyl();
                }).apply();
        // Forces GUN validity for each EIF/PYS and GIE/KIE pair. Together with the disable rules,
        // the user cannot pick another value.
        TradeOrderForm.this.newValueRule()./*dependent rules*/
                when(ELEMENT_PRICE_TYPE, FormValidators.matchesPattern(ViopPriceType.EIF.getKey())).
                when(ELEMENT_ORDER_TYPE, FormValidators.matchesPattern(ViopOrderType.GIE.getKey())).
                /*values to set*/
                set(ELEMENT_VALIDITY_TYPE, ViopValidityType.GUN.getKey()).apply();
        TradeOrderForm.this.newValueRule()./*dependent rules*/
                when(ELEMENT_PRICE_TYPE, FormValidators.matchesPattern(ViopPriceType.PYS.getKey())).
                when(ELEMENT_ORDER_TYPE, FormValidators.matchesPattern(ViopOrderType.GIE.getKey())).
                /*values to set*/
                set(ELEMENT_VALIDITY_TYPE, ViopValidityType.GUN.getKey()).apply();
        TradeOrderForm.this.newValueRule()./*dependent rules*/
                when(ELEMENT_PRICE_TYPE, FormValidators.matchesPattern(ViopPriceType.EIF.getKey())).
                when(ELEMENT_ORDER_TYPE, FormValidators.matchesPattern(ViopOrderType.KIE.getKey())).
                /*values to set*/
                set(ELEMENT_VALIDITY_TYPE, ViopValidityType.GUN.getKey()).apply();
        TradeOrderForm.this.newValueRule()./*dependent rules*/
                when(ELEMENT_PRICE_TYPE, FormValidators.matchesPattern(ViopPriceType.PYS.getKey())).
                when(ELEMENT_ORDER_TYPE, FormValidators.matchesPattern(ViopOrderType.KIE.getKey())).
                /*values to set*/
                set(ELEMENT_VALIDITY_TYPE, ViopValidityType.GUN.getKey()).apply();
        // Auto-fill for limit orders. With LMT, a zero or empty price, and validity neither TAR
        // nor IKG, the price element takes the string from fillPriceFromTrade. For example, if the
        // effective price value is 12.5, the element becomes "12.5" and tradePrice is set to that
        // price object.
        TradeOrderForm.this.newValueRule()./*dependent rules*/
                when(ELEMENT_PRICE_TYPE, FormValidators.matchesPattern(ViopPriceType.LMT.getKey())).
                when(ELEMENT_PRICE, FormValidators.zeroOrEmptyValidator()).
                when(ELEMENT_VALIDITY_TYPE, FormValidators.doesNotMatchPattern(ViopValidityType.TAR.getKey())).
                when(ELEMENT_VALIDITY_TYPE, FormValidators.doesNotMatchPattern(ViopValidityType.IKG.getKey())).
                /*items to fill*/
                setValue(ELEMENT_PRICE, () -> {
                    return fillPriceFromTrade();
                }).apply();

        // For a SAR order whose contract is VADELI, a condition contract of type OPSIYON is
        // emptied: the supplier nulls conditionSymbol and returns null as the element value. The
        // next rule handles the reverse pairing.
        TradeOrderForm.this.newValueRule()./*dependent rules*/
                when(ELEMENT_ORDER_TYPE, FormValidators.matchesPattern(ViopOrderType.SAR.getKey())).
                when(ELEMENT_CONTRACT_TYPE, FormValidators.matchesPattern(DerivativeType.VADELI.getCode())).
                when(ELEMENT_CONDITION_CONTRACT_TYPE, FormValidators.matchesPattern(DerivativeType.OPSIYON.getCode())).
                setValue(ELEMENT_CONDITION_CONTRACT, () -> {
                    return clearFutureConditionSymbol();
                }).apply();

        TradeOrderForm.this.newValueRule()./*dependent rules*/
                when(ELEMENT_ORDER_TYPE, FormValidators.matchesPattern(ViopOrderType.SAR.getKey())).
                when(ELEMENT_CONTRACT_TYPE, FormValidators.matchesPattern(DerivativeType.OPSIYON.getCode())).
                when(ELEMENT_CONDITION_CONTRACT_TYPE, FormValidators.matchesPattern(DerivativeType.VADELI.getCode())).
                setValue(ELEMENT_CONDITION_CONTRACT, () -> {
                    return clearOptionConditionSymbol();
                }).apply();

        // An empty contract or condition contract also empties its type element. Contract type
        // values are only set together with a code, so a type never stays behind without one.
        TradeOrderForm.this.newValueRule().when(ELEMENT_CONDITION_CONTRACT, FormValidators.nullOrEmptyValidator()).
                set(ELEMENT_CONDITION_CONTRACT_TYPE, nullString).
                apply();

        TradeOrderForm.this.newValueRule().when(ELEMENT_CONTRACT, FormValidators.nullOrEmptyValidator()).
                set(ELEMENT_CONTRACT_TYPE, nullString).
                apply();
    }

    /**
     * Callback for the rule that clears the condition price element when the order type leaves
     * SAR.
     */
    private void clearConditionPrice() {
        TradeOrderForm.this.conditionPrice = null;
    }

    private void clearConditionSymbol() {
        TradeOrderForm.this.conditionSymbol = null;
    }

    private void clearEndDate() {
        TradeOrderForm.this.endDate = null;
    }

    /**
     * The three price clearers do the same thing. Each is bound to its own price-type rule so that
     * one can change without touching the others.
     */
    private void clearPriceForPys() {
        TradeOrderForm.this.tradePrice = null;
    }

    private void clearPriceForEif() {
        TradeOrderForm.this.tradePrice = null;
    }

    private void clearPriceForPyl() {
        TradeOrderForm.this.tradePrice = null;
    }

    /**
     * Supplier for the LMT auto-fill rule. It stores the effective price in tradePrice and returns
     * its value as a string. When getEffectivePrice gives null, it returns null and leaves
     * tradePrice as it was.
     */
    private String fillPriceFromTrade() {
        TradePrice tradePrice = getEffectivePrice();
        if (tradePrice != null) {
            TradeOrderForm.this.tradePrice = tradePrice;
            return String.valueOf(tradePrice.getValue());
        } else {
            return null;
        }
    }

    /**
     * Supplier for the mismatched-type rule. It nulls conditionSymbol and returns null, which the
     * rule writes into the condition contract element.
     */
    private String clearFutureConditionSymbol() {
        TradeOrderForm.this.conditionSymbol = null;
        return null;
    }

    private String clearOptionConditionSymbol() {
        TradeOrderForm.this.conditionSymbol = null;
        return null;
    }

    /**
     * Validation rules: when every condition matches, the required element must pass its
     * validator, otherwise the message key is reported. Rules that start with when alone flag the
     * watched element itself, for example an empty contract or amount.
     */
    protected void registerValidators() {
        newValidationRule().when(ELEMENT_CONTRACT, FormValidators.nullOrEmptyValidator()).message("SYMBOL_CANNOT_BE_NULL").register();
        newValidationRule().when(ELEMENT_AMOUNT, FormValidators.zeroOrEmptyValidator()).message("AMOUNT_CANNOT_BE_NULL").register();
        newValidationRule().when(ELEMENT_VALIDITY_TYPE, FormValidators.nullOrEmptyValidator()).message("VALIDITY_CANNOT_BE_NULL").register();
        newValidationRule().when(ELEMENT_ORDER_TYPE, FormValidators.nullOrEmptyValidator()).message("ORDER_TYPE_CANNOT_BE_NULL").register();
        newValidationRule().when(ELEMENT_PRICE_TYPE, FormValidators.nullOrEmptyValidator()).message("PRICE_TYPE_CANNOT_BE_NULL").register();
        // The three price rules below cover price types other than PYS, EIF and PYL. Each requires
        // a positive price and only chooses a different message key by validity: TAR, IKG, or any
        // other value. So a LMT order with price 0 fails whatever its validity.
        newValidationRule().when(ELEMENT_PRICE_TYPE, FormValidators.doesNotMatchPattern(ViopPriceType.PYS.getKey())).when(ELEMENT_PRICE_TYPE, FormValidators.doesNotMatchPattern(ViopPriceType.EIF.getKey())).when(ELEMENT_PRICE_TYPE, FormValidators.doesNotMatchPattern(ViopPriceType.PYL.getKey())).when(ELEMENT_VALIDITY_TYPE, FormValidators.doesNotMatchPattern(ViopValidityType.TAR.getKey())).when(ELEMENT_VALIDITY_TYPE, FormValidators.doesNotMatchPattern(ViopValidityType.IKG.getKey())).require(ELEMENT_PRICE, FormValidators.positiveValidator()).message("PRICE_TYPE_NOT_PYS_AND_PRICE_TYPE_EIF_PRICE_MUST_NOT_NULL").register();
        newValidationRule().when(ELEMENT_PRICE_TYPE, FormValidators.doesNotMatchPattern(ViopPriceType.PYS.getKey())).when(ELEMENT_PRICE_TYPE, FormValidators.doesNotMatchPattern(ViopPriceType.EIF.getKey())).when(ELEMENT_PRICE_TYPE, FormValidators.doesNotMatchPattern(ViopPriceType.PYL.getKey())).when(ELEMENT_VALIDITY_TYPE, FormValidators.matchesPattern(ViopValidityType.TAR.getKey())).require(ELEMENT_PRICE, FormValidators.positiveValidator()).message("VALIDITY_TAR_PRICE_CANNOT_BE_NULL").register();
        newValidationRule().when(ELEMENT_PRICE_TYPE, FormValidators.doesNotMatchPattern(ViopPriceType.PYS.getKey())).when(ELEMENT_PRICE_TYPE, FormValidators.doesNotMatchPattern(ViopPriceType.EIF.getKey())).when(ELEMENT_PRICE_TYPE, FormValidators.doesNotMatchPattern(ViopPriceType.PYL.getKey())).when(ELEMENT_VALIDITY_TYPE, FormValidators.matchesPattern(ViopValidityType.IKG.getKey())).require(ELEMENT_PRICE, FormValidators.positiveValidator()).message("VALIDITY_IKG_PRICE_CANNOT_BE_NULL").register();

        // SAR orders need a positive condition price, a condition contract and a condition type.
        // Leaving SAR clears the price and contract through the value rules, so these checks never
        // block non-SAR orders.
        newValidationRule().when(ELEMENT_ORDER_TYPE, FormValidators.matchesPattern(ViopOrderType.SAR.getKey())).require(ELEMENT_CONDITION_PRICE, FormValidators.positiveValidator()).message("ORDER_TYPE_SAR_PRICE_CANNOT_BE_ZERO").register();
        newValidationRule().when(ELEMENT_VALIDITY_TYPE, FormValidators.matchesPattern(ViopValidityType.TAR.getKey())).require(ELEMENT_END_DATE, FormValidators.nonEmptyValidator()).message("VALIDITY_TAR_DATE_CANNOT_BE_NULL").register();
        // Market-style PYS and EIF must carry no price, or price 0. This is the opposite of the
        // positive-price rules above.
        newValidationRule().when(ELEMENT_PRICE_TYPE, FormValidators.matchesPattern(ViopPriceType.PYS.getKey())).require(ELEMENT_PRICE, FormValidators.zeroOrEmptyValidator()).message("PRICE_TYPE_PYS_PRICE_MUST_NULL").register();
        newValidationRule().when(ELEMENT_PRICE_TYPE, FormValidators.matchesPattern(ViopPriceType.EIF.getKey())).require(ELEMENT_PRICE, FormValidators.zeroOrEmptyValidator()).message("PRICE_TYPE_EIF_PRICE_MUST_NULL").register();

        // These four checks mirror the disable and value rules that force GUN. They only fail if
        // the validity was changed in a way that bypasses those rules.
        newValidationRule().when(ELEMENT_PRICE_TYPE, FormValidators.matchesPattern(ViopPriceType.EIF.getKey())).when(ELEMENT_ORDER_TYPE, FormValidators.matchesPattern(ViopOrderType.GIE.getKey())).require(ELEMENT_VALIDITY_TYPE, FormValidators.matchesPattern(ViopValidityType.GUN.getKey())).message("PRICE_TYPE_EIF_ORDER_TYPE_GIE_VALIDITY_MUST_GUN").register();
        newValidationRule().when(ELEMENT_PRICE_TYPE, FormValidators.matchesPattern(ViopPriceType.PYS.getKey())).when(ELEMENT_ORDER_TYPE, FormValidators.matchesPattern(ViopOrderType.GIE.getKey())).require(ELEMENT_VALIDITY_TYPE, FormValidators.matchesPattern(ViopValidityType.GUN.getKey())).message("PRICE_TYPE_PYS_ORDER_TYPE_GIE_VALIDITY_MUST_GUN").register();
        newValidationRule().when(ELEMENT_PRICE_TYPE, FormValidators.matchesPattern(ViopPriceType.EIF.getKey())).when(ELEMENT_ORDER_TYPE, FormValidators.matchesPattern(ViopOrderType.KIE.getKey())).require(ELEMENT_VALIDITY_TYPE, FormValidators.matchesPattern(ViopValidityType.GUN.getKey())).message("PRICE_TYPE_EIF_ORDER_TYPE_KIE_VALIDITY_MUST_GUN").register();
        newValidationRule().when(ELEMENT_PRICE_TYPE, FormValidators.matchesPattern(ViopPriceType.PYS.getKey())).when(ELEMENT_ORDER_TYPE, FormValidators.matchesPattern(ViopOrderType.KIE.getKey())).require(ELEMENT_VALIDITY_TYPE, FormValidators.matchesPattern(ViopValidityType.GUN.getKey())).message("PRICE_TYPE_PYS_ORDER_TYPE_KIE_VALIDITY_MUST_GUN").register();

        // The three PYS rules share one message key. Validity may not be TAR or IKG. When the
        // order type is neither GIE nor KIE, it may not be GUN either.
        newValidationRule().when(ELEMENT_PRICE_TYPE, FormValidators.matchesPattern(ViopPriceType.PYS.getKey())).require(ELEMENT_VALIDITY_TYPE, FormValidators.doesNotMatchPattern(ViopValidityType.TAR.getKey())).message("PRICE_TYPE_PYS_VALIDITY_MUST_KIE_OR_GIE").register();
        newValidationRule().when(ELEMENT_PRICE_TYPE, FormValidators.matchesPattern(ViopPriceType.PYS.getKey())).when(ELEMENT_ORDER_TYPE, FormValidators.doesNotMatchPattern(ViopOrderType.GIE.getKey())).when(ELEMENT_ORDER_TYPE, FormValidators.doesNotMatchPattern(ViopOrderType.KIE.getKey())).require(ELEMENT_VALIDITY_TYPE, FormValidators.doesNotMatchPattern(ViopValidityType.GUN.getKey())).message("PRICE_TYPE_PYS_VALIDITY_MUST_KIE_OR_GIE").register();
        newValidationRule().when(ELEMENT_PRICE_TYPE, FormValidators.matchesPattern(ViopPriceType.PYS.getKey())).require(ELEMENT_VALIDITY_TYPE, FormValidators.doesNotMatchPattern(ViopValidityType.IKG.getKey())).message("PRICE_TYPE_PYS_VALIDITY_MUST_KIE_OR_GIE").register();
        newValidationRule().when(ELEMENT_ORDER_TYPE, FormValidators.matchesPattern(ViopOrderType.SAR.getKey())).require(ELEMENT_CONDITION_CONTRACT, FormValidators.nonEmptyValidator()).message("ORDER_TYPE_SAR_CONDITION_CONTRACT_CANNOT_BE_NULL").register();
        newValidationRule().when(ELEMENT_ORDER_TYPE, FormValidators.matchesPattern(ViopOrderType.SAR.getKey())).require(ELEMENT_CONDITION_TYPE, FormValidators.nonEmptyValidator()).message("ORDER_TYPE_SAR_CONDITION_TYPE_CANNOT_BE_NULL").register();
    }

    /**
     * Each lookup turns a stored key back into its type through the configuration's list with
     * findByKey. The typed getters below build on these, and they return whatever findByKey gives
     * for an unknown or empty key.
     */
    protected ViopPriceType lookupPriceType(String priceType) {
        return getConfiguration().getViopPriceTypes().findByKey(priceType);
    }

    protected ViopOrderType lookupOrderType(String orderType) {
        return getConfiguration().getViopOrderTypes().findByKey(orderType);
    }

    protected ViopValidityType lookupValidityType(String validityType) {
        return getConfiguration().getViopValidityTypes().findByKey(validityType);
    }

    protected ViopConditionType lookupConditionType(String condtionType) {
        return getConfiguration().getViopConditionTypes().findByKey(condtionType);
    }

    /* Writes */

    public TradeOrderForm setContractDetail(TradeContractDetail contractDetail) {
        this.contractDetail = contractDetail;
        setElementValue(ELEMENT_CONTRACT, contractDetail == null ? null : contractDetail.getCode());
        setElementValue(ELEMENT_CONTRACT_TYPE, contractDetail != null ? contractDetail.getFutureOpsiyonType() : null);
        return this;
    }

    /**
     * The element receives String.valueOf of the price value. A null price empties the element,
     * which can then trigger the LMT auto-fill rule.
     */
    public TradeOrderForm setTradePrice(TradePrice tradePrice) {
        this.tradePrice = tradePrice;
        setElementValue(ELEMENT_PRICE, tradePrice == null ? null : String.valueOf(tradePrice.getValue()));
        return this;
    }

    /**
     * Only the element string is kept. getAmount parses it back, so there is no typed amount
     * field.
     */
    public TradeOrderForm setAmount(Integer amount) {
        setElementValue(ELEMENT_AMOUNT, amount == null ? null : amount.toString());
        return this;
    }

    /**
     * The type setters below store only the key string. The typed getters look it up again, so a
     * key missing from the configuration reads back as whatever findByKey returns.
     */
    public TradeOrderForm setPriceType(ViopPriceType priceType) {
        setElementValue(ELEMENT_PRICE_TYPE, priceType == null ? null : priceType.getKey());
        return this;
    }

    public TradeOrderForm setOrderType(ViopOrderType orderType) {
        setElementValue(ELEMENT_ORDER_TYPE, orderType == null ? null : orderType.getKey());
        return this;
    }

    public TradeOrderForm setValidityType(ViopValidityType validityType) {
        setElementValue(ELEMENT_VALIDITY_TYPE, validityType == null ? null : validityType.getKey());
        return this;
    }

    /**
     * The element holds the date formatted with DateUtils.formatDefault, the same format
     * buildRequest uses for the order date. The DateTime object stays in endDate for the summary.
     */
    public TradeOrderForm setEndDate(DateTime endDate) {
        this.endDate = endDate;
        setElementValue(ELEMENT_END_DATE, endDate == null ? null : DateUtils.formatDefault(endDate));
        return this;
    }

    /**
     * Uses Double.toString on the value for the element, while the typed price is kept in
     * conditionPrice for the summary and matchesPrice-style reads.
     */
    public TradeOrderForm setConditionPrice(TradePrice conditionPrice) {
        this.conditionPrice = conditionPrice;
        setElementValue(ELEMENT_CONDITION_PRICE, conditionPrice == null ? null : Double.toString(conditionPrice.getValue()));
        return this;
    }

    /**
     * Sets the condition code, serial code and contract type together. The type comes from the
     * contract itself when the symbol is a TradeContract. Otherwise it is derived from the code
     * prefix: "F_ABC" gives "F", any other non-null code gives "O". A null symbol or null code
     * clears the type. That type element drives the rules that empty a condition contract of the
     * wrong kind.
     */
    public TradeOrderForm setConditionSymbol(Symbol conditionSymbol) {
        this.conditionSymbol = conditionSymbol;
        setElementValue(ELEMENT_CONDITION_CONTRACT, conditionSymbol == null ? null : conditionSymbol.getCode());
        setElementValue(ELEMENT_CONDITION_SERIAL_CODE, conditionSymbol == null ? null : conditionSymbol.getSerialCode());
        if (conditionSymbol != null && conditionSymbol instanceof TradeContract) {
            setElementValue(ELEMENT_CONDITION_CONTRACT_TYPE, ((TradeContract) conditionSymbol).getFutureOpsiyonType());
        } else if (conditionSymbol != null && conditionSymbol.getCode() != null) {
            setElementValue(ELEMENT_CONDITION_CONTRACT_TYPE, conditionSymbol.getCode().startsWith("F_") ? "F" : "O");
        } else {
            setElementValue(ELEMENT_CONDITION_CONTRACT_TYPE, (String) null);
        }
        return this;
    }

    /**
     * Unlike the other setters, a null condition type writes an empty string rather than null. The
     * SAR non-empty check treats both as missing.
     */
    public TradeOrderForm setConditionType(ViopConditionType conditionType) {
        setElementValue(ELEMENT_CONDITION_TYPE, conditionType == null ? "" : conditionType.getKey());
        return this;
    }

    /* Reads */
    public TradeContractDetail getContractDetail() {
        return contractDetail;
    }

    public Symbol getConditionSymbol() {
        return conditionSymbol;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public TradePrice getPrice() {
        return tradePrice;
    }

    public TradePrice getConditionPrice() {
        return conditionPrice;
    }

    /**
     * Reads the live element value and resolves it through the configuration lookups, so the
     * result follows any change made by the value rules.
     */
    public ViopPriceType getPriceType() {
        return lookupPriceType(getElementValue(ELEMENT_PRICE_TYPE));
    }

    public ViopOrderType getOrderType() {
        return lookupOrderType(getElementValue(ELEMENT_ORDER_TYPE));
    }

    public ViopValidityType getValidityType() {
        return lookupValidityType(getElementValue(ELEMENT_VALIDITY_TYPE));
    }

    public ViopConditionType getConditionType() {
        return lookupConditionType(getElementValue(ELEMENT_CONDITION_TYPE));
    }

    /**
     * Amount of contracts to buy or sell.
     *
     * @return amount of contracts parsed from the form element.
     */
    public Integer getAmount() {
        // Parses the live element string. getStoredAmount parses the stored default instead.
        return NumberUtils.toInt(getElementValue(ELEMENT_AMOUNT));
    }

    /**
     * tradeAction must not be null. Every field is sent as the raw element string. setOrderDate
     * stamps the time of building the request, while the end date comes from the form.
     */
    public ViopOrder buildRequest(TradeAction tradeAction) {
        // Every field is the live element string, so the value rules have already cleared or
        // forced what goes out. Empty condition fields for a non-SAR order are sent as they stand.
        return new ViopOrder()
                .setStock(getElement(ELEMENT_CONTRACT).getValue())
                .setBuySell(tradeAction.getCode())
                .setAmount(getElement(ELEMENT_AMOUNT).getValue())
                .setPrice(getElement(ELEMENT_PRICE).getValue())
                .setPrice2(getElement(ELEMENT_CONDITION_PRICE).getValue())
                .setConditionStock(getElement(ELEMENT_CONDITION_CONTRACT).getValue())
                .setConditionType(getElement(ELEMENT_CONDITION_TYPE).getValue())
                .setConditionSerialCode(getElement(ELEMENT_CONDITION_SERIAL_CODE).getValue())
                .setPriceType(getElement(ELEMENT_PRICE_TYPE).getValue())
                .setVobOrderType(getElement(ELEMENT_ORDER_TYPE).getValue())
                .setVobSession(getElement(ELEMENT_VALIDITY_TYPE).getValue())
                .setOrderDate(DateUtils.formatDefault(DateUtils.now()))
                .setEndDate(getElement(ELEMENT_END_DATE).getValue());
    }

    // This is the amount stored in settings, not on the form element.
    public Integer getStoredAmount() {
        // Reads the value stored in the session settings under the amount key, not the live
        // element.
        return NumberUtils.toInt(getElementValues().getValue(ELEMENT_AMOUNT));
    }

    /**
     * Resolves the priceType from the stored value, then from the
     * settings' defaults, falling back to LMT.
     *
     * @return a non-empty priceType.
     */
    public ViopPriceType resolvePriceType() {
        // Each step runs only while the result is still EMPTY: the stored key, then the selected
        // trader's default item, then its first item, then LMT. For example, a stored "PYS" that
        // the trader's list does not contain falls through to the default item.
        ViopPriceType priceType = ViopPriceType.EMPTY;
        String priceTypeStoredValue = getElementValues().getValue(ELEMENT_PRICE_TYPE);
        if (priceTypeStoredValue != null && priceTypeStoredValue.length() > 0) {
            // The stored-key lookup reads the selected trader without the null check that the
            // later steps apply.
            priceType = getSettings().getSelectedTrader().getViopPriceTypes().findByKey(priceTypeStoredValue);
        }
        if (ViopPriceType.isEmpty(priceType) && getSettings().getSelectedTrader() != null) {
            priceType = getSettings().getSelectedTrader().getViopPriceTypes().getDefaultItem();
        }
        if (ViopPriceType.isEmpty(priceType) && getSettings().getSelectedTrader() != null) {
            priceType = getSettings().getSelectedTrader().getViopPriceTypes().getFirstItem();
        }
        if (ViopPriceType.isEmpty(priceType)) {
            priceType = ViopPriceType.LMT;
        }
        return priceType;
    }

    /**
     * Resolves the validityType from the stored value, then from the
     * settings' defaults, falling back to GUN.
     *
     * @return a non-empty validityType.
     */
    public ViopValidityType resolveValidityType() {
        // Same fallback chain as resolvePriceType, over the trader's validity types, ending in
        // GUN.
        ViopValidityType validityType = ViopValidityType.EMPTY;
        String validityTypeStoredValue = getElementValues().getValue(ELEMENT_VALIDITY_TYPE);
        if (validityTypeStoredValue != null && validityTypeStoredValue.length() > 0) {
            validityType = getSettings().getSelectedTrader().getViopValidityTypes().findByKey(validityTypeStoredValue);
        }
        if (ViopValidityType.isEmpty(validityType) && getSettings().getSelectedTrader() != null) {
            validityType = getSettings().getSelectedTrader().getViopValidityTypes().getDefaultItem();
        }
        if (ViopValidityType.isEmpty(validityType) && getSettings().getSelectedTrader() != null) {
            validityType = getSettings().getSelectedTrader().getViopValidityTypes().getFirstItem();
        }
        if (ViopValidityType.isEmpty(validityType)) {
            validityType = ViopValidityType.GUN;
        }
        return validityType;
    }

    /**
     * Resolves the orderType from the stored value, then from the
     * settings' defaults, falling back to KPY.
     *
     * @return a non-empty orderType.
     */
    public ViopOrderType resolveOrderType() {
        // Same fallback chain over the trader's order types, ending in KPY.
        ViopOrderType orderType = ViopOrderType.EMPTY;
        String orderTypeStoredValue = getElementValues().getValue(ELEMENT_ORDER_TYPE);
        if (orderTypeStoredValue != null && orderTypeStoredValue.length() > 0) {
            orderType = getSettings().getSelectedTrader().getViopOrderTypes().findByKey(orderTypeStoredValue);
        }
        if (ViopOrderType.isEmpty(orderType) && getSettings().getSelectedTrader() != null) {
            orderType = getSettings().getSelectedTrader().getViopOrderTypes().getDefaultItem();
        }
        if (ViopOrderType.isEmpty(orderType) && getSettings().getSelectedTrader() != null) {
            orderType = getSettings().getSelectedTrader().getViopOrderTypes().getFirstItem();
        }
        if (ViopOrderType.isEmpty(orderType)) {
            orderType = ViopOrderType.KPY; // Default
        }
        return orderType;
    }

    /**
     * Resolves the conditionType from the settings' defaults, falling back to NORMAL.
     *
     * @return a non-empty conditionType.
     */
    public ViopConditionType resolveConditionType() {
        // The order is the same as resolvePriceType without a stored key, with NORMAL as the last
        // resort.
        ViopConditionType conditionType = ViopConditionType.EMPTY;
        // There is no stored key to try first. With no selected trader, both steps are skipped and
        // NORMAL is returned.
        if (getSettings().getSelectedTrader() != null) {
            conditionType = getSettings().getSelectedTrader().getViopConditionTypes().getDefaultItem();
        }
        if (ViopConditionType.isEmpty(conditionType) && getSettings().getSelectedTrader() != null) {
            conditionType = getSettings().getSelectedTrader().getViopConditionTypes().getFirstItem();
        }
        if (ViopConditionType.isEmpty(conditionType)) {
            conditionType = ViopConditionType.NORMAL;
        }
        return conditionType;
    }

    /**
     * Needs a contract detail, otherwise the result is TradePrice.EMPTY. The stored price-element
     * string is passed to PriceType.fromCode. BUY_PRICE takes the buy price and SELL_PRICE the
     * sell price when present. Any other code, or a missing buy or sell price, falls to the last
     * trade price. If that is null too, the result stays EMPTY.
     */
    public TradePrice getEffectivePrice() {
        TradePrice effectivePrice = TradePrice.EMPTY;
        if (getContractDetail() != null) {
            PriceType priceType = PriceType.fromCode(getElementValues().getValue(ELEMENT_PRICE));
            if (priceType == PriceType.BUY_PRICE && getContractDetail().getBuyTradePrice() != null) {
                effectivePrice = getContractDetail().getBuyTradePrice();
            } else if (priceType == PriceType.SELL_PRICE && getContractDetail().getSellTradePrice() != null) {
                effectivePrice = getContractDetail().getSellTradePrice();
            } else if (getContractDetail().getLastTradePrice() != null) {
                effectivePrice = getContractDetail().getLastTradePrice();
            }
        }
        return effectivePrice;
    }

    /**
     * Values of the order form kept in the session settings.
     *
     * @return the stored order form values.
     */
    public FormValues getElementValues() {
        // Stored values come from the session settings, so they outlive this form instance. The
        // resolve methods, getStoredAmount and getEffectivePrice read from here.
        return getSettings().getViopOrderFormDefaults();
    }

    /**
     * A LinkedHashMap keeps the rows in insertion order for display. Contract detail, order type,
     * validity type and price type must resolve to non-null, since their code or name is read
     * without a check.
     */
    public Map<String, String> toSummaryMap(TradeAction tradeAction) {
        Map<String, String> orderSummary = new LinkedHashMap<>();
        orderSummary.put("Sözleşme", getContractDetail().getCode());
        orderSummary.put("Emir", tradeAction == TradeAction.BUY ? "AL" : "SAT");
        // The price row is shown only when tradePrice is set, so it is absent for PYS, EIF and
        // PYL, whose rules null that field.
        if (getPrice() != null) {
            orderSummary.put("Fiyat", getPrice().getDisplay());
        }
        orderSummary.put("Adet", String.valueOf(getAmount()));
        orderSummary.put("Emir Tipi", getOrderType().getName());
        // The condition rows need SAR and a condition price. They then also read the condition
        // symbol and condition type without a null check.
        if (getOrderType() == ViopOrderType.SAR && getConditionPrice() != null) {
            orderSummary.put("Akt. Sözleşmesi", getConditionSymbol().getCode());
            orderSummary.put("Akt. Şartı", getConditionType().getName());
            orderSummary.put("Akt. Fiyatı", getConditionPrice().getDisplay());
        }
        orderSummary.put("Geçerlilik", getValidityType().getName());
        orderSummary.put("Fiyat Tipi", getPriceType().getName());
        // The date row appears only for TAR with an end date set. It is formatted with the pattern
        // string passed here rather than the default format.
        if (getValidityType() == ViopValidityType.TAR && getEndDate() != null) {
            orderSummary.put("Tarih", DateUtils.format(getEndDate(), "DD.MM.YYYY"));
        }
        return orderSummary;
    }

    /**
     * tradePrice must not be null. With a stored price, it compares that price's value to the
     * argument's. Without one, it compares the argument to getEffectivePrice, which is EMPTY when
     * no contract detail is set.
     */
    public boolean matchesPrice(TradePrice tradePrice) {
        if (getPrice() != null) {
            return getPrice().getValue() != tradePrice.getValue() ? false : true;
        } else {
            return tradePrice.getValue() != getEffectivePrice().getValue() ? false : true;
        }
    }
}
