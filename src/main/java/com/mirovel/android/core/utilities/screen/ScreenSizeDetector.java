/*
 * Converts the display width from pixels to dp by dividing by density, then puts it in one of four
 * ScreenSize buckets. For example, 1080 px at density 3.0 is 360dp, which maps to PHONE_360. A
 * width of exactly 480dp matches the second branch first, so it is also PHONE_360.
 */
package com.mirovel.android.core.utilities.screen;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Detector class for screen sizes
 */
public class ScreenSizeDetector {

  public static ScreenSize detectScreenSize(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    float dp = metrics.widthPixels / metrics.density;
    ScreenSize screenSize;
    if (dp < 340) {
      screenSize = ScreenSize.PHONE_320;
    } else if (dp >= 340 && dp <= 480) {
      screenSize = ScreenSize.PHONE_360;
    } else if (dp >= 480 && dp <= 768) {
      screenSize = ScreenSize.TABLET_600;
    } else {
      screenSize = ScreenSize.TABLET_800;
    }
    return screenSize;
  }
}
