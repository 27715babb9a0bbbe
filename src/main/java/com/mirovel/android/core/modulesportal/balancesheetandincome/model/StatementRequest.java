/*
 * Describes a request for one statement type plus a consolidated flag and a text filter. The three
 * factories fix the type, and both setters return this so calls chain, e.g.
 * StatementRequest.income().setConsolidated(true).setFilter(f).
 */
package com.mirovel.android.core.modulesportal.balancesheetandincome.model;

public class StatementRequest {

    private StatementType type;

    private boolean consolidated;

    private String filter;

    /**
     * Defaults are not consolidated and an empty filter; the type is stored as given, without a
     * null check.
     */
    public StatementRequest(StatementType type) {
        this.type = type;
        this.consolidated = false;
        this.filter = "";
    }

    public static StatementRequest balanceSheet() {
        return new StatementRequest(StatementType.BALANCE_SHEET);
    }

    public static StatementRequest income() {
        return new StatementRequest(StatementType.INCOME);
    }

    public static StatementRequest cashFlows() {
        return new StatementRequest(StatementType.CASH_FLOWS);
    }

    public StatementType getType() {
        return type;
    }

    public boolean isConsolidated() {
        return consolidated;
    }

    public StatementRequest setConsolidated(boolean consolidated) {
        this.consolidated = consolidated;
        return this;
    }

    public String getFilter() {
        return filter;
    }

    /**
     * The filter is stored without a null check, so a null here replaces the "" default.
     */
    public StatementRequest setFilter(String filter) {
        this.filter = filter;
        return this;
    }

    public enum StatementType {
        BALANCE_SHEET,
        INCOME,
        CASH_FLOWS
    }
}
