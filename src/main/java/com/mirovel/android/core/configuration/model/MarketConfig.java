/*
 * Pairs a list of market names with an indexed list of column Detail entries. fromJSON reads both
 * from the "market" and "columns" keys, fromJSON2 reads columns from a bare array, and toJSON
 * writes both back under those keys. Both parse methods clear the lists first, so a reused
 * instance holds only the latest input. MarketConfigList calls containsMarket to pick the config
 * that lists a given market.
 */
package com.mirovel.android.core.configuration.model;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.utilities.index.DefaultList;
import com.mirovel.android.core.utilities.index.IndexedList;
import com.mirovel.android.core.utilities.storage.json.JsonObjectPersistable;

public class MarketConfig extends JsonObjectPersistable {
    /**
     * Shared empty instance that MarketConfigList.findByMarket returns when no item lists the
     * market.
     */
    public static MarketConfig DEFAULT = MarketConfig.create();
    private List<String> markets = new DefaultList<>("");
    private IndexedList<Detail> columns = new IndexedList<>(Detail.EMPTY);

    public static MarketConfig create() {
        return new MarketConfig();
    }

    public static MarketConfig createFromJSON(JSONObject jsonObject) throws JSONException {
        MarketConfig result = new MarketConfig();
        result.fromJSON(jsonObject);
        return result;
    }

    /**
     * This overload takes an array and routes it to fromJSON2, so the array is read as columns
     * only.
     */
    public static MarketConfig createFromJSON(JSONArray jsonObject) throws JSONException {
        MarketConfig result = new MarketConfig();
        result.fromJSON2(jsonObject);
        return result;
    }

    @Override
    public void fromJSON(JSONObject jsonObject) throws JSONException {
        markets.clear();
        columns.clear();

        // Either key may be missing, and its list then stays empty. A present key whose value is
        // not an array makes getJSONArray throw.
        if (jsonObject.has("market")) {
            JSONArray jsonArray = jsonObject.getJSONArray("market");
            for (int i = 0; i < jsonArray.length(); i++) {
                markets.add(jsonArray.getString(i));
            }
        }
        if (jsonObject.has("columns")) {
            JSONArray jsonArray = jsonObject.getJSONArray("columns");
            for (int i = 0; i < jsonArray.length(); i++) {
                columns.add(Detail.fromJSONObject(jsonArray.getJSONObject(i)));
            }
        }
    }

    // Reads only the columns; the market list is left empty.
    public void fromJSON2(JSONArray jsonArray) throws JSONException {
        markets.clear();
        columns.clear();

        for (int i = 0; i < jsonArray.length(); i++) {
            columns.add(Detail.fromJSONObject(jsonArray.getJSONObject(i)));
        }

    }

    public IndexedList<Detail> getColumns() {
        return columns;
    }

    public boolean containsMarket(String market) {
        return markets.contains(market);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jObj = new JSONObject();

        JSONArray jArrMarkets = new JSONArray();
        for (int i = 0; i < markets.size(); i++) {
            jArrMarkets.put(markets.get(i));
        }

        JSONArray jArrColumns = new JSONArray();
        // Columns are written by position, with each Detail producing its own JSON.
        for (int i = 0; i < columns.size(); i++) {
            jArrColumns.put(columns.getAt(i).toJSON());
        }

        // Both keys are always written, even as empty arrays. A config built by fromJSON2
        // therefore round-trips through fromJSON with an empty market list.
        jObj.put("market", jArrMarkets);
        jObj.put("columns", jArrColumns);

        return jObj;
    }

    @Override
    public String toString() {
        return "";
    }
}
