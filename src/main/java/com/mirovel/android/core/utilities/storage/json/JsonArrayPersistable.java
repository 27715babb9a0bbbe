/*
 * Base for objects stored as JSON arrays. writeToStringify wraps the text of toJSONArray in a
 * StringifyPayload, and readFromStringify parses the stored payload back into a JSONArray for
 * fromJSONArray, throwing JSONException on malformed text.
 */
package com.mirovel.android.core.utilities.storage.json;

import com.mirovel.android.core.utilities.json.JsonArrayConvertible;
import com.mirovel.android.core.utilities.storage.FormatId;
import com.mirovel.android.core.utilities.storage.Stringifiable;
import com.mirovel.android.core.utilities.storage.StringifyPayload;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class JsonArrayPersistable implements JsonArrayConvertible, Stringifiable {

    @Override
    public void readFromStringify(StringifyPayload payload) throws JSONException {
        this.fromJSONArray(new JSONArray(payload.getPayload()));
    }

    @Override
    public StringifyPayload writeToStringify() throws JSONException {
        // Version 0 is written by StorageWriter as the header 000.
        return StringifyPayload.create(FormatId.JSON_ARRAY, 0, this.toJSONArray().toString());
    }
}
