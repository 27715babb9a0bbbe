/*
 * Resolves two value colors and a stroke width of 1 through DimensionUnit.DP.toPixels, once, when
 * create runs. It keeps the results for chart code to read.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart;

import android.content.Context;

import com.mirovel.android.core.log.DimensionUnit;
import com.mirovel.android.zborsa.R;

public class ValueStyle {
    private int negativeColor;
    private int positiveColor;
    private float strokeWidth;

    private ValueStyle(Context context, int negative, int positive, int width) {
        this.negativeColor = context.getResources().getColor(negative);
        this.positiveColor = context.getResources().getColor(positive);
        this.strokeWidth = DimensionUnit.DP.toPixels(context, width);
    }

    public static ValueStyle create(Context context) {
        return new ValueStyle(context, R.color.valueNegative, R.color.valuePositive, 1);
    }

    /**
     * Returns the color resolved from R.color.valueNegative; getLineColor returns the one resolved
     * from R.color.valuePositive.
     */
    public int getVolumeColor() {
        return negativeColor;
    }

    public int getLineColor() {
        return positiveColor;
    }

    public float getLineWidth() {
        return strokeWidth;
    }
}
