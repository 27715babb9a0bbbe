/*
 * Holds one configurable list of trade types. items is the catalogue of known entries, typeIds
 * names which of them are offered and in what order, defaultId picks one, and validItems is the
 * resolved offered list. Subclasses supply the seed catalogue, the placeholder that lookups return
 * on a miss, and a JSON factory. fromJSON, readFromStringify and copyFrom all end in
 * updateValidItems, so validItems is only current after one of them has run.
 */
package com.mirovel.android.core.configuration.trademodel.feature;

import com.mirovel.android.core.utilities.json.JsonSerializable;
import com.mirovel.android.core.utilities.storage.FormatId;
import com.mirovel.android.core.utilities.storage.Stringifiable;
import com.mirovel.android.core.utilities.storage.StringifyPayload;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class TypedFeature<T extends TradeTypeItem> implements JsonSerializable, Stringifiable {

    private String defaultId;
    private List<String> typeIds;
    private List<T> items;
    private List<T> validItems;

    protected TypedFeature() {
        this("", new ArrayList<String>(), new ArrayList<T>(), new ArrayList<T>());
    }

    /**
     * initItems runs here, so allValues() is called before subclass fields are initialized and
     * must not rely on them.
     */
    protected TypedFeature(String defaultId, List<String> typeIds, List<T> items, List<T> validItems) {
        this.defaultId = defaultId;
        this.typeIds = typeIds;
        this.items = items;
        this.validItems = validItems;
        initItems();
    }

    @Override
    public void fromJSON(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            if (jsonObject.has("types")) {
                JSONArray typesArray = jsonObject.getJSONArray("types");
                for (int i = 0; i < typesArray.length(); i++) {
                    if (!typeIds.contains(typesArray.getString(i))) {
                        typeIds.add(typesArray.getString(i));
                    }
                }
            }
            // Without a "default" key, the first type id is used, e.g. types ["3","1"] give
            // default "3". With no ids at all the default is "".
            defaultId = jsonObject.optString("default", typeIds.size() > 0 ? typeIds.get(0) : "");
            if (jsonObject.has("typedefinitions")) {
                JSONArray itemsArray = jsonObject.getJSONArray("typedefinitions");
                for (int i = 0; i < itemsArray.length(); i++) {
                    JSONObject itemObject = itemsArray.getJSONObject(i);
                    T item = findById(itemObject.getString("sid"));
                    // This is an identity check against the placeholder. A miss returns
                    // emptyItem() and so takes the else branch, which appends a newly parsed item.
                    if (!TradeTypeItem.isEmpty(item) && emptyItem() != item) {
                        item.updateFromJSON(itemObject);
                    } else {
                        items.add(createItem(itemObject));
                    }
                }
            }
            updateValidItems();
        }
    }

    protected void initItems() {
        items.addAll(allValues());
    }

    /**
     * The default and the type ids are taken only when this feature has none. The copyable's
     * typeIds list itself is adopted rather than copied, and items is refilled with the copyable's
     * own item objects.
     */
    public void copyFrom(TypedFeature<T> copyable) {
        if (copyable == null) {
            return;
        }
        if (defaultId == null || defaultId.length() == 0) {
            defaultId = copyable.getDefaultId();
        }
        if (typeIds == null || typeIds.size() == 0) {
            typeIds = copyable.getTypeIds();
        }
        items.clear();
        items.addAll(copyable.getItems());
        updateValidItems();
    }

    protected abstract T emptyItem();

    protected abstract T createItem(JSONObject itemObject);

    protected abstract List<T> allValues();

    protected void updateValidItems() {
        // If either list is empty, validItems keeps its previous contents. Order follows typeIds:
        // ids ["2","1"] give [item 2, item 1], and an id with no non-empty item is skipped.
        if (typeIds != null && typeIds.size() > 0 &&
                items != null && items.size() > 0) {
            validItems.clear();
            for (int i = 0; i < typeIds.size(); i++) {
                T item = findById(typeIds.get(i));
                if (item != emptyItem() && !TradeTypeItem.isEmpty(item)) {
                    validItems.add(item);
                }
            }
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject object = new JSONObject();

        object.put("default", defaultId);

        JSONArray typesArray = new JSONArray();
        for (int i = 0; i < typeIds.size(); i++) {
            typesArray.put(typeIds.get(i));
        }
        object.put("types", typesArray);

        JSONArray itemsArray = new JSONArray();
        // Every catalogue item is written, seeded ones included.
        for (int i = 0; i < items.size(); i++) {
            itemsArray.put(items.get(i).toJSON());
        }
        object.put("typedefinitions", itemsArray);

        return object;
    }

    public T getDefaultItem() {
        return findById(getDefaultId());
    }

    public String getDefaultId() {
        return defaultId;
    }

    protected List<T> getItems() {
        return items;
    }

    public List<T> getValidItems() {
        return validItems;
    }

    public List<String> getTypeIds() {
        return typeIds;
    }

    /**
     * Returns items[0] even when that is a seeded placeholder. emptyItem() is returned only when
     * the catalogue is empty.
     */
    public T getFirstItem() {
        return items.size() > 0 ? items.get(0) : emptyItem();
    }

    /**
     * Scans linearly and returns the first match. A null, empty or unmatched key returns
     * emptyItem() rather than null.
     */
    public T findByKey(String key) {
        if (key != null && key.length() != 0) {
            for (int i = 0; i < items.size(); i++) {
                if (key.equals(items.get(i).getKey())) {
                    return items.get(i);
                }
            }
        }
        return emptyItem();
    }

    public T findById(String id) {
        if (id != null && id.length() != 0) {
            for (int i = 0; i < items.size(); i++) {
                if (id.equals(items.get(i).getId())) {
                    return items.get(i);
                }
            }
        }
        return emptyItem();
    }

    @Override
    public void readFromStringify(StringifyPayload payload) throws JSONException {
        JSONObject stringifyObject = new JSONObject(payload.getPayload());
        fromJSON(stringifyObject);
    }

    @Override
    public StringifyPayload writeToStringify() throws JSONException {
        JSONObject stringifyObject = toJSON();
        return StringifyPayload.create(FormatId.JSON_OBJECT, 0, stringifyObject.toString());
    }
}
