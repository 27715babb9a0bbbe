/*
 * Lists three chart kinds: line, bar and candle.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart;

public enum ChartStyle {
    LINE, BAR, CANDLE
}
