/*
 * Lists the price kinds an order can be based on, each with a short code and a display label;
 * fromCode maps a stored code back to a constant.
 */
package com.mirovel.android.core.modulestrade.model;

public enum PriceType {

    BUY_PRICE("BUY", "Alış"),
    SELL_PRICE("SELL", "Satış"),
    LAST_PRICE("LAST", "Son Fiyat"),

    EMPTY("", "");

    private String code;
    private String label;

    PriceType(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    /**
     * Linear search over the constants; a null or unknown code returns EMPTY, and the empty string
     * also matches EMPTY through its code.
     */
    public static PriceType fromCode(String code) {
        for (int i = 0; i < PriceType.values().length; i++) {
            if (PriceType.values()[i].getCode().equals(code)) {
                return PriceType.values()[i];
            }
        }
        return PriceType.EMPTY;
    }

}
