/*
 * Holds a VIOP order's fields as strings and serializes them into the XML fragment for the
 * request. It mirrors OrderBase: setters return the subclass type T for chaining, and
 * toQueryString is final and writes the type element before appendParams. Subclasses add elements
 * by overriding appendParams on top of the builder from super. getMarket reports VIOP, and getType
 * is left to each concrete class.
 */
package com.mirovel.android.core.modulestrade.model.order.base;

import com.mirovel.android.core.modulestrade.model.TradeType;
import com.mirovel.android.core.modulestrade.model.request.RequestType;
import com.mirovel.android.core.modulestrade.model.order.request.Request;
import com.mirovel.android.core.utilities.xml.XmlBuilder;

/**
 * T names the concrete subclass, and setters cast this to T unchecked. ViopOrderModify can
 * therefore chain base setters and then its own. This holds only while each subclass passes itself
 * as T.
 */
public abstract class ViopOrderBase<T extends ViopOrderBase> implements Request {

    private String stock;
    private String buySell;
    private String amount;
    private String price;
    private String price2;
    private String priceType;
    /**
     * The fields use a lowercase vob prefix, but appendParams writes the tags as VOBOrderType and
     * VOBSession. A search by tag name will therefore not find the field names.
     */
    private String vobOrderType;
    private String vobSession;
    private String orderDate;
    private String endDate;
    private String conditionStock;
    private String conditionType;
    private String conditionSerialCode;

    public String getStock() {
        return stock;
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

    public String getPrice2() {
        return price2;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getVobOrderType() {
        return vobOrderType;
    }

    public String getVobSession() {
        return vobSession;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getConditionType() {
        return conditionType;
    }

    public String getConditionStock() {
        return conditionStock;
    }

    public String getConditionSerialCode() {
        return conditionSerialCode;
    }

    public T setStock(String stock) {
        this.stock = stock;
        return (T) this;
    }

    public T setBuySell(String buySell) {
        this.buySell = buySell;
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

    public T setPrice2(String price2) {
        this.price2 = price2;
        return (T) this;
    }

    public T setConditionStock(String conditionStock) {
        this.conditionStock = conditionStock;
        return (T) this;
    }

    public T setConditionType(String conditionType) {
        this.conditionType = conditionType;
        return (T) this;
    }

    public T setPriceType(String priceType) {
        this.priceType = priceType;
        return (T) this;
    }

    public T setVobOrderType(String vobOrderType) {
        this.vobOrderType = vobOrderType;
        return (T) this;
    }

    public T setVobSession(String vobSession) {
        this.vobSession = vobSession;
        return (T) this;
    }

    public T setOrderDate(String orderDate) {
        this.orderDate = orderDate;
        return (T) this;
    }

    public T setEndDate(String endDate) {
        this.endDate = endDate;
        return (T) this;
    }

    public T setConditionSerialCode(String conditionSerialCode) {
        this.conditionSerialCode = conditionSerialCode;
        return (T) this;
    }

    protected ViopOrderBase() {
        // Fields given an empty string here reach appendParams as "" rather than null when a
        // caller never sets them.
        this.stock = "";
        this.buySell = "";
        this.amount = "";
        this.price = "";
        this.price2 = "";
        this.priceType = "";
        this.vobOrderType = "";
        this.vobSession = "";
        this.orderDate = "";
        this.endDate = "";
        this.conditionStock = "";
        this.conditionType = "";
    }

    @Override
    public final String toQueryString() {
        // The type element always leads. appendParams is dispatched on the runtime object, so
        // ViopOrderModify's extra elements land after the base ones.
        return XmlBuilder.element("type", getType()) + appendParams();
    }

    /**
     * The order in which elements are appended is the order in the body: order identity and prices
     * first, then the condition group, then order type, session and dates. Because price2 feeds
     * two elements, one call to setPrice2 changes both. Returning the builder lets overrides keep
     * appending.
     */
    public StringBuilder appendParams() {
        // conditionPrice is sent with the value of price2
        return new StringBuilder()
                .append(XmlBuilder.element("stock", getStock()))
                .append(XmlBuilder.element("buySell", getBuySell()))
                .append(XmlBuilder.element("amount", getAmount()))
                .append(XmlBuilder.element("price", getPrice()))
                .append(XmlBuilder.element("price2", getPrice2()))
                .append(XmlBuilder.element("conditionType", getConditionType()))
                .append(XmlBuilder.element("conditionStock", getConditionStock()))
                .append(XmlBuilder.element("conditionPrice", getPrice2()))
                .append(XmlBuilder.element("conditionSerialCode", getConditionSerialCode()))
                .append(XmlBuilder.element("priceType", getPriceType()))
                .append(XmlBuilder.element("VOBOrderType", getVobOrderType()))
                .append(XmlBuilder.element("VOBSession", getVobSession()))
                .append(XmlBuilder.element("orderDate", getOrderDate()))
                .append(XmlBuilder.element("endDate", getEndDate()));
    }

    /**
     * ViopOrder fixes this to a single type, and ViopOrderModify picks delete or modify from its
     * modifyType.
     */
    public abstract RequestType getType();

    /**
     * Every VIOP order reports the VIOP market, and neither subclass here overrides it.
     */
    @Override
    public TradeType getMarket() {
        return TradeType.VIOP;
    }

}
