/*
 * Pairs an Indicator with the named line series drawn for it. The name, line map and chart part go
 * to ElementViewData, and the indicator itself is kept here for getIndicator.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart;

import com.mirovel.android.core.modulesportal.technicalanalysis.Indicator;
import com.mirovel.android.core.utilities.index.OrderedMap;

public class IndicatorViewData extends ElementViewData {
    private Indicator indicator;

    /**
     * The constructor is private, so create is the only way in; IndicatorViewDataFactory calls it only
     * after checking the indicator's type.
     */
    private IndicatorViewData(Indicator indicator, String name, OrderedMap<String, LineData2> lineDataListMap, ChartPart chartPart) {
        // Every indicator built here passes a fixed false to the parent.
        super(name, lineDataListMap, chartPart, false);
        this.indicator = indicator;
    }

    public static IndicatorViewData create(Indicator indicator, String name, OrderedMap<String, LineData2> lineDataListMap, ChartPart chartPart) {
        return new IndicatorViewData(indicator, name, lineDataListMap, chartPart);
    }

    public Indicator getIndicator() {
        return indicator;
    }

    @Override
    public String toString() {
        // Appends the indicator to the parent's text, so one string shows both.
        return super.toString() + " - " +
                "IndicatorViewData{" +
                "indicator=" + indicator +
                '}';
    }
}
