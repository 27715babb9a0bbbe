/*
 * Models one alert rule and its fired state, convertible to and from the alert server's JSON.
 * Alerts are built either from a Symbol through fromSymbol or from JSON through fromJson. JSON
 * carries neither the symbol nor the display code, so resolveSymbol must run after parsing to fill
 * them in. The alert type travels as two booleans, newsAlert and patternAlert, which fromJSON and
 * toJSON translate to and from AlertType. Enum fields read from JSON fall back to their NONE
 * constant when missing or unknown.
 */
package com.mirovel.android.core.modulesportal.alarm.model;

import com.mirovel.android.core.configuration.SymbolRepository;
import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.storage.json.JsonObjectPersistable;

import org.json.JSONException;
import org.json.JSONObject;

public class Alert extends JsonObjectPersistable {

  private String appName;
  private String newsHeader;
  /**
   * Set only by fromJSON from epoch millis; toJSON does not write it.
   */
  private DateTime firedDate;

  private String userId;

  /**
   * Symbol identifier, resolved to {@link #symbol} by {@link #resolveSymbol(SymbolRepository)}.
   */
  private String relatedSymbol;

  /**
   * Holds whatever the repository returned for relatedSymbol; null until resolveSymbol runs.
   */
  private Symbol symbol;

  /**
   * Set by fromSymbol, or by resolveSymbol when the symbol found is non-empty; fromJSON leaves it
   * untouched, so a parsed alert whose symbol is not found keeps null.
   */
  private String displayCode;

  private AlertCondition alertCondition;
  private AlertType alertType;
  private SymbolField field;
  private String conditionValue;
  private String alertKey;
  private boolean notifySnapshot;
  private String firebaseToken;
  private ReturnDataType returnDataType;

  public Alert() {
  }

  /**
   * Full constructor; the SIGNAL branch of fromSymbol calls it directly with an empty userId.
   */
  private Alert(
      String userId,
      String relatedSymbol,
      String displayCode,
      AlertCondition condition,
      AlertType alertType,
      SymbolField field,
      String conditionValue,
      String alertKey,
      boolean notifySnapshot,
      String appName,
      String firebaseToken,
      ReturnDataType returnFrom) {
    this.userId = userId;
    this.relatedSymbol = relatedSymbol;
    this.displayCode = displayCode;
    this.alertCondition = condition;
    this.alertType = alertType;
    this.field = field;
    this.conditionValue = conditionValue;
    this.alertKey = alertKey;
    this.notifySnapshot = notifySnapshot;
    this.appName = appName;
    this.firebaseToken = firebaseToken;
    this.returnDataType = returnFrom;
  }

  /**
   * Delegates with an empty userId; the PRICE and NEWS branches of fromSymbol use it.
   */
  private Alert(
      String relatedSymbol,
      String displayCode,
      AlertCondition condition,
      AlertType alertType,
      SymbolField field,
      String conditionValue,
      String alertKey,
      boolean notifySnapshot,
      String appName,
      String firebaseToken,
      ReturnDataType returnFrom) {
    this("", relatedSymbol, displayCode, condition, alertType,
        field, conditionValue, alertKey, notifySnapshot, appName,
        firebaseToken, returnFrom);
  }

  @SuppressWarnings("unused")
  public static Alert create() {
    return new Alert();
  }

  /**
   * Only PRICE and NEWS keep the condition, field and conditionValue arguments; SIGNAL discards
   * them and stores a null condition, a null field and an empty value. A null alertType throws
   * NullPointerException at the switch.
   */
  public static Alert fromSymbol(
      Symbol symbol,
      AlertCondition condition,
      SymbolField field,
      AlertType alertType,
      String conditionValue) {
    switch (alertType) {
      case PRICE:
        return new Alert(symbol.getCloudCode(),
            symbol.getDisplayCode(), condition, AlertType.PRICE,
            field, conditionValue, "", false, "", "",
            ReturnDataType.DATA);
      // NEWS alerts set relatedSymbol to the symbol's news alarm code instead of its cloud code,
      // so resolveSymbol later looks up that code.
      case NEWS:
        return new Alert(symbol.getFcmNewsAlarmCode(),
            symbol.getDisplayCode(), condition, AlertType.NEWS,
            field, conditionValue, "", false, "", "",
            ReturnDataType.DATA);
      // The display code starts empty here and is filled only if resolveSymbol later finds a
      // non-empty symbol.
      case SIGNAL:
        return new Alert("", symbol.getCloudCode(),
            "", null, AlertType.SIGNAL, null, "",
            "", false, "", "", ReturnDataType.DATA);
    }

    return null;
  }

  /**
   * Starts from the no-arg constructor; fromJSON then gives each field it reads a default when the
   * key is absent.
   */
  public static Alert fromJson(JSONObject json) {
    Alert alert = Alert.create();
    alert.fromJSON(json);
    return alert;
  }

  /**
   * After we parse Alert with JSON this method is used to resolve symbol for the alert.
   *
   * @param repository SymbolRepository to get the symbol.
   */
  public void resolveSymbol(SymbolRepository repository) {
    // Replaces any earlier symbol even when the lookup yields an empty one, but in that case keeps
    // the previous display code.
    symbol = repository.getSymbolByIdentifier(relatedSymbol);
    if (!Symbol.isEmpty(symbol)) {
      displayCode = symbol.getDisplayCode();
    }
  }

  public Symbol getSymbol() {
    return symbol;
  }

  @Override
  public void fromJSON(JSONObject json) {
    userId = json.optString("userId", "");
    relatedSymbol = json.optString("relatedSymbol", "");
    alertCondition = AlertCondition.fromValue(json.optString("alertCondition", ""));

    // patternAlert wins over newsAlert, so JSON with both true becomes SIGNAL, and JSON with
    // neither key set becomes PRICE.
    if (json.optBoolean("patternAlert")) {
      alertType = AlertType.SIGNAL;
    } else if (json.optBoolean("newsAlert")) {
      alertType = AlertType.NEWS;
    } else {
      alertType = AlertType.PRICE;
    }

    field = SymbolField.fromValue(json.optString("field", ""));
    conditionValue = json.optString("conditionValue", "");
    alertKey = json.optString("alertKey", "");
    notifySnapshot = json.optBoolean("notifySnapshot", false);
    appName = json.optString("appName", "");
    firebaseToken = json.optString("firebaseToken", "");
    returnDataType = ReturnDataType.fromValue(json.optString("returnDataType", ""));
    newsHeader = json.optString("newsHeader", "");
    // A missing firedDate becomes epoch millis 0 rather than null.
    firedDate = DateUtils.fromMillis(json.optLong("firedDate", 0));
  }

  @Override
  public JSONObject toJSON() throws JSONException {
    final JSONObject json = new JSONObject();
    json.put("userId", userId);
    json.put("relatedSymbol", relatedSymbol);
    // A null condition, as fromSymbol leaves for SIGNAL, is written as an empty string, which
    // fromValue reads back as NONE.
    json.put("alertCondition", alertCondition == null ? "" : alertCondition.getValue());

    // Writes the same two flags fromJSON reads, so the type survives a round trip; a null
    // alertType throws NullPointerException here.
    switch (alertType) {
      case PRICE:
        json.put("newsAlert", false);
        json.put("patternAlert", false);
        break;
      case NEWS:
        json.put("newsAlert", true);
        json.put("patternAlert", false);
        break;
      case SIGNAL:
        json.put("newsAlert", false);
        json.put("patternAlert", true);
        break;
    }

    // Same empty-string fallback as the condition, read back as SymbolField.NONE.
    json.put("field", field == null ? "" : field.getValue());
    json.put("conditionValue", conditionValue);
    json.put("alertKey", alertKey);
    json.put("notifySnapshot", notifySnapshot);
    json.put("appName", appName);
    json.put("firebaseToken", firebaseToken);
    json.put("returnDataType", returnDataType.getValue());
    json.put("newsHeader", newsHeader);

    return json;
  }

  @SuppressWarnings("unused")
  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getUserId() {
    return userId;
  }

  public String getDisplayCode() {
    return displayCode;
  }

  @SuppressWarnings("unused")
  public AlertCondition getAlertCondition() {
    return alertCondition;
  }

  @SuppressWarnings("unused")
  public String getConditionValue() {
    return conditionValue;
  }

  public String getAlertKey() {
    return alertKey;
  }

  @SuppressWarnings("unused")
  public boolean isNews() {
    return AlertType.NEWS == this.alertType;
  }

  public void setAppName(String name) {
    this.appName = name;
  }

  public void setFirebaseToken(String token) {
    this.firebaseToken = token;
  }

  public void setReturnDataType(ReturnDataType returnDataType) {
    this.returnDataType = returnDataType;
  }
}
