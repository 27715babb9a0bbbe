/*
 * Holds one daily stock order as plain fields that the parser in this package fills directly, and
 * that Parceler carries between components through the @Parcel annotation. Most methods are
 * getters. A few derive display text: getDisplayCode prefers the symbol's display code and
 * otherwise falls back to shortName or code plus serialType; getData and getValue look up
 * displayValues with different defaults; and updateFromLabel sets displayName from a Labels lookup
 * keyed by shortName.
 */
package com.mirovel.android.core.modulestrade.model.stockdailyorder;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.trademodel.feature.StockOrderType;
import com.mirovel.android.core.configuration.trademodel.feature.StockValidityType;
import com.mirovel.android.core.modulesportal.labels.Labels;
import com.mirovel.android.core.modulestrade.model.TradeAction;
import com.mirovel.android.core.modulestrade.model.TradePrice;
import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.text.StringUtils;

import java.util.Map;

import org.parceler.Parcel;

/**
 * Günlük emir nesnesini temsil eder.
 * XML mesajından parse ile oluşturulmalıdır.
 */
@Parcel
public class StockDailyOrder {

    protected String orgRefNo;
    protected String refNo;
    protected Symbol symbol;

    protected String code;


    /**
     * Field name to formatted value, built from every child element of the order; it must be
     * non-null before getData or getValue is called.
     */
    protected Map<String, String> displayValues;
    protected int amount;
    /* XML den Parselanarak doldurulacak degiskenler */
    /**
     * Hesap Numarası
     */
    protected String accountNo;
    protected StockValidityType validityType;
    protected StockOrderType stockOrderType;
    /**
     * Emir referans no.
     */
    protected String imkbRefNo;
    protected String orderSellShort;
    /**
     * Parceled by enum name, so renaming its constants affects stored parcels.
     */
    protected TradeAction buySellType;
    protected String status;
    protected String statusCode;
    /**
     * Valor is parsed from a day-month-year string and orderDate from a compact year-to-second
     * stamp, so the two dates come from different formats.
     */
    protected DateTime valor;
    protected TradePrice price;
    protected double volume;
    protected int remainingAmount;
    protected TradePrice executedPrice;
    protected int executedAmount;
    protected int visibleAmount;
    protected double executedVolume;
    /**
     * These permission flags are true only when the corresponding XML value is exactly "1";
     * canChain is instead set from the selected trader.
     */
    protected boolean canDelete;
    protected boolean canModify;
    protected boolean canModifyPrice;
    protected boolean canModifyAmount;
    protected boolean canValidityMod;
    protected boolean canChain;
    protected DateTime orderDate;
    protected String aStatus;
    protected String shortName;
    protected String serialType;
    protected String sellShortType;
    protected String sellShortCover;
    protected String displayName;

    /**
     * The no-argument constructor is what both the parser and the parcel reader use before
     * assigning fields one by one.
     */
    protected StockDailyOrder() {
    }

    /**
     * @return the accountNo
     */
    public String getAccountNo() {
        return accountNo;
    }

    /**
     * @return the refNo
     */
    public String getRefNo() {
        return refNo;
    }

    /**
     * İMKB tarafından üretilen referans numarası
     *
     * @return the imkbRefNo
     */
    public String getImkbRefNo() {
        return imkbRefNo;
    }

    /**
     * @return the orgRefNo
     */
    public String getOrgRefNo() {
        return orgRefNo;
    }

    /**
     * @return the code
     */
    public String getCode() {
        return code;
    }

    /**
     * Sembolün görüntü kodu; yoksa kısa ad (ya da kod) ve seri tipinden oluşturulur.
     *
     * @return display code
     */
    public String getDisplayCode() {
        // The symbol's display code wins only if it is non-null and non-empty; a null symbol or a
        // blank code falls through to the fallback.
        if (symbol != null && symbol.getDisplayCode() != null && !symbol.getDisplayCode().isEmpty())
            return symbol.getDisplayCode();

        return getSymbolCodeFallback();
    }

    /**
     * Assumes symbol is non-null, unlike getDisplayCode, which checks for it.
     */
    public String getDisplayDescription() {
        return symbol.getDisplayDesc();
    }

    public String getData(String key) {
        // Passes "-" as the fallback to StringUtils.firstNonEmpty, whereas getValue returns ""
        // only for an absent key.
        return StringUtils.firstNonEmpty(displayValues.get(key), "-");
    }

    /**
     * @return the buySellType
     */
    public TradeAction getBuySellType() {
        return buySellType;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return the statusCode
     */
    public String getStatusCode() {
        return statusCode;
    }

    /**
     * @return the valor
     */
    public DateTime getValor() {
        return valor;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * @return the visibleAmount
     */
    public int getVisibleAmount() {
        return visibleAmount;
    }

    /**
     * @return the price
     */
    public TradePrice getPrice() {
        return price;
    }

    public double getVolume() {
        return volume;
    }

    /**
     * @return the remainingAmount
     */
    public int getRemainingAmount() {
        return remainingAmount;
    }

    public int getExecutedAmount() {
        return executedAmount;
    }

    /**
     * @return the executed price
     */
    public TradePrice getExecutedPrice() {
        return executedPrice;
    }

    public double getExecutedVolume() {
        return executedVolume;
    }

    /**
     * @return the canDelete
     */
    public boolean isCanDelete() {
        return canDelete;
    }

    /**
     * @return the canModify
     */
    public boolean isCanModify() {
        return canModify;
    }

    /**
     * @return the canModifyAmount
     */
    public boolean isCanModifyAmount() {
        return canModifyAmount;
    }

    /**
     * @return the canModifyPrice
     */
    public boolean isCanModifyPrice() {
        return canModifyPrice;
    }

    /**
     * @return the canValidityMod
     */
    public boolean isCanValidityMod() {
        return canValidityMod;
    }

    /**
     * @return the canChain
     */
    public boolean isCanChain() {
        return canChain;
    }

    /**
     * @return the validityType
     */
    public StockValidityType getValidityType() {
        return validityType;
    }

    /**
     * @return the stockOrderType
     */
    public StockOrderType getStockOrderType() {
        return stockOrderType;
    }

    /**
     * @return the orderDate
     */
    public DateTime getOrderDate() {
        return orderDate;
    }

    /**
     * @return the aStatus
     */
    public String getaStatus() {
        return aStatus;
    }

    /**
     * @return the shortName
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * @return the serialType
     */
    public String getSerialType() {
        return serialType;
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

    public String getValue(String key) {
        // Because the check is containsKey, a key present with a null value returns null, while an
        // absent key returns "".
        return displayValues.containsKey(key) ? displayValues.get(key) : "";
    }

    public Map<String, String> getDisplayValues() {
        return displayValues;
    }

    /**
     * Trade symbol
     *
     * @return the symbol
     */
    public Symbol getSymbol() {
        return symbol;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Null labels leave displayName unchanged; otherwise it is overwritten with whatever
     * labels.get returns for shortName.
     */
    public void updateFromLabel(Labels labels) {
        if (labels != null) {
            this.displayName = labels.get(shortName);
        }
    }

    /**
     * Uses shortName if non-empty, else code if non-empty, else "", then appends serialType if
     * non-empty; e.g. shortName "ABC" with serialType "E" gives "ABCE", and all three empty gives
     * "".
     */
    private String getSymbolCodeFallback() {
        StringBuilder result = new StringBuilder();
        result.append(this.shortName != null && !this.shortName.isEmpty() ?
                this.shortName : this.code != null && !this.code.isEmpty() ? this.code : "");

        result.append(this.serialType != null && !this.serialType.isEmpty() ? this.serialType : "");

        return result.toString();
    }

}
