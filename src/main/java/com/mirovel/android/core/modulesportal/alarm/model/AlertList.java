package com.mirovel.android.core.modulesportal.alarm.model;

import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.utilities.storage.json.JsonArrayPersistable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Ordered list of alerts in the same order as the JSON array.
 */
public class AlertList extends JsonArrayPersistable {

  protected List<Alert> alerts = new ArrayList<>();

  protected AlertList() {
  }

  public static AlertList create() {
    return new AlertList();
  }

  /**
   * This static method creates the alert list and try resolve symbols.
   *
   * @param json JSON array of alerts.
   * @param repository SymbolRepository to get symbol by identifier string.
   * @return Created alert list.
   */
  public static AlertList parse(JSONArray json, SymbolRepository repository)
      throws JSONException {
    // Symbols are resolved only after the whole array parses. A bad element throws before any
    // resolution happens.
    AlertList list = AlertList.create();
    list.fromJSONArray(json);
    list.resolveSymbols(repository);
    return list;
  }

  private void resolveSymbols(SymbolRepository repository) {
    if (alerts != null) {
      for (Alert alert : alerts) {
        alert.resolveSymbol(repository);
      }
    }
  }

  @Override
  public void fromJSONArray(JSONArray json) throws JSONException {
    // Clears first, so parsing again replaces the contents instead of appending to them.
    alerts.clear();
    for (int i = 0; i < json.length(); i++) {
      alerts.add(Alert.fromJson(json.getJSONObject(i)));
    }
  }

  @Override
  public JSONArray toJSONArray() throws JSONException {
    final JSONArray array = new JSONArray();
    for (Alert alert : alerts) {
      array.put(alert.toJSON());
    }
    return array;
  }

  /**
   * Returns the live backing list, so callers' changes affect this AlertList.
   */
  public List<Alert> getAlerts() {
    return alerts;
  }
}
