/*
 * Contract for objects that convert to, and fill themselves from, a JSON object.
 */
package com.mirovel.android.core.utilities.json;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonSerializable {
  JSONObject toJSON() throws JSONException;

  void fromJSON(JSONObject json) throws JSONException;
}
