package com.mirovel.android.core.modulesportal.labels;

import com.mirovel.android.core.utilities.storage.json.JsonObjectPersistable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tüm dillerdeki değerleri key-value formatında tutar.
 */
public class Labels extends JsonObjectPersistable {

    /**
     * Shared empty instance that isEmpty recognises by identity.
     */
    public static final Labels EMPTY = new Labels();
    private Map<String, Map<String, String>> labelMap;

    private Labels() {
        labelMap = new HashMap<>();
    }

    public static Labels fromJson(JSONObject response) {
        Labels labels = new Labels();
        labels.fromJSON(response);
        return labels;
    }

    /**
     * retrieves the translation for key parameter, equivalent to get(key, "TR")
     *
     * @param key key
     * @return translated value
     */
    public String get(String key) {
        return get(key, "TR");
    }

    /**
     * @param key key
     * @param lng lang, TR, EN, RU etc.
     * @return corresponding value, or key itself if key or lang does not exist.
     */
    public String get(String key, String lng) {
        // A missing key or language returns the key itself, never null. For example, get("x",
        // "EN") with no "x" entry returns "x".
        if (labelMap.containsKey(key)) {
            if (labelMap.get(key).containsKey(lng)) {
                return labelMap.get(key).get(lng);
            }
        }
        return key;
    }

    /**
     * @param key label key
     * @return false if key does not exist, true otherwise
     */
    public boolean containsKey(String key) {
        return labelMap.containsKey(key);
    }

    public static boolean isEmpty(Labels labels) {
        // Null, EMPTY and a map with no keys count as empty. A key with an empty language map
        // counts as content.
        return labels == null || labels == Labels.EMPTY || labels.labelMap.isEmpty();
    }

    @Override
    public void fromJSON(JSONObject response) {
        // Expects {key: {lang: text}}. Keys whose value is not an object are skipped. Entries are
        // added to the existing map, so a second call merges, and repeated keys replace their
        // earlier language map.
        Iterator<String> it = response.keys();
        while (it.hasNext()) {
            String key = it.next();
            JSONObject languages = response.optJSONObject(key);
            if (languages != null) {
                Iterator<String> it2 = languages.keys();
                Map<String, String> map = new HashMap<>();
                while (it2.hasNext()) {
                    String lang = it2.next();
                    map.put(lang, languages.optString(lang));
                }
                labelMap.put(key, map);
            }
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject response = new JSONObject();
        for (Map.Entry<String, Map<String, String>> e : labelMap.entrySet()) {
            // Writes the same shape fromJSON reads, so fromJson(labels.toJSON()) rebuilds the same
            // map.
            JSONObject labels = new JSONObject(e.getValue());
            response.put(e.getKey(), labels);
        }
        return response;
    }
}
