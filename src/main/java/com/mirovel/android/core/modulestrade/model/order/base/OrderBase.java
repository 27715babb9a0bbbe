/*
 * Holds a stock order's fields as strings and turns them into the XML fragment sent with the
 * request. Subclasses fix the request type through getType. They may add elements by overriding
 * appendParams and appending to the builder that super.appendParams returns. toQueryString is
 * final, so every order body starts with the type element, followed by the base elements in a
 * fixed order. Setters return the subclass type so calls can be chained, and the constructor fills
 * all twelve fields, so none starts as null.
 */
package com.mirovel.android.core.modulestrade.model.order.base;

import com.mirovel.android.core.modulestrade.model.TradeType;
import com.mirovel.android.core.modulestrade.model.request.RequestType;
import com.mirovel.android.core.modulestrade.model.order.request.Request;
import com.mirovel.android.core.utilities.number.NumberUtils;
import com.mirovel.android.core.utilities.xml.XmlBuilder;

/**
 * T is the concrete subclass itself, and each setter casts this to T. A chain such as
 * setStock(...).setAmount(...) on an Order therefore keeps returning Order and can go on to
 * Order's own setters. The cast is unchecked and holds only when a subclass passes its own type as
 * T.
 */
public abstract class OrderBase<T extends OrderBase> implements Request {

    /**
     * Every order field is a string, including amounts and prices. The only numeric reading
     * happens for visibleAmount, in appendParams.
     */
    private String buySell;
    private String stock;
    private String serialCode;
    private String amount;
    private String price;
    private String timeInForce;
    private String orderType;
    private String dateTime;
    private String visibleAmount;
    private String orderSellShort;

    private String sellShortType;
    private String sellShortCover;

    //setter methods
    public T setBuySell(String buySell) {
        this.buySell = buySell;
        return (T) this;
    }

    public T setStock(String stock) {
        this.stock = stock;
        return (T) this;
    }

    public T setSerialCode(String serialCode) {
        this.serialCode = serialCode;
        return (T) this;
    }

    public T setAmount(String amount) {
        this.amount = amount;
        return (T) this;
    }

    public T setPrice(String price) {
        this.price = price;
        return (T) this;
    }

    public T setTimeInForce(String timeInForce) {
        this.timeInForce = timeInForce;
        return (T) this;
    }

    public T setOrderType(String orderType) {
        this.orderType = orderType;
        return (T) this;
    }

    public T setDateTime(String dateTime) {
        this.dateTime = dateTime;
        return (T) this;
    }

    public T setVisibleAmount(String visibleAmount) {
        this.visibleAmount = visibleAmount;
        return (T) this;
    }

    public T setOrderSellShort(String orderSellShort) {
        this.orderSellShort = orderSellShort;
        return (T) this;
    }

    public T setSellShortType(String sellShortType) {
        this.sellShortType = sellShortType;
        return (T) this;
    }

    public T setSellShortCover(String sellShortCover) {
        this.sellShortCover = sellShortCover;
        return (T) this;
    }

    //getters
    public String getStock() {
        return stock;
    }

    public String getSerialCode() {
        return serialCode;
    }

    public String getBuySell() {
        return buySell;
    }

    public String getAmount() {
        return amount;
    }

    public String getPrice() {
        return price;
    }

    public String getTimeInForce() {
        return timeInForce;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getVisibleAmount() {
        return visibleAmount;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getOrderSellShort() {
        return orderSellShort;
    }

    public String getSellShortType() {
        return sellShortType;
    }

    public String getSellShortCover() {
        return sellShortCover;
    }

    //default values
    protected OrderBase() {
        this.buySell = "";
        this.stock = "";
        this.serialCode = "";
        this.amount = "";
        this.price = "";
        this.timeInForce = "";
        this.orderType = "";
        this.dateTime = "";
        this.visibleAmount = "";

        this.orderSellShort = "";
        // sellShortType is the one field with a non-empty default. Its element carries "1" unless
        // a caller changes it.
        this.sellShortType = "1";
        this.sellShortCover = "";
    }

    @Override
    public final String toQueryString() {
        // The type element always comes first. appendParams is resolved on the runtime object, so
        // the elements a subclass adds follow the base ones.
        return XmlBuilder.element("type", getType()) + appendParams();
    }

    /**
     * Returns a fresh StringBuilder rather than a String, so overrides can call
     * super.appendParams() and keep appending. The element order below is the order in the body,
     * with sellShortType last. The visibleAmount string is parsed with NumberUtils.toInt: "0" or
     * "-5" yields null, while "100" passes through unchanged.
     */
    public StringBuilder appendParams() {
        // visibleAmount is only sent when it is a positive number
        return new StringBuilder()
                .append(XmlBuilder.element("stock", getStock()))
                .append(XmlBuilder.element("serialCode", getSerialCode()))
                .append(XmlBuilder.element("buySell", getBuySell()))
                .append(XmlBuilder.element("amount", getAmount()))
                .append(XmlBuilder.element("visibleAmount", NumberUtils.toInt(getVisibleAmount()) <= 0 ? null : getVisibleAmount()))
                .append(XmlBuilder.element("price", getPrice()))
                .append(XmlBuilder.element("timeInForce", getTimeInForce()))
                .append(XmlBuilder.element("orderType", getOrderType()))
                .append(XmlBuilder.element("dateTime", getDateTime()))
                .append(XmlBuilder.element("orderSellShort", getOrderSellShort()))
                .append(XmlBuilder.element("sellShortCover", getSellShortCover()))
                .append(XmlBuilder.element("sellShortType", getSellShortType()));
    }

    /**
     * Each concrete order picks its request type here, and Order and OrderModify derive it from
     * their own state.
     */
    public abstract RequestType getType();

    /**
     * Stock orders report the STOCK market, and no subclass in this document overrides it.
     */
    @Override
    public TradeType getMarket() {
        return TradeType.STOCK;
    }
}
