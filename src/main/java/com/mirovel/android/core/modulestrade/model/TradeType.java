/*
 * Maps trade categories to the integer codes used in config and JSON; fromCode returns NONE for
 * any code without a constant, and -1 also maps to NONE.
 */
package com.mirovel.android.core.modulestrade.model;

public enum  TradeType {

    ALL(1), STOCK(2), VIOP(3), NONE(-1);
    private int code;

    TradeType(int code) {
        this.code = code;
    }

    public static TradeType fromCode(int code) {
        for (TradeType tradeType : values()) {
            if (code == (tradeType.code)) {
                return tradeType;
            }
        }
        return NONE;
    }

    public int getCode() {
        return code;
    }

}
