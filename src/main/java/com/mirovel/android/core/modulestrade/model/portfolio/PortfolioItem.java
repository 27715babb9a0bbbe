/*
 * Holds one portfolio position as filled in field by field by PortfolioParser.parseItem: raw
 * strings and numbers read from the XML, the resolved Symbol, a trend derived from totalGainLoss
 * and a map of formatted attribute strings, of which only a few are exposed through getters.
 */
package com.mirovel.android.core.modulestrade.model.portfolio;

import com.mirovel.android.core.log.ChangeDirection;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.configuration.model.ShareType;

import java.util.HashMap;
import java.util.Map;

public class PortfolioItem {

    /* ------------------------------------------------------------
     *
     * Fields Section
     *
     * ------------------------------------------------------------*/

    protected Symbol symbol = Symbol.EMPTY;

    protected String name = "";
    protected String code = "";
    protected String secType = "";
    protected String vade = "";

    protected double amount = 0.0f;
    protected double amountT0 = 0.0f;
    protected double amountT1 = 0.0f;
    protected double amountT2 = 0.0f;
    protected double amountB = 0.0f;
    protected int amountToSell;
    protected double price = 0.0f;
    protected double cost = 0.0f;
    protected double volume = 0.0f;
    protected double gainLoss = 0.0f;
    protected double totalGainLoss = 0.0f;
    protected String stockShortName = "";
    /**
     * Set from the serialCode element through ShareType.fromCode, and its code also keys every
     * symbol lookup the parser makes for this item.
     */
    protected ShareType serialType = ShareType.NONE;

    /**
     * The parser replaces this map with the formatter's output for every child element, keyed by
     * element name, so it holds display strings rather than the doubles above.
     */
    protected Map<String, String> attributes = new HashMap<>();
    /**
     * Stays NEUTRAL when totalGainLoss is exactly zero, because the parser only overwrites it for
     * a positive or negative total.
     */
    protected ChangeDirection trend = ChangeDirection.NEUTRAL;

    /* ------------------------------------------------------------
     *
     * Public Methods Section
     *
     * ------------------------------------------------------------*/

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getAmountToSell() {
        return amountToSell;
    }

    public double getVolume() {
        return volume;
    }

    public double getTotalGainLoss() {
        return totalGainLoss;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public Symbol getSymbol() {
        return symbol;
    }

}
