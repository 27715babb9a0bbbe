/*
 * Parses one group entry into group names, a details list and the optional "serialv" datalist and
 * structlist, all of Detail. The three find methods search one of those lists by key and return
 * the matching Detail's name with its 1-based position. toJSON writes the same shape back. Lists
 * only grow: fromJSON appends to whatever the instance already holds.
 */
package com.mirovel.android.core.configuration.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.utilities.storage.json.JsonObjectPersistable;

public class GroupConfig extends JsonObjectPersistable {
    private List<String> groupNames;
    private List<Detail> details;
    private List<Detail> dataList;
    private List<Detail> structList;

    /**
     * The lists start empty; a second fromJSON call on the same instance would append duplicates.
     */
    protected GroupConfig() {
        this.groupNames = new ArrayList();
        this.details = new ArrayList();
        this.dataList = new ArrayList();
        this.structList = new ArrayList();
    }

    public static GroupConfig create(JSONObject jsonObject) throws JSONException {
        GroupConfig groupConfig = new GroupConfig();
        groupConfig.fromJSON(jsonObject);
        return groupConfig;
    }

    @Override
    public void fromJSON(JSONObject jsonObject) throws JSONException {
        // Both arrays are fetched before any loop runs, so a missing or non-array "group" or
        // "details" throws JSONException before anything is added.
        JSONArray groupJsonArray = jsonObject.getJSONArray("group");
        JSONArray detailJsonArray = jsonObject.getJSONArray("details");
        for (int i = 0; i < groupJsonArray.length(); i++) {
            this.groupNames.add(groupJsonArray.getString(i));
        }
        for (int i = 0; i < detailJsonArray.length(); i++) {
            this.details.add(Detail.fromJSONObject(detailJsonArray.getJSONObject(i)));
        }
        // "serialv" is optional, and inside it "datalist" and "structlist" are each optional; an
        // absent one leaves its list empty.
        if (jsonObject.has("serialv")) {
            JSONObject seriavJson = jsonObject.getJSONObject("serialv");
            if (seriavJson.has("datalist")) {
                JSONArray dataJsonArray = seriavJson.getJSONArray("datalist");
                for (int i = 0; i < dataJsonArray.length(); i++) {
                    this.dataList.add(Detail.fromJSONObject(dataJsonArray.getJSONObject(i)));
                }
            }
            if (seriavJson.has("structlist")) {
                JSONArray structJsonArray = seriavJson.getJSONArray("structlist");
                for (int i = 0; i < structJsonArray.length(); i++) {
                    this.structList.add(Detail.fromJSONObject(structJsonArray.getJSONObject(i)));
                }
            }
        }
    }

    public List<String> getGroupNames() {
        return this.groupNames;
    }

    /**
     * Linear scan in which the first Detail with an equal key wins. Position is 1-based, so a
     * match at list index 2 returns position 3; null means no key matched.
     */
    public ValueIndex findDetail(String key) {
        int i = 0;
        while (i < this.details.size()) {
            if (((Detail) this.details.get(i)).getKey().equals(key)) {
                return ValueIndex.create(((Detail) this.details.get(i)).getName(), i + 1);
            }
            i++;
        }
        return null;
    }

    /**
     * Same search and 1-based position rule as findDetail, applied to the "datalist" entries.
     */
    public ValueIndex findDataItem(String dataItemName) {
        int i = 0;
        while (i < this.dataList.size()) {
            if (((Detail) this.dataList.get(i)).getKey().equals(dataItemName)) {
                return ValueIndex.create(((Detail) this.dataList.get(i)).getName(), i + 1);
            }
            i++;
        }
        return null;
    }

    /**
     * Same search and 1-based position rule, applied to the "structlist" entries.
     */
    public ValueIndex findStructItem(String structName) {
        int i = 0;
        while (i < this.structList.size()) {
            if (((Detail) this.structList.get(i)).getKey().equals(structName)) {
                return ValueIndex.create(((Detail) this.structList.get(i)).getName(), i + 1);
            }
            i++;
        }
        return null;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray groups = new JSONArray();
        JSONArray details = new JSONArray();
        int i = 0;
        for (int i2 = 0; i2 < this.groupNames.size(); i2++) {
            groups.put(this.groupNames.get(i2));
        }
        while (i < this.details.size()) {
            // Each Detail is written with a "name" key, so inputs that used "value" are normalized
            // on output.
            details.put(((Detail) this.details.get(i)).toJSON());
            i++;
        }
        json.put("group", groups);
        json.put("details", details);
        // "serialv" is written only when either list has entries, and then both arrays are
        // written. Input with "serialv" holding just a datalist comes back with an empty
        // structlist added, while two empty lists drop "serialv" entirely.
        if (this.dataList.size() > 0 || this.structList.size() > 0) {
            JSONObject serialv = new JSONObject();
            JSONArray datalist = new JSONArray();
            JSONArray structlist = new JSONArray();
            for (int i3 = 0; i3 < this.dataList.size(); i3++) {
                datalist.put(((Detail) this.dataList.get(i3)).toJSON());
            }
            for (int i4 = 0; i4 < this.structList.size(); i4++) {
                structlist.put(((Detail) this.structList.get(i4)).toJSON());
            }
            serialv.put("datalist", datalist);
            serialv.put("structlist", structlist);
            json.put("serialv", serialv);
        }
        return json;
    }

    @Override
    public String toString() {
        return "";
    }

    /**
     * Result of the find methods: the matched Detail's name and its 1-based position in the list
     * searched.
     */
    public static class ValueIndex {
        private String value;
        private int position;

        private ValueIndex(String value, int position) {
            this.value = value;
            this.position = position;
        }

        public static ValueIndex create(String value, int position) {
            return new ValueIndex(value, position);
        }

        public String getValue() {
            return this.value;
        }

        public int getPosition() {
            return this.position;
        }
    }
}
