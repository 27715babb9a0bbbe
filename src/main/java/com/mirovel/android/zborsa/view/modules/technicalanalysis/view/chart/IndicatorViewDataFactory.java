/*
 * Builds IndicatorViewData for each supported indicator type and stores the caller's LineData2
 * objects under fixed one-letter keys. Each typed method delegates to one of three create
 * overloads, which take one, two or three key and line pairs. Each overload first checks that the
 * Indicator's own type matches the expected one. It then fills a new OrderedMap in argument order
 * and hands it to IndicatorViewData.create. No state is kept between calls.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart;

import com.mirovel.android.core.modulesportal.technicalanalysis.Indicator;
import com.mirovel.android.core.modulesportal.technicalanalysis.IndicatorType;
import com.mirovel.android.core.utilities.index.OrderedMap;

public class IndicatorViewDataFactory {

    /**
     * Single-line indicators use the one-pair overload, whose argument order puts the key before
     * chartPart, unlike the two- and three-pair overloads.
     */
    public static IndicatorViewData createAdx(Indicator indicator, String indicatorName, ChartPart chartPart,
                                              LineData2 aLineData) {
        return create(IndicatorType.ADX, indicator, indicatorName, "a", chartPart, aLineData);
    }

    /**
     * Aroon's two lines are put as u and then l, so the map receives them in that order.
     */
    public static IndicatorViewData createAroon(Indicator indicator, String indicatorName, ChartPart chartPart,
                                                LineData2 uLineData, LineData2 lLineData) {
        return create(IndicatorType.AROON, indicator, indicatorName, chartPart, "u", uLineData, "l", lLineData);
    }

    public static IndicatorViewData createCci(Indicator indicator, String indicatorName, ChartPart chartPart,
                                              LineData2 cLineData) {
        return create(IndicatorType.CCI, indicator, indicatorName, "c", chartPart, cLineData);
    }

    public static IndicatorViewData createEma(Indicator indicator, String indicatorName, ChartPart chartPart,
                                              LineData2 mLineData) {
        return create(IndicatorType.EMA, indicator, indicatorName, "m", chartPart, mLineData);
    }

    /**
     * For MACD the map receives m, s and h, in that order, through the three-pair overload.
     */
    public static IndicatorViewData createMacd(Indicator indicator, String indicatorName, ChartPart chartPart,
                                               LineData2 mLineData,
                                               LineData2 sLineData,
                                               LineData2 hLineData) {
        return create(IndicatorType.MACD, indicator, indicatorName, chartPart, "m", mLineData, "s", sLineData, "h", hLineData);
    }

    public static IndicatorViewData createRsi(Indicator indicator, String indicatorName, ChartPart chartPart,
                                              LineData2 rLineData) {
        return create(IndicatorType.RSI, indicator, indicatorName, "r", chartPart, rLineData);
    }

    public static IndicatorViewData createSar(Indicator indicator, String indicatorName, ChartPart chartPart,
                                              LineData2 sLineData) {
        // The key s also appears in MACD's map, but each call builds its own map, so the two never
        // meet.
        return create(IndicatorType.SAR, indicator, indicatorName, "s", chartPart, sLineData);
    }

    public static IndicatorViewData createSma(Indicator indicator, String indicatorName, ChartPart chartPart,
                                              LineData2 mLineData) {
        // SMA, EMA and WMA all register their single line under m.
        return create(IndicatorType.SMA, indicator, indicatorName, "m", chartPart, mLineData);
    }

    public static IndicatorViewData createStochSlow(Indicator indicator, String indicatorName, ChartPart chartPart,
                                                    LineData2 dLineData,
                                                    LineData2 kLineData) {
        // d is put first and k second, following the parameter order.
        return create(IndicatorType.STOCHSLOW, indicator, indicatorName, chartPart, "d", dLineData, "k", kLineData);
    }

    public static IndicatorViewData createTsf(Indicator indicator, String indicatorName, ChartPart chartPart,
                                              LineData2 tLineData) {
        return create(IndicatorType.TSF, indicator, indicatorName, "t", chartPart, tLineData);
    }

    public static IndicatorViewData createBollinger(Indicator indicator, String indicatorName, ChartPart chartPart,
                                                    LineData2 uLineData,
                                                    LineData2 mLineData,
                                                    LineData2 lLineData) {
        // Bollinger's lines are put as u, m and l, in that order.
        return create(IndicatorType.BOLLINGER, indicator, indicatorName, chartPart, "u", uLineData, "m", mLineData, "l", lLineData);
    }

    public static IndicatorViewData createWma(Indicator indicator, String indicatorName, ChartPart chartPart,
                                              LineData2 mLineData) {
        return create(IndicatorType.WMA, indicator, indicatorName, "m", chartPart, mLineData);
    }

    /**
     * The expected type is compared with indicator.getType() by identity. On a mismatch it throws
     * IllegalStateException with a message built from the expected type; for example, createRsi
     * given an SMA indicator fails here. A null indicator throws NullPointerException at the
     * getType call instead.
     */
    public static IndicatorViewData create(IndicatorType indicatorType, Indicator indicator, String indicatorName,
                                           String lineNameInIndicatorParams, ChartPart chartPart, LineData2 lineData) {
        if (indicatorType != indicator.getType()) {
            throw new IllegalStateException("Indicator type must be: " + indicatorType);
        }
        // A fresh map is made on every call, so two results never share a map instance.
        OrderedMap<String, LineData2> lineDataMap = new OrderedMap<>();
        lineDataMap.put(lineNameInIndicatorParams, lineData);
        return IndicatorViewData.create(indicator, indicatorName, lineDataMap, chartPart);
    }

    /**
     * The type check is the same as in the one-pair overload, but here chartPart comes before the
     * key and line pairs.
     */
    public static IndicatorViewData create(IndicatorType indicatorType, Indicator indicator, String indicatorName, ChartPart chartPart,
                                           String lineName01InIndicatorParams, LineData2 lineData01,
                                           String lineName02InIndicatorParams, LineData2 lineData02) {
        if (indicatorType != indicator.getType()) {
            throw new IllegalStateException("Indicator type must be: " + indicatorType);
        }
        OrderedMap<String, LineData2> lineDataMap = new OrderedMap<>();
        // Insertion follows argument order. If both keys are equal, the outcome depends on how
        // OrderedMap.put treats a repeated key.
        lineDataMap.put(lineName01InIndicatorParams, lineData01);
        lineDataMap.put(lineName02InIndicatorParams, lineData02);
        return IndicatorViewData.create(indicator, indicatorName, lineDataMap, chartPart);
    }

    /**
     * The three-pair form is used by MACD and Bollinger. Its check and map building mirror the
     * smaller overloads, with one more put.
     */
    public static IndicatorViewData create(IndicatorType indicatorType, Indicator indicator, String indicatorName, ChartPart chartPart,
                                           String lineName01InIndicatorParams, LineData2 lineData01,
                                           String lineName02InIndicatorParams, LineData2 lineData02,
                                           String lineName03InIndicatorParams, LineData2 lineData03) {
        if (indicatorType != indicator.getType()) {
            throw new IllegalStateException("Indicator type must be: " + indicatorType);
        }
        OrderedMap<String, LineData2> lineDataMap = new OrderedMap<>();
        lineDataMap.put(lineName01InIndicatorParams, lineData01);
        lineDataMap.put(lineName02InIndicatorParams, lineData02);
        lineDataMap.put(lineName03InIndicatorParams, lineData03);
        return IndicatorViewData.create(indicator, indicatorName, lineDataMap, chartPart);
    }

}
