/*
 * Formats string values by key. Each key's digit rule is looked up in digitCounts, the value is
 * parsed with FNumber, given that rule and the rounding mode, and printed back. formatAll applies
 * formatValue to every entry and gathers the results in a new DefaultMap built with "-". Only
 * "amountToSell" has a rule here, fixed to 0 digits.
 */
package com.mirovel.android.core.modulestrade.model;

import java.math.RoundingMode;
import java.util.Map;

import com.mirovel.android.core.utilities.number.FNumber;
import com.mirovel.android.core.utilities.index.DefaultMap;
import com.mirovel.android.core.utilities.text.StringUtils;

/**
 * This class processes string values and builds a map of formatted values. Values are formatted by a specified roundingMode and digitCount using
 * FNumber class
 */
public class ValueFormatter
{
    /**
     * HALF_EVEN rounds ties to the even neighbour, for example 2.5 to 2 and 3.5 to 4.
     */
    private RoundingMode roundingMode;
    /**
     * Per-key digit rules. The value -100 means the digit count comes from the caller's outDigits.
     */
    private Map<String, Integer> digitCounts;

    public ValueFormatter()
    {
        this.roundingMode = RoundingMode.HALF_EVEN;
        this.digitCounts = new DefaultMap<>(3);

        this.digitCounts.put("amountToSell", 0);
    }

    public Map<String, String> formatAll(Map<String, String> mapValue)
    {
        return formatAll(mapValue, null);
    }

    /**
     * outDigits affects only keys whose rule is -100. When it is null, those keys keep the digits
     * they were parsed with.
     */
    public Map<String, String> formatAll(Map<String, String> mapValue, Integer outDigits)
    {
        Map<String, String> newMap = new DefaultMap<>("-");
        for(Map.Entry<String, String> mapEntry : mapValue.entrySet())
        {
            newMap.put(mapEntry.getKey(), formatValue(mapEntry.getKey(), mapEntry.getValue(), outDigits));
        }
        return newMap;
    }

    public String formatValue(String key, Object value)
    {
        return formatValue(key, value, null);
    }

    public String formatValue(String key, Object value, Integer outDigits)
    {
        FNumber fNumber;
        // A null value is treated as empty, so it returns "-" instead of going through
        // parsing.
        String strValue = value == null ? "" : String.valueOf(value);

        if (StringUtils.isBlank(strValue))
            return "-";

        // A key with a rule uses outDigits when the rule is -100, or the stored count otherwise. A
        // key without a rule is parsed with no setDigits call.
        if (digitCounts.containsKey(key))
        {

            if (digitCounts.get(key) == -100)
            {
                if (outDigits != null)
                    fNumber = FNumber.parse(strValue, false)
                            .setDigits(outDigits)
                            .setRoundingMode(roundingMode);
                else
                    fNumber = FNumber.parse(strValue, false)
                            .setRoundingMode(roundingMode);
            } else
                fNumber = FNumber.parse(strValue, false)
                        .setDigits(digitCounts.get(key))
                        .setRoundingMode(roundingMode);
        } else
        {
            fNumber = FNumber.parse(strValue, false)
                    .setRoundingMode(roundingMode);
        }

        // When parsing yields NaN, the original string is returned unchanged, so non-numeric text
        // passes through as is.
        if (!Double.isNaN(fNumber.getValue()))
            strValue = fNumber.toString();

        return strValue;
    }
}
