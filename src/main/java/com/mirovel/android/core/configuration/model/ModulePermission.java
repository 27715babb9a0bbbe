/*
 * Holds one module permission: permitted and shown flags, a warning text, a cloud flag, a type,
 * named params, raw string data and group filters. It converts to and from JSON and, through the
 * @Parcel annotation, to and from Parcels; the Parcel helper builds instances with the no-argument
 * constructor and sets the protected fields directly. fromJSON overlays JSON onto the current
 * values: flags, warning and type keep their value when a key is absent, params is rebuilt, and
 * data and the filter list are added to. toJSON writes the keys fromJSON reads, apart from data.
 */
package com.mirovel.android.core.configuration.model;

import com.mirovel.android.core.modulesportal.labels.Labels;
import com.mirovel.android.core.utilities.storage.json.JsonObjectPersistable;
import com.mirovel.android.core.utilities.model.NameValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class ModulePermission extends JsonObjectPersistable {

  /**
   * Type UNKNOWN, not permitted, hidden, empty warning, fromCloud true; its map and list are
   * mutable and belong to this single instance.
   */
  public static final ModulePermission EMPTY =
      new ModulePermission(
          ModulePermissionType.UNKNOWN,
          false,
          false,
          "",
          true,
          new HashMap<String, NameValue>(),
          new ArrayList<ModulePermissionFilter>());

  protected boolean isPermitted;

  protected boolean isShow;

  protected String warning;

  protected boolean fromCloud;

  protected Map<String, NameValue> params;

  protected Map<String, String> data;

  protected ModulePermissionType modulePermissionType;

  protected List<ModulePermissionFilter> modulePermissionFilterList;

  /**
   * fromCloud defaults to true and the other flags to false; createFromJSON and the Parcel reader
   * both start from these values.
   */
  protected ModulePermission() {
    this.isPermitted = false;
    this.isShow = false;
    this.warning = "";
    this.fromCloud = true;
    this.params = new HashMap<>();
    this.data = new HashMap<>();
    this.modulePermissionType = ModulePermissionType.UNKNOWN;
    this.modulePermissionFilterList = new ArrayList<>();
  }

  /**
   * params refers to the same map as the source, so changes through either object show in both.
   */
  protected ModulePermission(ModulePermission modulePermission) {
    this.isPermitted = modulePermission.isPermitted();
    this.isShow = modulePermission.isShow();
    this.warning = modulePermission.getWarning();
    this.fromCloud = modulePermission.isFromCloud();
    this.params = modulePermission.getParams();
    this.modulePermissionType = modulePermission.getType();
  }

  protected ModulePermission(
      ModulePermissionType modulePermissionType,
      boolean isPermitted,
      boolean isShow,
      String warning,
      Map<String, NameValue> params,
      List<ModulePermissionFilter> modulePermissionFilterList) {
    // Same as the full constructor with fromCloud set to true.
    this(modulePermissionType, isPermitted, isShow, warning, true, params,
        modulePermissionFilterList);
  }

  protected ModulePermission(
      ModulePermissionType modulePermissionType,
      boolean isPermitted,
      boolean isShow,
      String warning,
      boolean fromCloud,
      Map<String, NameValue> params,
      List<ModulePermissionFilter> modulePermissionFilterList) {
    this.modulePermissionType = modulePermissionType;
    this.isPermitted = isPermitted;
    this.isShow = isShow;
    this.warning = warning;
    this.fromCloud = fromCloud;
    this.params = params;
    this.modulePermissionFilterList = modulePermissionFilterList;
  }

  public static ModulePermission create(
      ModulePermissionType modulePermissionType,
      boolean isPermitted,
      boolean isShow,
      String warning,
      boolean fromCloud,
      Map<String, NameValue> params,
      List<ModulePermissionFilter> modulePermissionFilterList) {
    return new ModulePermission(modulePermissionType, isPermitted, isShow, warning, fromCloud,
        params, modulePermissionFilterList);
  }

  /**
   * Same values as EMPTY, but a new instance with its own collections for the given type.
   */
  public static ModulePermission createEmpty(ModulePermissionType modulePermissionType) {
    return new ModulePermission(modulePermissionType, false, false, "", true, new HashMap<String,
        NameValue>(), new ArrayList<ModulePermissionFilter>());
  }

  public static ModulePermission createFromJSON(ModulePermissionType modulePermissionType,
                                                JSONObject jsonObject) throws JSONException {
    // The type set here is replaced if the JSON carries "type".
    ModulePermission modulePermission = new ModulePermission();
    modulePermission.modulePermissionType = modulePermissionType;
    modulePermission.fromJSON(jsonObject);
    return modulePermission;
  }

  public void updateFromLabel(Labels labels) {
    // warning is used as a label key and replaced by whatever labels.get returns for it.
    this.warning = labels.get(this.warning);
  }

  @Override public void fromJSON(JSONObject jsonObject) throws JSONException {
    // Current values act as defaults, and only "true" or "1" count as true: "permitted": "yes"
    // gives false, while a JSON number 1 becomes "1" through optString and gives true.
    String isPermittedValue = jsonObject.optString("permitted", isPermitted ? "true" : "false");
    String isShowValue = jsonObject.optString("show", isShow ? "true" : "false");
    String fromCloudValue = jsonObject.optString("fromCloud", fromCloud ? "true" : "false");
    isPermitted = isPermittedValue.equals("true") || isPermittedValue.equals("1");
    isShow = isShowValue.equals("true") || isShowValue.equals("1");
    warning = jsonObject.optString("warning", warning);
    fromCloud = fromCloudValue.equals("true") || fromCloudValue.equals("1");
    modulePermissionType =
        jsonObject.has("type") ? ModulePermissionType.fromName(jsonObject.getString("type"))
            : modulePermissionType;

    // Every string-valued field is also kept as raw data.
    Iterator<String> iterator = jsonObject.keys();
    // Only values that are JSON strings are copied; {"permitted":"1","show":true} adds only
    // permitted=1. Keys already in data stay unless overwritten.
    while (iterator.hasNext()) {
      String key = iterator.next();
      Object object = jsonObject.opt(key);
      if (object instanceof String) {
        data.put(key, (String) object);
      }
    }
    // params is replaced on each call rather than merged, so JSON without "params" leaves it
    // empty.
    params = new HashMap<>();
    if (jsonObject.has("params")) {
      JSONObject paramsJsonObject = jsonObject.getJSONObject("params");
      Iterator<String> paramsIterator = paramsJsonObject.keys();
      while (paramsIterator.hasNext()) {
        String key = paramsIterator.next();
        // Each param becomes a NameValue whose name is the JSON key.
        params.put(key, NameValue.create(key, paramsJsonObject.getString(key)));
      }
    }
    // Groups are appended to the current filter list, which is not cleared first.
    if (jsonObject.has("groups")) {
      JSONArray jsonArray = jsonObject.getJSONArray("groups");
      for (int i = 0; i < jsonArray.length(); i++) {
        modulePermissionFilterList.add(
            ModulePermissionFilter.createFromJSON(jsonArray.getJSONObject(i)));
      }
    }
  }

  public boolean isPermitted() {
    return isPermitted;
  }

  public boolean isShow() {
    return isShow;
  }

  public String getWarning() {
    return warning;
  }

  /**
   * Returns null for any key that fromJSON did not store as a string.
   */
  public String getData(String key) {
    return data.get(key);
  }

  public boolean isFromCloud() {
    return fromCloud;
  }

  public Map<String, NameValue> getParams() {
    return params;
  }

  public ModulePermissionType getType() {
    return modulePermissionType;
  }

  protected void setModulePermissionType(ModulePermissionType modulePermissionType) {
    this.modulePermissionType = modulePermissionType;
  }

  public List<ModulePermissionFilter> getModulePermissionFilterList() {
    return modulePermissionFilterList;
  }

  /**
   * Flags go out as JSON booleans, which fromJSON reads back through optString as "true" or
   * "false". data is not written, so after a round trip data holds only the string-valued keys
   * "warning" and "type".
   */
  @Override public JSONObject toJSON() throws JSONException {
    JSONObject result = new JSONObject();
    result.put("permitted", isPermitted);
    result.put("show", isShow);
    result.put("warning", warning);
    result.put("fromCloud", fromCloud);
    result.put("type", modulePermissionType.name());
    JSONObject paramsObject = new JSONObject();
    for (Map.Entry<String, NameValue> paramEntry : params.entrySet()) {
      // Only each NameValue's value is written; fromJSON recreates the name from the key.
      paramsObject.put(paramEntry.getKey(), paramEntry.getValue().getValue());
    }
    result.put("params", paramsObject);
    JSONArray jsonArray = new JSONArray();
    for (ModulePermissionFilter modulePermissionFilter : modulePermissionFilterList) {
      jsonArray.put(modulePermissionFilter.toJSON());
    }
    result.put("groups", jsonArray);
    return result;
  }

  @Override public String toString() {
    return "";
  }
}
