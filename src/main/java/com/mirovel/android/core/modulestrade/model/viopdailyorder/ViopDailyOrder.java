/*
 * Holds one Viop daily order as parsed from the order-list response: identifiers, contract, side,
 * status, quantities, prices, dates, permission flags and a map of display values. The fields are
 * protected and have no setters. ViopDailyOrderParser fills them directly from the same package,
 * and ViopDailyOrder$$Parcelable copies them one by one, so a new field needs handling in both.
 * Most getters return fields as stored. A few derive values: getDisplayCode falls back from the
 * symbol to the contract code, getExecutedAmount converts a string, and getData and getValue look
 * up display values with different defaults.
 */
package com.mirovel.android.core.modulestrade.model.viopdailyorder;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.trademodel.feature.ViopConditionType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopPriceType;
import com.mirovel.android.core.configuration.trademodel.feature.ViopValidityType;
import com.mirovel.android.core.modulestrade.model.TradeAction;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.number.NumberUtils;
import com.mirovel.android.core.utilities.text.StringUtils;

import java.util.Map;

import org.parceler.Parcel;

/**
 * Marks the class for Parceler serialization; ViopDailyOrder$$Parcelable reads and writes each
 * field below.
 */
@Parcel
public class ViopDailyOrder {


    /**
     * The parser stores this trimmed, or "" when the emirNo tag is absent.
     */
    protected String orderNo;
    protected String refNo;

    /**
     * Sozlesme
     */
    protected String code;

    /**
     * Read from the pazar tag and trimmed.
     */
    protected String board;

    /**
     * The parser fills this from the portal label list, using the contract code as the key.
     */
    protected String displayName;

    /**
     * Alis/satis dan gelen key
     */
    protected String buySellTypeKey;

    /**
     * Alis/satis
     */
    protected TradeAction buySellType;

    /**
     * Read from the durumKodu tag and trimmed. The broker code is a separate field,
     * brokerStatusCode.
     */
    protected String statusCode;

    protected String ownerChannelCode;

    /**
     * Emir durumu/statusu
     */
    protected String status;

    /**
     * Looked up by the tip tag through the Viop order type definitions.
     */
    protected ViopOrderType orderType;

    /**
     * Set only for conditional orders, that is when the kosulFiyati tag exists; otherwise it stays
     * null.
     */
    protected ViopConditionType conditionType;

    /**
     * Sozlesme kodu
     */
    protected String conditionContract;
    /**
     * Stored untrimmed, and only on the conditional path.
     */
    protected String conditionContractSerialCode;
    /**
     * The merged symbol for conditionContract. Its digit count, when present, scales
     * conditionPrice.
     */
    protected Symbol conditionSymbol;
    /**
     * Looked up by the emirYon tag through the Viop price type definitions.
     */
    protected ViopPriceType priceType;

    /**
     * Epoch zero when the vadeSonu tag is empty; otherwise parsed with the pattern dd/MM/yyyy.
     */
    protected DateTime transactionEndDate;

    /**
     * Parsed directly as a double from the deger tag.
     */
    protected double cost;

    /**
     * Holds only hour and minute, parsed with the pattern HHmm, and is epoch zero when the saat
     * tag is empty.
     */
    protected DateTime orderTime;

    /**
     * Hesap no
     */
    protected String account;

    /**
     * Read from the kullanici tag and trimmed.
     */
    protected String customerName;

    protected String note;

    /**
     * Seans
     */
    protected ViopValidityType validityType;

    /**
     * Iptal nedeni/aciklamasi
     */
    protected String cancelNote;

    /**
     * Created with the symbol's digit count when the merged symbol is not empty, and without it
     * otherwise.
     */
    protected TradePrice price;
    /**
     * Taken from kosulFiyati for conditional orders and from akFiyati for all others.
     */
    protected TradePrice conditionPrice;

    /**
     * Emir tarihi
     */
    protected DateTime orderTransactionDate;

    /**
     * The parser truncates the double it reads, so a value of 10.9 is stored as 10.
     */
    protected int amount;

    /**
     * Kept as the raw trimmed string; getExecutedAmount converts it on each call.
     */
    protected String executedAmount;
    protected String executedPrice;
    protected String executedCommissionAmount;

    /**
     * Read from the orderAccountNo tag and trimmed.
     */
    protected String orderAccountNo;
    protected String brokerStatusCode;

    /**
     * Truncated from the double in the kMiktar tag, in the same way as amount.
     */
    protected int remainingAmount;

    /**
     * P kapama
     */
    protected boolean pClose;

    /**
     * Iptal/degistir yapilabilir durumda mi (1 eger yapilabilir, yoksa 0).
     */
    protected boolean canModify;

    /**
     * Silme yapilip yapilamayacagi.
     */
    protected boolean canDelete;
    /**
     * Read from the dealerCode tag and trimmed.
     */
    protected String dealerCode;
    protected String investmentUnitNumber;
    protected String refText;
    protected String focRefText;

    protected String unitNumber;
    /**
     * Stored untrimmed, unlike most string fields.
     */
    protected String channelCode;

    /**
     * Kept as the raw tag text, with no date parsing.
     */
    protected String lastProcessDate;

    /**
     * Web servisi key degerleri
     */
    protected Map<String, String> displayValues;

    /**
     * Protected, so only subclasses and same-package code, such as the parser and the parcel
     * reader, create instances.
     */
    protected ViopDailyOrder() {
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getCode() {
        return code;
    }

    public String getBoard() {
        return board;
    }

    /**
     * Uses the symbol's display code only when the symbol exists and that code is non-null and
     * non-empty. For example, a symbol whose display code is "" falls back to the contract code,
     * and a null code gives "".
     */
    public String getDisplayCode() {
        if (symbol != null && symbol.getDisplayCode() != null && !symbol.getDisplayCode().isEmpty()) {
            return symbol.getDisplayCode();
        } else {
            return getSymbolCodeFallback();
        }
    }

    public String getDisplayDescription() {
        return symbol.getDisplayDesc();
    }

    /**
     * Passes the display value for dataKey, with "-" as the alternative, to
     * StringUtils.firstNonEmpty.
     */
    public String getData(String dataKey) {
        return StringUtils.firstNonEmpty(displayValues.get(dataKey), "-");
    }

    public TradeAction getBuySellType() {
        return buySellType;
    }

    public String getBuySellTypeKey() {
        return buySellTypeKey;
    }

    public TradePrice getPrice() {
        return price;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Converts the stored string with NumberUtils.toInt on each call; how an empty string is
     * handled depends on that helper.
     */
    public int getExecutedAmount() {
        return NumberUtils.toInt(executedAmount);
    }

    public String getExecutedAmountString() {
        return executedAmount;
    }

    public int getRemainingAmount() {
        return remainingAmount;
    }

    public String getAccount() {
        return account;
    }

    public ViopOrderType getOrderType() {
        return orderType;
    }

    public boolean ispClose() {
        return pClose;
    }

    public String getLastProcessDate() {
        return lastProcessDate;
    }

    public double getCost() {
        return cost;
    }

    public ViopPriceType getPriceType() {
        return priceType;
    }

    public DateTime getTransactionEndDate() {
        return transactionEndDate;
    }

    public DateTime getOrderTime() {
        return orderTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public TradePrice getConditionPrice() {
        return conditionPrice;
    }

    public String getNote() {
        return note;
    }

    public ViopValidityType getValidityType() {
        return validityType;
    }

    public String getCancelNote() {
        return cancelNote;
    }

    public DateTime getOrderTransactionDate() {
        return orderTransactionDate;
    }

    public boolean isCanModify() {
        return canModify;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public Symbol getSymbol() {
        return symbol;
    }

    /**
     * Returns "" when the key is absent, where getData uses "-". A key present with a null value
     * returns null.
     */
    public String getValue(String key) {
        if (displayValues.containsKey(key))
            return displayValues.get(key);
        return "";
    }

    public Map<String, String> getDisplayValues() {
        return displayValues;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getConditionContract() {
        return conditionContract;
    }

    public ViopConditionType getConditionType() {
        return conditionType;
    }

    public Symbol getConditionSymbol() {
        return conditionSymbol;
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

    public String getExecutedCommissionAmount() {
        return executedCommissionAmount;
    }

    public String getOrderAccountNo() {
        return orderAccountNo;
    }

    public String getBrokerStatusCode() {
        return brokerStatusCode;
    }

    public String getOwnerChannelCode() {
        return ownerChannelCode;
    }

    public String getRefText() {
        return refText;
    }

    public String getFocRefText() {
        return focRefText;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public String getChannelCode() {
        return channelCode;
    }

    /**
     * Never returns null: it gives the contract code when that is non-empty, and "" otherwise.
     */
    private String getSymbolCodeFallback() {
        return code != null && !code.isEmpty() ? code : "";
    }

    public String getConditionContractSerialCode() {
        return conditionContractSerialCode;
    }

    /**
     * The merged symbol for the contract code. It is declared last in the class but written first
     * in the parcel.
     */
    protected Symbol symbol;
}
