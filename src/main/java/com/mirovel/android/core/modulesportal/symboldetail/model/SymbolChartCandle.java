/*
 * Builds one chart candle from a JSON object; the private constructor makes createFromJSON the
 * only way to get an instance. Only the date and the close price are exposed by getters.
 */
package com.mirovel.android.core.modulesportal.symboldetail.model;

import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.date.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SymbolChartCandle {

    private long     timestamp;
    private DateTime date;
    private int      tradeCount;
    private double   close;
    private double   high;
    private double   open;
    private double   volume;

    private SymbolChartCandle() {

    }

    public static SymbolChartCandle createFromJSON(final JSONObject json) throws JSONException {

        final SymbolChartCandle candle = new SymbolChartCandle();

        // getLong throws JSONException if "d" is missing or not a number, so every candle has a
        // time, while the other keys quietly default to zero.
        candle.timestamp = json.getLong("d");
        candle.date = DateUtils.fromMillis(candle.timestamp);

        candle.tradeCount = json.optInt("a", 0);
        candle.close = json.optDouble("c", 0);
        candle.high = json.optDouble("h", 0);
        candle.open = json.optDouble("o", 0);
        candle.volume = json.optDouble("v", 0);

        return candle;
    }

    public DateTime getDate() {
        return date;
    }

    public double getClose() {
        return close;
    }

}
