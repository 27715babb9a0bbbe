/*
 * Wraps a LinearSeries set up as a solid line with hidden points, transparent fills and the left y
 * axis. It also keeps the name, resolved color and stroke width the series was built from.
 * IndicatorViewDataFactory stores these objects under keys for each indicator.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart;

import android.content.Context;
import android.graphics.Color;

import com.mirovel.android.core.log.DimensionUnit;
import com.mirovel.android.core.view.stockchart.core.Appearance;
import com.mirovel.android.core.view.stockchart.core.Axis;
import com.mirovel.android.core.view.stockchart.series.LinearSeries;

public class LineData2 {
    private LinearSeries linearSeries;
    private float strokeWidth;
    private int color;
    private String name;

    /**
     * color is a resource id resolved through the context's resources, and strokeWidth goes
     * through DimensionUnit.DP.toPixels. The fields keep these resolved values, not the raw
     * arguments.
     */
    private LineData2(Context context, String lineName, int color, int strokeWidth) {
        this.name = lineName;
        this.color = context.getResources().getColor(color);
        this.strokeWidth = DimensionUnit.DP.toPixels(context, strokeWidth);
        this.linearSeries = new LinearSeries();
        this.linearSeries.setPointsVisible(false);
        this.linearSeries.setName(lineName);
        // The outline takes the resolved color and width, so the series and the getters report the
        // same values.
        this.linearSeries.getAppearance().setOutlineColor(this.color);
        this.linearSeries.getAppearance().setOutlineWidth(this.strokeWidth);
        this.linearSeries.getAppearance().setOutlineStyle(Appearance.OutlineStyle.SOLID);

        // Both fill colors are Color.TRANSPARENT, which has zero alpha, so the fills add no
        // visible color and only the outline shows.
        this.linearSeries.getAppearance().setPrimaryFillColor(Color.TRANSPARENT);
        this.linearSeries.getAppearance().setSecondaryFillColor(Color.TRANSPARENT);
        this.linearSeries.setYAxisSide(Axis.Side.LEFT);
    }

    public static LineData2 create(Context context,
                                   String lineName,
                                   int color,
                                   int strokeWidth) {
        return new LineData2(context, lineName, color, strokeWidth);
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    public LinearSeries getLinearSeries() {
        return linearSeries;
    }

    @Override
    public String toString() {
        // The labels differ from the field names: strokeWidth prints as lineStrokeWidth and name
        // as lineName.
        return "LineData{" +
                "linearSeries=" + linearSeries +
                ", lineStrokeWidth=" + strokeWidth +
                ", color=" + color +
                ", lineName='" + name + '\'' +
                '}';
    }
}
