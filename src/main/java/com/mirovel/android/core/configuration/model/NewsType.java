/*
 * Holds one configured kind of news: an id that also serves as its index key, a description, a
 * list of source strings, a category and named post parameters. Instances come from the static
 * factories, from JSON through fromJSON, or from the parcel wrapper, which sets the protected
 * fields directly. toJSON writes the same keys that fromJSON reads, so a JSON round trip keeps the
 * data. EMPTY and isEmpty give callers a shared "no value" marker.
 */
package com.mirovel.android.core.configuration.model;

import com.mirovel.android.core.utilities.index.Indexed;
import com.mirovel.android.core.utilities.index.IndexedList;
import com.mirovel.android.core.utilities.index.SerializableItem;
import com.mirovel.android.core.utilities.json.JsonSerializable;
import com.mirovel.android.core.utilities.model.NameValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class NewsType implements Indexed, JsonSerializable {

    /**
     * Supplies an item's id as its key wherever an index needs one.
     */
    public static SerializableItem<NewsType> ID_INDEX_PROVIDER = item -> item.id;

    /**
     * Shared instance whose id is blank; isEmpty treats it, null and any blank id alike.
     */
    public final static NewsType EMPTY = createEmpty();

    /**
     * Fields are protected rather than private so the parcel wrapper in this package can assign
     * them directly.
     */
    protected String id = "";

    protected String desc = "";

    protected List<String> sources = new ArrayList<>();

    protected String category = "";

    protected IndexedList<NameValue> postParameters = new IndexedList<>(
            NameValue.EMPTY
    );

    protected NewsType() {

    }

    /**
     * This overload leaves sources empty and category blank, and it keeps the given postParameters
     * list itself rather than a copy.
     */
    public static NewsType create(String id, String desc, IndexedList<NameValue> postParameters) {
        NewsType item = new NewsType();
        item.id = id;
        item.desc = desc;
        item.sources = new ArrayList<>();
        item.category = "";
        item.postParameters = postParameters;

        return item;
    }

    public static NewsType create(String id, String desc, List<String> sources, String category, IndexedList<NameValue> postParameters) {
        NewsType item = new NewsType();
        item.id = id;
        item.desc = desc;
        // The given list is kept as is, so a later fromJSON call adds its sources to the caller's
        // list.
        item.sources = sources;
        item.category = category;
        item.postParameters = postParameters;

        return item;
    }

    public static NewsType createEmpty() {
        return new NewsType();
    }

    public static NewsType createFromJSON(JSONObject jsonObject) throws JSONException {
        NewsType item = new NewsType();
        item.fromJSON(jsonObject);
        return item;
    }

    @Override
    public String getIndex() {
        return id;
    }

    @Override
    public void fromJSON(JSONObject jsonObject) throws JSONException {
        // optString falls back to the current value, so a key missing from the JSON keeps the
        // existing or default value.
        this.id = jsonObject.optString("id", this.id);
        this.desc = jsonObject.optString("desc", this.desc);
        // "sources" wins over "source" when both are present. New entries are merged into the
        // existing list and duplicates are skipped: existing ["a"] plus sources ["a","b"] gives
        // ["a","b"].
        if (jsonObject.has("sources")) {
            for (int i = 0; i < jsonObject.optJSONArray("sources").length(); i++) {
                String source = jsonObject.optJSONArray("sources").getString(i);
                if (!this.sources.contains(source)) {
                    this.sources.add(source);
                }
            }
        } else if (jsonObject.has("source")) {
            String source = jsonObject.getString("source");
            if (!this.sources.contains(source)) {
                this.sources.add(source);
            }
        }

        this.category = jsonObject.optString("category", this.category);

        // Unlike sources, post parameters are replaced on every call, so JSON without "postParams"
        // leaves the list empty.
        this.postParameters.clear();

        if (jsonObject.has("postParams")) {
            JSONObject jsonPostParameters = jsonObject.getJSONObject("postParams");

            Iterator<String> keys = jsonPostParameters.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                this.postParameters.add(
                        NameValue.create(
                                key,
                                jsonPostParameters.optString(key, "")
                        )
                );
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getSources() {
        return sources;
    }

    public String getSource() {
        // Returns the first source; on an empty list, ArrayList.get throws
        // IndexOutOfBoundsException.
        return this.sources.get(0);
    }

    public String getSource(int index) {
        return this.sources.get(index);
    }

    public String getCategory() {
        return category;
    }

    public int getPostParametersSize() {
        return this.postParameters.size();
    }

    public NameValue getPostParameter(int index) {
        return this.postParameters.getAt(index);
    }

    public NameValue getPostParameter(String id) {
        return this.postParameters.getByIndex(id);
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", this.id);
        jsonObject.put("desc", this.desc);

        JSONArray jsonArray = new JSONArray();

        for (String source : this.sources) {
            jsonArray.put(source);
        }

        jsonObject.put("sources", jsonArray);
        jsonObject.put("category", this.category);

        JSONObject json = new JSONObject();

        for (int i = 0; i < this.postParameters.size(); i++) {
            json.put(this.postParameters.getAt(i).getName(), this.postParameters.getAt(i).getValue());
        }

        jsonObject.put("postParams", json);

        return jsonObject;
    }

    @Override
    public String toString() {
        return "";
    }

    public static boolean isEmpty(NewsType newsType) {
        // Compares by reference with EMPTY. Any other instance whose id is null or "" also counts
        // as empty.
        return
                newsType == null
                        || newsType == EMPTY
                        || newsType.getId() == null
                        || newsType.getId().length() == 0;
    }

}
