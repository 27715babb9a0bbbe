/*
 * Wraps a double, either parsed from text or given directly, remembers how many decimals the text
 * had, and formats it back through DecimalFormat with Turkish or US separators. A factory picks
 * the input, and the constructor parses it and copies the formatting settings from static
 * defaults. Chained setters then adjust those settings, and toString or the format methods build a
 * fresh DecimalFormat on each call. Input that cannot be parsed leaves the number invalid and
 * holding NaN, and every format method then returns "-".
 */
package com.mirovel.android.core.utilities.number;

import com.mirovel.android.core.log.LogFacade;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FNumber {

  /**
   * These static defaults are copied into each instance by the constructor.
   */
  private static int defaultPrecision = 3;
  private static boolean defaultMinFraction = true;
  private static boolean defaultGrouping = true;
  private static FormatType defaultFormat = FormatType.DOUBLE_TR;
  private static boolean defaultFlag = false;

  private double value;
  /**
   * Number of digits after the decimal point in the parsed text, or defaultPrecision for doubles
   * and for invalid input; it seeds maxFraction.
   */
  private int scale;
  private boolean invalid;
  private boolean logEnabled = true;

  private RoundingMode roundingMode;
  private boolean minFraction;
  private boolean grouping;
  private int maxFraction;
  private FormatType format;

  private FNumber(String string, double doubleValue, Separators separator, boolean logEnabled) {
    this.logEnabled = logEnabled;
    // Non-empty text takes precedence over the double; the factories pass NaN with text and null
    // text with a double, so parse("") ends up invalid.
    if (string != null && string.length() > 0) {
      this.value = parseValue(string, separator);
    } else {
      if (!Double.isNaN(doubleValue)) {
        this.value = doubleValue;
        this.scale = defaultPrecision;
      } else {
        invalid = true;
        this.value = Double.NaN;
        this.scale = defaultPrecision;
      }
    }
    this.roundingMode = RoundingMode.HALF_EVEN;
    this.minFraction = defaultMinFraction;
    this.grouping = defaultGrouping;
    this.maxFraction = scale;
    this.format = defaultFormat;
  }

  public static FNumber parse(String string) {
    return new FNumber(string, Double.NaN, null, true);
  }

  public static FNumber parse(String string, boolean logEnabled) {
    return new FNumber(string, Double.NaN, null, logEnabled);
  }

  public static FNumber parse(String string, Separators separators) {
    return new FNumber(string, Double.NaN, separators, true);
  }

  public static FNumber fromDouble(double value) {
    return new FNumber(null, value, null, true);
  }

  public FNumber setMinFractionDigits(boolean minFraction) {
    this.minFraction = minFraction;
    return this;
  }

  public FNumber setGrouping(boolean grouping) {
    this.grouping = grouping;
    return this;
  }

  public FNumber setMaxFractionDigits(int maxFraction) {
    this.maxFraction = maxFraction;
    return this;
  }

  public FNumber setDigits(int digits) {
    return setMaxFractionDigits(digits);
  }

  public FNumber setRoundingMode(RoundingMode roundingMode) {
    this.roundingMode = roundingMode;
    return this;
  }

  private double parseValue(String str, Separators separator) {
    str = str.trim();
    // A lone dash is what formatWith returns for invalid numbers, so it parses back as invalid and
    // leaves scale at 0.
    if ("-".equals(str)) {
      invalid = true;
      return Double.NaN;
    }
    if (separator == null) {
      separator = detectSeparators(str);
    }
    // Separators are normalized to a plain dot decimal: for "1.234,56" the TR branch drops the
    // dots and turns the comma into a dot, giving "1234.56".
    if (separator == Separators.US) {
      str = str.replace(",", "");
    } else if (separator == Separators.TR) {
      str = str.replace(".", "").replace(",", ".");
    }

    double value;
    try {
      // Scale counts the characters after the last dot once separators are normalized, so
      // "1234.56" gives 2 and "1234" gives 0; it is set even if parsing then fails.
      int commaIndex = str.lastIndexOf('.');
      if (commaIndex != -1) {
        scale = str.length() - commaIndex - 1;
      } else {
        scale = 0;
      }

      value = Double.parseDouble(str);
    } catch (Exception e) {
      if (logEnabled) {
        LogFacade.logException("FNumber", "" + logEnabled, e);
      }
      invalid = true;
      value = Double.NaN;
    }

    return value;
  }

  public int getMaxFractionDigits() {
    return maxFraction;
  }

  /**
   * Whichever mark comes last is taken as the decimal separator: "1,234.5" is US and "1.234,5" is
   * TR. A lone "1.500" therefore reads as 1.5, and with neither mark both indexes are -1 and US is
   * used.
   */
  private Separators detectSeparators(String str) {
    int dot = str.lastIndexOf('.');
    int comma = str.lastIndexOf(',');
    if (dot > comma) {
      return Separators.US;
    } else if (dot < comma) {
      return Separators.TR;
    }

    return Separators.US;
  }

  /**
   * maxFraction overrides the pattern's single fraction digit, and with minFraction on, zeros pad
   * up to that count; fromDouble(1234.5) in DOUBLE_TR with the defaults gives "1.234,500".
   */
  private DecimalFormat createFormat(FormatType type) {
    DecimalFormat df = new DecimalFormat(type.pattern, type.symbols);
    df.setRoundingMode(roundingMode);
    df.setGroupingUsed(grouping);

    if (type.numberType == NumberType.INTEGER) {
      df.setMaximumFractionDigits(0);
    } else {
      df.setMaximumFractionDigits(maxFraction);
      if (minFraction) {
        df.setMinimumFractionDigits(maxFraction);
      } else {
        df.setMinimumFractionDigits(0);
      }
    }

    return df;
  }

  private String formatWith(FormatType type) {
    if (!invalid) {
      if (type.numberType == NumberType.INTEGER) {
        DecimalFormat df = createFormat(type);
        // Integer types format getInt, which truncates toward zero, so 2.9 prints as 2 whatever
        // the rounding mode.
        return df.format(getInt());
      } else if (type.numberType == NumberType.DOUBLE) {
        DecimalFormat df = createFormat(type);
        return df.format(getValue());
      }
    }

    return "-";
  }

  public double getValue() {
    return value;
  }

  public int getInt() {
    return (int) value;
  }

  @Override
  public String toString() {
    return formatWith(format);
  }

  public String formatDoubleTr() {
    return formatWith(FormatType.DOUBLE_TR);
  }

  public String formatIntegerTr() {
    return formatWith(FormatType.INTEGER_TR);
  }

  @Override
  public boolean equals(Object object) {
    if (object != null && object instanceof FNumber) {
      // Only the raw values are compared, ignoring scale and formatting settings; since NaN never
      // equals itself, two invalid numbers are not equal.
      return ((FNumber) object).getValue() == this.getValue();
    }
    return false;
  }

  public boolean isValid() {
    return !invalid;
  }

  public enum NumberType {
    INTEGER, DOUBLE
  }

  public enum Separators {
    /**
     * Each constant takes the decimal character, then the grouping character, on top of US
     * symbols, so all other symbol fields keep their US values.
     */
    TR(',', '.'), US('.', ',');

    private DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);

    Separators(char decimal, char group) {
      symbols.setDecimalSeparator(decimal);
      symbols.setGroupingSeparator(group);
    }

    public DecimalFormatSymbols getSymbols() {
      return symbols;
    }
  }

  public enum FormatType {
    DOUBLE_TR(NumberType.DOUBLE, Separators.TR),
    DOUBLE_US(NumberType.DOUBLE, Separators.US),
    INTEGER_TR(NumberType.INTEGER, Separators.TR),
    INTEGER_US(NumberType.INTEGER, Separators.US);

    private DecimalFormatSymbols symbols;
    private NumberType numberType;
    private String pattern;
    private Separators separators;

    /**
     * Every format type uses the same pattern; createFormat replaces its fraction limits, so only
     * the grouping size of three comes from it.
     */
    FormatType(NumberType numberType, Separators symbols) {
      this.numberType = numberType;
      this.separators = symbols;
      this.symbols = symbols.getSymbols();
      this.pattern = "###,###.#";
    }
  }
}
