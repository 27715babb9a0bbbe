/*
 * Order form for price alerts that adds SMS and e-mail switches and alert-specific price and cost
 * figures to the stock order form. The constructor registers the two switch elements. The setters
 * store "1" or "0", and createAlertDetails copies those values into the AlertOrderDetails that
 * buildRequest returns. calculateAmount and calculateQuantity pick a unit price by order type: the
 * entered price for normal orders, otherwise the stock's sell, last or ceiling price.
 * getFormattedCost and the "Tutar" display field both come from calculateAmount.
 */
package com.mirovel.android.zborsa.model.modules.orderalert;

import com.mirovel.android.core.configuration.TradeDefinitions;
import com.mirovel.android.core.configuration.TradeSession;
import com.mirovel.android.core.configuration.trademodel.feature.StockOrderType;
import com.mirovel.android.core.modulestrade.model.TradeAction;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.modulestrade.model.dialog.FormElement;
import com.mirovel.android.core.modulestrade.model.order.request.Order;
import com.mirovel.android.core.modulestrade.model.order.request.OrderMode;
import com.mirovel.android.core.modulestrade.order.form.StockOrderRequest;
import com.mirovel.android.core.utilities.number.FNumber;

import java.util.Map;

public class OrderAlertRequest extends StockOrderRequest {
    private OrderMode model;

    @Override
    public Order buildRequest(TradeAction tradeAction) {
        return createAlertDetails(tradeAction);
    }

    //region Form - Field - Elements
    private static final String ELEMENT_SMS = "ELEMENT_SMS";
    private static final String ELEMENT_EMAIL = "ELEMENT_EMAIL";

    public void setSmsEnabled(boolean enabled) {
        setElementValue(ELEMENT_SMS, enabled ? "1" : "0");
    }

    public void setEmailEnabled(boolean enabled) {
        setElementValue(ELEMENT_EMAIL, enabled ? "1" : "0");
    }

    /**
     * An element never set reads as null and counts as off. Only the exact string "1" counts as
     * on.
     */
    public boolean isSmsEnabled() {
        if (getRequestData().getValue(ELEMENT_SMS) == null) {
            return false;
        }
        return getRequestData().getValue(ELEMENT_SMS).equals("1");
    }

    public boolean isEmailEnabled() {
        if (getRequestData().getValue(ELEMENT_EMAIL) == null) {
            return false;
        }
        return getRequestData().getValue(ELEMENT_EMAIL).equals("1");
    }

    //endregion

    @Override
    public TradePrice resolvePrice() {
        return super.resolvePrice();
    }

    /**
     * Follows the same label rule as getPriceText, but takes the price from resolvePrice rather
     * than getPrice.
     */
    public String resolvePriceValue() {
        String price = "";

        if (clearPriceOnImbalance()) {
            price = "Piyasa Fiyatı";
        } else if (resolvePrice() != null && resolvePrice().getDisplay() != null) {
            price = resolvePrice().getDisplay();
        }

        return price;
    }

    /**
     * The price label: the fixed market label for market-type orders, otherwise the display of the
     * price the form holds, or "" when it holds none.
     */
    public String getPriceText() {
        if (clearPriceOnImbalance()) {
            return "Piyasa Fiyatı";
        }
        return getPrice() != null && getPrice().getDisplay() != null ? getPrice().getDisplay() : "";
    }

    /**
     * A null order type matches none of these and returns false, because equals is called on the
     * constant.
     */
    protected boolean clearPriceOnImbalance() {
        if (StockOrderType.PIYASA.equals(getOrderType()) || StockOrderType.PIYASADAN_LIMIT.equals(getOrderType()) || StockOrderType.IMBALANCE.equals(getOrderType())) {
            return true;
        }
        return false;
    }

    protected OrderAlertRequest(OrderMode model, TradeDefinitions definitions, TradeSession session) {
        super(model, definitions, session);
        this.model = model;
        addElement(FormElement.create(ELEMENT_SMS));
        addElement(FormElement.create(ELEMENT_EMAIL));
    }

    public AlertOrderDetails createAlertDetails(TradeAction tradeAction) {
        // Calls the base buildRequest directly, because this class's override returns
        // createAlertDetails and would recurse.
        Order order = super.buildRequest(tradeAction);
        AlertOrderDetails alertOrderDetails = AlertOrderDetails.create(model, order);

        // Copies the raw element values, which are "1" or "0" once a setter has run.
        alertOrderDetails.setEmail(getElement(ELEMENT_EMAIL).getValue());
        alertOrderDetails.setSms(getElement(ELEMENT_SMS).getValue());

        return alertOrderDetails;
    }


    @Override
    public Map<String, String> getDisplayFields(TradeAction tradeAction) {
        Map<String, String> m = super.getDisplayFields(tradeAction);
        // Puts the cost under the "Tutar" key of the base fields; an entry already under that key
        // is replaced.
        m.put("Tutar", getFormattedCost());
        return m;
    }

    @Override
    public String getFormattedCost() {
        // Uses two fraction digits and no grouping. With no stock detail loaded, the cost formats
        // from 0.
        FNumber f = FNumber.fromDouble(calculateAmount(getAmount())).setDigits(2);
        return f.setGrouping(false).toString();
    }

    public double calculateAmount(int amount) {
        if(getStockDetail() == null) {
            return 0;
        }

        double sellPrice = getStockDetail().getSellPrice();
        double lastPrice = getStockDetail().getLastPrice();
        double ceilPrice = getStockDetail().getCeilPrice();
        // A missing order type is treated as NORMAL and therefore uses the entered price.
        StockOrderType type = getOrderType() == null ? StockOrderType.NORMAL : getOrderType();
        double result;
        if(StockOrderType.NORMAL.equals(type)) {
            if(getPrice() == null) {
                return 0;
            }
            // The displayed price text is parsed back with the stock's digit count. For example, a
            // price of 12.50 with an amount of 100 gives 1250.
            double price = FNumber.parse(getPrice().getDisplay())
                    .setMinFractionDigits(false)
                    .setGrouping(false)
                    .setDigits(getStockDetail().getDigitCount()).getValue();
            result = price * amount;
        } else if(0.0 == sellPrice) {
            result = amount * (0.0 == lastPrice ? ceilPrice : lastPrice);
        } else {
            result = amount * sellPrice;
        }
        return result;
    }

    /**
     * The inverse of calculateAmount with the same price choice, rounded down to whole units. For
     * example, sell 0, last 0, ceiling 30 and amount 1000 give floor(33.3) = 33.
     */
    public int calculateQuantity(double amount) {
        if(getStockDetail() == null) {
            return 0;
        }

        double sellPrice = getStockDetail().getSellPrice();
        double lastPrice = getStockDetail().getLastPrice();
        double ceilPrice = getStockDetail().getCeilPrice();
        StockOrderType type = getOrderType() == null ? StockOrderType.NORMAL : getOrderType();
        int quantity;
        if(StockOrderType.NORMAL.equals(type)) {
            if(getPrice() == null) {
                return 0;
            }
            double price = FNumber.parse(getPrice().getDisplay())
                    .setMinFractionDigits(false)
                    .setGrouping(false)
                    .setDigits(getStockDetail().getDigitCount()).getValue();
            // A price of 0 makes the quotient infinite, which the int cast turns into
            // Integer.MAX_VALUE. A zero amount over a zero price gives NaN, which the cast turns
            // into 0.
            quantity = (int) Math.floor(amount / price);
        } else if(0.0 == sellPrice) {
            quantity = (int) Math.floor(amount / (0.0 == lastPrice ? ceilPrice : lastPrice));
        } else {
            quantity = (int) Math.floor(amount / sellPrice);
        }
        return quantity;
    }


}
