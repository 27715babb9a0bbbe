/*
 * Holds one indicator's values for a single bar, keyed by the field names found in the JSON.
 * fromJson copies every key of the object as a double, while empty creates a zero for each Detail
 * declared by the indicator's type, for bars that have no result. TYPE_TOKEN maps a result to its
 * indicator key, the same key PriceBar uses to store it.
 */
package com.mirovel.android.core.modulesportal.technicalanalysis;

import com.mirovel.android.core.utilities.index.SerializableItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IndicatorResult {

    /**
     * Uses Indicator.getKey, e.g. "SMA=per:20", as the item key.
     */
    public static final SerializableItem<IndicatorResult> TYPE_TOKEN = indicatorResult -> indicatorResult.getIndicator().getKey();
    private Map<String, Double> values;
    private Indicator indicator;

    private IndicatorResult(Indicator indicator, Map<String, Double> values) {
        this.values = values;
        this.indicator = indicator;
    }

    public static IndicatorResult fromJson(Indicator indicator, JSONObject json) throws JSONException {
        Map<String, Double> values = new HashMap<>();
        String key;
        for (@SuppressWarnings("unchecked") Iterator<String> i = json.keys(); i.hasNext(); ) {
            key = i.next();
            // getDouble throws JSONException on a non-numeric value, which passes up through
            // PriceBar.fromJson and makes ChartData2 drop the whole bar.
            Double value = json.getDouble(key);
            values.put(key, value);
        }
        return new IndicatorResult(indicator, values);
    }

    public static IndicatorResult empty(Indicator indicator) {
        Map<String, Double> values = new HashMap<>();
        // One zero entry is made per Detail of the type, e.g. three for BOLLINGER and one for RSI.
        for (int i = 0; i < indicator.getType().getParameters().size(); i++) {
            values.put(indicator.getType().getParameters().get(i).getKey(), 0d);
        }
        return new IndicatorResult(indicator, values);
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public Map<String, Double> getValues() {
        return values;
    }

    @Override
    public String toString() {
        return "";
    }
}
