/*
 * Holds a price as a double plus its text form and digit count. It is built either from a number
 * formatted to a fixed digit count or from a string parsed by FNumber. Prices are compared by
 * value alone, so two instances with different display text or digits are equal when their doubles
 * match, and hashCode follows the same rule.
 */
package com.mirovel.android.core.modulestrade.model;

import com.mirovel.android.core.utilities.number.FNumber;
import org.parceler.Parcel;

@Parcel
public class TradePrice
{
    /**
     * Shared zero price with 0 digits, for use where no real price exists.
     */
    public static final TradePrice EMPTY = new TradePrice(0.0D, 0);

    /**
     * These initial values stay in place when a string constructor gets null or empty input.
     */
    protected double value = 0;
    protected String display = "";
    protected int digitCount = 0;

    protected TradePrice()
    {
    }

    protected TradePrice(double value, int digitCount)
    {
        this.value = value;
        this.digitCount = digitCount;
        // The display text comes from FNumber formatting value to digitCount fraction digits,
        // while value itself keeps the unrounded double.
        this.display = FNumber.fromDouble(value)
                .setDigits(digitCount)
                .toString();
    }

    protected TradePrice(String value)
    {
        this();
        // Null or empty input leaves value 0, display "" and digitCount 0, so the result equals
        // EMPTY by value.
        if (value != null && value.length() > 0)
        {
            FNumber fNumber = FNumber.parse(value);

            this.value = fNumber.getValue();
            this.display = fNumber.toString();
            // The digit count is taken from the parsed text rather than supplied by the caller.
            this.digitCount = fNumber.getMaxFractionDigits();
        }
    }

    protected TradePrice(String value, FNumber.Separators separators)
    {
        this();
        if (value != null && value.length() > 0)
        {
            // Same as the single-argument form, but the text is parsed with the given separators.
            FNumber fNumber = FNumber.parse(value, separators);

            this.value = fNumber.getValue();
            this.display = fNumber.toString();
            this.digitCount = fNumber.getMaxFractionDigits();
        }
    }

    protected TradePrice(String value, int digitCount)
    {
        this();
        if (value != null && value.length() > 0)
        {
            FNumber fNumber = FNumber.parse(value);
            // Unlike the other string forms, the stored digitCount is the one passed in, not one
            // read back from FNumber.
            fNumber.setDigits(digitCount);

            this.value = fNumber.getValue();
            this.display = fNumber.toString();
            this.digitCount = digitCount;
        }
    }

    // region Create Functions

    public static TradePrice create(double value, int digitCount)
    {
        return new TradePrice(value, digitCount);
    }

    public static TradePrice create(String value, int digitCount)
    {
        return new TradePrice(value, digitCount);
    }

    public static TradePrice create(String value)
    {
        return new TradePrice(value);
    }

    public static TradePrice create(String value, FNumber.Separators separators)
    {
        return new TradePrice(value, separators);
    }

    // endregion

    // region Getter Functions

    public double getValue()
    {
        return value;
    }

    public String getDisplay()
    {
        return display;
    }

    public int getDigitCount()
    {
        return digitCount;
    }

    // endregion

    @Override
    public boolean equals(Object object)
    {
        if (object instanceof TradePrice)
        {
            // Doubles are compared with ==, so 0.0 equals -0.0. Any other type falls to Object's
            // reference equality and is never equal.
            return ((TradePrice) object).value == this.value;
        }
        else
        {
            return super.equals(object);
        }
    }

    @Override
    public int hashCode()
    {
        // Hashes value alone, in line with equals; -0.0 and 0.0 compare equal, so both hash as 0.0.
        long bits = Double.doubleToLongBits(value == 0.0D ? 0.0D : value);
        return (int) (bits ^ (bits >>> 32));
    }

    @Override
    public String toString()
    {
        return "TradePrice{" +
                "value=" + value +
                ", display='" + display + '\'' +
                ", digitCount=" + digitCount +
                '}';
    }
}
