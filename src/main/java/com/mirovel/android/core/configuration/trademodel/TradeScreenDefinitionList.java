/*
 * Holds the trade screen definitions parsed from a JSON array, in an IndexedList looked up by
 * screen id. createFromJSON parses each array element with TradeScreenDefinition.createFromJSON,
 * and toJSONArray writes them back in the same order. mergeWith walks this list's screens and
 * merges each with the screen of the same id from another list.
 */
package com.mirovel.android.core.configuration.trademodel;

import org.json.JSONArray;
import org.json.JSONException;

import com.mirovel.android.core.utilities.index.IndexedList;
import com.mirovel.android.core.utilities.storage.json.JsonArrayPersistable;

public class TradeScreenDefinitionList extends JsonArrayPersistable {

    private IndexedList<TradeScreenDefinition> screens;

    /**
     * Private; createFromJSON is the only way in, and it fills screens before returning.
     */
    private TradeScreenDefinitionList() {

    }

    public static TradeScreenDefinitionList createFromJSON(JSONArray arr) throws JSONException {
        TradeScreenDefinitionList tsd = new TradeScreenDefinitionList();
        tsd.fromJSONArray(arr);
        return tsd;
    }

    @Override
    public void fromJSONArray(JSONArray arr) throws JSONException {
        // Starts a new list each call, so the result holds only the screens of the given array;
        // any element without an id throws JSONException.
        this.screens = new IndexedList<>(TradeScreenDefinition.EMPTY);
        for (int i = 0; i < arr.length(); i += 1) {
            screens.add(TradeScreenDefinition.createFromJSON(arr.getJSONObject(i)));
        }
    }

    /**
     * Only screens already in this list are visited: screens present only in the other list are
     * not added. Each screen is paired with the other list's entry for the same id, so a list with
     * screens 1 and 2 merges with the other list's 1 and 2.
     */
    public void mergeWith(TradeScreenDefinitionList screenList) {
        TradeScreenDefinition current;
        for (int i = 0; i < screens.size(); i += 1) {
            current = screens.getAt(i);
            current.mergeWith(screenList.getScreen(current.getId()));
        }
    }

    /**
     * Lookup is by the id that TradeScreenDefinition.getIndex returns.
     */
    public TradeScreenDefinition getScreen(String screenId) {
        return screens.getByIndex(screenId);
    }

    @Override
    public JSONArray toJSONArray() throws JSONException {
        JSONArray arr = new JSONArray();
        for (int i = 0; i < screens.size(); i += 1) {
            arr.put(screens.getAt(i).toJSON());
        }
        return arr;
    }

    public IndexedList<TradeScreenDefinition> getScreens() {
        return screens;
    }
}
