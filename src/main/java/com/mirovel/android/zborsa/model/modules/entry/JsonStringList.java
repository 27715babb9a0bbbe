/*
 * Persists a list of strings as a JSON array: fromJson or fromJSONArray read each element as a
 * string into the list, and toJSONArray writes them back in the same order.
 */
package com.mirovel.android.zborsa.model.modules.entry;

import com.mirovel.android.core.utilities.storage.json.JsonArrayPersistable;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class JsonStringList extends JsonArrayPersistable {

    private List<String> items = new ArrayList<>();

    /**
     * Returns a new list filled from the array; a JSONException from any element is passed on to
     * the caller.
     */
    public static JsonStringList fromJson(JSONArray jsonArray) throws JSONException {
        JsonStringList result = new JsonStringList();
        result.fromJSONArray(jsonArray);
        return result;
    }

    @Override
    public void fromJSONArray(JSONArray jsonArray) throws JSONException {
        // Appends to the current items without clearing them, so reading two arrays into one
        // object keeps both sets; an exception partway leaves the earlier elements added.
        for (int i = 0; i < jsonArray.length(); i++) {
            items.add(jsonArray.getString(i));
        }
    }

    @Override
    public JSONArray toJSONArray() {
        JSONArray result = new JSONArray();
        for (String item : items) {
            result.put(item);
        }
        return result;
    }
}
