/*
 * Holds the GroupConfig entries parsed from a JSON array, in array order. findGroup returns the
 * first entry whose group names contain a given name. toJSONArray writes each entry back in the
 * same order.
 */
package com.mirovel.android.core.configuration.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.mirovel.android.core.utilities.storage.json.JsonArrayPersistable;

public class GroupList extends JsonArrayPersistable {
    private List<GroupConfig> groups = new ArrayList();

    private GroupList() {
    }

    public static GroupList create(JSONArray jsonArray) throws JSONException {
        GroupList groupList = new GroupList();
        groupList.fromJSONArray(jsonArray);
        return groupList;
    }

    @Override
    public void fromJSONArray(JSONArray jsonArray) throws JSONException {
        // Every element must be a JSON object; if one fails to parse, the exception propagates and
        // the entries already added stay in the list.
        for (int i = 0; i < jsonArray.length(); i++) {
            this.groups.add(GroupConfig.create(jsonArray.getJSONObject(i)));
        }
    }

    /**
     * The first match in list order wins when several configs share a group name; the result is
     * null when none match.
     */
    public GroupConfig findGroup(String groupName) {
        for (int i = 0; i < this.groups.size(); i++) {
            GroupConfig groupConfig = (GroupConfig) this.groups.get(i);
            if (groupConfig.getGroupNames().contains(groupName)) {
                return groupConfig;
            }
        }
        return null;
    }

    @Override
    public JSONArray toJSONArray() throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < this.groups.size(); i++) {
            jsonArray.put(((GroupConfig) this.groups.get(i)).toJSON());
        }
        return jsonArray;
    }
}
