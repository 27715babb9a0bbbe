package com.mirovel.android.core.modulesportal.symboldepth.model;

import com.mirovel.android.core.utilities.text.StringUtils;

import org.parceler.Parcel;

/**
 * Represents a paired buy/sell entry in the order book at a specific price level.
 * Contains snapshot data for both sides plus update flags.
 */
@Parcel
public class SymbolDepthLevel {
    /**
     * Sentinel instance for empty / uninitialized levels.
     */
    public static final SymbolDepthLevel EMPTY = new SymbolDepthLevel();
    protected long buyHash;
    protected long sellHash;
    protected String lastUpdateBuy;
    protected String lastUpdateSell;
    protected String amountBuy;
    protected String amountSell;
    protected String orderCountBuy;
    protected String orderCountSell;
    protected String valueBuy;
    protected String valueSell;
    protected boolean isBuyUpdated;
    protected boolean isSellUpdated;
    protected Integer digitCount;

    protected SymbolDepthLevel() {
        lastUpdateBuy = "-";
        lastUpdateSell = "-";
        amountBuy = "-";
        amountSell = "-";
        orderCountBuy = "-";
        orderCountSell = "-";
        valueBuy = "-";
        valueSell = "-";
        isBuyUpdated = false;
        isSellUpdated = false;
        digitCount = 0;
    }

    /**
     * Constructs a depth level by pairing a buy-side entry with its corresponding sell-side entry.
     * Empty fields are replaced with a placeholder "-".
     *
     * @param buyEntry  buy-side depth entry for this price level
     * @param sellEntry sell-side depth entry for this price level
     */
    public SymbolDepthLevel(DepthEntry buyEntry, DepthEntry sellEntry) {
        this.lastUpdateBuy = buyEntry.getLastUpdate();
        this.lastUpdateSell = sellEntry.getLastUpdate();
        this.amountBuy = buyEntry.getAmountText();
        this.amountSell = sellEntry.getAmountText();
        this.orderCountBuy = buyEntry.getOrderCountText();
        this.orderCountSell = sellEntry.getOrderCountText();
        this.valueBuy = buyEntry.getValueText();
        this.valueSell = sellEntry.getValueText();
        this.isBuyUpdated = buyEntry.isUpdated();
        this.isSellUpdated = sellEntry.isUpdated();
        validateResults();
    }

    /**
     * Replaces empty fields with a placeholder "-".
     */
    protected void validateResults() {
        if (StringUtils.isEmpty(lastUpdateBuy)) {
            lastUpdateBuy = "-";
        }
        if (StringUtils.isEmpty(amountBuy)) {
            amountBuy = "-";
        }
        if (StringUtils.isEmpty(valueBuy)) {
            valueBuy = "-";
        }
        if (StringUtils.isEmpty(orderCountBuy)) {
            orderCountBuy = "-";
        }
        if (StringUtils.isEmpty(lastUpdateSell)) {
            lastUpdateSell = "-";
        }
        if (StringUtils.isEmpty(amountSell)) {
            amountSell = "-";
        }
        if (StringUtils.isEmpty(valueSell)) {
            valueSell = "-";
        }
        if (StringUtils.isEmpty(orderCountSell)) {
            orderCountSell = "-";
        }
    }

    public String getLastUpdateBuy() {
        return lastUpdateBuy;
    }

    public String getLastUpdateSell() {
        return lastUpdateSell;
    }

    public String getAmountBuy() {
        return amountBuy;
    }

    public String getAmountSell() {
        return amountSell;
    }

    public String getOrderCountBuy() {
        return orderCountBuy;
    }

    public String getOrderCountSell() {
        return orderCountSell;
    }

    public String getValueBuy() {
        return valueBuy;
    }

    public String getValueSell() {
        return valueSell;
    }

    public boolean isBuyUpdated() {
        return isBuyUpdated;
    }

    public boolean isSellUpdated() {
        return isSellUpdated;
    }

    @Override
    public String toString() {
        return "";
    }

}
