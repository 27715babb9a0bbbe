/*
 * Keeps suggested ticker strings as a list stored as a JSON array of strings through
 * JsonArrayPersistable. Loading clears the list first, so it replaces the contents rather than
 * appending. Saving writes the entries in list order. The runnable's SUGGESTIONS mode reads the
 * list and resolves each ticker to a Symbol.
 */
package com.mirovel.android.core.modulesportal.symbolsearch;

import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.utilities.storage.json.JsonArrayPersistable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchSuggestions extends JsonArrayPersistable {

    private List<String> symbols = new ArrayList<String>();

    private SearchSuggestions() {
    }

    public static SearchSuggestions create() {
        return new SearchSuggestions();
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
     * Returns the field itself, so edits by a caller are persisted by the next toJSONArray.
     */
    public List<String> getSymbols() {
        return symbols;
    }

    /**
     * Delegates to the repository's ticker lookup; the runnable then reads the result's group id
     * without a null check.
     */
    public Symbol resolveSymbol(SymbolRepository symbolRepository, String symbol) {
        return symbolRepository.getSymbolByTicker(symbol);

    }
}
