/*
 * Holds a series' points in insertion order and draws the slice of them that the horizontal axis
 * range covers. Subclasses add typed points through add and paint them in drawPoints. draw calls
 * drawPoints with a clamped index range and the pixel width of one x unit. getLastValue lets a
 * subclass choose which value of a point an axis reports as its last value.
 */
package com.mirovel.android.core.view.stockchart.series;

import android.graphics.Canvas;

import com.mirovel.android.core.view.stockchart.core.Appearance;
import com.mirovel.android.core.view.stockchart.core.Area;
import com.mirovel.android.core.view.stockchart.core.Axis;
import com.mirovel.android.core.view.stockchart.core.AxisRange;
import com.mirovel.android.core.view.stockchart.points.AbstractPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A named list of points drawn against one horizontal and one vertical axis. Point i sits at x
 * values [i, i + 1).
 */
public abstract class SeriesBase {
    /**
     * getPoints hands out this live list itself, so changes made through it show up on the next
     * draw.
     */
    private final List<AbstractPoint> points = new ArrayList<>();
    private final Appearance appearance = new Appearance();
    private String name;
    private boolean visible = true;
    private Axis.Side xAxisSide = Axis.Side.BOTTOM;
    private Axis.Side yAxisSide = Axis.Side.LEFT;
    private int yAxisVirtualId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Axis.Side getXAxisSide() {
        return xAxisSide;
    }

    public void setXAxisSide(Axis.Side side) {
        this.xAxisSide = side;
    }

    public Axis.Side getYAxisSide() {
        return yAxisSide;
    }

    public void setYAxisSide(Axis.Side side) {
        this.yAxisSide = side;
    }

    public int getYAxisVirtualId() {
        return yAxisVirtualId;
    }

    public void setYAxisVirtualId(int virtualId) {
        this.yAxisVirtualId = virtualId;
    }

    public Appearance getAppearance() {
        return appearance;
    }

    public List<AbstractPoint> getPoints() {
        return points;
    }

    public int getPointCount() {
        return points.size();
    }

    public AbstractPoint getPointAt(int index) {
        return points.get(index);
    }

    /**
     * Floors rather than truncates, so 3.9 gives 3 and -0.2 gives -1. The result is not clamped,
     * and getPointAt throws for an index outside the list.
     */
    public int convertToArrayIndex(double xValue) {
        return (int) Math.floor(xValue);
    }

    /**
     * The value shown as the axis' last value.
     */
    public double getLastValue(AbstractPoint point) {
        return point.getValueAt(0);
    }

    /**
     * Generic so a subclass gets its own point type back, as StockSeries.addPoint returns a
     * StockPoint.
     */
    protected <T extends AbstractPoint> T add(T point) {
        points.add(point);
        return point;
    }

    /**
     * Draws the visible points inside the horizontal window.
     */
    public void draw(Canvas canvas, Area area, Axis yAxis) {
        AxisRange xRange = area.getAxis(xAxisSide).getAxisRange();
        // Floor and ceil widen the window to whole bars. A range of 2.3 to 7.6 over ten points
        // gives from 2 and to 8, so bars 2 to 7 are drawn, partly shown ones included. A window
        // entirely left of zero or right of the data leaves to at or below from, and nothing is
        // drawn.
        int from = Math.max(0, (int) Math.floor(xRange.getMin()));
        int to = Math.min(points.size(), (int) Math.ceil(xRange.getMax()));
        // Width of one bar slot in pixels.
        float slot = area.xToPixel(1) - area.xToPixel(0);
        drawPoints(canvas, area, yAxis, from, to, slot);
    }

    protected abstract void drawPoints(Canvas canvas, Area area, Axis yAxis, int from, int to, float slot);
}
