/*
 * Lets callers read and write each field of a Symbol by passing the symbol in. Each method touches
 * the field directly, with no copying, checks or side effects. The class holds no state, so calls
 * can come in any order. A value stored by a setter is returned unchanged by the matching getter,
 * null included. These methods reach the fields by name, so those fields must stay visible within
 * this package; changing a field's name or access breaks its getter and setter here.
 */
package com.mirovel.android.core.configuration.model;

/**
 * Static getters and setters for the fields of {@link Symbol}.
 */
public class SymbolFieldAccessors {
    /**
     * Every getter dereferences its argument, so a null symbol throws NullPointerException instead
     * of returning null.
     */
    public static String getSearchDisplayCode(Symbol symbol) {
        return symbol.searchDisplayCode;
    }

    public static String getCode(Symbol symbol) {
        return symbol.code;
    }

    public static String getIssuer(Symbol symbol) {
        return symbol.issuer;
    }

    public static String getRiskLevel(Symbol symbol) {
        return symbol.riskLevel;
    }

    public static String getHistoricalCode(Symbol symbol) {
        return symbol.historicalCode;
    }

    public static String getCloudCode(Symbol symbol) {
        return symbol.cloudCode;
    }

    public static String getGroupId(Symbol symbol) {
        return symbol.groupId;
    }

    /**
     * The daily difference percentage, like the last price below, is kept as a string, so parsing
     * or formatting it as a number is up to the caller.
     */
    public static String getSymbolDailyDifferencePercentage(Symbol symbol) {
        return symbol.symbolDailyDifferencePercentage;
    }

    public static String getDescription(Symbol symbol) {
        return symbol.description;
    }

    public static String getSearchMarketId(Symbol symbol) {
        return symbol.searchMarketId;
    }

    public static String getFcmNewsAlarmCode(Symbol symbol) {
        return symbol.fcmNewsAlarmCode;
    }

    public static String getDisplayCode(Symbol symbol) {
        return symbol.displayCode;
    }

    public static String getNewsAlarmCode(Symbol symbol) {
        return symbol.newsAlarmCode;
    }

    public static String getDisplayDesc(Symbol symbol) {
        return symbol.displayDesc;
    }

    public static String getBoard(Symbol symbol) {
        return symbol.board;
    }

    public static String getSerialCode(Symbol symbol) {
        return symbol.serialCode;
    }

    public static String getSearchDisplayDescription(Symbol symbol) {
        return symbol.searchDisplayDescription;
    }

    public static String getSearchCode(Symbol symbol) {
        return symbol.searchCode;
    }

    /**
     * Digit count is the only boxed field these accessors cover, so this getter can return null.
     * Unboxing that result into an int throws NullPointerException.
     */
    public static Integer getDigitCount(Symbol symbol) {
        return symbol.digitCount;
    }

    public static String getPutOrCall(Symbol symbol) {
        return symbol.putOrCall;
    }

    public static String getMobileCode(Symbol symbol) {
        return symbol.mobileCode;
    }

    public static String getSearchDescription(Symbol symbol) {
        return symbol.searchDescription;
    }

    public static String getUnderlyingSecurity(Symbol symbol) {
        return symbol.underlyingSecurity;
    }

    public static String getSymbolLastPrice(Symbol symbol) {
        return symbol.symbolLastPrice;
    }

    public static String getPriceAlarmCode(Symbol symbol) {
        return symbol.priceAlarmCode;
    }

    /**
     * Setters store the argument as passed, with no trimming, defaulting or null check, and a
     * later call simply replaces the earlier value.
     */
    public static void setSearchDisplayCode(Symbol symbol, String value) {
        symbol.searchDisplayCode = value;
    }

    /**
     * Code, historicalCode, cloudCode, mobileCode, searchCode and the other code fields are
     * separate, so changing one here leaves the rest as they were.
     */
    public static void setCode(Symbol symbol, String value) {
        symbol.code = value;
    }

    public static void setIssuer(Symbol symbol, String value) {
        symbol.issuer = value;
    }

    public static void setRiskLevel(Symbol symbol, String value) {
        symbol.riskLevel = value;
    }

    public static void setHistoricalCode(Symbol symbol, String value) {
        symbol.historicalCode = value;
    }

    public static void setCloudCode(Symbol symbol, String value) {
        symbol.cloudCode = value;
    }

    public static void setGroupId(Symbol symbol, String value) {
        symbol.groupId = value;
    }

    public static void setSymbolDailyDifferencePercentage(Symbol symbol, String value) {
        symbol.symbolDailyDifferencePercentage = value;
    }

    public static void setDescription(Symbol symbol, String value) {
        symbol.description = value;
    }

    public static void setSearchMarketId(Symbol symbol, String value) {
        symbol.searchMarketId = value;
    }

    public static void setFcmNewsAlarmCode(Symbol symbol, String value) {
        symbol.fcmNewsAlarmCode = value;
    }

    /**
     * Display code and display description are set independently of their search counterparts, and
     * nothing here keeps them in step.
     */
    public static void setDisplayCode(Symbol symbol, String value) {
        symbol.displayCode = value;
    }

    public static void setNewsAlarmCode(Symbol symbol, String value) {
        symbol.newsAlarmCode = value;
    }

    public static void setDisplayDesc(Symbol symbol, String value) {
        symbol.displayDesc = value;
    }

    public static void setBoard(Symbol symbol, String value) {
        symbol.board = value;
    }

    public static void setSerialCode(Symbol symbol, String value) {
        symbol.serialCode = value;
    }

    public static void setSearchDisplayDescription(Symbol symbol, String value) {
        symbol.searchDisplayDescription = value;
    }

    public static void setSearchCode(Symbol symbol, String value) {
        symbol.searchCode = value;
    }

    /**
     * Accepting null here lets the digit count return to the unset state that the getter above can
     * report.
     */
    public static void setDigitCount(Symbol symbol, Integer value) {
        symbol.digitCount = value;
    }

    public static void setPutOrCall(Symbol symbol, String value) {
        symbol.putOrCall = value;
    }

    public static void setMobileCode(Symbol symbol, String value) {
        symbol.mobileCode = value;
    }

    public static void setSearchDescription(Symbol symbol, String value) {
        symbol.searchDescription = value;
    }

    public static void setUnderlyingSecurity(Symbol symbol, String value) {
        symbol.underlyingSecurity = value;
    }

    public static void setSymbolLastPrice(Symbol symbol, String value) {
        symbol.symbolLastPrice = value;
    }

    /**
     * As with every setter here, a null symbol throws NullPointerException before any field is
     * written.
     */
    public static void setPriceAlarmCode(Symbol symbol, String value) {
        symbol.priceAlarmCode = value;
    }
}
