/*
 * Builds the list of price bars for a chart from raw JSON. parse first indexes each main bar by
 * its "e"."d" time, then attaches each compared symbol's entry that has the same "d" time. Last,
 * it converts every indexed bar into a PriceBar using the indicators and symbols in the
 * properties. Bad entries are logged and skipped, so the result can hold fewer bars than the
 * input. firstBarTime and lastBarTime read the two ends of that list and return null when it is
 * empty.
 */
package com.mirovel.android.core.modulesportal.technicalanalysis;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.index.OrderedMap;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChartData2 {

    private List<PriceBar> bars;

    private ChartData2(List<PriceBar> bars) {
        this.bars = bars;
    }

    public static ChartData2 parse(TechnicalAnalysisProperties properties, JSONArray rawChartJson, OrderedMap<String, JSONArray> rawCompareColls) {
        List<PriceBar> priceBars = new ArrayList<>();
        // Keyed by bar time, so the compare pass can find the matching bar in a single lookup.
        OrderedMap<Long, RawBar> rawBars = new OrderedMap<>();

        for (int i = 0; i < rawChartJson.length(); i++) {
            try {
                JSONObject jsonObject = rawChartJson.getJSONObject(i);
                RawBar bar = new RawBar();
                bar.setJson(jsonObject);
                // An entry without an "e" object or its "d" time throws, and is logged and left
                // out.
                rawBars.put(jsonObject.getJSONObject("e").getLong("d"), bar);
            } catch (Exception e) {
                LogFacade.logException(e);
            }
        }

        // attach each compared symbol's values to the bar with the same time
        for (int j = 0; j < rawCompareColls.size(); j++) {
            try {
                String compareSymbol = rawCompareColls.keyAt(j);
                JSONArray arrCompareValues = rawCompareColls.getValueAt(j);
                for (int i = 0; i < arrCompareValues.length(); i++) {
                    long time = arrCompareValues.getJSONObject(i).getLong("d");
                    // A compared entry whose time matches no main bar is dropped.
                    RawBar bar = rawBars.get(time);
                    if (bar != null) {
                        bar.putIndicatorJson(compareSymbol, arrCompareValues.getJSONObject(i));
                    }
                }
            } catch (Exception e) {
                LogFacade.logException(e);
            }
        }

        for (int i = 0; i < rawBars.size(); i++) {
            try {
                RawBar bar = rawBars.getValueAt(i);
                PriceBar priceBar = PriceBar.fromJson(properties, bar.json, bar.indicatorJsons);
                priceBars.add(priceBar);
            } catch (Exception e) {
                LogFacade.logException(e);
            }
        }

        return new ChartData2(priceBars);
    }

    public List<PriceBar> getBars() {
        // Returns a copy of the list, so callers cannot add or remove bars, but the PriceBar
        // objects are shared.
        return new ArrayList<>(bars);
    }

    public DateTime firstBarTime() {
        if (bars.size() > 0) {
            return bars.get(0).getTime();
        }
        return null;
    }

    public DateTime lastBarTime() {
        if (bars.size() > 0) {
            return bars.get(bars.size() - 1).getTime();
        }
        return null;
    }

    @Override
    public String toString() {
        return "";
    }

    /**
     * Holds one bar's own JSON and its compared symbols' JSON objects, keyed by symbol, until
     * parse converts it.
     */
    private static class RawBar {
        private JSONObject json;
        private OrderedMap<String, JSONObject> indicatorJsons;

        public RawBar() {
            indicatorJsons = new OrderedMap<>();
        }

        public void setJson(JSONObject json) {
            this.json = json;
        }

        public void putIndicatorJson(String symbol, JSONObject json) {
            indicatorJsons.put(symbol, json);
        }

        @Override
        public String toString() {
            return "";
        }
    }
}
