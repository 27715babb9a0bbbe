/*
 * Holds a name and key pair that is read from and written to JSON objects; getIndex returns the
 * key. Instances come from create, or from fromJSONObject, which starts from empty strings and
 * then overwrites them from the JSON. Equality and hashing use both fields.
 */
package com.mirovel.android.core.configuration.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.utilities.index.Indexed;
import com.mirovel.android.core.utilities.json.JsonSerializable;

public class Detail implements Indexed, JsonSerializable {
    /**
     * Shared empty sentinel; isEmpty treats it as empty by identity, and also treats any Detail
     * with an empty key as empty.
     */
    public static final Detail EMPTY = create("", "");
    private String name;
    private String key;

    protected Detail() {
        this.name = "";
        this.key = "";
    }

    private Detail(String name, String key) {
        this.name = name;
        this.key = key;
    }

    public static Detail create(String name, String key) {
        return new Detail(name, key);
    }

    public static Detail fromJSONObject(JSONObject jsonObject) throws JSONException {
        Detail detail = new Detail();
        detail.fromJSON(jsonObject);
        return detail;
    }

    public String getName() {
        return this.name;
    }

    public String getKey() {
        return this.key;
    }

    @Override
    public void fromJSON(JSONObject jsonObj) throws JSONException {
        // "value" wins over "name" when both are present; if neither is, the name keeps its prior
        // value. "key" is required and getString throws JSONException without it. Because toJSON
        // always writes "name", {"value":"A","key":"k"} comes back out as {"name":"A","key":"k"}.
        if (jsonObj.has("value")) {
            this.name = jsonObj.getString("value");
        } else if (jsonObj.has("name")) {
            this.name = jsonObj.getString("name");
        }
        this.key = jsonObj.getString("key");
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", this.name);
        jsonObject.put("key", this.key);
        return jsonObject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Detail)) {
            return false;
        }
        String str = this.name;
        String str2 = ((Detail) o).name;
        if (str != null ? !str.equals(str2) : str2 != null) {
            return false;
        }
        str = this.key;
        return str != null ? str.equals(((Detail) o).key) : ((Detail) o).key == null;
    }

    @Override
    public int hashCode() {
        String str = this.name;
        int i = 0;
        // Combines as 31 * nameHash + keyHash, with a null field counting as 0, so two Details
        // that are equal by name and key get the same hash.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        str = this.key;
        if (str != null) {
            i = str.hashCode();
        }
        return i + hashCode;
    }

    public static boolean isEmpty(Detail detail) {
        // A Detail with a non-empty name but an empty or null key still counts as empty.
        return detail == null || detail == EMPTY || detail.getKey() == null || detail.getKey().length() == 0;
    }

    @Override
    public String getIndex() {
        return this.key;
    }

    @Override
    public String toString() {
        return "";
    }
}
