/*
 * Holds tradable stocks as a SymbolCollection read from and written to a JSON object whose "l"
 * array holds one entry per stock. load parses the array, then refreshes the stocks from the
 * symbol repository and portal properties, and only then sorts them by display code.
 */
package com.mirovel.android.core.configuration.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.collection.SymbolCollection;
import com.mirovel.android.core.configuration.PortalProperty;
import com.mirovel.android.core.configuration.SymbolRepository;

public class TradeStockList extends SymbolCollection<TradeStock> {

    protected TradeStockList() {
        super(TradeStock.EMPTY);
    }

    public static TradeStockList initMaps() {
        return new TradeStockList();
    }

    /**
     * The refresh runs before the sort, and the sort is always by display code; no other order is
     * offered.
     */
    public static TradeStockList load(JSONObject json, SymbolRepository repository, PortalProperty portalProperty) throws JSONException {
        TradeStockList tradeStockMap = new TradeStockList();
        tradeStockMap.fromJSON(json);
        tradeStockMap.updateFromSymbols(repository, portalProperty);
        tradeStockMap.sortByDisplayCode();
        return tradeStockMap;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        // "l" is required, and getJSONArray throws JSONException without it. Each stock is
        // appended to whatever the collection already holds.
        JSONArray tradeStocks = json.getJSONArray("l");
        for (int i = 0; i < tradeStocks.length(); i++) {
            addSymbol(TradeStock.createFromJSON(tradeStocks.getJSONObject(i)));
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray temp = new JSONArray();
        // Writes under the same "l" key that fromJSON reads, in current collection order, so the
        // output can be read back.
        for (int i = 0; i < getSymbols().size(); i++) {
            temp.put(getSymbols().get(i).toJSON());
        }
        json.put("l", temp);
        return json;
    }
}
