/*
 * Describes a stock symbol that adds a type string and a gross-settlement flag to Symbol. It can
 * be built from plain values, from another Symbol or from JSON, and toJSON writes it back under
 * the same keys "par" and "gse".
 */
package com.mirovel.android.core.configuration.model;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class TradeStock extends Symbol {

    /**
     * Shared sentinel built from Symbol.EMPTY; isEmpty compares against it both by reference and
     * by code.
     */
    public final static TradeStock EMPTY = new TradeStock(Symbol.EMPTY);

    protected String type;
    protected boolean isGrossSettl;

    protected TradeStock() {

    }

    protected TradeStock(String code, String serialCode, String type, int contractUnitMultiplier, String board, String futureOpsiyonType, String futureType, String underlyingSymbol) {
        super(code, serialCode, type, Integer.valueOf(contractUnitMultiplier), board, futureOpsiyonType, futureType, underlyingSymbol);
    }

    /**
     * Missing keys give an empty type and a false gross-settlement flag.
     */
    protected TradeStock(JSONObject jsonObject) {
        super(jsonObject);

        this.type = jsonObject.optString("par", "");
        this.isGrossSettl = jsonObject.optBoolean("gse", false);
    }

    public static TradeStock create(String code, String serialCode, String type, int contractUnitMultiplier, String board, String futureOpsiyonType, String futureType, String underlyingSymbol) {
        return new TradeStock(code, serialCode, type, contractUnitMultiplier, board, futureOpsiyonType, futureType, underlyingSymbol);
    }

    public static TradeStock createFromJSON(JSONObject jsonObject) {
        return new TradeStock(jsonObject);
    }

    public static TradeStock createFromSymbol(Symbol symbol) {
        return new TradeStock(symbol);
    }

    protected TradeStock(Symbol symbol) {
        super(symbol);
    }

    /**
     * Joins code and serial code with a dot when both are non-empty, so "ABC" and "E" give
     * "ABC.E". An empty serial code gives just the code, and a null in either gives "".
     */
    public String getDisplay() {
        return (getCode() == null || getSerialCode() == null) ? "" : (getCode().length() > 0 && getSerialCode().length() > 0) ? getCode() + "." + getSerialCode() : getCode();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A stock counts as empty when it is null, is the EMPTY instance itself, or has a null, empty
     * or same-as-EMPTY code.
     */
    public static boolean isEmpty(TradeStock stock) {
        return stock == null || stock == EMPTY || stock.code == null || (stock.code.length() == 0) || (stock.code.equals(EMPTY.getCode()));
    }

    public boolean isGrossSettl() {
        return isGrossSettl;
    }

    /**
     * Uses the same two keys the JSON constructor reads, so feeding this output back into
     * createFromJSON restores the type and the flag.
     */
    @Override
    public JSONObject toJSON() throws JSONException {
        return super.toJSON().put("par", this.type).put("gse", this.isGrossSettl);
    }
}
