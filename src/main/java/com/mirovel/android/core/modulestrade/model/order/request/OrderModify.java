/*
 * Describes a change to, or cancellation of, a stock order. It reuses every OrderBase element and
 * appends the modify code, reference numbers and three old-value fields. getType compares the
 * modify code string with the delete code. The string passed to setModifyType therefore sets both
 * the orderModifyType element and the request type.
 */
package com.mirovel.android.core.modulestrade.model.order.request;

import com.mirovel.android.core.modulestrade.model.request.RequestType;
import com.mirovel.android.core.modulestrade.model.order.base.OrderBase;
import com.mirovel.android.core.utilities.xml.XmlBuilder;

public class OrderModify extends OrderBase<OrderModify> {

    private String modifyType;
    private String refNo;
    private String IMKBRefNo;
    private String oldPrice;
    private String oldAmount;
    private String orgRefNo;
    private String oldTimeInForce;

    public static OrderModify create() {
        return new OrderModify();
    }

    protected OrderModify() {
        // All added fields start empty, so refNo and the old-value elements are always present in
        // the body even when never set, unlike in Order.
        modifyType = "";
        refNo = "";
        IMKBRefNo = "";
        oldPrice = "";
        oldAmount = "";
        orgRefNo = "";
        oldTimeInForce = "";
    }

    public String getRefNo() {
        return refNo;
    }

    public String getOrgRefNo() {
        return orgRefNo;
    }

    public String getIMKBRefNo() {
        return IMKBRefNo;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getOldAmount() {
        return oldAmount;
    }

    public String getOldTimeInForce() {
        return oldTimeInForce;
    }

    @Override
    public StringBuilder appendParams() {
        // Base elements come first, then these in a fixed order. modifyType is read directly
        // because the class has no getter for it.
        return super.appendParams()
                .append(XmlBuilder.element("orderModifyType", modifyType))
                .append(XmlBuilder.element("refNo", getRefNo()))
                .append(XmlBuilder.element("orgRefNo", getOrgRefNo()))
                .append(XmlBuilder.element("IMKBRefNo", getIMKBRefNo()))
                .append(XmlBuilder.element("oldAmount", getOldAmount()))
                .append(XmlBuilder.element("oldPrice", getOldPrice()))
                .append(XmlBuilder.element("oldTimeInForce", getOldTimeInForce()));
    }

    @Override
    public RequestType getType() {
        // Compares against ModifyType.DELETE's code "-1". setModifyType("-1") gives ORDER_DELETE,
        // while "1", the empty default, null or any other string gives ORDER_MODIFY. The setter
        // takes the code string, such as ModifyType.MOD_PRICE.getCode(), not the enum name.
        return ModifyType.DELETE.getCode().equals(modifyType) ? RequestType.ORDER_DELETE : RequestType.ORDER_MODIFY;
    }

    public OrderModify setModifyType(String modifyType) {
        this.modifyType = modifyType;
        return this;
    }

    public OrderModify setRefNo(String refNo) {
        this.refNo = refNo;
        return this;
    }

    public OrderModify setOrgRefNo(String orgRefNo) {
        this.orgRefNo = orgRefNo;
        return this;
    }

    public OrderModify setIMKBRefNo(String IMKBRefNo) {
        this.IMKBRefNo = IMKBRefNo;
        return this;
    }

    public OrderModify setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
        return this;
    }

    public OrderModify setOldAmount(String oldAmount) {
        this.oldAmount = oldAmount;
        return this;
    }

    public OrderModify setOldTimeInForce(String oldTimeInForce) {
        this.oldTimeInForce = oldTimeInForce;
        return this;
    }
}
