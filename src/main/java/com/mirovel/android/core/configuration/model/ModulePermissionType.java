package com.mirovel.android.core.configuration.model;

/**
 * The modules whose use is granted per user by ModulePermission. ModulePermission.toJSON writes the
 * constant name under "type", and fromName reads it back.
 */
public enum ModulePermissionType {
  UNKNOWN,
  ALARM,
  GRAPH,
  AKD,
  BALANCE_SHEET_AND_INCOME,
  COMPANY_INFO,
  TECHNICAL_ANALYSIS,
  HEATMAP,
  CURRENCY_CONVERTER,
  PRICE_ANALYSIS,
  PERFORMANCE_ANALYSIS,
  PROFIT_LOSS_CALCULATION,
  DEPTH_1P,
  DEPTH_2,
  DEPTH,
  PIVOT_ANALYSIS,
  FAST_SETTLEMENT,
  SMART_SIGNALS,
  TRADES,
  ELLIOT;

  /**
   * UNKNOWN for null or a name that is not a constant.
   */
  public static ModulePermissionType fromName(String name) {
    if (name == null) {
      return UNKNOWN;
    }
    try {
      return valueOf(name);
    } catch (IllegalArgumentException e) {
      return UNKNOWN;
    }
  }
}
