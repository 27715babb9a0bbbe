/*
 * Keeps Groups in an IndexedList seeded with the built-in Group constants. It then merges a JSON
 * array into that list. An entry whose "id" finds an existing group updates that group in place;
 * any other entry is parsed into a new Group and appended. getGroup maps a null lookup to
 * Group.EMPTY, and toJSONArray writes the seeded groups along with the ones added.
 */
package com.mirovel.android.core.configuration.model;

import org.json.JSONArray;
import org.json.JSONException;

import com.mirovel.android.core.utilities.index.IndexedList;
import com.mirovel.android.core.utilities.storage.json.JsonArrayPersistable;
import com.mirovel.android.core.utilities.text.StringUtils;

public class GroupRegistry extends JsonArrayPersistable {
    private IndexedList<Group> groups;

    private GroupRegistry() {
        this.groups = new IndexedList(Group.EMPTY);
        // The seeding order here is the order these groups take in toJSONArray output, ahead of
        // any groups appended from JSON.
        this.groups.add(Group.BIST);
        this.groups.add(Group.BIST_ENDEKS);
        this.groups.add(Group.VIOP_VADELI);
        this.groups.add(Group.VIOP_OPSIYON);
        this.groups.add(Group.PARITE);
        this.groups.add(Group.DUNYA_BORSA_ENDEKS);
        this.groups.add(Group.SERBEST_PIYASA);
        this.groups.add(Group.MERKEZ_BANKASI_KUR);
        this.groups.add(Group.EMTIA);
        this.groups.add(Group.CBOT);
        this.groups.add(Group.CBOT_MINI);
        this.groups.add(Group.CME);
        this.groups.add(Group.CME_MINI);
        this.groups.add(Group.NASDAQ);
        this.groups.add(Group.COMEX);
        this.groups.add(Group.COMEX_MINI);
        this.groups.add(Group.NYMEX);
        this.groups.add(Group.NYMEX_MINI);
        this.groups.add(Group.EURONEXT);
        this.groups.add(Group.CFD);
        this.groups.add(Group.EUX);
        this.groups.add(Group.DJI);
        this.groups.add(Group.S_AND_P);
        this.groups.add(Group.DAX);
        this.groups.add(Group.PRECIOUS_METALS_SPOT_RATE);
        this.groups.add(Group.GOVERNMENT_BOND_YIELD);
        this.groups.add(Group.DEUTSCHE_VARANT);
        this.groups.add(Group.IS_VARANT);
        this.groups.add(Group.ASE);
        this.groups.add(Group.CSE);
        this.groups.add(Group.ADEX_INDEX_FUTURES);
        this.groups.add(Group.ADEX_INDEX_OPTIONS);
        this.groups.add(Group.ADEX_REV_REPO);
        this.groups.add(Group.ADEX_STOCK_FUTURES);
        this.groups.add(Group.ADEX_STOCK_OPTIONS);
        this.groups.add(Group.ADEX_STOCK_REPO);
    }

    public static GroupRegistry create(JSONArray groupJsonArray) throws JSONException {
        GroupRegistry groupRegistry = new GroupRegistry();
        groupRegistry.fromJSONArray(groupJsonArray);
        return groupRegistry;
    }

    @Override
    public void fromJSONArray(JSONArray groupJsonArray) throws JSONException {
        for (int i = 0; i < groupJsonArray.length(); i++) {
            // "id" is required; getString throws JSONException when it is missing.
            String groupId = groupJsonArray.getJSONObject(i).getString("id");
            Group existingGroup = (Group) this.groups.getByIndex(groupId);
            // A new Group is appended when the lookup gives an empty group or the id is empty, so
            // entries with an empty id are never merged. Otherwise the existing Group object is
            // changed in place, and any caller already holding it sees the new values.
            if (Group.isEmpty(existingGroup) || !StringUtils.isNotEmpty(groupId)) {
                this.groups.add(Group.createFromJSON(groupJsonArray.getJSONObject(i)));
            } else {
                existingGroup.fromJSON(groupJsonArray.getJSONObject(i));
            }
        }
    }

    public Group getGroup(String groupId) {
        // A null lookup becomes Group.EMPTY, so callers can test the result with Group.isEmpty
        // instead of checking for null.
        Group group = (Group) this.groups.getByIndex(groupId);
        if (group == null) {
            return Group.EMPTY;
        }
        return group;
    }

    @Override
    public JSONArray toJSONArray() throws JSONException {
        JSONArray groupArray = new JSONArray();
        for (int i = 0; i < this.groups.size(); i++) {
            groupArray.put(((Group) this.groups.getAt(i)).toJSON());
        }
        return groupArray;
    }
}
