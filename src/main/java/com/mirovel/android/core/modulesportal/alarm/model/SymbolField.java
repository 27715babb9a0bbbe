/*
 * Price field an alert watches, with lowercase wire names. fromValue matches exactly and returns
 * NONE for anything else, so "LAST" maps to NONE.
 */
package com.mirovel.android.core.modulesportal.alarm.model;

public enum SymbolField {
  LAST("last"), BID("bid"), ASK("ask"), NONE("");
  private String value;
  SymbolField(String value) {
    this.value = value;
  }

  public static SymbolField fromValue(final String value) {
    for (final SymbolField fieldName : SymbolField.values()) {
      if (fieldName.getValue().equals(value)) {
        return fieldName;
      }
    }
    return NONE;
  }

  public String getValue() {
    return value;
  }
}
