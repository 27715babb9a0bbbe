/*
 * Parses an array of objects into MarketConfig items and looks one up by market name. toJSONArray
 * writes the items back in list order through each item's toJSON.
 */
package com.mirovel.android.core.configuration.model;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.mirovel.android.core.utilities.index.DefaultList;
import com.mirovel.android.core.utilities.storage.json.JsonArrayPersistable;

public class MarketConfigList extends JsonArrayPersistable {
    public static final MarketConfigList DEFAULT = MarketConfigList.create();
    private List<MarketConfig> items = new DefaultList<>(MarketConfig.DEFAULT);

    private MarketConfigList() {
    }

    public static MarketConfigList create() {
        return new MarketConfigList();
    }

    public static MarketConfigList createFromJSON(JSONArray jsonArray) throws JSONException {
        MarketConfigList result = new MarketConfigList();
        result.fromJSONArray(jsonArray);
        return result;
    }

    @Override
    public void fromJSONArray(JSONArray jsonArray) throws JSONException {
        // Appends, so calling fromJSONArray twice on one instance keeps the earlier items.
        for (int i = 0; i < jsonArray.length(); i++) {
            // Each element must be an object; otherwise getJSONObject throws, and the items added
            // before it remain.
            items.add(MarketConfig.createFromJSON(jsonArray.getJSONObject(i)));
        }
    }

    public MarketConfig getItem(int index) {
        return items.get(index);
    }

    /**
     * Scans in list order, so when two items both list a market, the lower index wins. An unlisted
     * market or an empty list returns the shared MarketConfig.DEFAULT rather than null.
     */
    public MarketConfig findByMarket(String market) {
        for (int i=0;i< size();i++){
            if (getItem(i).containsMarket(market)) return getItem(i);
        }
        return MarketConfig.DEFAULT;
    }

    public int size() {
        return items.size();
    }

    @Override
    public JSONArray toJSONArray() throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < items.size(); i++) {
            jsonArray.put(items.get(i).toJSON());
        }
        return jsonArray;
    }
}
