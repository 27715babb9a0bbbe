/*
 * Draws a polyline through the visible points from index from up to to, with one closed fill
 * polygon per unbroken run, then optional dots on each visible point. The points must be
 * LinePoints, since the drawing casts every point in the range.
 */
package com.mirovel.android.core.view.stockchart.series;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.mirovel.android.core.view.stockchart.core.Appearance;
import com.mirovel.android.core.view.stockchart.core.Area;
import com.mirovel.android.core.view.stockchart.core.Axis;
import com.mirovel.android.core.view.stockchart.points.LinePoint;

/**
 * A line through the points' values; a hidden point breaks the line. The fill colours fill the
 * space under the line, and the point appearance draws a dot on each point when points are
 * visible.
 */
public class LinearSeries extends SeriesBase {
    private final Appearance pointAppearance = new Appearance();
    private boolean pointsVisible = true;

    public Appearance getPointAppearance() {
        return pointAppearance;
    }

    public void setPointsVisible(boolean pointsVisible) {
        this.pointsVisible = pointsVisible;
    }

    public LinePoint addPoint(double value) {
        return add(new LinePoint(value));
    }

    public LinePoint addPoint(double open, double high, double low, double close) {
        return add(new LinePoint(open, high, low, close));
    }

    @Override
    protected void drawPoints(Canvas canvas, Area area, Axis yAxis, int from, int to, float slot) {
        RectF plot = area.getPlot().getRect();
        Path line = new Path();
        Path fill = new Path();
        float firstX = 0;
        float lastX = 0;
        boolean open = false;
        // The loop runs one past to with a null point, so the last open run is closed just like a
        // run broken by a hidden point.
        for (int i = from; i <= to; i++) {
            LinePoint point = i < to ? (LinePoint) getPointAt(i) : null;
            if (point == null || !point.isVisible()) {
                if (open) {
                    // A run is closed by dropping to the plot bottom under its last x and going
                    // back under its first x; e.g. a run over x 100..300 ends with 300 → bottom →
                    // 100.
                    fill.lineTo(lastX, plot.bottom);
                    fill.lineTo(firstX, plot.bottom);
                    fill.close();
                    open = false;
                }
                continue;
            }
            float x = area.xToPixel(i + 0.5);
            float y = area.yToPixel(yAxis, point.getValue());
            if (open) {
                line.lineTo(x, y);
                fill.lineTo(x, y);
            } else {
                line.moveTo(x, y);
                fill.moveTo(x, y);
                firstX = x;
                open = true;
            }
            lastX = x;
        }
        if (getAppearance().hasFill()) {
            canvas.drawPath(fill, getAppearance().getFillPaint(plot));
        }
        // The line is stroked with the outline paint whether or not a fill is set.
        canvas.drawPath(line, getAppearance().getOutlinePaint());
        if (pointsVisible) {
            for (int i = from; i < to; i++) {
                LinePoint point = (LinePoint) getPointAt(i);
                if (point.isVisible()) {
                    Paint paint = pointAppearance.getOutlinePaint();
                    paint.setStyle(Paint.Style.FILL);
                    // The dot radius is the point paint's stroke width, but never less than 1
                    // pixel.
                    canvas.drawCircle(area.xToPixel(i + 0.5), area.yToPixel(yAxis, point.getValue()), Math.max(paint.getStrokeWidth(), 1f), paint);
                }
            }
        }
    }
}
