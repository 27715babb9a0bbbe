/*
 * Operations a technical analysis chart display offers: adding and removing indicator data,
 * showing crosshair values, applying a ChartStyle, and setting the shown range between a first and
 * a last DateTime.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis.view;

import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.ChartStyle;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.CrosshairData;
import com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart.IndicatorViewData;

public interface TechnicalAnalysisChartView {

    void addElement(IndicatorViewData elementViewData);

    void removeElement(IndicatorViewData elementViewData);

    void showCrosshair(CrosshairData crosshairData);

    void setSettings(ChartStyle chartStyle);

    void setRange(DateTime firstDateTime, DateTime lastDateTime);
}
