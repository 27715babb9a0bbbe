package com.mirovel.android.core.utilities.screen;

/**
 * Enum to define device types
 */
public enum DeviceType {

  /**
   * ScreenSizeDetector returns ScreenSize, not this type.
   */
  PHONE,
  TABLET
}
