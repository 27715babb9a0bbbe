/*
 * Lenient conversions from text to numbers and booleans that return zero or false for empty text,
 * a lone dash or unparseable input, logging any parse failure. It also has small comparison
 * helpers for BigDecimal and int.
 */
package com.mirovel.android.core.utilities.number;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.text.StringUtils;

import java.math.BigDecimal;

/**
 * Utility for number operations.
 */
public class NumberUtils {

  public static int toInt(CharSequence str) {
    int number = 0;
    if (StringUtils.isEmpty(str) || "-".equals(str)) {
      return number;
    }
    try {
      number = Integer.parseInt(str.toString());
    } catch (Exception e) {
      LogFacade.logException("NumberUtilities", e);
      // On failure it falls back to parsing a double and truncating it, so "12.7" yields 12, and
      // text that is not a number at all yields 0.
      number = (int) toDouble(str);
    }
    return number;
  }

  public static double toDouble(CharSequence str) {
    double number = 0;
    if (StringUtils.isEmpty(str) || "-".equals(str)) {
      return number;
    }
    try {
      number = Double.parseDouble(str.toString());
    } catch (Exception e) {
      LogFacade.logException("NumberUtilities", e);
    }
    return number;
  }

  public static double toScaledDouble(CharSequence str, int scale) {
    double number = 0;
    if (StringUtils.isEmpty(str) || "-".equals(str)) {
      return number;
    }
    try {
      // Rounding mode 6 is BigDecimal.ROUND_HALF_EVEN, so "2.345" at scale 2 becomes 2.34 and
      // "2.355" becomes 2.36.
      number = new BigDecimal(str.toString()).setScale(scale, 6).doubleValue();
    } catch (Exception e) {
      LogFacade.logException("NumberUtilities", e);
    }
    return number;
  }

  public static boolean toBoolean(CharSequence str) {
    boolean bool = false;
    if (StringUtils.isEmpty(str) || "-".equals(str)) {
      return bool;
    }
    try {
      if ("1".equals(str.toString())) {
        bool = true;
      } else if ("0".equals(str.toString())) {
        bool = false;
      } else {
        // Text other than "1" or "0" is true only when it reads "true" in any letter case.
        bool = Boolean.parseBoolean(str.toString());
      }
    } catch (Exception e) {
      LogFacade.logError(e);
    }
    return bool;
  }

  public static BigDecimal toBigDecimal(double num, int scale) {
    // The double's exact binary value is rounded half-even to the scale, so 0.1 at scale 2 gives
    // 0.10.
    return new BigDecimal(num).setScale(scale, 6);
  }

  public static boolean isGreaterOrEqual(BigDecimal a, BigDecimal b) {
    // BigDecimal.compareTo returns exactly -1, 0 or 1, so comparing with those constants covers
    // every case.
    return a.compareTo(b) == 1 || a.compareTo(b) == 0;
  }

  public static boolean isLess(BigDecimal a, BigDecimal b) {
    return a.compareTo(b) == -1 ;
  }
  public static int compare(int x, int y) {
	  return (x < y) ? -1 : ((x == y) ? 0 : 1);
	}
}
