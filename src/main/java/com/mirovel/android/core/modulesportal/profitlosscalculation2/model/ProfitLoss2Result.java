/*
 * Computes a symbol's profit or loss for a user's volume from a current and a historical
 * ProfitLoss2Entity. When either value is absent it keeps the defaults Symbol.EMPTY and 0.0.
 */
package com.mirovel.android.core.modulesportal.profitlosscalculation2.model;

import com.mirovel.android.core.configuration.model.Symbol;

import org.parceler.Parcel;

@Parcel
public class ProfitLoss2Result {

    protected Symbol symbol = Symbol.EMPTY;

    protected double profitLoss = 0.0;

    public ProfitLoss2Result() {
    }


    /**
     * A -1 "absent" value from either entity yields an empty result.
     */
    public static ProfitLoss2Result createFromEntities(Symbol symbol, ProfitLoss2Entity currentValue, ProfitLoss2Entity historicalValue, double userVolume) {

        if (currentValue.getValue() == -1 || historicalValue.getValue() == -1) {
            return new ProfitLoss2Result();
        }

        // Equals (current - historical) * volume; for example 12.5 and 10.0 with volume 4 give
        // 50.0 - 40.0 = 10.0.
        double profitLoss = currentValue.getValue() * userVolume - historicalValue.getValue() * userVolume;

        ProfitLoss2Result result = new ProfitLoss2Result();

        result.symbol = symbol;
        result.profitLoss = profitLoss;

        return result;
    }


    public Symbol getSymbol() {
        return symbol;
    }


    public double getProfitLoss() {
        return profitLoss;
    }
}
