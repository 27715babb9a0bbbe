/*
 * Maps the short source codes on news items to display names, with NONE as the empty fallback.
 */
package com.mirovel.android.core.modulesportal.news3.model;

public enum NewsSource {

    FRKS("FRKS", "Northwind"),
    KAP("KAP", "KAP"),
    DHA("DHA", "DHA"),
    NONE("", "");

    private String code;
    private String displayName;

    NewsSource(String code, String displayName) {
        this.code = code;
        this.displayName = displayName;
    }

    /**
     * Scans every constant in order: "KAP" gives "KAP", while null or an unknown code matches none
     * and returns the empty name of NONE.
     */
    public static String getDisplayNameByCode(String code) {
        for (NewsSource value : NewsSource.values()) {
            if (value.getCode().equals(code)) {
                return value.getDisplayName();
            }
        }
        return NONE.getDisplayName();
    }

    public String getCode() {
        return code;
    }

    public String getDisplayName() {
        return displayName;
    }
}
