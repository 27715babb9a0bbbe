/*
 * Holds a five-string descriptor that is read from and written to JSON. createFromJSON builds a
 * new instance and fills it through fromJSON. toJSON writes the same five keys back, so a parse
 * followed by toJSON yields every key even when the input lacked it. Only code, legacyCode and
 * name have getters here.
 */
package com.mirovel.android.core.configuration.model;

import com.mirovel.android.core.utilities.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeDescriptor implements JsonSerializable {
    /**
     * Shared default whose fields are all empty strings.
     */
    public static final CodeDescriptor EMPTY = new CodeDescriptor();
    private String description = "";
    private String code = "";
    private String legacyCode = "";
    private String name = "";
    private String type = "";

    protected CodeDescriptor() {

    }

    public static CodeDescriptor createFromJSON(JSONObject jsonObject) {
        CodeDescriptor codeDescriptor = new CodeDescriptor();
        codeDescriptor.fromJSON(jsonObject);
        return codeDescriptor;
    }

    @Override
    public void fromJSON(JSONObject jsonObject) {
        // A missing key yields an empty string, which keeps the no-null default that the field
        // initialisers set.
        this.description = jsonObject.optString("description", "");
        this.type = jsonObject.optString("type", "");
        this.name = jsonObject.optString("name", "");
        this.code = jsonObject.optString("code", "");
        this.legacyCode = jsonObject.optString("legacyCode", "");
    }

    public String getCode() {
        return this.code;
    }

    public String getLegacyCode() {
        return this.legacyCode;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("description", this.description);
        json.put("type", this.type);
        json.put("code", this.code);
        json.put("legacyCode", this.legacyCode);
        json.put("name", this.name);
        return json;
    }
}
