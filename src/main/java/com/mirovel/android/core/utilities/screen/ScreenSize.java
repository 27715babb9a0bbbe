package com.mirovel.android.core.utilities.screen;

/**
 * Enum to define screen sizes
 */
public enum ScreenSize {

  /**
   * Width bounds are in dp, measured by ScreenSizeDetector from the display width.
   */
  PHONE_320, /* Width < 340dp */
  PHONE_360, /* Width <= 480dp */
  TABLET_600, /* Width <= 768dp */
  TABLET_800 /* Width > 768dp */;
}
