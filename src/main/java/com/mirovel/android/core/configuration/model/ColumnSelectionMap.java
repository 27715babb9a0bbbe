package com.mirovel.android.core.configuration.model;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.utilities.index.DefaultMap;
import com.mirovel.android.core.utilities.storage.json.JsonObjectPersistable;

/**
 * Mapping of screen names to columns
 */
public class ColumnSelectionMap extends JsonObjectPersistable {

    private Map<String, ColumnSelection> screens;

    private ColumnSelectionMap() {
        // Unknown screen names map to ColumnSelection.EMPTY.
        this.screens = new DefaultMap<>(ColumnSelection.EMPTY);
    }

    public static ColumnSelectionMap create() {
        return new ColumnSelectionMap();
    }

    /**
     * Gets the list of columns displayed for a screen
     *
     * @param screenName Screen name
     * @return An empty screen columns instance if nothing has been set for the screen
     */
    public ColumnSelection getScreen(String screenName) {
        // An empty or missing result is replaced by a new named selection stored under screenName.
        // Columns later put on the returned instance are then kept in the map and written by
        // toJSON.
        ColumnSelection result = screens.get(screenName);
        if(ColumnSelection.isEmpty(result)) {
            result = ColumnSelection.createNamed(screenName);
            screens.put(screenName, result);
        }
        return result;
    }

    /**
     * Clears all recorded data for a screen name
     */
    public void removeScreen(String screenName) {
        screens.remove(screenName);
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        // Each top-level key is a screen name whose value must be an object, or JSONException is
        // thrown. getScreenName reports the inner "screenName", which may differ from the key.
        Iterator<String> keys = json.keys();
        while(keys.hasNext()) {
            String key = keys.next();
            screens.put(key, ColumnSelection.createFromJSON(json.getJSONObject(key)));
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject result = new JSONObject();
        for (Map.Entry<String, ColumnSelection> entry : screens.entrySet()) {
            result.put(entry.getKey(), entry.getValue().toJSON());
        }
        return result;
    }
}
