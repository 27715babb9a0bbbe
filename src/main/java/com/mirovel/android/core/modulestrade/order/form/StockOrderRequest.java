/*
 * Builds and checks a stock order form on top of FormDefinition. The constructor registers keyed
 * form elements, then adds hide, disable, value and validation rules driven mostly by the selected
 * order type, using trader feature flags read once from the session. Setters write element values
 * plus the separate tradeStockDetail and tradePrice fields, and getters parse them back. Cost
 * helpers combine the entered price or the stock's quotes with the amount for display and midpoint
 * checks. The resolve methods pick defaults from stored form values and the selected trader's
 * lists, and buildRequest copies the element values into an Order.
 */
package com.mirovel.android.core.modulestrade.order.form;

import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.configuration.model.TradeStockDetail;
import com.mirovel.android.core.configuration.trademodel.feature.StockOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.modulestrade.model.TradeAction;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.modulestrade.model.PriceType;
import com.mirovel.android.core.modulestrade.model.dialog.FormDefinition;
import com.mirovel.android.core.modulestrade.model.dialog.FormElement;
import com.mirovel.android.core.modulestrade.model.dialog.FormValidators;
import com.mirovel.android.core.modulestrade.model.dialog.FormValues;
import com.mirovel.android.core.modulestrade.model.order.request.Order;
import com.mirovel.android.core.modulestrade.model.order.request.OrderMode;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.number.FNumber;
import com.mirovel.android.core.utilities.number.NumberUtils;
import com.mirovel.android.core.utilities.text.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class StockOrderRequest extends FormDefinition {

    /**
     * Fixed at construction; CHAIN mode is the only case in which the two reference-number
     * elements, their validation rule and their Order fields exist.
     */
    private OrderMode orderMode;

    /**
     * Feature flags taken from the selected trader once in the constructor; a missing trader makes
     * them false, and later trader changes do not update them or the hide rules built from them.
     */
    private boolean isOpenSaleActive;
    private boolean isStockCloseSaleActive;
    private boolean isVisibleAmountActive;
    /**
     * Null until setStockDetail is called; the cost and price helpers treat null as "no quote
     * data" and return 0 or TradePrice.EMPTY.
     */
    private TradeStockDetail tradeStockDetail;
    /**
     * Kept beside ELEMENT_PRICE: setPrice writes both, the clearPriceOn* callbacks null it when a
     * value rule empties the price, and resolvePriceValue fills it when a price is auto-filled.
     */
    private TradePrice tradePrice;

    protected StockOrderRequest(OrderMode orderMode, TradeDefinitions tradeDefinitions, TradeSession tradeSession) {
        super(tradeDefinitions, tradeSession);
        this.orderMode = orderMode;
        // Each flag checks the trader for null first, so a session with no selected trader simply
        // disables the three optional fields.
        isOpenSaleActive = (tradeSession.getSelectedTrader() != null) && tradeSession.getSelectedTrader().hasOpenSale();
        isStockCloseSaleActive = (tradeSession.getSelectedTrader() != null) && tradeSession.getSelectedTrader().hasOpenSaleClose();
        isVisibleAmountActive = (tradeSession.getSelectedTrader() != null) && tradeSession.getSelectedTrader().hasVisibleAmount();

        // Elements are registered before any rule that names them by key, and the flags above are
        // set first because applyVisibilityRules reads them; subclasses overriding these protected
        // hooks run before their own field initialisers.
        registerElements();
        applyVisibilityRules();
        applyDisabledRules();
        applyPriceRules();
        registerValidators();
    }

    /**
     * Static factory over the protected constructor; the form is fully wired with elements and
     * rules on return.
     */
    public static StockOrderRequest create(OrderMode orderMode, TradeDefinitions tradeDefinitions, TradeSession tradeSession) {
        return new StockOrderRequest(orderMode, tradeDefinitions, tradeSession);
    }

    private void registerElements() {
        addElement(FormElement.create("ELEMENT_STOCK"));

        addElement(FormElement.create("ELEMENT_STOCK_GROUP_TYPE"));

        addElement(FormElement.create("ELEMENT_STOCK_SERIAL_TYPE"));

        addElement(FormElement.create("ELEMENT_STOCK_MARKET_TYPE"));

        addElement(FormElement.create("ELEMENT_STOCK_GROSSSETTL"));

        addElement(FormElement.create("ELEMENT_ORDER_TYPE"));

        addElement(FormElement.create("ELEMENT_VALIDITY"));

        addElement(FormElement.create("ELEMENT_AMOUNT"));

        addElement(FormElement.create("ELEMENT_PRICE"));

        addElement(FormElement.create("ELEMENT_OPEN_SALE"));

        addElement(FormElement.create("ELEMENT_DISCHARGE_OPEN_SALE"));

        addElement(FormElement.create("ELEMENT_STOCK_IN_BIST_30"));

        addElement(FormElement.create("ELEMENT_VISIBLE_AMOUNT"));

        // Reference-number elements only exist in CHAIN mode, which is why setRefNos, buildRequest
        // and the reference validator all repeat this same mode check.
        if (orderMode == OrderMode.CHAIN) {
            addElement(FormElement.create("ELEMENT_IMKB_REFNO"));
            addElement(FormElement.create("ELEMENT_REFNO"));
        }
    }

    protected void applyVisibilityRules() {

        // These unconditional hides depend only on the construction-time flags, while the rules
        // below react to the current order type.
        if (!isOpenSaleActive) {
            newHideRule().setAlways("ELEMENT_OPEN_SALE").add();
        }

        if (!isStockCloseSaleActive) {
            newHideRule().setAlways("ELEMENT_DISCHARGE_OPEN_SALE").add();
        }

        if (!isVisibleAmountActive) {
            newHideRule().setAlways("ELEMENT_VISIBLE_AMOUNT").add();
        }

        // Visible amount is hidden for PIYASA and both midpoint types; applyPriceRules also clears
        // its value for the same three types, so no hidden value reaches buildRequest.
        newHideRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.PIYASA.getKey()))
                .target("ELEMENT_VISIBLE_AMOUNT")
                .add();

        newHideRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.MIDPOINT_LIMIT.getKey()))
                .target("ELEMENT_VISIBLE_AMOUNT")
                .add();

        newHideRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.MIDPOINT_MARKET.getKey()))
                .target("ELEMENT_VISIBLE_AMOUNT")
                .add();
    }

    protected void applyDisabledRules() {

        // Price is disabled for the types whose price the value rules force to null (PIYASA,
        // PIYASADAN_LIMIT, IMBALANCE, MIDPOINT_MARKET); MIDPOINT_LIMIT keeps an editable price.
        newDisableRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.PIYASA.getKey()))
                .target("ELEMENT_PRICE")
                .add();
        newDisableRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.PIYASADAN_LIMIT.getKey()))
                .target("ELEMENT_PRICE")
                .add();
        newDisableRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.IMBALANCE.getKey()))
                .target("ELEMENT_PRICE")
                .add();
        // Validity is disabled only where a value rule pins it to KIE, keeping the user from
        // changing a value the validators require.
        newDisableRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.PIYASA.getKey()))
                .target("ELEMENT_VALIDITY")
                .add();
        newDisableRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.IMBALANCE.getKey()))
                .target("ELEMENT_VALIDITY")
                .add();
        newDisableRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.MIDPOINT_MARKET.getKey()))
                .target("ELEMENT_PRICE")
                .add();

        // For both midpoint types the two open-sale flags are disabled here and forced to "0" in
        // applyPriceRules.
        newDisableRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.MIDPOINT_LIMIT.getKey()))
                .target("ELEMENT_OPEN_SALE")
                .add();
        newDisableRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.MIDPOINT_MARKET.getKey()))
                .target("ELEMENT_OPEN_SALE")
                .add();
        newDisableRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.MIDPOINT_LIMIT.getKey()))
                .target("ELEMENT_DISCHARGE_OPEN_SALE")
                .add();
        newDisableRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.MIDPOINT_MARKET.getKey()))
                .target("ELEMENT_DISCHARGE_OPEN_SALE")
                .add();
    }

    /**
     * Same effect as the other clearPriceOn* callbacks: drops the cached TradePrice so getPrice
     * and getEstimatedCost stop using a price that the rule just removed from the element.
     */
    private void clearPriceOnPiyasa() {
        tradePrice = null;
    }

    protected void applyPriceRules() {

        // The (String) cast picks the plain-value overload of setValue; a bare null would also
        // match the overload that takes a method reference such as this::resolvePriceValue.
        newValueRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.PIYASA.getKey()))
                .setValue("ELEMENT_PRICE", (String) null)
                .onApply(this::clearPriceOnPiyasa)
                .add();

        newValueRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.PIYASADAN_LIMIT.getKey()))
                .setValue("ELEMENT_PRICE", (String) null)
                .onApply(this::clearPriceOnPiyasadanLimit)
                .add();

        newValueRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.IMBALANCE.getKey()))
                .setValue("ELEMENT_PRICE", (String) null)
                .onApply(this::clearPriceOnImbalance)
                .add();

        // Pairs with the disable rule on ELEMENT_VALIDITY and the KIE validators, so choosing
        // PIYASA or IMBALANCE yields a form that already passes those checks.
        newValueRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.PIYASA.getKey()))
                .setValue("ELEMENT_VALIDITY", StockValidityType.KIE.getKey())
                .add();

        newValueRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.IMBALANCE.getKey()))
                .setValue("ELEMENT_VALIDITY", StockValidityType.KIE.getKey())
                .add();

        // Two conditions on one rule: for NORMAL orders the price is filled from resolvePriceValue
        // only while the price is zero or empty, so a price the user has typed is left alone.
        newValueRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.NORMAL.getKey()))
                .when("ELEMENT_PRICE", FormValidators.zeroOrEmptyValidator()).setValue("ELEMENT_PRICE", this::resolvePriceValue)
                .add();

        newValueRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.MIDPOINT_MARKET.getKey()))
                .setValue("ELEMENT_PRICE", (String) null)
                .onApply(this::clearPriceOnMidpointMarket)
                .add();

        // Clearing visible amount for these types matches the hide rules above.
        newValueRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.PIYASA.getKey()))
                .clear("ELEMENT_VISIBLE_AMOUNT")
                .add();

        newValueRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.MIDPOINT_LIMIT.getKey()))
                .clear("ELEMENT_VISIBLE_AMOUNT")
                .add();

        newValueRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.MIDPOINT_MARKET.getKey()))
                .clear("ELEMENT_VISIBLE_AMOUNT")
                .add();

        // Open-sale flags are written as "0", the same encoding setOpenSale uses for false.
        newValueRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.MIDPOINT_LIMIT.getKey()))
                .setValue("ELEMENT_OPEN_SALE", "0")
                .add();

        newValueRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.MIDPOINT_MARKET.getKey()))
                .setValue("ELEMENT_OPEN_SALE", "0")
                .add();

        newValueRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.MIDPOINT_LIMIT.getKey()))
                .setValue("ELEMENT_DISCHARGE_OPEN_SALE", "0")
                .add();
        newValueRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.MIDPOINT_MARKET.getKey()))
                .setValue("ELEMENT_DISCHARGE_OPEN_SALE", "0")
                .add();

    }

    /**
     * Duplicate of clearPriceOnPiyasa, kept as a separate callback for the PIYASADAN_LIMIT value
     * rule.
     */
    private void clearPriceOnPiyasadanLimit() {
        tradePrice = null;
    }

    private void clearPriceOnImbalance() {
        tradePrice = null;
    }

    /**
     * Supplies the auto-fill value for the NORMAL price rule and caches the chosen TradePrice at
     * the same time, so the element text and getPrice agree; e.g. a last trade price of 12.5 sets
     * tradePrice and returns "12.5".
     */
    private String resolvePriceValue() {
        TradePrice resolvedPrice = resolvePrice();
        // resolvePrice falls back to TradePrice.EMPTY rather than null, so this branch is taken
        // whenever a stock detail or a default exists.
        if (resolvedPrice != null) {
            tradePrice = resolvedPrice;
            return String.valueOf(resolvedPrice.getValue());
        }
        return null;
    }

    private void clearPriceOnMidpointMarket() {
        tradePrice = null;
    }

    protected void registerValidators() {
        // Each rule shows its message key when its when conditions match; rules with expect or
        // expectThat report only when the expectation then fails.
        newValidationRule()
                .when("ELEMENT_STOCK", FormValidators.nullOrEmptyValidator())
                .message("SYMBOL_CANNOT_BE_NULL")
                .add();

        newValidationRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.nullOrEmptyValidator())
                .message("ORDER_TYPE_CANNOT_BE_NULL")
                .add();

        newValidationRule()
                .when("ELEMENT_VALIDITY", FormValidators.nullOrEmptyValidator())
                .message("VALIDITY_CANNOT_BE_NULL")
                .add();

        newValidationRule()
                .when("ELEMENT_AMOUNT", FormValidators.zeroOrEmptyValidator())
                .message("AMOUNT_CANNOT_BE_ZERO")
                .add();
        // With PIYASADAN_LIMIT and a non-empty visible amount, validity must be GUN.
        newValidationRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.PIYASADAN_LIMIT.getKey()))
                .when("ELEMENT_VISIBLE_AMOUNT", FormValidators.nonEmptyValidator())
                .expect("ELEMENT_VALIDITY", FormValidators.matchesPattern(StockValidityType.GUN.getKey()))
                .message("ORDER_TYPE_PIYASADAN_LIMIT_AND_VISIBLE_AMOUNT_GREATER_THAN_VALIDITY_GUNLUK")
                .add();

        // These null-price expectations hold automatically after the value rules in
        // applyPriceRules have run for the same order types.
        newValidationRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.PIYASA.getKey()))
                .expect("ELEMENT_PRICE", FormValidators.nullValidator())
                .message("ORDER_TYPE_PIYASA_PRICE_MUST_BE_NULL")
                .add();
        newValidationRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.PIYASADAN_LIMIT.getKey()))
                .expect("ELEMENT_PRICE", FormValidators.nullValidator())
                .message("ORDER_TYPE_PIYASADAN_LIMIT_PRICE_MUST_BE_NULL")
                .add();

        newValidationRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.IMBALANCE.getKey()))
                .expect("ELEMENT_PRICE", FormValidators.nullValidator())
                .message("ORDER_TYPE_IMBALANCED_PRICE_MUST_BE_NULL")
                .add();
        newValidationRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.PIYASA.getKey()))
                .expect("ELEMENT_VALIDITY", FormValidators.matchesPattern(StockValidityType.KIE.getKey()))
                .message("ORDER_TYPE_PIYASA_VALIDITY_MUST_BE_KIE")
                .add();

        newValidationRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.IMBALANCE.getKey()))
                .expect("ELEMENT_VALIDITY", FormValidators.matchesPattern(StockValidityType.KIE.getKey()))
                .message("ORDER_TYPE_IMBALANCED_VALIDITY_MUST_BE_KIE")
                .add();

        // NORMAL and MIDPOINT_LIMIT are the only types whose cost is taken from the entered price,
        // so they alone require a positive price.
        newValidationRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.NORMAL.getKey()))
                .expect("ELEMENT_PRICE", FormValidators.positiveValidator())
                .message("PRICE_CANNOT_BE_ZERO")
                .add();
        newValidationRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.MIDPOINT_LIMIT.getKey()))
                .expect("ELEMENT_PRICE", FormValidators.positiveValidator())
                .message("PRICE_CANNOT_BE_ZERO")
                .add();

        // forAction limits the rule to the buy or sell side; the lambda ignores the entered price
        // text and checks the side-specific cost from getCost instead.
        newValidationRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.MIDPOINT_LIMIT.getKey()))
                .forAction(TradeAction.BUY)
                .expectThat("ELEMENT_PRICE", (value) -> isMidpointLimitBuyCostValid(value))
                .message("ORDER_TYPE_MID_POINT_LIMIT_COST_MUST_BE_GREATER_THAN_100000")
                .add();

        newValidationRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.MIDPOINT_LIMIT.getKey()))
                .forAction(TradeAction.SELL)
                .expectThat("ELEMENT_PRICE", (value) -> isMidpointLimitSellCostValid(value))
                .message("ORDER_TYPE_MID_POINT_LIMIT_COST_MUST_BE_GREATER_THAN_100000")
                .add();

        newValidationRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.MIDPOINT_MARKET.getKey()))
                .forAction(TradeAction.BUY)
                .expectThat("ELEMENT_PRICE", (value) -> isMidpointMarketBuyCostValid(value))
                .message("ORDER_TYPE_MID_POINT_MARKET_COST_MUST_BE_GREATER_THAN_100000")
                .add();

        newValidationRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.MIDPOINT_MARKET.getKey()))
                .forAction(TradeAction.SELL)
                .expectThat("ELEMENT_PRICE", (value) -> isMidpointMarketSellCostValid(value))
                .message("ORDER_TYPE_MID_POINT_MARKET_COST_MUST_BE_GREATER_THAN_100000")
                .add();

        newValidationRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.MIDPOINT_LIMIT.getKey()))
                .expect("ELEMENT_STOCK_IN_BIST_30", FormValidators.matchesPattern(""))
                .message("MID_POINT_LIMIT_MUST_BE_BIST_30")
                .add();

        newValidationRule()
                .when("ELEMENT_ORDER_TYPE", FormValidators.matchesPattern(StockOrderType.MIDPOINT_MARKET.getKey()))
                .expect("ELEMENT_STOCK_IN_BIST_30", FormValidators.matchesPattern(""))
                .message("MID_POINT_MARKET_MUST_BE_BIST_30")
                .add();

        // Both visible-amount checks run only when the field is non-empty, so leaving it blank
        // skips the lower and upper bounds.
        newValidationRule()
                .when("ELEMENT_VISIBLE_AMOUNT", FormValidators.nonEmptyValidator())
                .expectThat("ELEMENT_VISIBLE_AMOUNT", (value) -> isVisibleAmountWithinLimit(value))
                .message("VISIBLE_AMOUNT_LESS_THAN_$20")
                .add();

        newValidationRule()
                .when("ELEMENT_VISIBLE_AMOUNT", FormValidators.nonEmptyValidator())
                .expectThat("ELEMENT_VISIBLE_AMOUNT", (value) -> isVisibleAmountWithinAmount(value))
                .message("VISIBLE_AMOUNT_HIGHER_THAN_AMOUNT")
                .add();

        newValidationRule()
                .when("ELEMENT_STOCK_GROSSSETTL", FormValidators.numericValidator())
                .inverse()
                .message("sBRUT")
                .add();
        newValidationRule()
                .when("ELEMENT_STOCK_GROUP_TYPE", FormValidators.matchesPattern(""))
                .inverse()
                .message("")
                .add();
        newValidationRule()
                .when("ELEMENT_STOCK_GROUP_TYPE", FormValidators.matchesPattern(""))
                .inverse()
                .message("sGCM")
                .add();
        newValidationRule()
                .when("ELEMENT_STOCK_GROUP_TYPE", FormValidators.matchesPattern(""))
                .inverse()
                .message("")
                .add();
        newValidationRule()
                .when("ELEMENT_STOCK_MARKET_TYPE", FormValidators.matchesPattern(""))
                .inverse()
                .message("")
                .add();
        newValidationRule()
                .when("ELEMENT_STOCK_MARKET_TYPE", FormValidators.matchesPattern(""))
                .inverse()
                .message("")
                .add();

        // Both reference fields are tested on one rule, and the rule exists only in CHAIN mode,
        // where the elements were registered.
        if (orderMode == OrderMode.CHAIN) {
            newValidationRule()
                    .when("ELEMENT_IMKB_REFNO", FormValidators.nullOrEmptyValidator())
                    .when("ELEMENT_REFNO", FormValidators.nullOrEmptyValidator())
                    .message("REFNO_CANNOT_BE_EMPTY")
                    .add();
        }
    }

    private boolean isMidpointLimitBuyCostValid(String value) {
        // Strictly greater than 100000: price 10.5 with amount 10000 gives 105000 and passes,
        // while exactly 100000 fails. For MIDPOINT_LIMIT with no price set, getCost returns 0, so
        // the check fails.
        return getCost(TradeAction.BUY) > 100000;
    }

    private boolean isMidpointLimitSellCostValid(String value) {
        // Same threshold on the sell side; getCost(SELL) uses the entered price for MIDPOINT_LIMIT
        // and the best sell quote otherwise.
        return getCost(TradeAction.SELL) > 100000;
    }

    private boolean isMidpointMarketBuyCostValid(String value) {
        // MIDPOINT_MARKET has no entered price, so getCost takes the best buy quote from the stock
        // detail; without a stock detail the cost is 0 and this returns false.
        return getCost(TradeAction.BUY) > 100000;
    }

    private boolean isMidpointMarketSellCostValid(String value) {
        // Sell-side twin of the market check, using the best sell quote or its last and ceiling
        // fallbacks.
        return getCost(TradeAction.SELL) > 100000;
    }

    // The visible amount must be at least 20% of the total amount.
    private boolean isVisibleAmountWithinLimit(String value) {
        // Example: total 1000 needs at least 1000 * 20 / 100 = 200, so 150 fails and 200 passes; a
        // total of 0 lets any non-negative entry pass.
        double enteredAmount = NumberUtils.toDouble(value);
        double totalAmount = getAmount();
        return enteredAmount >= (totalAmount * 20 / 100);
    }

    private boolean isVisibleAmountWithinAmount(String value) {
        // Parsed through FNumber and truncated to int, then compared with <=, so a visible amount
        // equal to the total is accepted: 1000 against 1000 passes and 1200 fails.
        FNumber enteredAmount = FNumber.parse(value);
        int totalAmount = getAmount();
        return enteredAmount.getInt() <= totalAmount;
    }

    private StockOrderType parseOrderType(String key) {
        // Looks the key up in the configuration's order types, unlike resolveOrderType, which uses
        // the selected trader's list.
        return getConfiguration().getStockOrderTypes().findByKey(key);
    }

    private StockValidityType parseValidityType(String key) {
        return getConfiguration().getStockValidityTypes().findByKey(key);
    }

    public TradeStockDetail getStockDetail() {
        return tradeStockDetail;
    }

    public StockOrderType getOrderType() {
        // Parsed from the element text on each call, so it reflects the latest setOrderType or
        // value-rule change; getEstimatedCost calls it up to twice.
        return parseOrderType(getElementValue("ELEMENT_ORDER_TYPE"));
    }

    public StockValidityType getValidityType() {
        return parseValidityType(getElementValue("ELEMENT_VALIDITY"));
    }

    public TradePrice getPrice() {
        return tradePrice;
    }

    public int getAmount() {
        // Reads the live element, whereas getAmountValue reads the stored form defaults.
        return NumberUtils.toInt(getElementValue("ELEMENT_AMOUNT"));
    }

    public boolean isOpenSale() {
        return NumberUtils.toBoolean(getElementValue("ELEMENT_OPEN_SALE"));
    }

    public int getVisibleAmount() {
        return NumberUtils.toInt(getElementValue("ELEMENT_VISIBLE_AMOUNT"));
    }

    public double getEstimatedCost() {

        // For these two types the cost is the entered price times the amount, passed through
        // FNumber; with no price it falls through and returns 0.
        if (getOrderType() == StockOrderType.NORMAL || getOrderType() == StockOrderType.MIDPOINT_LIMIT) {
            if (getPrice() != null) {
                double price = getPrice().getValue();
                return FNumber.fromDouble(price * getAmount()).getValue();
            }
        } else if (getStockDetail() != null) {
            double sellPrice = getStockDetail().getSellPrice();
            double lastPrice = getStockDetail().getLastPrice();
            double maxPrice = getStockDetail().getCeilPrice();
            int amount = getAmount();

            // Quote fallback: a sell price of 0 falls back to the last price, and a last price of
            // 0 to the ceiling price; e.g. sell 0, last 12.4, amount 100 gives 1240.
            if ((0 == sellPrice)) {
                return (0 == lastPrice ? maxPrice : lastPrice) * amount;
            } else {
                return sellPrice * amount;
            }
        }

        return 0;
    }

    public double getCost(TradeAction action) {

        // Only MIDPOINT_LIMIT uses the entered price here; NORMAL and every other type use the
        // market quotes below.
        if (getOrderType() == StockOrderType.MIDPOINT_LIMIT) {
            if (getPrice() != null) {
                double price = getPrice().getValue();
                return FNumber.fromDouble(price * getAmount()).getValue();
            }
        } else if (getStockDetail() != null) {

            double lastPrice = getStockDetail().getLastPrice();
            double maxPrice = getStockDetail().getCeilPrice();

            // Without a quote, fall back to the last price and then to the ceiling price.
            double bestBuyPrice = (getStockDetail().getBuyPrice() == 0) ?
                    ((lastPrice == 0) ? maxPrice : lastPrice) :
                    getStockDetail().getBuyPrice();

            double bestSellPrice = (getStockDetail().getSellPrice() == 0) ?
                    ((lastPrice == 0) ? maxPrice : lastPrice) :
                    getStockDetail().getSellPrice();

            int amount = getAmount();

            // Any action other than BUY or SELL falls back to getEstimatedCost, which prices with
            // the sell-side quote.
            if (TradeAction.BUY.equals(action)) {
                return bestBuyPrice * amount;
            } else if (TradeAction.SELL.equals(action)) {
                return bestSellPrice * amount;
            } else {
                return getEstimatedCost();
            }
        }

        return 0;
    }

    protected String formatCost(int digits, boolean grouping) {
        // Formats the estimated cost, not the side-specific getCost value.
        return FNumber.fromDouble(getEstimatedCost())
                      .setDigits(digits)
                      .setGrouping(grouping)
                      .toString();
    }

    public String getFormattedCost() {
        // Two decimals and no grouping separators.
        return formatCost(2, false);
    }

    /**
     * Stores the detail and mirrors its code, group, serial, market, gross-settlement and index
     * flags into hidden elements, so the validators and buildRequest see the same stock.
     */
    public void setStockDetail(TradeStockDetail detail) {
        this.tradeStockDetail = detail;

        if (detail != null) {
            setElementValue("ELEMENT_STOCK", detail.getCode());
            // Blank source strings are normalised so these elements never hold null after this
            // call.
            setElementValue("ELEMENT_STOCK_GROUP_TYPE", StringUtils.isEmpty(detail.getStockGroupType()) ? "" : detail.getStockGroupType());
            setElementValue("ELEMENT_STOCK_SERIAL_TYPE", StringUtils.isEmpty(detail.getSerialCode()) ? "" : detail.getSerialCode());
            setElementValue("ELEMENT_STOCK_MARKET_TYPE", StringUtils.isEmpty(detail.getStockBistMarketCode()) ? "" : detail.getStockBistMarketCode());
            setElementValue("ELEMENT_STOCK_GROSSSETTL", detail.isGrossSettl() ? "1" : "0");
            setElementValue("ELEMENT_STOCK_IN_BIST_30", detail.isInBist30() ? "1" : "");
        } else {
            setElementValue("ELEMENT_STOCK_GROSSSETTL", "0");
            setElementValue("ELEMENT_STOCK", "");
            setElementValue("ELEMENT_STOCK_GROUP_TYPE", "");
            setElementValue("ELEMENT_STOCK_SERIAL_TYPE", "");
            setElementValue("ELEMENT_STOCK_MARKET_TYPE", "");
            setElementValue("ELEMENT_STOCK_IN_BIST_30", "");
        }
    }

    public void setOrderType(StockOrderType stockOrderType) {
        // The argument must be non-null because getKey is called on it.
        setElementValue("ELEMENT_ORDER_TYPE", stockOrderType.getKey());
    }

    public void setValidityType(StockValidityType stockValidityType) {
        setElementValue("ELEMENT_VALIDITY", stockValidityType.getKey());
    }

    public void setAmount(Integer amount) {
        // Null clears the amount element; otherwise the decimal text, e.g. 250 becomes "250".
        setElementValue("ELEMENT_AMOUNT", amount == null ? null : Integer.toString(amount));
    }

    public void setPrice(TradePrice price) {
        this.tradePrice = price;
        // Writes the price with Double.toString, so 10 is stored as "10.0"; null clears both the
        // cached price and the element.
        setElementValue("ELEMENT_PRICE", price == null ? null : Double.toString(price.getValue()));
    }

    public void setOpenSale(Boolean openSale) {
        // A null Boolean counts as false and is stored as "0".
        setElementValue("ELEMENT_OPEN_SALE", openSale != null && openSale ? "1" : "0");
    }

    /**
     * dailyOrder must be non-null; the call is only valid in CHAIN mode, and any other mode gets
     * an IllegalStateException.
     */
    public void setRefNos(StockDailyOrder dailyOrder) {
        if (orderMode == OrderMode.CHAIN) {
            getElement("ELEMENT_IMKB_REFNO").setValue(dailyOrder.getImkbRefNo());
            getElement("ELEMENT_REFNO").setValue(dailyOrder.getRefNo());
        } else {
            throw new IllegalStateException("StockOrderRequestType must be chain");
        }
    }


    public Integer getAmountValue() {
        // Reads the stored form defaults, not the current element value.
        return NumberUtils.toInt(getRequestData().getValue("ELEMENT_AMOUNT"));
    }

    /**
     * Fallback chain: the stored validity key, then the trader's default item, then the trader's
     * first item, and finally GUN if nothing usable is found or no trader is selected.
     */
    public StockValidityType resolveValidityType() {
        StockValidityType type = StockValidityType.EMPTY;

        String selectedValidityType = getRequestData().getValue("ELEMENT_VALIDITY");
        // The key lookup needs a non-empty stored value and a selected trader; otherwise type
        // stays EMPTY and the fallbacks run.
        if (selectedValidityType != null && selectedValidityType.length() > 0 && getSettings().getSelectedTrader() != null) {
            type = getSettings().getSelectedTrader().getStockValidityTypes().findByKey(selectedValidityType);
        }

        if (StockValidityType.isEmpty(type) && getSettings().getSelectedTrader() != null) {
            type = getSettings().getSelectedTrader().getStockValidityTypes().getDefaultItem();
        }

        if (StockValidityType.isEmpty(type) && getSettings().getSelectedTrader() != null) {
            type = getSettings().getSelectedTrader().getStockValidityTypes().getFirstItem();
        }

        if (StockValidityType.isEmpty(type)) {
            type = StockValidityType.GUN;
        }

        return type;
    }

    /**
     * Same chain as resolveValidityType over the trader's order types, ending with NORMAL.
     */
    public StockOrderType resolveOrderType() {
        StockOrderType type = StockOrderType.EMPTY;

        String selectedOrderType = getRequestData().getValue("ELEMENT_ORDER_TYPE");
        if (selectedOrderType != null && selectedOrderType.length() > 0 && getSettings().getSelectedTrader() != null) {
            type = getSettings().getSelectedTrader().getStockOrderTypes().findByKey(selectedOrderType);
        }

        if (StockOrderType.isEmpty(type) && getSettings().getSelectedTrader() != null) {
            type = getSettings().getSelectedTrader().getStockOrderTypes().getDefaultItem();
        }

        if (StockOrderType.isEmpty(type) && getSettings().getSelectedTrader() != null) {
            type = getSettings().getSelectedTrader().getStockOrderTypes().getFirstItem();
        }

        if (StockOrderType.isEmpty(type)) {
            type = StockOrderType.NORMAL;
        }

        return type;
    }

    public TradePrice resolvePrice() {
        // The stored price field is read as a PriceType code selecting which quote to use, not as
        // a numeric price.
        PriceType priceType = PriceType.fromCode(getRequestData().getValue("ELEMENT_PRICE"));

        TradePrice price = TradePrice.EMPTY;

        if (getStockDetail() != null) {

            // The buy or sell trade price is used when the code asks for it and it exists;
            // otherwise the last trade price is used, and without stock detail the result is
            // TradePrice.EMPTY.
            if (priceType == PriceType.BUY_PRICE && getStockDetail().getBuyTradePrice() != null) {
                price = getStockDetail().getBuyTradePrice();
            } else if (priceType == PriceType.SELL_PRICE && getStockDetail().getSellTradePrice() != null) {
                price = getStockDetail().getSellTradePrice();
            } else if (getStockDetail().getLastTradePrice() != null) {
                price = getStockDetail().getLastTradePrice();
            }

        }

        return price;
    }

    public FormValues getRequestData() {
        // Shared settings object; getAmountValue and the resolve methods read through it rather
        // than through this form's elements.
        return getSettings().getStockOrderFormDefaults();
    }

    public Order buildRequest(TradeAction buySell) {

        // Copies raw element strings without converting them, so whatever the rules and setters
        // left in each element is what the Order receives; the timestamp is taken at build time.
        Order order = Order.create(orderMode)
                .setStock(getElement("ELEMENT_STOCK").getValue())
                .setSerialCode(getElement("ELEMENT_STOCK_SERIAL_TYPE").getValue())
                .setBuySell(buySell.getCode())
                .setAmount(getElement("ELEMENT_AMOUNT").getValue())
                .setVisibleAmount(getElement("ELEMENT_VISIBLE_AMOUNT").getValue())
                .setPrice(getElement("ELEMENT_PRICE").getValue())
                .setTimeInForce(getElement("ELEMENT_VALIDITY").getValue())
                .setOrderType(getElement("ELEMENT_ORDER_TYPE").getValue())
                .setDateTime(DateUtils.formatLong(DateUtils.now()))
                .setStockGroup(getElement("ELEMENT_STOCK_GROUP_TYPE").getValue())
                .setSGroupConfirm("1")
                .setOrderSellShort(getElement("ELEMENT_OPEN_SALE").getValue())
                .setSellShortCover(getElement("ELEMENT_DISCHARGE_OPEN_SALE").getValue());

        // Reference numbers are added only in CHAIN mode, matching registerElements.
        if (orderMode == OrderMode.CHAIN) {
            order.setIMKBRefNo(getElement("ELEMENT_IMKB_REFNO").getValue());
            order.setRefNo(getElement("ELEMENT_REFNO").getValue());
        }

        return order;
    }

    public Map<String, String> getDisplayFields(TradeAction selectedTradeAction) {

        // LinkedHashMap keeps insertion order, so the fields display in the order they are put.
        Map<String, String> fields = new LinkedHashMap<>();

        // Stock shown as code and serial joined by a dot.
        fields.put("Hisse", getStockDetail() != null ? getStockDetail().getCode() + "." + getStockDetail().getSerialCode() : "");

        fields.put("Emir",
                   (isOpenSaleActive && isOpenSale() ?
                           "" +
                                   "": selectedTradeAction == TradeAction.BUY ?
                           "" + "" :
                           ""));


        // Price row only when a TradePrice is cached; types whose price was cleared show no price.
        if (getPrice() != null) {
            fields.put("Fiyat", getPrice().getDisplay());
        }

        fields.put("Adet", String.valueOf(getAmount()));

        // Visible amount shown only when the trader feature is on and a positive value is entered.
        if (isVisibleAmountActive && (getVisibleAmount() > 0)) {
            fields.put("Görünen Adet", String.valueOf(getVisibleAmount()));
        }

        fields.put("Emir Tipi", getOrderType().getName());
        fields.put("Geçerlilik", getValidityType().getName());

        return fields;
    }

    /**
     * Null never matches; otherwise values are compared with exact double equality.
     */
    public boolean isSamePrice(TradePrice price) {
        if (price == null) {
            return false;
        }

        TradePrice orderPrice = getPrice();
        if (orderPrice != null) {
            return orderPrice.getValue() == price.getValue();
        } else {
            // Without a cached price, compares against the quote resolvePrice would pick for
            // auto-fill.
            return resolvePrice().getValue() == price.getValue();
        }
    }

}
