/*
 * Describes an app update policy: a minimum version code, whether the user may continue, and a
 * message with a link and two button captions. It is read from and written to JSON, and
 * isUpdateRequired checks a given version code against the minimum.
 */
package com.mirovel.android.core.configuration.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.utilities.storage.json.JsonObjectPersistable;

public class UpdateConfig extends JsonObjectPersistable {
    private int min;
    private boolean shouldContinue;
    private String message;
    private String link;
    private String messageButtonText;
    private String linkButtonText;

    private UpdateConfig() {
        // A min of -1 means no minimum is set, and isUpdateRequired then always returns false.
        // create() keeps these defaults, including empty button captions.
        this.min = -1;
        this.shouldContinue = true;
        this.message = "";
        this.link = "";
        this.messageButtonText = "";
        this.linkButtonText = "";
    }

    public static UpdateConfig create() {
        return new UpdateConfig();
    }

    public static UpdateConfig fromJSONObject(JSONObject object) throws JSONException {
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.fromJSON(object);
        return updateConfig;
    }

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        // "min" and "shouldContinue" are required and throw JSONException when missing. The other
        // keys fall back to defaults: empty strings for message and link, and fixed captions for
        // the two buttons. Those captions differ from the empty strings that create() leaves.
        this.min = json.getInt("min");
        this.shouldContinue = json.getBoolean("shouldContinue");
        this.message = json.optString("message", "");
        this.link = json.optString("link", "");
        this.messageButtonText = json.optString("messageButtonText", "Tamam");
        this.linkButtonText = json.optString("linkButtonText", "Güncelle");
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        return new JSONObject().put("min", this.min).put("shouldContinue", this.shouldContinue).put("message", this.message).put("link", this.link).put("messageButtonText", this.messageButtonText).put("linkButtonText", this.linkButtonText);
    }

    public boolean isShouldContinue() {
        return this.shouldContinue;
    }

    public String getMessage() {
        return this.message;
    }

    public String getLink() {
        return this.link;
    }

    public String getMessageButtonText() {
        return this.messageButtonText;
    }

    public String getLinkButtonText() {
        return this.linkButtonText;
    }

    public boolean isUpdateRequired(int currentVersionCode) {
        // With min 120, version code 119 returns true and 120 returns false.
        return this.min != -1 && currentVersionCode < this.min;
    }
}
