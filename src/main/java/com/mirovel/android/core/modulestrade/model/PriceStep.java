/*
 * Holds one price band, floor inclusive to ceiling exclusive, with the tick size that applies
 * inside it, all stored as BigDecimal values built with a given digit count. PriceSteps keeps a
 * list of these and asks each whether it contains a price before stepping up or down.
 */
package com.mirovel.android.core.modulestrade.model;

import java.math.BigDecimal;

import com.mirovel.android.core.utilities.number.NumberUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

@Parcel
public class PriceStep
{
    protected BigDecimal step;
    protected BigDecimal floor;
    protected BigDecimal ceiling;

    protected PriceStep()
    {
    }

    protected PriceStep(double floor, double ceiling, double step, int digitCount)
    {
        this.step = NumberUtils.toBigDecimal(step, digitCount);
        this.floor = NumberUtils.toBigDecimal(floor, digitCount);
        this.ceiling = NumberUtils.toBigDecimal(ceiling, digitCount);
    }

    public static PriceStep create(double floor, double ceiling, double step, int digitCount)
    {
        return new PriceStep(floor, ceiling, step, digitCount);
    }

    /**
     * Reads the keys "min", "max" and "pse". JSONObject.getDouble throws JSONException when a key
     * is missing or not numeric.
     */
    public static PriceStep createFromJSON(JSONObject jsonObject, int digitCount) throws JSONException
    {
        double floor = jsonObject.getDouble("min");
        double ceiling = jsonObject.getDouble("max");
        double step = jsonObject.getDouble("pse");

        return new PriceStep(floor, ceiling, step, digitCount);
    }

    /**
     * Example: with floor 1.00 and ceiling 2.00, the band contains 1.00 and 1.99 but not 2.00.
     * Adjacent bands that share a boundary therefore never both match.
     */
    public boolean contains(BigDecimal price)
    {
        return NumberUtils.isGreaterOrEqual(price, floor) && NumberUtils.isLess(price, ceiling);
    }

    /**
     * The step is added without checking the band, so the result can fall outside it; callers
     * check contains first.
     */
    public BigDecimal getNextStep(BigDecimal price)
    {
        return price.add(step);
    }

    public BigDecimal getPreviousStep(BigDecimal price)
    {
        return price.subtract(step);
    }
}
