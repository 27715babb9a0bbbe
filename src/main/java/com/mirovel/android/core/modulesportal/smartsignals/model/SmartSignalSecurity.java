/*
 * Groups the smart signals for one security: its resolved Symbol, listing fields, an overall
 * value, signals keyed by name, and counts of buy and sell signals. createFromJSON reads a JSON
 * object holding a security block, a value and a cells array. It builds each cell with
 * SmartSignal.createFromJSON, tallies the directions and resolves the security name through a
 * SymbolRepository. The no-argument constructor sets empty defaults and is the one the parcel
 * wrapper uses before it overwrites every field.
 */
package com.mirovel.android.core.modulesportal.smartsignals.model;

import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.model.Symbol;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class SmartSignalSecurity {
    protected Symbol symbol;
    protected String exchange;
    protected String market;
    protected String group;
    protected double value;
    /**
     * Keyed by signal name; the JSON path fills a LinkedHashMap in cell order, while the default
     * constructor and the parcel reader use a HashMap.
     */
    protected Map<String, SmartSignal> smartSignalMap;
    /**
     * Counts the BUY signals among the parsed cells and is kept separate from the map.
     */
    protected int buySignalSum;
    protected int sellSignalSum;

    protected SmartSignalSecurity() {
        this.symbol = Symbol.EMPTY;
        this.exchange = "";
        this.market = "";
        this.group = "";
        this.value = 0;
        this.smartSignalMap = new HashMap<>();
        this.buySignalSum = 0;
        this.sellSignalSum = 0;
    }

    protected SmartSignalSecurity(Symbol symbol,
                                  String exchange,
                                  String market,
                                  String group,
                                  double value,
                                  Map<String, SmartSignal> smartSignalMap,
                                  int buySignalSum,
                                  int sellSignalSum) {
        this.symbol = symbol;
        this.exchange = exchange;
        this.market = market;
        this.group = group;
        this.value = value;
        // The map is stored by reference, so later changes the caller makes to it show through
        // getSmartSignalMap.
        this.smartSignalMap = smartSignalMap;
        this.buySignalSum = buySignalSum;
        this.sellSignalSum = sellSignalSum;
    }

    public static SmartSignalSecurity create(Symbol symbol,
                                             String exchange,
                                             String market,
                                             String group,
                                             double value,
                                             Map<String, SmartSignal> smartSignalMap,
                                             int buySignalSum,
                                             int sellSignalSum) {
        return new SmartSignalSecurity(symbol, exchange, market, group, value, smartSignalMap, buySignalSum, sellSignalSum);
    }

    /**
     * Returns null when the security's name does not resolve to a known symbol.
     */
    public static SmartSignalSecurity createFromJSON(final JSONObject json, final SymbolRepository repository) throws
            JSONException {
        // getJSONObject, getString and getDouble throw JSONException when a key is missing or has
        // the wrong type, so an incomplete security block fails the whole call instead of
        // producing defaults.
        JSONObject jsonObject = json.getJSONObject("security");

        String name = jsonObject.getString("name");
        String exchange = jsonObject.getString("exchange");
        String market = jsonObject.getString("market");
        String group = jsonObject.getString("group");

        double value = json.getDouble("value");

        Map<String, SmartSignal> signalMap = new LinkedHashMap<>();

        JSONArray array = json.getJSONArray("cells");

        int buySignalSum = 0;
        int sellSignalSum = 0;

        for (int i = 0; i < array.length(); i++) {
            // Entries that are not JSON objects are skipped and counted nowhere.
            if (array.optJSONObject(i) != null) {
                SmartSignal signal = SmartSignal.createFromJSON(array.getJSONObject(i));

                // Cells of type BOTH count towards neither sum; for example, cells typed BUY, SELL
                // and BOTH give 1 and 1.
                if (SignalType.BUY.equals(signal.getType())) {
                    buySignalSum++;
                } else if (SignalType.SELL.equals(signal.getType())) {
                    sellSignalSum++;
                }

                // A later cell with the same name replaces the earlier one in the map, but both
                // were already counted, so the sums can exceed the map size.
                signalMap.put(signal.getName(), signal);
            }
        }

        // The lookup runs only after every cell is parsed, so a malformed cell throws before an
        // unknown name could return null.
        Symbol symbol = repository.getSymbolByIdentifier(name);
        if (Symbol.isEmpty(symbol)) {
            return null;
        }

        return new SmartSignalSecurity(symbol, exchange, market, group, value, signalMap, buySignalSum, sellSignalSum);
    }

    public Symbol getSymbol() {
        return symbol;
    }

    public String getExchange() {
        return exchange;
    }

    public String getMarket() {
        return market;
    }

    public String getGroup() {
        return group;
    }

    public double getValue() {
        return value;
    }

    public Map<String, SmartSignal> getSmartSignalMap() {
        return smartSignalMap;
    }

    public int getBuySignalSum() {
        return buySignalSum;
    }

    public int getSellSignalSum() {
        return sellSignalSum;
    }
}
