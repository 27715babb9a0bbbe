/*
 * Describes one news source for a symbol: an id, a count and the name-value pairs to post when
 * fetching it, built from JSON through createFromJSON. isEmpty counts null, the shared EMPTY
 * instance and any count of 0 as empty.
 */
package com.mirovel.android.core.modulesportal.symboldetail.model;

import com.mirovel.android.core.utilities.index.DefaultList;
import com.mirovel.android.core.utilities.model.NameValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * Symbol news type, read from a JSON object with "sid", "count" and "postParams" keys.
 * The "s" post parameter is used as id when "sid" is missing or empty.
 */
@Parcel
public class SymbolNewsType {

    public static final SymbolNewsType EMPTY = new SymbolNewsType();

    protected          String          id              = null;
    protected          int             count           = 0;
    protected          List<NameValue> postParameters  = new DefaultList<>();

    protected SymbolNewsType() {
    }

    protected SymbolNewsType(final JSONObject jsonObject) throws JSONException {
        // count defaults to 1 when missing, unlike the 0 of the no-argument constructor, so a
        // parsed type is empty only if its JSON gives a count of 0.
        this.count = jsonObject.optInt("count", 1);
        this.id = jsonObject.optString("sid", null);

        this.postParameters = new ArrayList<>();

        // getJSONObject throws JSONException when "postParams" is missing, so that key is required
        // even though "sid" and "count" are optional.
        JSONObject paramsObject   = jsonObject.getJSONObject("postParams");
        Iterator<String> iterator = paramsObject.keys();
        while (iterator.hasNext()) {
            String key   = iterator.next();
            String value = paramsObject.getString(key);

            postParameters.add(NameValue.create(key, value));

            if (key.equals("s")) {
                if (this.id == null || this.id.length() == 0) {
                    this.id = value;
                }
            }
        }
    }

    public static SymbolNewsType createFromJSON(final JSONObject jsonObject) throws JSONException {
        return new SymbolNewsType(jsonObject);
    }

    public String getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public int getPostParametersSize() {
        return this.postParameters.size();
    }

    /**
     * The index must be from 0 to getPostParametersSize() - 1, taken in the key order the JSON
     * object gave.
     */
    public NameValue getPostParameter(int index) {
        return postParameters.get(index);
    }

    public static boolean isEmpty(final SymbolNewsType symbolNewsType) {
        return symbolNewsType == null ||
                symbolNewsType == EMPTY ||
                symbolNewsType.getCount() == 0;
    }

}
