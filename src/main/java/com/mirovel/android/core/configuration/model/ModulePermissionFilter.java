/*
 * A group filter made of a group id and a list of serial codes, read from and written to JSON
 * under the keys "id" and "serialCode".
 */
package com.mirovel.android.core.configuration.model;

import com.mirovel.android.core.utilities.storage.json.JsonObjectPersistable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class ModulePermissionFilter extends JsonObjectPersistable {

  protected String groupId;

  protected List<String> serialCodeList;

  /**
   * Empty id and list; createFromJSON and the Parcel reader start from these.
   */
  protected ModulePermissionFilter() {
    this.groupId = "";
    this.serialCodeList = new ArrayList<>();
  }

  public ModulePermissionFilter(String groupId, List<String> serialCodeList) {
    this.groupId = groupId;
    this.serialCodeList = serialCodeList;
  }

  public static ModulePermissionFilter createEmpty() {
    return new ModulePermissionFilter();
  }

  public static ModulePermissionFilter create(String groupId, List<String> serialCodeList) {
    return new ModulePermissionFilter(groupId, serialCodeList);
  }

  public static ModulePermissionFilter createFromJSON(JSONObject object) throws JSONException {
    ModulePermissionFilter result = new ModulePermissionFilter();
    result.fromJSON(object);
    return result;
  }

  @Override public void fromJSON(JSONObject jsonObject) throws JSONException {
    // "id" is required; getString throws JSONException when it is missing.
    groupId = jsonObject.getString("id");
    // "serialCode" is optional, and its entries are appended to the current list.
    if (jsonObject.has("serialCode")) {
      JSONArray jsonArray = jsonObject.getJSONArray("serialCode");
      for (int i = 0; i < jsonArray.length(); i++) {
        serialCodeList.add(jsonArray.getString(i));
      }
    }
  }

  @Override public JSONObject toJSON() throws JSONException {
    JSONArray jsonArray = new JSONArray();
    for (String serialCode : serialCodeList) {
      jsonArray.put(serialCode);
    }
    // "serialCode" is always written, even when empty, so fromJSON reads back the same list.
    return new JSONObject().put("id", groupId).put("serialCode", jsonArray);
  }

  public String getGroupId() {
    return groupId;
  }

  public List<String> getSerialCodeList() {
    return serialCodeList;
  }
}
