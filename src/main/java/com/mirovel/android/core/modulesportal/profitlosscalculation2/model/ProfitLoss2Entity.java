/*
 * Holds one dated value for a symbol, read from a JSON object, with -1 marking a date or value
 * that is absent.
 */
package com.mirovel.android.core.modulesportal.profitlosscalculation2.model;

import com.mirovel.android.core.configuration.model.Symbol;

import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class ProfitLoss2Entity {

    protected Symbol symbol;

    protected long date = -1;

    protected double value = -1;

    public ProfitLoss2Entity() {
    }

    public static ProfitLoss2Entity createFromJSON(Symbol symbol, JSONObject json) {
        ProfitLoss2Entity entity = new ProfitLoss2Entity();


        entity.symbol = symbol;
        // optLong and optDouble return the -1 fallback when the key is missing or not numeric, and
        // a -1 value is what ProfitLoss2Result treats as absent.
        entity.date = json.optLong("d", -1);
        entity.value = json.optDouble("c", -1);

        return entity;
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public long getDate() {
        return date;
    }

    public double getValue() {
        return value;
    }
}
