/*
 * Base for objects stored as a single JSON object. writeToStringify wraps the text of toJSON in a
 * StringifyPayload, and readFromStringify parses the stored payload into a JSONObject for
 * fromJSON, throwing JSONException on malformed text.
 */
package com.mirovel.android.core.utilities.storage.json;

import com.mirovel.android.core.utilities.json.JsonSerializable;
import com.mirovel.android.core.utilities.storage.FormatId;
import com.mirovel.android.core.utilities.storage.Stringifiable;
import com.mirovel.android.core.utilities.storage.StringifyPayload;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonObjectPersistable implements JsonSerializable, Stringifiable {

    @Override
    public void readFromStringify(StringifyPayload payload) throws JSONException {
        this.fromJSON(new JSONObject(payload.getPayload()));
    }

    @Override
    public StringifyPayload writeToStringify() throws JSONException {
        // Version 0 is written by StorageWriter as the header 000.
        return StringifyPayload.create(FormatId.JSON_ARRAY, 0, this.toJSON().toString());
    }
}
