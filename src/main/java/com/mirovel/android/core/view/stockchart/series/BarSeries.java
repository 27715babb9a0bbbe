/*
 * Draws each visible point as a rectangle centred on its bar slot, between the pixels of its two
 * values; addPoint builds BarPoints, and the last value is the second one.
 */
package com.mirovel.android.core.view.stockchart.series;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.mirovel.android.core.view.stockchart.core.Area;
import com.mirovel.android.core.view.stockchart.core.Axis;
import com.mirovel.android.core.view.stockchart.points.AbstractPoint;
import com.mirovel.android.core.view.stockchart.points.BarPoint;

/**
 * Bars from each point's first value to its second, filled and outlined with the appearance.
 */
public class BarSeries extends SeriesBase {

    public BarPoint addPoint(double from, double to) {
        return add(new BarPoint(from, to));
    }

    @Override
    public double getLastValue(AbstractPoint point) {
        // The second value is the bar's far end, e.g. the volume for a bar from 0.
        return point.getValueAt(1);
    }

    @Override
    protected void drawPoints(Canvas canvas, Area area, Axis yAxis, int from, int to, float slot) {
        RectF bar = new RectF();
        for (int i = from; i < to; i++) {
            AbstractPoint point = getPointAt(i);
            if (!point.isVisible()) {
                continue;
            }
            float x = area.xToPixel(i + 0.5);
            float y1 = area.yToPixel(yAxis, point.getValueAt(0));
            float y2 = area.yToPixel(yAxis, point.getValueAt(1));
            // The bar is 70% of slot wide and centred on x; taking min and max of the two pixels
            // keeps the rectangle ordered when the from value lies above the to value.
            bar.set(x - slot * 0.35f, Math.min(y1, y2), x + slot * 0.35f, Math.max(y1, y2));
            getAppearance().fill(canvas, bar);
            getAppearance().outline(canvas, bar);
        }
    }
}
