/*
 * Models a single configurable trade type with an id, a display name and a key, which are read
 * from and written to JSON with the id under "sid". Equality is decided by the id, while emptiness
 * is decided by the key.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

import com.mirovel.android.core.utilities.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TradeTypeItem implements JsonSerializable {

    protected String id;
    protected String name;
    protected String key;

    protected TradeTypeItem() {
        id = "";
        name = "";
        key = "";
    }

    protected TradeTypeItem(String id, String name, String key) {
        this.id = id;
        this.name = name;
        this.key = key;
    }

    @Override
    public void fromJSON(JSONObject jsonObject) {
        updateFromJSON(jsonObject);
    }

    /**
     * Overwrites all three fields. Since optString yields "" for an absent key, a partial object
     * clears the missing fields instead of keeping their old values.
     */
    public void updateFromJSON(JSONObject jsonObject) {
        id = jsonObject.optString("sid");
        name = jsonObject.optString("name");
        key = jsonObject.optString("key");
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        return new JSONObject()
                .put("sid", id)
                .put("name", name)
                .put("key", key);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    /**
     * An item counts as empty when it is null or its key is null or zero-length. An item with an
     * id but no key still counts as empty.
     */
    public static boolean isEmpty(TradeTypeItem field) {
        return field == null ||
                field.getKey() == null ||
                field.getKey().length() == 0;
    }

    /**
     * Two items are equal when their ids match, whatever their name or key. Anything that is not a
     * TradeTypeItem falls back to identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof TradeTypeItem) {
            TradeTypeItem typeItem = (TradeTypeItem) obj;
            return this.id.equals(typeItem.getId());
        }
        return super.equals(obj);
    }
}
