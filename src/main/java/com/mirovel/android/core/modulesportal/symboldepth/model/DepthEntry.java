package com.mirovel.android.core.modulesportal.symboldepth.model;

/**
 * Represents a single side (buy or sell) of an order book entry at a specific price level.
 * Tracks volume, order count, and update state.
 */
public class DepthEntry {

    /**
     * Sentinel instance for empty / uninitialized depth entries.
     */
    public static final DepthEntry EMPTY = new DepthEntry();
    protected boolean updated;
    protected String key;
    protected String lastUpdate;
    protected int amount;
    protected double value;
    protected int orderCount;
    protected String valueText;
    protected String amountText;
    protected String orderCountText;

    protected DepthEntry() {
        this.updated = false;
        this.key = "";
        this.lastUpdate = "-";
        this.amount = 0;
        this.value = 0.0;
        this.orderCount = 0;
        this.valueText = "-";
        this.amountText = "-";
        this.orderCountText = "-";
    }

    protected DepthEntry(String key) {
        this();
        this.key = key;
    }


    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getValueText() {
        return valueText;
    }

    public String getAmountText() {
        return amountText;
    }

    public String getOrderCountText() {
        return orderCountText;
    }

    public boolean isUpdated() {
        return updated;
    }

    @Override
    public int hashCode() {
        return key.hashCode() + lastUpdate.hashCode() + valueText.hashCode() + amountText.hashCode();
    }
}
