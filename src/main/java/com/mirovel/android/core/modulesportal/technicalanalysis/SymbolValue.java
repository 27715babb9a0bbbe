/*
 * Pairs a compared symbol with its close at one bar. fromJson reads the close from "c", and
 * ofSymbol uses 0.0 when the bar has no data. KEY_MAPPER keys a value by the symbol's cloud code,
 * the same key PriceBar stores it under.
 */
package com.mirovel.android.core.modulesportal.technicalanalysis;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.utilities.index.SerializableItem;

import org.json.JSONException;
import org.json.JSONObject;

public class SymbolValue {

    public static final SerializableItem<SymbolValue> KEY_MAPPER = SymbolValue::toCloudCode;
    private Symbol symbol;
    private Double close;

    public SymbolValue(Symbol symbol, Double close) {
        this.symbol = symbol;
        this.close = close;
    }

    public static SymbolValue fromJson(Symbol symbol, JSONObject json) throws JSONException {
        // getDouble throws JSONException when "c" is missing or not numeric.
        return new SymbolValue(symbol, json.getDouble("c"));
    }

    public static SymbolValue ofSymbol(Symbol symbol) {
        return new SymbolValue(symbol, 0.0);
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public Double getClose() {
        return close;
    }

    private static String toCloudCode(SymbolValue symbolValue) {
        return symbolValue.getSymbol().getCloudCode();
    }

    @Override
    public String toString() {
        return "";
    }
}
