/*
 * Holds app-wide settings read from one server JSON object. fromJSON fills the typed fields, using
 * defaults for absent keys, sets the static DateTime.timeZone when a timezone key exists, and
 * copies every key as a string into extras. updateLicense and updateMessage later refresh subsets
 * of the typed fields from other objects without touching extras. toJSON writes only extras, so it
 * reflects what fromJSON stored and not those later updates. Instances come from createFromJSON,
 * since the constructor is protected.
 */
package com.mirovel.android.core.configuration.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.storage.json.JsonObjectPersistable;

public class AppConfig extends JsonObjectPersistable {
    private String message = "";
    private String link = "";
    private boolean isContinue = true;
    private String messageButtonLabel = "";
    private String linkButtonLabel = "";
    private String introWebUrl = "";
    private int csvMode = 0;
    private boolean mosfFlag = true;
    private boolean mosnfFlag = true;
    private String licenseDesc = "";
    private boolean showTradeLoginMessage;
    // Every key of the source object as a raw string, also used for toJSON.
    private Map<String,String> extras = new HashMap<>();

    protected AppConfig() {

    }

    public static AppConfig createFromJSON(JSONObject jsonObject) throws JSONException {
        AppConfig result = new AppConfig();
        result.fromJSON(jsonObject);
        return result;
    }

    @Override
    public void fromJSON(JSONObject jsonObject) throws JSONException {
        // optInt without a fallback yields 0 when csv is absent or cannot be read as a number.
        csvMode = jsonObject.optInt("csv");
        message = jsonObject.optString("message", "");
        link = jsonObject.optString("link", "");
        // Only the value 1 means true. A missing key defaults to 1, so isContinue stays true,
        // while 0 or 2 make it false.
        isContinue = jsonObject.optInt("iscontinue", 1) == 1;
        messageButtonLabel = jsonObject.optString("messageBtnLbl", "Tamam");
        linkButtonLabel = jsonObject.optString("linkBtnLbl", "Git");
        introWebUrl = jsonObject.optString("introWebURL", "");
        mosfFlag = jsonObject.optInt("mosf", 1) == 1;
        mosnfFlag = jsonObject.optInt("mosnf", 1) == 1;
        licenseDesc = jsonObject.optString("licenseDesc", "");
        // Only the string "1" turns the flag on, and an integer 1 also qualifies because optString
        // renders it as "1". A missing key leaves it off.
        showTradeLoginMessage = "1".equals(jsonObject.optString("showTradeLoginMessage", "0"));
        // DateTime.timeZone is static, so this changes the zone for every DateTime user, not just
        // this config. An unknown ID makes TimeZone.getTimeZone return GMT.
        if (jsonObject.has("timezone"))
            DateTime.timeZone = TimeZone.getTimeZone(jsonObject.getString("timezone"));
        if (jsonObject.has("timezone"))
            DateTime.timeZone = TimeZone.getTimeZone(jsonObject.getString("timezone"));
        if (jsonObject.has("timezone")) DateTime.timeZone = TimeZone.getTimeZone(jsonObject.getString("timezone"));

        // Every key is copied, including those already parsed above. extras is never cleared, so a
        // key from an earlier call keeps its old value unless the new object overwrites it.
        Iterator<String> keyIterator = jsonObject.keys();
        while (keyIterator.hasNext()){
            String key = keyIterator.next();
            extras.put(key,jsonObject.optString(key,""));
        }
    }

    /**
     * A key missing from jsonObject resets its field to empty or off rather than keeping the
     * current value.
     */
    public void updateLicense(JSONObject jsonObject) {
        licenseDesc = jsonObject.optString("licenseDesc", "");
        showTradeLoginMessage = "1".equals(jsonObject.optString("showTradeLoginMessage", "0"));
    }

    /**
     * Uses the same defaults as fromJSON, so a partial object resets the message fields it omits.
     */
    public void updateMessage(JSONObject jsonObject) {
        isContinue = jsonObject.optInt("iscontinue", 1) == 1;
        link = jsonObject.optString("link", "");
        message = jsonObject.optString("message", "");
        messageButtonLabel = jsonObject.optString("messageBtnLbl", "Tamam");
        linkButtonLabel = jsonObject.optString("linkBtnLbl", "Git");
        introWebUrl = jsonObject.optString("introWebURL", "");
    }

    public String getMessage() {
        return message;
    }

    public String getLink() {
        return link;
    }

    public boolean isContinue() {
        return isContinue;
    }

    public String getMessageButtonLabel() {
        return messageButtonLabel;
    }

    public String getLinkButtonLabel() {
        return linkButtonLabel;
    }

    public String getIntroWebUrl() {
        return introWebUrl;
    }

    public int getCsvMode() {
        return csvMode;
    }

    /**
     * The check-status login prompt stays off unless the server sends showTradeLoginMessage "1".
     */
    public boolean isLoginPromptDisabled() {
        return !showTradeLoginMessage;
    }

    /**
     * Returns the raw string stored by fromJSON, or null for a key no source object had.
     */
    public String getExtra(String key){
        return extras.get(key);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        // Every value is written back as a string; for example iscontinue 1 becomes "1", which
        // optInt in fromJSON reads as 1 again.
        JSONObject jsonObject = new JSONObject();
        for(Map.Entry<String,String> entry : extras.entrySet()){
            jsonObject.put(entry.getKey(),entry.getValue());
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return "";
    }
}
