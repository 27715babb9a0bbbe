/*
 * Comparison operators with their wire codes. fromValue does an exact, case-sensitive match, so
 * "gte" or a missing value yields NONE, whose code is the empty string.
 */
package com.mirovel.android.core.modulesportal.alarm.model;

public enum AlertCondition {
  GREATER_OR_EQUAL("GTE"), LOWER_OR_EQUAL("LTE"), EQUAL("E"), GREATER("GT"), LOWER("LT"), NONE("");
  private String value;

  AlertCondition(String value) {
    this.value = value;
  }

  public static AlertCondition fromValue(final String value) {
    for (final AlertCondition condition : AlertCondition.values()) {
      if (condition.getValue().equals(value)) {
        return condition;
      }
    }
    return NONE;
  }

  public String getValue() {
    return value;
  }
}
