/*
 * Holds one input field of a login form, read from a JSON object and written back with the same
 * keys. Instances come only from create, which fills a fresh object through fromJSON, because the
 * constructor is private.
 */
package com.mirovel.android.core.configuration.trademodel;

import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.utilities.json.JsonSerializable;

/**
 * Login isleminde kullanilan alanlari temsil ede sinif
 */
public class LoginField implements JsonSerializable {

    private String tag;
    private String label;
    private boolean needAsteriks;
    private boolean numeric;
    private boolean save;

    /**
     * Private, so every instance comes from create and has been filled by fromJSON before anyone
     * sees it.
     */
    private LoginField() {

    }

    /**
     * {@link LoginField} modeli olusturur
     *
     * @param jsonObject {@link JSONObject} login modeli json formatinda
     * @return {@link LoginField} olusan login modeli
     * @throws JSONException
     */
    public static LoginField create(JSONObject jsonObject) throws JSONException {
        LoginField loginField = new LoginField();
        loginField.fromJSON(jsonObject);
        return loginField;
    }

    public String getTag() {
        return tag;
    }

    public String getLabel() {
        return label;
    }

    public boolean isNeedAsteriks() {
        return needAsteriks;
    }

    public boolean isSave() {
        return save;
    }

    @Override
    public void fromJSON(JSONObject jsonObject) throws JSONException {
        // tag and label are required: getString throws JSONException when either key is missing,
        // so create fails instead of returning a half-filled field.
        this.tag = jsonObject.getString("tag");
        this.label = jsonObject.getString("label");
        // The three flags default to false when their key is absent; the JSON key for numeric is
        // "isNumeric", while the field drops that prefix.
        this.needAsteriks = jsonObject.optBoolean("needAsteriks", false);
        this.numeric = jsonObject.optBoolean("isNumeric", false);
        this.save = jsonObject.optBoolean("save", false);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tag", tag);
        jsonObject.put("label", label);
        jsonObject.put("needAsteriks", needAsteriks);
        // Uses the same key names that fromJSON reads, so passing this output back into create
        // yields a field with the same values.
        jsonObject.put("isNumeric", numeric);
        jsonObject.put("save", save);
        return jsonObject;
    }
}
