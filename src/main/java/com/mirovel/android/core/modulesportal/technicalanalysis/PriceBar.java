/*
 * Holds one chart bar: its time, price and volume figures, and per-bar maps of indicator results
 * and compared symbol closes. fromJson reads prices from the "e" object and indicator output from
 * "r". It then makes one entry for each indicator and each symbol configured in the properties,
 * using empty or zero values where the JSON has none. As a result, every bar built from the same
 * properties carries the same keys in the same order.
 */
package com.mirovel.android.core.modulesportal.technicalanalysis;

import com.mirovel.android.core.configuration.model.Symbol;
import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.date.DateUtils;
import com.mirovel.android.core.utilities.index.OrderedMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceBar {

    private DateTime time;

    private Double amount;

    private Double volume;

    private Double open;

    private Double high;

    private Double low;

    private Double close;

    private OrderedMap<String, IndicatorResult> indicators;

    private OrderedMap<String, SymbolValue> symbolValues;

    private PriceBar(DateTime time, Double amount, Double volume, Double open,
                     Double high, Double low, Double close,
                     OrderedMap<String, IndicatorResult> indicators, OrderedMap<String, SymbolValue> compareItems) {
        this.time = time;
        this.amount = amount;
        this.volume = volume;
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.indicators = indicators;
        this.symbolValues = compareItems;
    }

    public static PriceBar fromJson(TechnicalAnalysisProperties properties, JSONObject chartJson, OrderedMap<String, JSONObject> compareColls) throws JSONException {

        // Both "r" and "e" are required: getJSONObject throws when either is missing, and
        // ChartData2 then skips the bar.
        JSONObject indicatorsJson = chartJson.getJSONObject("r");

        JSONObject priceJson = chartJson.getJSONObject("e");

        // A missing or non-numeric price field becomes 0 instead of failing.
        double amount = priceJson.optDouble("a", 0);

        double volume = priceJson.optDouble("v", 0);

        double open = priceJson.optDouble("o", 0);

        double high = priceJson.optDouble("h", 0);

        double low = priceJson.optDouble("l", 0);

        double close = priceJson.optDouble("c", 0);

        // A missing "d" gives time from millis 0.
        DateTime time = DateUtils.fromMillis(priceJson.optLong("d", 0L));

        OrderedMap<String, IndicatorResult> indicatorResults = new OrderedMap<>();

        for (int i = 0; i < properties.getIndicators().size(); i++) {
            Indicator indicator = properties.getIndicators().get(i);
            // Results are looked up by the indicator's key, so a "r" entry is used only if its
            // name matches getKey exactly, e.g. "SMA=per:20".
            if (indicatorsJson.has(indicator.getKey())) {
                IndicatorResult indicatorResult = IndicatorResult.fromJson(indicator, indicatorsJson.getJSONObject(indicator.getKey()));
                indicatorResults.put(indicator.getKey(), indicatorResult);
            } else {
                // A missing result is stored as zeros rather than skipped, so the indicator map
                // always has one entry per configured indicator.
                indicatorResults.put(indicator.getKey(), IndicatorResult.empty(indicator));
            }
        }

        OrderedMap<String, SymbolValue> symbolValues = new OrderedMap<>();

        for (int i = 0; i < properties.getSymbols().size(); i++) {
            Symbol symbol = properties.getSymbol(i);
            // The compared JSON is keyed by the compare symbol names given to ChartData2.parse, so
            // those names must equal the cloud codes for a match.
            if (compareColls.containsKey(symbol.getCloudCode())) {
                // SymbolValue.fromJson requires "c"; a compared entry without it throws and loses
                // the whole bar.
                SymbolValue symbolValue = SymbolValue.fromJson(symbol, compareColls.get(symbol.getCloudCode()));
                symbolValues.put(symbol.getCloudCode(), symbolValue);
            } else {
                // A symbol with no data at this bar's time gets close 0.0.
                symbolValues.put(symbol.getCloudCode(), SymbolValue.ofSymbol(symbol));
            }
        }

        return new PriceBar(time, amount, volume, open, high, low, close, indicatorResults, symbolValues);
    }

    public DateTime getTime() {
        return time;
    }

    public Double getVolume() {
        return volume;
    }

    public Double getOpen() {
        return open;
    }

    public Double getHigh() {
        return high;
    }

    public Double getLow() {
        return low;
    }

    public Double getClose() {
        return close;
    }

    public OrderedMap<String, IndicatorResult> getIndicators() {
        return indicators;
    }

    public OrderedMap<String, SymbolValue> getSymbolValues() {
        return symbolValues;
    }

    @Override
    public String toString() {
        return "";
    }
}
