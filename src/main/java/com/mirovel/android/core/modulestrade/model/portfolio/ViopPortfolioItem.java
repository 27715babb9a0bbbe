/*
 * Holds one position read by ViopParser: a resolved Symbol, raw price, gain/loss, position and
 * cost numbers, a status string, a trend set from gainLoss and a map of formatted attribute
 * strings keyed by XML element name.
 */
package com.mirovel.android.core.modulestrade.model.portfolio;

import com.mirovel.android.core.log.ChangeDirection;
import com.mirovel.android.core.configuration.model.Symbol;

import java.util.HashMap;
import java.util.Map;

public class ViopPortfolioItem {

    /* ------------------------------------------------------------
     *
     * Fields Section
     *
     * ------------------------------------------------------------*/

    protected Symbol symbol = Symbol.EMPTY;

    protected String code = "";
    protected double price = 0.0;
    protected String name = "";
    protected double gainLoss = 0.0;
    protected double profitLossPercent;
    protected double longPosition = 0.0;
    protected double shortPosition = 0.0;
    protected double openPositionTotal = 0.0;
    protected double netPosition = 0.0;
    protected double openPositionDelta = 0.0;
    protected String status = "";
    protected double cost = 0.0;

    /**
     * The parser replaces this map with formatAll's output for every child element, including
     * elements that have no typed field here.
     */
    protected Map<String, String> attributes = new HashMap<>();
    /**
     * Stays NONE when gainLoss is exactly zero, because the parser only sets it for a positive or
     * negative value.
     */
    protected ChangeDirection trend = ChangeDirection.NONE;

    /* ------------------------------------------------------------
     *
     * Public Methods Section
     *
     * ------------------------------------------------------------*/

    public String getName() {
        return name;
    }

    public double getNetPosition() {
        return netPosition;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public Symbol getSymbol() {
        return symbol;
    }

}
