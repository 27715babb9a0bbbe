package com.mirovel.android.core.view.stockchart.core;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import com.mirovel.android.core.view.stockchart.points.AbstractPoint;
import com.mirovel.android.core.view.stockchart.series.SeriesBase;

/**
 * One side of an area: its strip of the given size holds the labels of linesCount evenly spaced
 * values (which also place the grid lines). The left and right axes can also mark the highest and
 * lowest visible values and the last value.
 */
public class Axis {

    public enum Side {
        LEFT, TOP, RIGHT, BOTTOM;

        public boolean isVertical() {
            return this == LEFT || this == RIGHT;
        }
    }

    public interface ILabelFormatProvider {
        String getAxisLabel(Axis axis, double value);
    }

    private final Area parent;
    private final Side side;
    private final AxisRange axisRange;
    private final Appearance appearance = new Appearance();
    private float size;
    private int linesCount;
    private boolean drawMaxMin;
    private boolean drawLastValue;
    private boolean drawMaxMinLine;
    private ILabelFormatProvider labelFormatProvider;

    Axis(Area parent, Side side) {
        this.parent = parent;
        this.side = side;
        // Vertical ranges get a 5% margin so the extremes do not touch the plot edges.
        this.axisRange = new AxisRange(side.isVertical() ? 0.05 : 0);
    }

    public Area getParent() {
        return parent;
    }

    public Side getSide() {
        return side;
    }

    public Appearance getAppearance() {
        return appearance;
    }

    /**
     * The chart's global range for this side when one is enabled, else the axis' own range.
     */
    public AxisRange getAxisRange() {
        AxisRange global = parent.getChart().getGlobalAxisRange(side);
        return global != null ? global : axisRange;
    }

    public float getSize() {
        return size;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setLinesCount(int linesCount) {
        this.linesCount = linesCount;
    }

    public void setDrawMaxMin(boolean drawMaxMin) {
        this.drawMaxMin = drawMaxMin;
    }

    public void setDrawLastValue(boolean drawLastValue) {
        this.drawLastValue = drawLastValue;
    }

    public void setDrawMaxMinLine(boolean drawMaxMinLine) {
        this.drawMaxMinLine = drawMaxMinLine;
    }

    public void setLabelFormatProvider(ILabelFormatProvider labelFormatProvider) {
        this.labelFormatProvider = labelFormatProvider;
    }

    /**
     * The label for a value, or null for none.
     */
    public String getLabel(double value) {
        return labelFormatProvider != null ? labelFormatProvider.getAxisLabel(this, value) : String.valueOf(value);
    }

    /**
     * The axis whose range this one shows: a side axis no series uses mirrors the opposite side.
     */
    private Axis getValueAxis() {
        if (side.isVertical() && Double.isNaN(getAxisRange().getMax())) {
            return parent.getAxis(side == Side.LEFT ? Side.RIGHT : Side.LEFT);
        }
        return this;
    }

    /**
     * The values of the grid lines: linesCount values evenly spaced inside the range.
     */
    public double[] getLineValues() {
        AxisRange range = getValueAxis().getAxisRange();
        double max = range.getMax();
        double min = range.getMin();
        if (linesCount <= 0 || Double.isNaN(max) || Double.isNaN(min)) {
            return new double[0];
        }
        double[] values = new double[linesCount];
        for (int i = 0; i < linesCount; i++) {
            values[i] = min + (max - min) * (i + 1) / (linesCount + 1);
        }
        return values;
    }

    /**
     * Grid lines across the plot, drawn with this axis' outline.
     */
    void drawGrid(Canvas canvas, RectF plot) {
        if (!appearance.hasOutline()) {
            return;
        }
        Paint paint = appearance.getOutlinePaint();
        for (double value : getLineValues()) {
            if (side.isVertical()) {
                float y = parent.yToPixel(getValueAxis(), value);
                canvas.drawLine(plot.left, y, plot.right, y, paint);
            } else {
                float x = parent.xToPixel(value);
                canvas.drawLine(x, plot.top, x, plot.bottom, paint);
            }
        }
    }

    /**
     * Dashed lines at the highest and lowest visible values.
     */
    void drawMaxMinLines(Canvas canvas, RectF plot) {
        AxisRange range = getAxisRange();
        if (!drawMaxMinLine || !side.isVertical() || Double.isNaN(range.getAutoMax())) {
            return;
        }
        Paint paint = appearance.getOutlinePaint();
        paint.setStrokeWidth(0);
        paint.setPathEffect(new DashPathEffect(new float[]{8f, 8f}, 0));
        for (double value : new double[]{range.getAutoMax(), range.getAutoMin()}) {
            float y = parent.yToPixel(this, value);
            canvas.drawLine(plot.left, y, plot.right, y, paint);
        }
    }

    /**
     * The axis strip: fill, labels, and the max/min and last-value marks.
     */
    void draw(Canvas canvas, RectF bounds) {
        if (size <= 0) {
            return;
        }
        appearance.fill(canvas, bounds);
        if (side.isVertical()) {
            drawVerticalLabels(canvas, bounds);
        } else {
            drawHorizontalLabels(canvas, bounds);
        }
        appearance.outline(canvas, bounds);
    }

    private void drawVerticalLabels(Canvas canvas, RectF bounds) {
        Paint.Align align = side == Side.LEFT ? Paint.Align.RIGHT : Paint.Align.LEFT;
        float pad = appearance.getFont().getSize() * 0.25f;
        float x = side == Side.LEFT ? bounds.right - pad : bounds.left + pad;
        for (double value : getLineValues()) {
            drawText(canvas, getLabel(value), x, parent.yToPixel(getValueAxis(), value), align);
        }
        AxisRange range = getAxisRange();
        if (drawMaxMin && !Double.isNaN(range.getAutoMax())) {
            drawText(canvas, getLabel(range.getAutoMax()), x, parent.yToPixel(this, range.getAutoMax()), align);
            drawText(canvas, getLabel(range.getAutoMin()), x, parent.yToPixel(this, range.getAutoMin()), align);
        }
        if (drawLastValue) {
            for (SeriesBase series : parent.getSeries()) {
                if (series.isVisible() && series.getYAxisSide() == side && series.getYAxisVirtualId() == 0 && series.getPointCount() > 0) {
                    AbstractPoint point = series.getPointAt(series.getPointCount() - 1);
                    String text = getLabel(series.getLastValue(point));
                    float y = Math.max(bounds.top, Math.min(bounds.bottom, parent.yToPixel(this, series.getLastValue(point))));
                    if (text != null) {
                        appearance.drawLabel(canvas, text, side == Side.LEFT ? bounds.right : bounds.left, y, align);
                    }
                    break;
                }
            }
        }
    }

    private void drawHorizontalLabels(Canvas canvas, RectF bounds) {
        float lastRight = Float.NEGATIVE_INFINITY;
        Paint paint = appearance.getTextPaint();
        float y = bounds.centerY();
        for (double value : getLineValues()) {
            String text = getLabel(value);
            if (text == null) {
                continue;
            }
            float width = paint.measureText(text);
            float x = parent.xToPixel(value) - width / 2;
            // Labels that would overlap the previous one or leave the strip are skipped.
            if (x < lastRight || x < bounds.left || x + width > bounds.right) {
                continue;
            }
            drawText(canvas, text, x, y, Paint.Align.LEFT);
            lastRight = x + width + appearance.getFont().getSize() * 0.5f;
        }
    }

    private void drawText(Canvas canvas, String text, float x, float centerY, Paint.Align align) {
        if (text == null) {
            return;
        }
        Paint paint = appearance.getTextPaint();
        paint.setTextAlign(align);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(text, x, centerY - (metrics.ascent + metrics.descent) / 2, paint);
    }
}
