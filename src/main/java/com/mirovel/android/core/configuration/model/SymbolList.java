/*
 * Builds a symbol collection from JSON that maps each market id to an array of symbols, and writes
 * it back in the same grouped shape. createFromJSON fills a new list and only then applies labels
 * from the portal property, so the labels cover every parsed symbol.
 */
package com.mirovel.android.core.configuration.model;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.collection.SymbolCollection;
import com.mirovel.android.core.configuration.PortalProperty;

public class SymbolList extends SymbolCollection<Symbol> {

    /**
     * isEmpty treats this instance as empty whatever it holds.
     */
    public static SymbolList SHARED_INSTANCE = new SymbolList();

    protected SymbolList() {
        super(Symbol.EMPTY);
    }

    public static SymbolList createFromJSON(JSONObject jsonObject, PortalProperty portalProperty) throws JSONException {
        SymbolList symbolList = new SymbolList();
        symbolList.fromJSON(jsonObject);
        symbolList.updateLabels(portalProperty);

        return symbolList;
    }

    @Override
    public void fromJSON(JSONObject jsonObject) throws JSONException {
        Iterator<String> keys = jsonObject.keys();

        // Symbols are grouped by market id; each symbol gets its market id under "lmi"
        while (keys.hasNext()) {
            String key = keys.next();
            JSONArray array = jsonObject.getJSONArray(key);

            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // This writes the key into the caller's JSON objects, so parsing changes the
                // input.
                object.put("lmi", key);
                addSymbol(Symbol.createFromJSON(object));
            }
        }

    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // Example: symbols with market ids A, A, B give {A:[s1,s2], B:[s3]}, and each array keeps
        // list order.
        for (int i = 0; i < getSymbols().size(); i++) {
            String marketId = getSymbols().get(i).getSearchMarketId();

            if (jsonObject.optJSONArray(marketId) == null) {
                jsonObject.put(marketId, new JSONArray());
            }

            jsonObject.getJSONArray(marketId).put(getSymbols().get(i).toJSON());
        }


        return jsonObject;
    }

    /**
     * Null, the shared instance, a null symbol list and a zero-size list all count as empty.
     */
    public static boolean isEmpty(SymbolList symbolList) {
        return symbolList == null || symbolList == SHARED_INSTANCE || symbolList.getSymbols() == null || symbolList.getSymbols().size() == 0;
    }

}
