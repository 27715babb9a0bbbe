/*
 * Reads an array of objects into SearchMarket items in order and writes them back the same way
 * through each item's toJSON.
 */
package com.mirovel.android.core.configuration.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.utilities.storage.json.JsonArrayPersistable;

public class SearchMarketList extends JsonArrayPersistable {
    private List<SearchMarket> markets = new ArrayList<>();

    protected SearchMarketList() {

    }

    public static SearchMarketList createFromJSON(JSONArray jsonArray) throws JSONException {
        SearchMarketList result = new SearchMarketList();
        result.fromJSONArray(jsonArray);
        return result;
    }

    @Override
    public void fromJSONArray(JSONArray jsonArray) throws JSONException {
        // Appends without clearing, so calling it again adds to the earlier items.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            markets.add(SearchMarket.createFromJSON(jsonObject));
        }
    }

    /**
     * Returns a new ArrayList on each call, so adding to or removing from the result leaves this
     * list unchanged. The SearchMarket objects themselves are shared.
     */
    public List<SearchMarket> getMarkets() {
        return new ArrayList<>(markets);
    }

    @Override
    public JSONArray toJSONArray() throws JSONException {
        JSONArray jArr = new JSONArray();
        for (int i = 0; i < markets.size(); i++) {
            jArr.put(markets.get(i).toJSON());
        }
        return jArr;
    }

    @Override
    public String toString() {
        return "";
    }
}
