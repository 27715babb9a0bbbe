/*
 * Keeps the ticker strings of past searches as a list stored as a JSON array of strings through
 * JsonArrayPersistable. fromJSONArray replaces the whole list with the array's elements in order,
 * and toJSONArray writes them back the same way. A round trip therefore keeps order and
 * duplicates. The runnable reads the list and turns each ticker into a Symbol with resolveSymbol.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.utilities.storage.json.JsonArrayPersistable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchHistory extends JsonArrayPersistable {

    private List<String> symbols = new ArrayList<>();
    private int limit = 5;

    private SearchHistory() {
    }

    public static SearchHistory create() {
        return new SearchHistory();
    }

    @Override
    public void fromJSONArray(JSONArray jsonArray) throws JSONException {
        symbols.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            symbols.add(jsonArray.getString(i));
        }
    }

    @Override
    public JSONArray toJSONArray() {
        JSONArray jsonArray = new JSONArray();
        for (String symbol : symbols) {
            jsonArray.put(symbol);
        }
        return jsonArray;
    }

    /**
     * Returns the field itself, so a caller's changes show up in the next toJSONArray.
     */
    public List<String> getSymbols() {
        return symbols;
    }

    /**
     * Plain delegation to the repository's ticker lookup.
     */
    public Symbol resolveSymbol(SymbolRepository symbolRepository, String symbol) {
        return symbolRepository.getSymbolByTicker(symbol);
    }
}
