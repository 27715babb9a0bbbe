/*
 * Parses an array of objects into Symbol entries and offers positional access, with getCount as
 * the upper bound.
 */
package com.mirovel.android.core.configuration.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.mirovel.android.core.utilities.storage.json.JsonArrayPersistable;

/**
 * Holds symbols in the order of the source array; toJSONArray writes them back in that same order.
 */
public class SymbolList2 extends JsonArrayPersistable {
    private List<Symbol> symbols = new ArrayList<>();

    private SymbolList2() {
    }

    public static SymbolList2 createFromJSON(JSONArray jsonObject) throws JSONException {
        SymbolList2 result = new SymbolList2();
        result.fromJSONArray(jsonObject);
        return result;
    }

    @Override
    public void fromJSONArray(JSONArray jsonObject) throws JSONException {
        // Elements are appended after any already held. A non-object element throws JSONException,
        // and the symbols added before it remain.
        int len = jsonObject.length();
        for (int i = 0; i < len; i++) {
            Symbol symbol = Symbol.createFromJSON(jsonObject.getJSONObject(i));
            symbols.add(symbol);
        }
    }

    /**
     * index must be in 0 to getCount()-1; otherwise ArrayList.get throws
     * IndexOutOfBoundsException.
     */
    public Symbol getSymbol(int index) {
        return symbols.get(index);
    }

    public int getCount() {
        return symbols.size();
    }

    @Override
    public JSONArray toJSONArray() throws JSONException {
        JSONArray jArr = new JSONArray();
        for (int i = 0; i < symbols.size(); i++) {
            jArr.put(symbols.get(i).toJSON());
        }
        return jArr;
    }

    @Override
    public String toString() {
        return "";
    }
}
