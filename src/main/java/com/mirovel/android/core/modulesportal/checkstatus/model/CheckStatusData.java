package com.mirovel.android.core.modulesportal.checkstatus.model;

import com.mirovel.android.core.utilities.storage.json.JsonObjectPersistable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CheckStatus servisinden verisi beklenen alanlar bu objede saklanir
 */
public class CheckStatusData extends JsonObjectPersistable {

  /**
   * Holds string values only; putting an existing key replaces its value.
   */
  private Map<String, String> values;

  private CheckStatusData() {
    values = new HashMap<>();
  }

  @Override
  public void fromJSON(JSONObject json) throws JSONException {
    // Adds to the existing values without clearing them, so keys absent from this JSON keep their
    // old values.
    for (Iterator iter = json.keys(); iter.hasNext(); ) {
      String key = (String) iter.next();
      values.put(key, json.getString(key));
    }
  }

  @Override
  public JSONObject toJSON() throws JSONException {
    JSONObject json = new JSONObject();
    for (Map.Entry<String, String> valueEntry : values.entrySet()) {
      json.put(valueEntry.getKey(), valueEntry.getValue());
    }
    return json;
  }

  /**
   * Gets value.
   *
   * @param key the key
   * @return the value
   */
  public String getValue(String key) {
    String val = values.get(key);
    // Both a missing key and a stored null read as an empty string, never null.
    return val == null ? "" : val;
  }

  /**
   * Put value.
   *
   * @param key the key
   * @param val the value
   */
  public void putValue(String key, String val) {
    values.put(key, val);
  }

  public static CheckStatusData create() {
    return new CheckStatusData();
  }
}
