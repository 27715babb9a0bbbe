/*
 * Describes a named symbol group. fromJSON reads name, symbols, goto, market and limit, each only
 * when present. toJSON always writes all five keys, using empty strings and an empty array for
 * values that were never read. A public default constructor also exists alongside createFromJSON.
 */
package com.mirovel.android.core.configuration.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.utilities.json.JsonUtils;
import com.mirovel.android.core.utilities.storage.json.JsonObjectPersistable;

public class SymbolGroup2 extends JsonObjectPersistable {
    private String name = "";
    private List<String> symbols = new ArrayList<>();
    private String gotoTarget = "";
    private String market = "";
    private String limit = "";

    public static SymbolGroup2 createFromJSON(JSONObject jsonObject) throws JSONException {
        SymbolGroup2 result = new SymbolGroup2();
        result.fromJSON(jsonObject);
        return result;
    }

    @Override
    public void fromJSON(JSONObject jsonObject) throws JSONException {
        // Keys are checked with has(), so absent keys keep the current value.
        if (jsonObject.has("name"))
            name = jsonObject.getString("name");
        // symbols is appended to rather than replaced; for example, [A] then [B] on one instance
        // gives [A, B]. The string fields are simply overwritten.
        if (jsonObject.has("symbols")) {
            JSONArray jsonArray = jsonObject.getJSONArray("symbols");
            for (int i = 0; i < jsonArray.length(); i++) {
                symbols.add(jsonArray.getString(i));
            }
        }
        // The JSON key is goto, and toJSON writes the value back under that same key.
        if (jsonObject.has("goto")) {
            gotoTarget = jsonObject.getString("goto");
        }
        if (jsonObject.has("market"))
            market = jsonObject.getString("market");
        if (jsonObject.has("limit"))
            limit = jsonObject.getString("limit");
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        jsonObject.put("symbols", JsonUtils.toJsonArray(symbols));
        jsonObject.put("goto", gotoTarget);
        jsonObject.put("market", market);
        jsonObject.put("limit", limit);
        return jsonObject;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list, so a caller's changes show up in later toJSON output.
     */
    public List<String> getSymbols() {
        return symbols;
    }

    public String getMarket() {
        return market;
    }

    public String getLimit() {
        return limit;
    }
}
