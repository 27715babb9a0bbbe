/*
 * Enumerates trade request types, each holding a fixed code string that toString() returns.
 */
package com.mirovel.android.core.modulestrade.model.request;

/**
 * Trade request types; {@link #toString()} returns the type code.
 */

public enum RequestType {

    CHANGE_PASSWORD("ChangePassword"),
    SUB_ACCOUNT("SubAccount"),
    PORTFOLIO_ITEMS("PortfolioItems"),
    DAILY_ORDERS("DailyOrders"),
    ORDER("Order"),
    CHAIN_ORDER("ChainOrder"),
    ORDER_MODIFY("OrderModify"),
    ORDER_DELETE("OrderDelete"),
    S_GROUP_WARNING("SGroupWarning"),

    /**
     * The Viop group mirrors the order and portfolio types above, each with its own code.
     */
    VIOP_DAILY_ORDERS("ViopDailyOrders"),
    VIOP_PORTFOLIO_ITEMS("ViopPortfolioItems"),
    VIOP_ORDER("ViopOrder"),
    VIOP_ORDER_MODIFY("ViopOrderModify"),
    VIOP_ORDER_DELETE("ViopOrderDelete"),

    ACCOUNTS_LIST("AccountsList"),
    INVESTMENT_MONEY_TRANSFER("InvestmentMoneyTransfer"),
    GENERIC_REPORTS("GenericReports"),
    AVERAGE_COSTS("AverageCosts"),
    MANY_ORDER("ManyOrder"),
    MANY_ORDER_DELETE("ManyOrderDelete"),
    MANY_ORDER_MODIFY("ManyOrderModify"),
    MULTIPLE_CHAIN_ORDER("MultipleChainOrder"),
    VIOP_MULTIPLE_ORDER("ViopMultipleOrder"),
    VIOP_MULTIPLE_ORDER_DEL("ViopMultipleOrderDel"),
    VIOP_MULTIPLE_ORDER_MOD("ViopMultipleOrderMod");

    /**
     * Set once per constant, so concatenation or String.valueOf yields the code: ORDER gives
     * "Order", while name() still gives "ORDER" and valueOf("Order") throws
     * IllegalArgumentException.
     */
    private String code;

    RequestType(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }

}
