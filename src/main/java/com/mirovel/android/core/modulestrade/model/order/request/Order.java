/*
 * A stock order that adds stock group fields and optional reference numbers to the OrderBase body.
 * It chooses between the plain and chain order request types from its OrderMode.
 */
package com.mirovel.android.core.modulestrade.model.order.request;

import com.mirovel.android.core.modulestrade.model.request.RequestType;
import com.mirovel.android.core.modulestrade.model.order.base.OrderBase;
import com.mirovel.android.core.utilities.xml.XmlBuilder;

public class Order extends OrderBase<Order> {

    private String stockGroup;
    private String sGroupConfirm;

    private OrderMode orderMode;
    /**
     * refNo and IMKBRefNo start as null and get an element only when non-empty, unlike stockGroup
     * and sGroupConfirm, which are always written.
     */
    private String refNo;
    private String IMKBRefNo;

    public static Order create(OrderMode orderMode) {
        return new Order(orderMode);
    }

    protected Order(OrderMode orderMode) {
        this.orderMode = orderMode;
        this.stockGroup = "";
        this.sGroupConfirm = "";
    }

    public String getStockGroup() {
        return stockGroup;
    }

    public String getSGroupConfirm() {
        return sGroupConfirm;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getIMKBRefNo() {
        return IMKBRefNo;
    }


    @Override
    public StringBuilder appendParams() {
        StringBuilder stringBuilder = super.appendParams()
                .append(XmlBuilder.element("stockGroup", getStockGroup()))
                .append(XmlBuilder.element("sGroupConfirm", getSGroupConfirm()));
        // A null or empty refNo appends "", so no refNo element appears. For example,
        // setRefNo("123") adds a refNo element right after sGroupConfirm, while the default null
        // adds nothing.
        stringBuilder = stringBuilder.append((refNo != null && refNo.length() > 0) ? XmlBuilder.element("refNo", getRefNo()) : "");
        stringBuilder = stringBuilder.append((IMKBRefNo != null && IMKBRefNo.length() > 0) ? XmlBuilder.element("IMKBRefNo", getIMKBRefNo()) : "");

        return stringBuilder;
    }

    @Override
    public RequestType getType() {
        // Only CHAIN selects CHAIN_ORDER; NORMAL and a null mode both fall through to ORDER.
        if (orderMode == OrderMode.CHAIN) {
            return RequestType.CHAIN_ORDER;
        }

        return RequestType.ORDER;
    }

    public Order setStockGroup(String stockGroup) {
        this.stockGroup = stockGroup;
        return this;
    }

    public Order setSGroupConfirm(String sGroupConfirm) {
        this.sGroupConfirm = sGroupConfirm;
        return this;
    }

    public void setRefNo(String refNo) {
        // This setter and setIMKBRefNo return void, so they cannot sit inside a setter chain and
        // must be separate statements.
        this.refNo = refNo;
    }

    public void setIMKBRefNo(String IMKBRefNo) {
        this.IMKBRefNo = IMKBRefNo;
    }
}
