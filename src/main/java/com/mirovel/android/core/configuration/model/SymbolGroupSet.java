/*
 * Holds an owner id and an ordered, name-indexed list of symbol groups, converting both to and
 * from JSON as {"ownerId": ..., "list": [group...]}. create seeds the set with a single group.
 * Callers then read groups by position, with getGroup falling back to the first group for an
 * invalid index, or by name through findGroup, which relies on SymbolGroup.getIndex returning the
 * group name.
 */
package com.mirovel.android.core.configuration.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mirovel.android.core.utilities.json.JsonSerializable;
import com.mirovel.android.core.utilities.index.IndexedList;
import com.mirovel.android.core.utilities.storage.FormatId;
import com.mirovel.android.core.utilities.storage.Stringifiable;
import com.mirovel.android.core.utilities.storage.StringifyPayload;

/**
 * A set of symbol lists
 */
public class SymbolGroupSet implements JsonSerializable, Stringifiable {

    private String ownerId = "";
    private IndexedList<SymbolGroup> groups;

    protected SymbolGroupSet() {
        // Passes the shared SymbolGroup.EMPTY sentinel as the list's default element.
        groups = new IndexedList<SymbolGroup>(SymbolGroup.EMPTY);
    }

    // region Factory methods

    public static SymbolGroupSet create(String ownerId, String groupName, SymbolList2 groupSymbols) {
        // The new set starts with exactly one group, built from the given name and symbols, so
        // getFirstGroup returns that group.
        SymbolGroupSet instance = new SymbolGroupSet();
        instance.ownerId = ownerId;
        instance.groups.add(SymbolGroup.create(groupName, groupSymbols));
        return instance;
    }

    // endregion

    // region JSON overrides

    @Override
    public void fromJSON(JSONObject json) throws JSONException {
        // ownerId and "list" are required, and their getters throw JSONException when either is
        // missing. Groups are appended to any already held, and each receives a fresh lastModified
        // stamp from SymbolGroup.createFromJSON.
        ownerId = json.getString("ownerId");
        final JSONArray groupArr = json.getJSONArray("list");
        for (int x = 0; x < groupArr.length(); x++) {
            SymbolGroup group = SymbolGroup.createFromJSON(groupArr.getJSONObject(x));
            groups.add(group);
        }
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("ownerId", ownerId);
        JSONArray array = new JSONArray();
        for (int x = 0; x < groups.size(); x++) {
            // Groups are written in list order, so reading them back keeps their positions and
            // getGroup indexes stay valid.
            array.put(groups.getAt(x).toJSON());
        }
        json.put("list", array);
        return json;
    }

    @Override
    public void readFromStringify(StringifyPayload source) throws JSONException {
        fromJSON(new JSONObject(source.getPayload()));
    }

    @Override
    public StringifyPayload writeToStringify() throws JSONException {
        return StringifyPayload.create(FormatId.JSON_OBJECT, 0, toJSON().toString());
    }
    // endregion

    public String getOwnerId() {
        return ownerId;
    }

    /**
     * Number of lists
     */
    public int size() {
        return groups.size();
    }

    /**
     * Gets a group from the specified index, or the first group if the index is out of range
     */
    public SymbolGroup getGroup(int index) {
        // Any negative index, or one at or past size(), returns position 0; for example, with 3
        // groups, index 5 yields the first group.
        if (index >= 0 && index < size()) {
            return groups.getAt(index);
        }
        return groups.getAt(0);
    }

    /**
     * Searches for a list with the specified name
     */
    public SymbolGroup findGroup(String groupName) {
        // Matches against each group's getIndex value, which is its name.
        return groups.getByIndex(groupName);
    }

    public SymbolGroup getFirstGroup() {
        return groups.getAt(0);
    }


}
