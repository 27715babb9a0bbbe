/*
 * Maps each kind of order modification to the code string that OrderModify sends and compares.
 */
package com.mirovel.android.core.modulestrade.model.order.request;

public enum ModifyType {
    /**
     * Codes do not follow declaration order, so use getCode, never ordinal(), for the value.
     */
    MOD_PRICE("1"), MOD_AMOUNT("2"), MOD_VALIDITY("5"), MOD_ENABLE("3"), MOD_DISABLE("4"), DELETE("-1"), MOD_ALL("0");

    private String code;

    ModifyType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
