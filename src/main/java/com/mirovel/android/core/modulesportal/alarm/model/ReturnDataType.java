/*
 * Wire values for how an alert delivers its payload. fromValue matches the exact string and falls
 * back to NONE, so an empty or unknown value maps to NONE.
 */
package com.mirovel.android.core.modulesportal.alarm.model;

public enum ReturnDataType {
  DATA("data"), NOTIFICATION("notification"), DATA_AND_NOTIFICATION("dataAndNotification"), NONE(
      "");
  private String value;

  ReturnDataType(String value) {
    this.value = value;
  }

  public static ReturnDataType fromValue(final String value) {
    for (final ReturnDataType returnDataType : ReturnDataType.values()) {
      if (returnDataType.getValue().equals(value)) {
        return returnDataType;
      }
    }
    return NONE;
  }

  public String getValue() {
    return value;
  }
}
