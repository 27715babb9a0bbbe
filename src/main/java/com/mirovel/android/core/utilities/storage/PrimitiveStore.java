/*
 * Holds simple values under keys in a map, and converts the whole set to and from a JSON object.
 * That object has a "list" array with one key/type/value object per entry. Each PrimitiveEntry
 * records its Class, written as the class's simple name, so the value can be rebuilt as the right
 * boxed type. StorageManager keeps one instance, saves it under the key "PrimitiveMap", and loads
 * it back through readFromStringify.
 */
package com.mirovel.android.core.utilities.storage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Store for primitive Java values kept in a single file.<br>
 * Structure:
 * {
 * "list": [
 * {
 * "key": "aKey",
 * "type": “String”, //values-> {String, Boolean, Integer, Double, Long, Float, Byte, Short, Character}
 * "value": "blabla jsa sksksk PpDp"
 * },
 * {
 * "key": "bKey",
 * "type": “String”, //values-> {String, Boolean, Integer, Double, Long, Float, Byte, Short, Character}
 * "value": "blabla jsa sksksk 1211212"
 * }
 * ...]
 * }
 */
public class PrimitiveStore implements Stringifiable {


  private Map<String, PrimitiveEntry> entries;

  public PrimitiveStore() {
    entries = new HashMap<String, PrimitiveEntry>();
  }

  /**
   * Static Constructor
   */
  public static PrimitiveStore create() {
    return new PrimitiveStore();
  }

  /**
   * Fill store from json
   */
  public void load(JSONObject json) throws JSONException {
    // Entries are added to the current map without clearing it first. If a key appears more than
    // once in the list, or is already in the map, the last value read wins.
    JSONArray list = json.getJSONArray("list");
    for (int i = 0; i < list.length(); i++) {
      JSONObject item = list.getJSONObject(i);
      PrimitiveEntry entry = PrimitiveEntry.fromJson(item);
      entries.put(entry.key, entry);
    }
  }

  /**
   * Return value for key, return null if not exists
   */
  public Object getValue(String key) {
    // Returns null both for a missing key and for an entry whose value is null.
    return entries.get(key) != null ? entries.get(key).value : null;
  }

  /**
   * Put value
   */
  public void putValue(Class type, String key, Object value) {
    // Replaces any entry already stored under the same key; the value is not checked against type
    // here.
    PrimitiveEntry en = PrimitiveEntry.create(key, type, value);
    entries.put(key, en);
  }

  /**
   * Remove value
   */
  public void removeValue(String key) {
    entries.remove(key);
  }

  @Override
  public void readFromStringify(StringifyPayload payload) throws JSONException {
    String json = payload.getPayload();
    JSONObject jsonObject = new JSONObject(json);
    load(jsonObject);
  }

  @Override
  public StringifyPayload writeToStringify() throws JSONException {
    JSONObject object = new JSONObject();
    JSONArray list = new JSONArray();
    // Entries come out in HashMap iteration order, which need not match the order they were put
    // in.
    Iterator it = entries.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry pair = (Map.Entry) it.next();
      PrimitiveEntry en = (PrimitiveEntry) pair.getValue();
      JSONObject val = en.toJson();
      list.put(val);
    }
    object.put("list", list);
    return StringifyPayload.create(FormatId.JSON_OBJECT, 0, object.toString());
  }

  /**
   * Key Value Pair for PrimitiveStore
   * Structure:
   * {
   * "key": "aKey",
   * "type": “String”, //values-> {String, Boolean, Integer, Double, Long, Float, Byte, Short, Character}
   * "value": "blabla jsa sksksk PpDp"
   * },
   */
  public static class PrimitiveEntry implements Stringifiable {

    /**
     * Key for EntryPair
     */
    private String key;

    /**
     * Save Type
     */
    private Class type;

    /**
     * Stored Object
     */
    private Object value;

    /**
     * Used by fromJson, and through reflection by FileStorage.readStream, which needs a
     * no-argument constructor.
     */
    protected PrimitiveEntry() {
      key = "";
      type = null;
      value = null;
    }

    /**
     * Construct with Key, Type and Value
     */
    private PrimitiveEntry(String key, Class type, Object data) {
      this.key = key;
      this.type = type;
      this.value = data;
    }

    /**
     * Static constructer
     */
    public static PrimitiveEntry create(String key, Class type, Object data) {
      return new PrimitiveEntry(key, type, data);
    }

    /**
     * Static constructer
     */
    public static PrimitiveEntry fromJson(JSONObject json) throws JSONException {
      PrimitiveEntry ent = new PrimitiveEntry();
      ent.parseJson(json);
      return ent;
    }

    /**
     * Json parser
     */
    public void parseJson(JSONObject json) throws JSONException {
      // The type name decides how the value is read. The opt methods give defaults when the value
      // is missing or cannot be converted: false, 0, NaN for Double and Float, an empty string for
      // String, and '-' for Character. A type name outside this list leaves type and value null.
      key = json.getString("key");
      String typeStr = json.getString("type");
      if (typeStr.equals(String.class.getSimpleName())) {
        this.type = String.class;
        this.value = json.optString("value", "");
      } else if (typeStr.equals(Boolean.class.getSimpleName())) {
        this.type = Boolean.class;
        this.value = json.optBoolean("value");
      } else if (typeStr.equals(Integer.class.getSimpleName())) {
        this.type = Integer.class;
        this.value = json.optInt("value");
      } else if (typeStr.equals(Double.class.getSimpleName())) {
        this.type = Double.class;
        this.value = json.optDouble("value");
      } else if (typeStr.equals(Long.class.getSimpleName())) {
        this.type = Long.class;
        this.value = json.optLong("value");
      } else if (typeStr.equals(Float.class.getSimpleName())) {
        this.type = Float.class;
        this.value = new Double(json.optDouble("value")).floatValue();
      } else if (typeStr.equals(Byte.class.getSimpleName())) {
        this.type = Byte.class;
        // Values outside the byte range wrap around, so 300 becomes 44. Short values wrap the same
        // way, so 70000 becomes 4464.
        this.value = new Integer(json.optInt("value")).byteValue();
      } else if (typeStr.equals(Short.class.getSimpleName())) {
        this.type = Short.class;
        this.value = new Integer(json.optInt("value")).shortValue();
      } else if (typeStr.equals(Character.class.getSimpleName())) {
        this.type = Character.class;
        // Only the first character of the stored string is kept.
        this.value = json.optString("value", "-").charAt(0);
      }
    }

    /**
     * Save KeyValuePair to Json
     */
    public JSONObject toJson() throws JSONException {
      JSONObject out = new JSONObject();
      // type must be set, because its simple name is written first. A value is written only for
      // the nine listed types, and a Character is stored as a one-character string.
      out.put("type", type.getSimpleName());
      out.put("key", key);
      if (type == Integer.class || type == Float.class ||
          type == Long.class || type == Double.class ||
          type == Short.class || type == Byte.class) {
        // All six numeric types use the Number overload of put, so on reading it is the type
        // field, not the JSON value, that tells them apart.
        out.put("value", (Number) value);
      } else if (type == String.class) {
        out.put("value", (String) value);
      } else if (type == Character.class) {
        out.put("value", value.toString());
      } else if (type == Boolean.class) {
        out.put("value", (Boolean) value);
      }
      return out;
    }

    @Override
    public void readFromStringify(StringifyPayload payload) throws JSONException {
      String json = payload.getPayload();
      JSONObject jsonObject = new JSONObject(json);
      parseJson(jsonObject);
    }

    @Override
    public StringifyPayload writeToStringify() throws JSONException {
      JSONObject out = toJson();
      return StringifyPayload.create(FormatId.JSON_OBJECT, 0, out.toString());
    }
  }
}
