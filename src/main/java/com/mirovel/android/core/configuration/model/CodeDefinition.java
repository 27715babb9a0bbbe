/*
 * Holds one code definition: a code, its default value and an optional icon. parse builds it from
 * a JSON object with keys cod, def and icon, and toJSON writes the same three keys back. The
 * secondary and tertiary fields are set only through the constructors and are never read or
 * written as JSON, so after parse they stay empty.
 */
package com.mirovel.android.core.configuration.model;

import com.mirovel.android.core.utilities.storage.json.JsonObjectPersistable;
import org.json.JSONException;
import org.json.JSONObject;

public class CodeDefinition extends JsonObjectPersistable {

    /**
     * Shared instance with every field empty; it goes through the four-argument constructor, so
     * its icon is empty too.
     */
    public static final CodeDefinition EMPTY = new CodeDefinition("", "", "", "");

    private String code = "";
    private String defaultValue = "";
    private String secondary = "";
    private String tertiary = "";
    private String icon = "";

    private CodeDefinition() {
        super();
    }

    private CodeDefinition(String code, String defaultValue, String secondary, String tertiary) {
        this(code, defaultValue, secondary, tertiary, "");
    }

    private CodeDefinition(String code, String defaultValue, String secondary, String tertiary, String icon) {
        this.code = code;
        this.defaultValue = defaultValue;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.icon = icon;
    }

    public static CodeDefinition parse(JSONObject jsonObject) throws JSONException {
        CodeDefinition codeDefinition = new CodeDefinition();
        codeDefinition.fromJSON(jsonObject);
        return codeDefinition;
    }

    @Override
    public void fromJSON(JSONObject jsonObject) throws JSONException {
        // getString throws JSONException when cod or def is missing, while optString leaves icon
        // empty when that key is absent.
        code = jsonObject.getString("cod");
        defaultValue = jsonObject.getString("def");
        icon = jsonObject.optString("icon");
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        return new JSONObject()
                .put("cod", code)
                .put("def", defaultValue)
                .put("icon", icon);
    }
}
