/*
 * Holds three boolean news-display switches. fromJSON reads them and toJSON writes them back under
 * the same keys, so a round trip keeps their values.
 */
package com.mirovel.android.core.configuration.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.utilities.storage.json.JsonObjectPersistable;

public class NewsDisplaySettings extends JsonObjectPersistable {
    private boolean useTextViewForFrks = false;
    private boolean makePrettyParagraphs = false;
    private boolean dontFixTableNews = false;

    private NewsDisplaySettings() {
    }

    public static NewsDisplaySettings createFromJSON(JSONObject jsonObject) {
        NewsDisplaySettings result = new NewsDisplaySettings();
        result.fromJSON(jsonObject);
        return result;
    }

    @Override
    public void fromJSON(JSONObject jsonObject) {
        // optBoolean yields false for a missing key or a value that is not a boolean, and it also
        // accepts the string "true". Because nothing here throws, createFromJSON declares no
        // exception.
        useTextViewForFrks = jsonObject.optBoolean("useTextViewForFrks");
        makePrettyParagraphs = jsonObject.optBoolean("makePrettyParagraphs");
        dontFixTableNews = jsonObject.optBoolean("dontFixTableNews");
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject result = new JSONObject();
        result.put("useTextViewForFrks", useTextViewForFrks);
        result.put("makePrettyParagraphs", makePrettyParagraphs);
        result.put("dontFixTableNews", dontFixTableNews);
        return result;
    }
}
