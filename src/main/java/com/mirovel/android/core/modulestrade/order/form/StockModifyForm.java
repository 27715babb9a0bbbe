/*
 * Holds the form for changing an existing stock order and turns it into a modify request. The
 * constructor declares the form elements and then registers hide, disable and validation rules,
 * which depend on the chosen modify type. loadOrder copies an existing daily order into the
 * elements, keeps its old values in separate OLD_ elements, and adds rules that reject an
 * unchanged value. Call loadOrder or setDailyOrder before buildRequest or toDisplayMap, because
 * both read dailyOrder. The price field and the ELEMENT_PRICE element are kept in step by
 * setPrice, and getPrice reads the field first.
 */
package com.mirovel.android.core.modulestrade.order.form;

import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.model.TradeStockDetail;
import com.mirovel.android.core.configuration.trademodel.feature.StockOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.modulesportal.labels.Labels;
import com.mirovel.android.core.modulestrade.model.TradeAction;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.modulestrade.model.dialog.FormDefinition;
import com.mirovel.android.core.modulestrade.model.dialog.FormElement;
import com.mirovel.android.core.modulestrade.model.order.request.ModifyType;
import com.mirovel.android.core.modulestrade.model.order.request.OrderModify;
import com.mirovel.android.core.modulestrade.model.stockdailyorder.StockDailyOrder;
import com.mirovel.android.core.utilities.number.FNumber;
import com.mirovel.android.core.utilities.number.NumberUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.mirovel.android.core.modulestrade.model.dialog.FormValidators.equalsNumber;
import static com.mirovel.android.core.modulestrade.model.dialog.FormValidators.matchesPattern;
import static com.mirovel.android.core.modulestrade.model.dialog.FormValidators.nonEmptyValidator;
import static com.mirovel.android.core.modulestrade.model.dialog.FormValidators.nullOrEmptyValidator;
import static com.mirovel.android.core.modulestrade.model.dialog.FormValidators.positiveValidator;
import static com.mirovel.android.core.modulestrade.model.dialog.FormValidators.zeroOrEmptyValidator;

/**
 * Hissedeki bir emri modifiye etmek için kullanılan formun tanımını tutar.
 * <p/>
 */

public class StockModifyForm extends FormDefinition {

    /**
     * Used only in loadOrder, where it fills the freshly created stockDetail through
     * updateFromLabel.
     */
    private Labels label;
    /**
     * Set by loadOrder or setDailyOrder; buildRequest and toDisplayMap dereference it, so it must
     * be set before either is called.
     */
    private StockDailyOrder dailyOrder;
    /**
     * Supplies the tick steps for raisePrice and lowerPrice and the buy, sell, last and ceiling
     * quotes for the market-based cost calculations.
     */
    private TradeStockDetail stockDetail;
    /**
     * Current price; getPrice returns it in preference to the element value, and setPrice replaces
     * it even when the element itself is left untouched.
     */
    private TradePrice price;
    /**
     * Taken from the loaded order and never changed afterwards; getOldPrice falls back to
     * ELEMENT_OLD_PRICE only while this is null.
     */
    private TradePrice oldPrice;
    /**
     * Fixed at construction; it selects which elements stay enabled, which validators are
     * registered, and which rows the display map shows.
     */
    private ModifyType modifyType;

    protected StockModifyForm(TradeDefinitions definition, TradeSession configuration, ModifyType modifyType, Labels label) {
        super(definition, configuration);

        // Must be assigned before the calls below, since addEnabledElements and addValidationRules
        // branch on modifyType.
        this.modifyType = modifyType;
        this.label = label;

        addElements();
        hideVisibleAmountForOrderTypes();
        addEnabledElements();
        addValidationRules();
    }

    /* --- Initialization --- */

    public static StockModifyForm create(TradeDefinitions definition, TradeSession configuration, ModifyType modifyType, Labels label) {
        return new StockModifyForm(definition, configuration, modifyType, label);
    }

    /**
     * The rules, loadOrder and buildRequest all address elements by these names. The REF_NO and
     * OLD_ elements carry the loaded order's identity and prior values through to the request.
     */
    protected void addElements() {
        addElement(FormElement.create("ELEMENT_STOCK"));
        addElement(FormElement.create("ELEMENT_SERIAL_TYPE"));
        addElement(FormElement.create("ELEMENT_ORDER_TYPE"));
        addElement(FormElement.create("ELEMENT_VALIDITY"));
        addElement(FormElement.create("ELEMENT_AMOUNT"));
        addElement(FormElement.create("ELEMENT_VISIBLE_AMOUNT"));
        addElement(FormElement.create("ELEMENT_PRICE"));
        addElement(FormElement.create("ELEMENT_BUY_SELL_TYPE"));

        addElement(FormElement.create("ELEMENT_REF_NO"));
        addElement(FormElement.create("ELEMENT_ORG_REF_NO"));
        addElement(FormElement.create("ELEMENT_IMKB_REF_NO"));
        addElement(FormElement.create("ELEMENT_OLD_PRICE"));
        addElement(FormElement.create("ELEMENT_OLD_AMOUNT"));
        addElement(FormElement.create("ELEMENT_OLD_VALIDITY"));
    }

    /**
     * PIYASA, MIDPOINT_LIMIT ve MIDPOINT_MARKET emirlerinde gorunen adet alani gizlenir
     */
    protected void hideVisibleAmountForOrderTypes() {
        // One hide rule per order-type key, so the visible amount is hidden for PIYASA,
        // MIDPOINT_LIMIT and MIDPOINT_MARKET.
        newHideRule().when("ELEMENT_ORDER_TYPE", matchesPattern(StockOrderType.PIYASA.getKey())).target("ELEMENT_VISIBLE_AMOUNT").add();
        newHideRule().when("ELEMENT_ORDER_TYPE", matchesPattern(StockOrderType.MIDPOINT_LIMIT.getKey())).target("ELEMENT_VISIBLE_AMOUNT").add();
        newHideRule().when("ELEMENT_ORDER_TYPE", matchesPattern(StockOrderType.MIDPOINT_MARKET.getKey())).target("ELEMENT_VISIBLE_AMOUNT").add();
    }

    protected void addEnabledElements() {
        //Always disable the followings
        newDisableRule().forElement("ELEMENT_STOCK").add();
        // Stock and order type are locked for every modify type; only amount, visible amount,
        // price and validity can become editable.
        newDisableRule().forElement("ELEMENT_ORDER_TYPE").add();

        // Enable or disable certain elements
        if (!ModifyType.MOD_AMOUNT.equals(modifyType) && !ModifyType.MOD_ALL.equals(modifyType)) {
            newDisableRule().forElement("ELEMENT_AMOUNT").add();
            newDisableRule().forElement("ELEMENT_VISIBLE_AMOUNT").add();
        }
        // Price stays editable only for MOD_PRICE or MOD_ALL; the order-type rules below can still
        // disable it.
        if (!ModifyType.MOD_PRICE.equals(modifyType) && !ModifyType.MOD_ALL.equals(modifyType))
            newDisableRule().forElement("ELEMENT_PRICE").add();

        // Validity is editable only for MOD_VALIDITY, so MOD_ALL leaves it locked.
        if (!ModifyType.MOD_VALIDITY.equals(modifyType))
            newDisableRule().forElement("ELEMENT_VALIDITY").add();

        /* disable rules for order types  which is available for MOD_ALL but price should be disabled*/
        newDisableRule().when("ELEMENT_ORDER_TYPE", matchesPattern(StockOrderType.PIYASADAN_LIMIT.getKey())).target("ELEMENT_PRICE").add();
        newDisableRule().when("ELEMENT_ORDER_TYPE", matchesPattern(StockOrderType.PIYASA.getKey())).target("ELEMENT_PRICE").add();
        newDisableRule().when("ELEMENT_ORDER_TYPE", matchesPattern(StockOrderType.IMBALANCE.getKey())).target("ELEMENT_PRICE").add();
        newDisableRule().when("ELEMENT_ORDER_TYPE", matchesPattern(StockOrderType.MIDPOINT_MARKET.getKey())).target("ELEMENT_PRICE").add();

    }

    protected void addValidationRules() {
        // DELETE registers none of these rules, and loadOrder's switch adds nothing for it either.
        if (!ModifyType.DELETE.equals(modifyType)) {
            // A rule built with condition only pairs that condition with its message; this one
            // links an empty stock field to SYMBOL_CANNOT_BE_NULL.
            newValidationRule().condition("ELEMENT_STOCK", nullOrEmptyValidator()).message("SYMBOL_CANNOT_BE_NULL").register();
            newValidationRule()
                    .condition("ELEMENT_ORDER_TYPE", matchesPattern(StockOrderType.NORMAL.getKey()))
                    .validate("ELEMENT_PRICE", positiveValidator()).message("PRICE_CANNOT_BE_ZERO").register();
            newValidationRule()
                    .condition("ELEMENT_ORDER_TYPE", matchesPattern(StockOrderType.PIYASA.getKey()))
                    .validate("ELEMENT_VALIDITY", matchesPattern(StockValidityType.KIE.getKey())).message("ORDER_TYPE_PIYASA_VALIDITY_MUST_BE_KIE").register();
            newValidationRule()
                    .condition("ELEMENT_ORDER_TYPE", matchesPattern(StockOrderType.IMBALANCE.getKey()))
                    .validate("ELEMENT_VALIDITY", matchesPattern(StockValidityType.KIE.getKey())).message("ORDER_TYPE_IMBALANCED_VALIDITY_MUST_BE_KIE").register();
            newValidationRule()
                    .condition("ELEMENT_ORDER_TYPE", matchesPattern(StockOrderType.MIDPOINT_LIMIT.getKey()))
                    .validate("ELEMENT_PRICE", positiveValidator()).message("PRICE_CANNOT_BE_ZERO").register();
            // The cost check ignores the price text and recomputes the cost from form state.
            // Example: MIDPOINT_LIMIT at price 10.5 for 10000 shares gives 105000, which is above
            // 100000; 9000 shares gives 94500, which is not.
            newValidationRule()
                    .condition("ELEMENT_ORDER_TYPE", matchesPattern(StockOrderType.MIDPOINT_LIMIT.getKey()))
                    .forAction(TradeAction.BUY).validate("ELEMENT_PRICE", this::midpointLimitBuyCostValid).message("ORDER_TYPE_MID_POINT_LIMIT_COST_MUST_BE_GREATER_THAN_100000").register();
            newValidationRule()
                    .condition("ELEMENT_ORDER_TYPE", matchesPattern(StockOrderType.MIDPOINT_LIMIT.getKey()))
                    .forAction(TradeAction.SELL).validate("ELEMENT_PRICE", this::midpointLimitSellCostValid).message("ORDER_TYPE_MID_POINT_LIMIT_COST_MUST_BE_GREATER_THAN_100000").register();
            newValidationRule()
                    .condition("ELEMENT_ORDER_TYPE", matchesPattern(StockOrderType.MIDPOINT_MARKET.getKey()))
                    .forAction(TradeAction.BUY).validate("ELEMENT_PRICE", this::midpointMarketBuyCostValid).message("ORDER_TYPE_MID_POINT_MARKET_COST_MUST_BE_GREATER_THAN_100000").register();
            newValidationRule()
                    .condition("ELEMENT_ORDER_TYPE", matchesPattern(StockOrderType.MIDPOINT_MARKET.getKey()))
                    .forAction(TradeAction.SELL).validate("ELEMENT_PRICE", this::midpointMarketSellCostValid).message("ORDER_TYPE_MID_POINT_MARKET_COST_MUST_BE_GREATER_THAN_100000").register();
            // Both visible-amount checks are tied to a non-empty visible amount, and loadOrder
            // writes an empty string when the order's visible amount is 0.
            newValidationRule().condition("ELEMENT_VISIBLE_AMOUNT", nonEmptyValidator())
                    .validate("ELEMENT_VISIBLE_AMOUNT", StockModifyForm.this::visibleAmountWithinLimit).message("VISIBLE_AMOUNT_LESS_THAN_$20").register();
            newValidationRule().condition("ELEMENT_VISIBLE_AMOUNT", nonEmptyValidator())
                    .validate("ELEMENT_VISIBLE_AMOUNT", StockModifyForm.this::visibleAmountNotAboveAmount).message("VISIBLE_AMOUNT_HIGHER_THAN_AMOUNT").register();
        }
    }

    /**
     * The value argument is unused; the comparison is strict, so a cost of exactly 100000 fails.
     */
    private boolean midpointLimitBuyCostValid(String value) {
        return getCostForSide(TradeAction.BUY) > 100_000;
    }

    private boolean midpointLimitSellCostValid(String value) {
        return getCostForSide(TradeAction.SELL) > 100_000;
    }

    /**
     * For MIDPOINT_MARKET, getCostForSide multiplies the amount by the side's quote instead of the
     * entered price.
     */
    private boolean midpointMarketBuyCostValid(String value) {
        return getCostForSide(TradeAction.BUY) > 100_000;
    }

    private boolean midpointMarketSellCostValid(String value) {
        return getCostForSide(TradeAction.SELL) > 100_000;
    }

    /**
     * The visible amount must be at least 20 percent of the amount. Example: for an amount of 1000
     * the floor is 200, so 199 fails and 200 passes.
     */
    private boolean visibleAmountWithinLimit(String value) {
        return NumberUtils.toDouble(value) >= (getAmount() * 20.0 / 100.0);
    }

    private boolean visibleAmountNotAboveAmount(String value) {
        // Equality with the amount is allowed; only a visible amount larger than the amount fails.
        FNumber fNumber = FNumber.parse(value);
        return fNumber.getInt() <= getAmount();
    }

    /* --- Getter / Setter --- */

    public ModifyType getModifyType() {
        return modifyType;
    }

    public StockDailyOrder getDailyOrder() {
        return dailyOrder;
    }

    /**
     * Only stores the reference: unlike loadOrder, it fills no elements and registers no rules.
     */
    public void setDailyOrder(StockDailyOrder dailyOrder) {
        this.dailyOrder = dailyOrder;
    }

    /**
     * @param order modifiye edilecek emir.
     *              <p/>
     *              {@link StockModifyForm#modifyType} parametresine göre validatorlerin eklenmesi için çağırılmalı.
     */
    public void loadOrder(StockDailyOrder order) {
        // Call this once the form is built. Each call writes every element and registers the
        // unchanged-value rules for the current modifyType.
        this.dailyOrder = order;
        // The detail is seeded with only the short name and is then completed from the label data.
        stockDetail = TradeStockDetail.create(order.getShortName(), "", "", 3, "", "", "", "");
        stockDetail.updateFromLabel(label);

        // price and oldPrice start as the same order price; a later setPrice replaces only price,
        // so oldPrice keeps the original.
        price = order.getPrice();
        oldPrice = order.getPrice();

        getElement("ELEMENT_STOCK").setValue(order.getShortName());
        getElement("ELEMENT_SERIAL_TYPE").setValue(order.getSerialType());
        getElement("ELEMENT_ORDER_TYPE").setValue(order.getStockOrderType().getKey());
        getElement("ELEMENT_VALIDITY").setValue(order.getValidityType().getKey());
        getElement("ELEMENT_AMOUNT").setValue(Integer.valueOf(order.getRemainingAmount()));
        // A visible amount of 0 becomes an empty string, which keeps the non-empty visible-amount
        // validators from firing; 500 becomes "500".
        getElement("ELEMENT_VISIBLE_AMOUNT").setValue(order.getVisibleAmount() > 0 ? "" + order.getVisibleAmount() : "");
        getElement("ELEMENT_PRICE").setValue(Double.valueOf(order.getPrice().getValue()));
        getElement("ELEMENT_BUY_SELL_TYPE").setValue(order.getBuySellType().getCode());

        getElement("ELEMENT_REF_NO").setValue(order.getRefNo());
        getElement("ELEMENT_ORG_REF_NO").setValue(order.getOrgRefNo());
        getElement("ELEMENT_IMKB_REF_NO").setValue(order.getImkbRefNo());
        // The OLD_ elements are copied from the same order values as the editable ones, so the
        // request carries both the before and after values.
        getElement("ELEMENT_OLD_PRICE").setValue(Double.valueOf(order.getPrice().getValue()));
        getElement("ELEMENT_OLD_AMOUNT").setValue(Integer.valueOf(order.getRemainingAmount()));
        getElement("ELEMENT_OLD_VALIDITY").setValue(order.getValidityType().getKey());

        // An order without a visible amount is not an iceberg order, so the field is hidden
        // whatever the order type is.
        if (order.getVisibleAmount() == 0)
            newHideRule().target("ELEMENT_VISIBLE_AMOUNT").add();

        // The unchanged-value rules compare against the order's values at load time. For example,
        // a price of 12.5 is matched as the text "12.5".
        switch (modifyType) {
            case MOD_PRICE:
                newValidationRule()
                        .condition("ELEMENT_PRICE", equalsNumber(Double.toString(order.getPrice().getValue())))
                        .message("PRICE_CANNOT_BE_SAME").register();
                break;
            case MOD_AMOUNT:
                // For iceberg orders the visible amount joins the same-amount rule, and no
                // zero-amount rule is registered.
                if (order.getVisibleAmount() > 0) { //iceberg order
                    newValidationRule()
                            .condition("ELEMENT_AMOUNT", equalsNumber(Integer.toString(order.getRemainingAmount())))
                            .condition("ELEMENT_VISIBLE_AMOUNT", equalsNumber(Integer.toString(order.getVisibleAmount())))
                            .message("AMOUNT_CANNOT_BE_SAME").register();
                } else {
                    newValidationRule()
                            .condition("ELEMENT_AMOUNT", equalsNumber(Integer.toString(order.getRemainingAmount())))
                            .message("AMOUNT_CANNOT_BE_SAME").register();
                    newValidationRule()
                            .condition("ELEMENT_AMOUNT", zeroOrEmptyValidator())
                            .message("AMOUNT_CANNOT_BE_ZERO").register();
                }
                break;
            case MOD_ALL:
                // As with MOD_AMOUNT, the combined price and amount rule also includes the visible
                // amount for iceberg orders, and the zero-amount rule is only added when there is
                // no visible amount.
                if (order.getVisibleAmount() > 0) { //iceberg order
                    newValidationRule()
                            .condition("ELEMENT_PRICE", equalsNumber(Double.toString(order.getPrice().getValue())))
                            .condition("ELEMENT_AMOUNT", equalsNumber(Integer.toString(order.getRemainingAmount())))
                            .condition("ELEMENT_VISIBLE_AMOUNT", equalsNumber(Integer.toString(order.getVisibleAmount())))
                            .message("AMOUNT_AND_PRICE_CANNOT_BE_SAME").register();
                } else {
                    newValidationRule()
                            .condition("ELEMENT_PRICE", equalsNumber(Double.toString(order.getPrice().getValue())))
                            .condition("ELEMENT_AMOUNT", equalsNumber(Integer.toString(order.getRemainingAmount())))
                            .message("AMOUNT_AND_PRICE_CANNOT_BE_SAME").register();
                    newValidationRule()
                            .condition("ELEMENT_AMOUNT", zeroOrEmptyValidator())
                            .message("AMOUNT_CANNOT_BE_ZERO").register();
                }
                break;
            case MOD_VALIDITY:
                // Validity is compared by key pattern against the order's current validity key.
                newValidationRule()
                        .condition("ELEMENT_VALIDITY", matchesPattern(order.getValidityType().getKey()))
                        .message("VALIDITY_CANNOT_BE_SAME").register();
                break;
            // DELETE and any other type add no unchanged-value rule.
            default:
                break;
        }
    }

    public void setStockDetail(TradeStockDetail stockDetail) {
        this.stockDetail = stockDetail;
    }

    /**
     * The field is updated for every modify type, but the element only for MOD_PRICE or MOD_ALL. A
     * null price writes null into the element.
     */
    public void setPrice(TradePrice price) {
        this.price = price;
        if (modifyType == ModifyType.MOD_PRICE || modifyType == ModifyType.MOD_ALL)
            setElementValue("ELEMENT_PRICE", price == null ? null : Double.toString(price.getValue()));
        else
            LogFacade.log("StockModifyForm", "StockModifyType must be MOD_PRICE");
    }

    /**
     * Does nothing while stockDetail or price is null. Otherwise it steps to the next price tick
     * given by the stock detail and goes through setPrice, so the field and the element stay in
     * step.
     */
    public void raisePrice() {
        if (stockDetail != null && price != null) {
            if (modifyType == ModifyType.MOD_PRICE || modifyType == ModifyType.MOD_ALL)
                setPrice(stockDetail.getPriceNext(price));
            else
                LogFacade.log("StockModifyForm", "StockModifyType must be MOD_PRICE");
        }
    }

    /**
     * Mirrors raisePrice, stepping down one tick through getPricePrevious.
     */
    public void lowerPrice() {
        if (stockDetail != null && price != null) {
            if (modifyType == ModifyType.MOD_PRICE || modifyType == ModifyType.MOD_ALL)
                setPrice(stockDetail.getPricePrevious(price));
            else
                LogFacade.log("StockModifyForm", "StockModifyType must be MOD_PRICE");
        }
    }

    /**
     * String.valueOf on a null Integer yields the text "null", and that text is what gets stored.
     */
    public void setAmount(Integer amount) {
        if (modifyType == ModifyType.MOD_AMOUNT || modifyType == ModifyType.MOD_ALL)
            getElement("ELEMENT_AMOUNT").setValue(String.valueOf(amount));
        else
            LogFacade.log("StockModifyForm", "StockModifyType must be MOD_AMOUNT");
    }

    /**
     * Accepted only for MOD_VALIDITY; other types only log. A null validity throws at getKey.
     */
    public void setValidity(StockValidityType validity) {
        if (modifyType == ModifyType.MOD_VALIDITY)
            getElement("ELEMENT_VALIDITY").setValue(validity.getKey());
        else
            LogFacade.log("StockModifyForm", "StockModifyType must be MOD_VALIDITY");
    }

    /* --- Display Getters --- */

    public TradeStockDetail getStockDetail() {
        return stockDetail;
    }

    /**
     * The order type is resolved from the element's key through the configured order-type list.
     */
    public StockOrderType getOrderType() {
        return parseOrderType(getElementValue("ELEMENT_ORDER_TYPE"));
    }

    public StockValidityType getValidity() {
        return parseValidityType(getElementValue("ELEMENT_VALIDITY"));
    }

    /**
     * The element value is read only while no price has been loaded or set.
     */
    public TradePrice getPrice() {
        return price != null ? price : TradePrice.create(getElementValue("ELEMENT_PRICE"));
    }

    public TradePrice getOldPrice() {
        return oldPrice != null ? oldPrice : TradePrice.create(getElementValue("ELEMENT_OLD_PRICE"));
    }

    public int getAmount() {
        return NumberUtils.toInt(getElementValue("ELEMENT_AMOUNT"));
    }

    public int getVisibleAmount() {
        return NumberUtils.toInt(getElementValue("ELEMENT_VISIBLE_AMOUNT"));
    }

    /**
     * NORMAL orders cost price times amount. Other types use the sell quote. When the sell quote
     * is 0 the last price is used, or the ceiling price when the last price is 0 too.
     */
    public double getTotalCost() {

        // NORMAL orders cost price times amount, for example 12.34 × 100 = 1234. Other types use
        // the quotes: with sell 0, last 0, ceiling 15 and amount 100, the cost is 1500.
        if (getOrderType() == StockOrderType.NORMAL) {
            if (getPrice() != null) {
                return FNumber.fromDouble(getPrice().getValue() * getAmount()).getValue();
            }
        } else {
            if (getStockDetail() != null) {
                double sell = getStockDetail().getSellPrice();
                double last = getStockDetail().getLastPrice();
                double ceil = getStockDetail().getCeilPrice();
                double pot = getAmount();

                if (0 == sell) {
                    return pot * (0 == last ? ceil : last);
                } else {
                    return pot * sell;
                }
            }
        }
        // Reached when a NORMAL order has no price, or another type has no stock detail.
        return 0;
    }

    public double getCostForSide(TradeAction side) {
        // MIDPOINT_LIMIT uses the entered price. Every other type uses the side's quote, falling
        // back to the last price and then the ceiling when a quote is 0. Example: buy 0, last 9.8
        // and amount 20000 give a buy cost of 196000.
        if (getOrderType() == StockOrderType.MIDPOINT_LIMIT) {
            if (getPrice() != null) {
                return FNumber.fromDouble(getPrice().getValue() * getAmount()).getValue();
            }
        } else {
            if (getStockDetail() != null) {
                double sell, buy;
                double last = getStockDetail().getLastPrice();
                double ceil = getStockDetail().getCeilPrice();

                if (0 == getStockDetail().getBuyPrice())
                    buy = last == 0 ? ceil : last;
                else
                    buy = getStockDetail().getBuyPrice();

                if (0 == getStockDetail().getSellPrice())
                    sell = last == 0 ? ceil : last;
                else
                    sell = getStockDetail().getSellPrice();

                double pot = getAmount();
                // A side other than BUY or SELL falls back to getTotalCost.
                if (TradeAction.BUY.equals(side))
                    return pot * buy;
                else if (TradeAction.SELL.equals(side))
                    return pot * sell;
                else
                    return getTotalCost();
            }
        }
        return 0;
    }

    /**
     * The lookup result is cast to the concrete type, since the configured list returns a general
     * entry.
     */
    private StockOrderType parseOrderType(String key) {
        return (StockOrderType) getConfiguration().getStockOrderTypes().findByKey(key);
    }

    private StockValidityType parseValidityType(String key) {
        return (StockValidityType) getConfiguration().getStockValidityTypes().findByKey(key);
    }

    /**
     * Values come from the elements, while the short-sell fields come from dailyOrder, which must
     * already be set. The amount is read through getElement().getValue() rather than
     * getElementValue.
     */
    public OrderModify buildRequest() {
        OrderModify request = OrderModify.create()
                .setStock(getElementValue("ELEMENT_STOCK"))
                .setSerialCode(getElementValue("ELEMENT_SERIAL_TYPE"))
                .setRefNo(getElementValue("ELEMENT_REF_NO"))
                .setOrgRefNo(getElementValue("ELEMENT_ORG_REF_NO"))
                .setIMKBRefNo(getElementValue("ELEMENT_IMKB_REF_NO"))
                .setBuySell(getElementValue("ELEMENT_BUY_SELL_TYPE"))
                .setPrice(getElementValue("ELEMENT_PRICE"))
                .setOldPrice(getElementValue("ELEMENT_OLD_PRICE"))
                .setAmount(getElement("ELEMENT_AMOUNT").getValue())
                .setOldAmount(getElementValue("ELEMENT_OLD_AMOUNT"))
                .setVisibleAmount(getElementValue("ELEMENT_VISIBLE_AMOUNT"))
                .setTimeInForce(getElementValue("ELEMENT_VALIDITY"))
                .setOldTimeInForce(getElementValue("ELEMENT_OLD_VALIDITY"))
                .setOrderSellShort(dailyOrder.getOrderSellShort())
                .setSellShortType(dailyOrder.getSellShortType())
                .setSellShortCover(dailyOrder.getSellShortCover())
                .setModifyType(modifyType.getCode());

        return request;
    }

    /**
     * Prices are compared with exact double equality, with no tolerance, so values that differ by
     * any amount count as different.
     */
    public boolean isSamePrice(TradePrice other) {
        return other != null
                && getPrice() != null
                && getPrice().getValue() == other.getValue();
    }

    /* --- Display --- */

    public Map<String, String> toDisplayMap() {
        // LinkedHashMap keeps insertion order, so the rows appear in the order they are put here.
        Map<String, String> values = new LinkedHashMap<>();

        values.put("Hisse", getStockDetail() != null ? getStockDetail().getCode() + "." + getStockDetail().getSerialCode() : "");
        // OPEN_SALE maps to "AÇIĞA SATIŞ" and BUY to "AL"; every other buy/sell type shows as
        // "SAT".
        values.put("Emir", getDailyOrder().getBuySellType() == TradeAction.OPEN_SALE ? "AÇIĞA SATIŞ" : getDailyOrder().getBuySellType() == TradeAction.BUY ? "AL" : "SAT");

        // Price modifications show the old and new price; other types show a single price row only
        // when a price exists.
        if (getModifyType() == ModifyType.MOD_PRICE || modifyType == ModifyType.MOD_ALL) {
            values.put("Eski Fiyat", getOldPrice().getDisplay());
            values.put("Yeni Fiyat", getPrice() != null ? getPrice().getDisplay() : "");
        } else if (getPrice() != null)
            values.put("Fiyat", getPrice().getDisplay());

        // Amount modifications show the old amount element next to the parsed new amount; other
        // types show the raw amount element.
        if (getModifyType() == ModifyType.MOD_AMOUNT || modifyType == ModifyType.MOD_ALL) {
            values.put("Eski Adet", getElementValue("ELEMENT_OLD_AMOUNT"));
            values.put("Yeni Adet", String.valueOf(getAmount()));
        } else
            values.put("Adet", getElementValue("ELEMENT_AMOUNT"));

        // The visible-amount row is added only for a positive parsed value.
        if (getVisibleAmount() > 0)
            values.put("Görünen Adet", String.valueOf(getVisibleAmount()));

        values.put("Emir Tipi", getOrderType().getName());

        // MOD_VALIDITY shows the raw validity keys from the elements, while other types show the
        // parsed validity's name.
        if (getModifyType() == ModifyType.MOD_VALIDITY) {
            values.put("Eski Geçerlilik", getElementValue("ELEMENT_OLD_VALIDITY"));
            values.put("Yeni Geçerlilik", getElementValue("ELEMENT_VALIDITY"));
        } else
            values.put("Geçerlilik", getValidity().getName());

        return values;
    }
}
