/*
 * Records which columns a named screen shows, as a map from column position to column name, and
 * converts it to and from JSON. The JSON shape is {"screenName": ..., "selectedColumns":
 * {"<order>": "<column>"}}. The integer positions become string keys when written and are parsed
 * back to integers when read. isEmpty decides when a selection counts as unset.
 */
package com.mirovel.android.core.configuration.model;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.utilities.json.JsonSerializable;
import com.mirovel.android.core.utilities.index.DefaultMap;

/**
 * Contains details about which columns were chosen to be displayed in a specific (named) screen
 */
public class ColumnSelection implements JsonSerializable {

    /**
     * Shared sentinel for an unset selection. create() leaves its screen name empty, so isEmpty
     * reports it as empty both by identity and by name.
     */
    public final static ColumnSelection EMPTY = ColumnSelection.create();

    private String screenName = "";

    private Map<Integer, String> selectedColumns;

    private ColumnSelection() {
        this.selectedColumns = new DefaultMap<>("");
    }

    public static ColumnSelection create() {
        return new ColumnSelection();
    }

    public static ColumnSelection createNamed(String screenName) {
        ColumnSelection instance = new ColumnSelection();
        instance.screenName = screenName;
        return instance;
    }

    public static ColumnSelection createFromJSON(JSONObject json) throws JSONException {
        ColumnSelection instance = new ColumnSelection();
        instance.fromJSON(json);
        return instance;
    }

    public String getScreenName() {
        return screenName;
    }

    /**
     * Sets the name of a column with a specific order
     */
    public void putColumn(int order, String columnName) {
        // The position is the map key, so putting a second column at the same order replaces the
        // first, and getColumnCount counts distinct positions.
        selectedColumns.put(order, columnName);
    }

    public Map<Integer, String> getSelectedColumns() {
        return selectedColumns;
    }

    public int getColumnCount() {
        return selectedColumns.size();
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        // Both keys are required, and getString/getJSONObject throw JSONException when either is
        // missing. Entries are added on top of what the map already holds, so a reused instance
        // merges rather than resets.
        screenName = json.getString("screenName");
        final JSONObject columnObj = json.getJSONObject("selectedColumns");
        Iterator<String> keys = columnObj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Keys must be decimal integers or parseInt throws NumberFormatException; for example
            // {"0":"Last","2":"Change"} yields 0→Last and 2→Change.
            selectedColumns.put(Integer.parseInt(key), columnObj.getString(key));
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject result = new JSONObject();
        result.put("screenName", screenName);
        JSONObject selections = new JSONObject();
        for (Map.Entry<Integer, String> entry : selectedColumns.entrySet()) {
            // JSON object keys must be strings, so each position is written as its decimal text,
            // the form fromJSON parses back.
            selections.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        result.put("selectedColumns", selections);
        return result;
    }

    public static boolean isEmpty(ColumnSelection instance) {
        // An instance counts as empty when it is null, is the EMPTY sentinel, or has a null or
        // zero-length screen name. The selected columns play no part in the check.
        return instance == null || instance == EMPTY || instance.getScreenName() == null || instance.getScreenName().length() == 0;
    }
}
