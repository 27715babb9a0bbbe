/*
 * Contract for objects that write themselves to, and restore themselves from, a JSON array.
 */
package com.mirovel.android.core.utilities.json;

import org.json.JSONArray;
import org.json.JSONException;

public interface JsonArrayConvertible {
  JSONArray toJSONArray() throws JSONException;

  void fromJSONArray(JSONArray json) throws JSONException;
}
