/*
 * Converts a list into a JSON array, choosing for each element either its raw value or the
 * element's own array or object form. It also deep-merges one JSON object into another in place.
 */
package com.mirovel.android.core.utilities.json;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.utilities.types.TypeUtils;

public class JsonUtils {

  public static JSONArray toJsonArray(List<?> objectList) throws JSONException {
    JSONArray objects = new JSONArray();
    for (int i = 0; i < objectList.size(); i++) {
      Object object = objectList.get(i);
      // The checks run in this order, so an object that is both a simple type and convertible is
      // put as is; a null element fails at getClass.
      if (TypeUtils.isSimpleType(object.getClass())) {
        objects.put(object);
      } else if (object instanceof JsonArrayConvertible) {
        objects.put(((JsonArrayConvertible) object).toJSONArray());
      } else if (object instanceof JsonSerializable) {
        objects.put(((JsonSerializable) object).toJSON());
      } else {
        throw new IllegalArgumentException("Object must be primitive or JasonableObject or JasonableArray");
      }
    }

    return objects;
  }

  public static JSONObject merge(JSONObject json, JSONObject jsonToMerge) throws JSONException {
    Iterator<?> iterator = jsonToMerge.keys();
    while (iterator.hasNext()) {
      String key = (String) iterator.next();
      Object value = jsonToMerge.get(key);
      if (value != null) {
        // It recurses only when both sides hold objects under the key; otherwise the incoming
        // value replaces the old one, so {a:{x:1}} merged with {a:{y:2}} gives {a:{x:1,y:2}}.
        if (json.has(key) && json.get(key) instanceof JSONObject && value instanceof JSONObject) {
          merge(json.getJSONObject(key), jsonToMerge.getJSONObject(key));
        } else {
          json.put(key, value);
        }
      }
    }

    // The first argument is modified and returned, not a copy.
    return json;
  }

}
