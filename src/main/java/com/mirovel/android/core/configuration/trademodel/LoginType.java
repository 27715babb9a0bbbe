/*
 * Describes one login method: a type name, an optional info text and an ordered list of LoginField
 * entries parsed from the "fields" array. create fills a fresh instance through fromJSON, and
 * toJSON writes the same keys back, so its output can be parsed again.
 */
package com.mirovel.android.core.configuration.trademodel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.utilities.json.JsonSerializable;

/**
 * Login veri modelini temsil eden sinif
 */
public class LoginType implements JsonSerializable {

    private String loginType;
    private String infoText;
    private List<LoginField> fields;

    /**
     * {@link LoginType} modeli json formatindan olusturur.
     * @param jsonObject {@link JSONObject} json formatinda login modeli
     * @return {@link LoginType} olusturulan login modeli
     * @throws JSONException
     */
    public static LoginType create(JSONObject jsonObject) throws JSONException {
        LoginType loginType = new LoginType();
        loginType.fromJSON(jsonObject);
        return loginType;
    }

    @Override
    public void fromJSON(JSONObject jsonObject) throws JSONException {
        // loginType and the fields array are required and throw JSONException when missing;
        // "InfoText", with a capital I, falls back to an empty string.
        this.loginType = jsonObject.getString("loginType");
        this.infoText = jsonObject.optString("InfoText", "");
        // A new list is made on every call, so a second fromJSON replaces the earlier fields
        // instead of appending to them; one field that fails to parse aborts the whole type.
        this.fields = new ArrayList<>();
        JSONArray arr = jsonObject.getJSONArray("fields");
        for (int i = 0; i < arr.length(); i++) {
            fields.add(LoginField.create(arr.getJSONObject(i)));
        }
    }

    public String getLoginType() {
        return loginType;
    }

    public List<LoginField> getFields() {
        return fields;
    }

    @Override
    public JSONObject toJSON() throws JSONException {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("loginType", loginType);
        jsonObject.put("InfoText", infoText);
        JSONArray arr = new JSONArray();
        // Fields are written in list order, which is the order they were read in.
        for (int i=0; i<fields.size(); i++){
            arr.put(fields.get(i).toJSON());
        }
        jsonObject.put("fields", arr);
        return jsonObject;
    }
}
