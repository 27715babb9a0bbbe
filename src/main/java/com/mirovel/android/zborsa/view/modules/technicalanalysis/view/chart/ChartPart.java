/*
 * Names the chart area an element belongs to: upper, lower or none.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart;

public enum ChartPart {
    UPPER, LOWER, NONE
}
