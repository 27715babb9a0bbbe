/*
 * An Order that carries SMS and e-mail flags for an alert. It is built by copying the trading
 * fields of an existing order onto a new one made with the given mode. appendParams emits the
 * parent's parameters first and then the sms and email elements, so the flags are whatever setSms
 * and setEmail stored before it runs.
 */
package com.mirovel.android.zborsa.model.modules.orderalert;

import com.mirovel.android.core.modulestrade.model.order.request.Order;
import com.mirovel.android.core.modulestrade.model.order.request.OrderMode;
import com.mirovel.android.core.utilities.xml.XmlBuilder;

public class AlertOrderDetails extends Order {
    protected AlertOrderDetails(OrderMode model, Order order) {
        super(model);

        // Only the fields copied here carry over from the source order; any other Order state
        // keeps what the base constructor gives it.
        setAmount(order.getAmount());
        setBuySell(order.getBuySell());
        setStock(order.getStock());
        setDateTime(order.getDateTime());
        setIMKBRefNo(order.getIMKBRefNo());
        setSGroupConfirm(order.getSGroupConfirm());
        setOrderSellShort(order.getOrderSellShort());
        setOrderType(order.getOrderType());
        setPrice(order.getPrice());
        setRefNo(order.getRefNo());
        setSerialCode(order.getSerialCode());
        setStockGroup(order.getStockGroup());
        setTimeInForce(order.getTimeInForce());
    }

    public static AlertOrderDetails create(OrderMode model, Order order) {
        return new AlertOrderDetails(model, order);
    }

    @Override
    public StringBuilder appendParams() {

        StringBuilder builder = super.appendParams();

        builder.append(XmlBuilder.element("sms", sms));
        builder.append(XmlBuilder.element("email", email));

        return builder;

    }

    private String sms;
    private String email;

    public void setSms(String sms) {
        this.sms = sms;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
