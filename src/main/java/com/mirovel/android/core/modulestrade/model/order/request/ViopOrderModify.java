/*
 * Describes a change to, or cancellation of, an existing VIOP order. On top of the ViopOrderBase
 * fields it holds identifiers, old values, executed figures, status and channel data, and appends
 * them after the base elements. modifyType is never written into the body; it only decides,
 * through getType, whether the request goes out as a delete or a modify. Setters return this, so
 * base and own setters can be mixed in one chain.
 */
package com.mirovel.android.core.modulestrade.model.order.request;

import com.mirovel.android.core.modulestrade.model.request.RequestType;
import com.mirovel.android.core.modulestrade.model.order.base.ViopOrderBase;
import com.mirovel.android.core.utilities.xml.XmlBuilder;

public class ViopOrderModify extends ViopOrderBase<ViopOrderModify> {

    /**
     * Stays null unless setModifyType is called, which makes getType pick the modify request type.
     */
    private ViopModifyType modifyType;


    /**
     * This class has no constructor that fills defaults. Every field below therefore starts as
     * null, and appendParams passes null for any field a caller never set.
     */
    private String refNo;
    private String orderNo;
    private String oldPrice;
    /**
     * oldPrice and oldAmount are separate from the base price and amount. Both pairs are sent, the
     * base pair first.
     */
    private String oldAmount;
    private String amount2;
    private String amount3;
    private String dealerCode;
    private String investmentUnitNumber;
    private String executedPrice;
    private String executedAmount;
    private String executedCommissionAmount;
    private String orderAccountNo;
    private String statusCode;
    private String ownerChannelCode;
    private String refText;
    /**
     * focRefText has a setter but no getter, so appendParams reads the field directly.
     */
    private String focRefText;
    private String unitNumber;
    private String channelCode;

    private String lastProcessDate;

    public String getRefNo() {
        return refNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getOldAmount() {
        return oldAmount;
    }

    public String getAmount2() {
        return amount2;
    }

    public String getAmount3() {
        return amount3;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public String getInvestmentUnitNumber() {
        return investmentUnitNumber;
    }

    public String getExecutedPrice() {
        return executedPrice;
    }

    public String getExecutedAmount() {
        return executedAmount;
    }

    public String getExecutedCommissionAmount() {
        return executedCommissionAmount;
    }

    public String getOrderAccountNo() {
        return orderAccountNo;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getLastProcessDate() {
        return lastProcessDate;
    }

    /**
     * channelCode and ownerChannelCode are two separate fields with their own elements.
     * channelCode is written last in the body, and ownerChannelCode comes after statusCode.
     */
    public ViopOrderModify setChannelCode(String channelCode) {
        this.channelCode = channelCode;
        return this;
    }

    public ViopOrderModify setRefNo(String refNo) {
        this.refNo = refNo;
        return this;
    }

    public ViopOrderModify setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    /**
     * Passing null here has the same effect as MOD_MODIFY for getType. The value never reaches the
     * XML body.
     */
    public ViopOrderModify setModifyType(ViopModifyType modifyType) {
        this.modifyType = modifyType;
        return this;
    }

    public ViopOrderModify setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
        return this;
    }

    public ViopOrderModify setOldAmount(String oldAmount) {
        this.oldAmount = oldAmount;
        return this;
    }

    public ViopOrderModify setAmount2(String amount2) {
        this.amount2 = amount2;
        return this;
    }

    public ViopOrderModify setAmount3(String amount3) {
        this.amount3 = amount3;
        return this;
    }

    public ViopOrderModify setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
        return this;
    }

    public ViopOrderModify setInvestmentUnitNumber(String investmentUnitNumber) {
        this.investmentUnitNumber = investmentUnitNumber;
        return this;
    }

    public ViopOrderModify setExecutedPrice(String executedPrice) {
        this.executedPrice = executedPrice;
        return this;
    }

    public ViopOrderModify setExecutedAmount(String executedAmount) {
        this.executedAmount = executedAmount;
        return this;
    }

    public ViopOrderModify setExecutedCommissionAmount(String executedCommissionAmount) {
        this.executedCommissionAmount = executedCommissionAmount;
        return this;
    }

    public ViopOrderModify setOrderAccountNo(String orderAccountNo) {
        this.orderAccountNo = orderAccountNo;
        return this;
    }

    public ViopOrderModify setOwnerChannelCode(String ownerChannelCode) {
        this.ownerChannelCode = ownerChannelCode;
        return this;
    }

    public ViopOrderModify setLastProcessDate(String lastProcessDate) {
        this.lastProcessDate = lastProcessDate;
        return this;
    }

    public String getRefText() {
        return refText;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public ViopOrderModify setUnitNumber(String unitNumber) {
        this.unitNumber = unitNumber;
        return this;
    }

    public ViopOrderModify setRefText(String refText) {
        this.refText = refText;
        return this;
    }

    public ViopOrderModify setFocRefText(String focRefText) {
        this.focRefText = focRefText;
        return this;
    }

    public String getOwnerChannelCode() {
        return ownerChannelCode;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public ViopOrderModify setStatusCode(String statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    @Override
    public StringBuilder appendParams() {
        // Base elements come first, then these in a fixed sequence ending with channelCode. Every
        // field is appended whether set or not, so an unset field reaches XmlBuilder.element as
        // null.
        return super.appendParams()
                .append(XmlBuilder.element("refNo", getRefNo()))
                .append(XmlBuilder.element("orderNo", getOrderNo()))
                .append(XmlBuilder.element("oldPrice", getOldPrice()))
                .append(XmlBuilder.element("oldAmount", getOldAmount()))
                .append(XmlBuilder.element("amount2", getAmount2()))
                .append(XmlBuilder.element("amount3", getAmount3()))
                .append(XmlBuilder.element("dealerCode", getDealerCode()))
                .append(XmlBuilder.element("investmentUnitNumber", getInvestmentUnitNumber()))
                .append(XmlBuilder.element("executedPrice", getExecutedPrice()))
                .append(XmlBuilder.element("executedAmount", getExecutedAmount()))
                .append(XmlBuilder.element("executedCommissionAmount", getExecutedCommissionAmount()))
                .append(XmlBuilder.element("orderAccountNo", getOrderAccountNo()))
                .append(XmlBuilder.element("statusCode", getStatusCode()))
                .append(XmlBuilder.element("ownerChannelCode", getOwnerChannelCode()))
                .append(XmlBuilder.element("refText", getRefText()))
                .append(XmlBuilder.element("focRefText", focRefText))
                .append(XmlBuilder.element("unitNumber", getUnitNumber()))
                .append(XmlBuilder.element("lastProcessDate", getLastProcessDate()))
                .append(XmlBuilder.element("channelCode", getChannelCode()));
    }

    @Override
    public RequestType getType() {
        // Calling equals on the constant handles a null modifyType. MOD_DELETE gives
        // VIOP_ORDER_DELETE, while MOD_MODIFY or null gives VIOP_ORDER_MODIFY.
        return ViopModifyType.MOD_DELETE.equals(modifyType) ? RequestType.VIOP_ORDER_DELETE : RequestType.VIOP_ORDER_MODIFY;
    }

}
