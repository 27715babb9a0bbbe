/*
 * Grid line settings for a chart: a GridType, a line width, a main and a secondary colour, and a
 * spacing. create passes its lineColor and secondaryColor arguments to the constructor as resource
 * ids. The constructor resolves them through the Context and converts width and spacing from dp to
 * pixels once, so the getters return values ready to draw with.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart;

import android.content.Context;

import com.mirovel.android.core.log.DimensionUnit;

public class GridStyle {
    private GridType type;

    private float lineWidth;

    private int lineColor;

    private int secondaryColor;

    private float spacing;

    public static GridStyle create(Context context, GridType type, int lineWidthInDp, int lineColor, int secondaryColor, int spacingInDp) {
        return new GridStyle(context, type, lineWidthInDp, lineColor, secondaryColor, spacingInDp);
    }

    private GridStyle(Context context, GridType type, int lineWidthInDp, int lineColorResId, int secondaryColorResId, int spacingInDp) {
        this.type = type;
        this.lineWidth = DimensionUnit.DP.toPx(context, lineWidthInDp);
        this.lineColor = context.getResources().getColor(lineColorResId);
        this.secondaryColor = context.getResources().getColor(secondaryColorResId);
        this.spacing = DimensionUnit.DP.toPx(context, spacingInDp);
    }

    public GridType getType() {
        return type;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public float getSpacing() {
        return spacing;
    }

    public enum GridType {
        NONE, VERTICAL, HORIZONTAL, VERTICAL_HORIZONTAL;
    }
}
