/*
 * Classifies derivatives as futures, options or unknown, each carrying the short code that
 * fromCode maps back to a constant.
 */
package com.mirovel.android.core.configuration.model;

public enum DerivativeType {

    VADELI("F"),
    OPSIYON("O"),
    UNKNOWN("");

    private String code;

    DerivativeType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Only "F" and "O" match; any other value, including null, returns UNKNOWN, and calling equals
     * on the literal keeps null from throwing.
     */
    public static DerivativeType fromCode(String code) {
        if ("F".equals(code)) {
            return VADELI;
        } else if ("O".equals(code)) {
            return OPSIYON;
        }
        return UNKNOWN;
    }
}
