/*
 * Keeps one band of the chart: four side axes made in the constructor, extra virtual axes keyed by
 * id, the series and stickers, and the bounds and plot rectangles. layout must run before anything
 * else, since every conversion and the draw read the plot rectangle it sets. A draw expects
 * resetRanges, then updateHorizontalRanges, then updateVerticalRanges, because the vertical pass
 * reads the horizontal window and skips a series while that window is still NaN. The
 * value-to-pixel conversions are linear maps between an axis range and the plot rectangle, and
 * series drawing and the axes' grid and labels go through them.
 */
package com.mirovel.android.core.view.stockchart.core;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.mirovel.android.core.view.stockchart.StockChartView;
import com.mirovel.android.core.view.stockchart.series.SeriesBase;
import com.mirovel.android.core.view.stockchart.stickers.AbstractSticker;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One horizontal band of the chart: four axes around a plot that holds series and stickers.
 * X values are bar positions: point i spans [i, i + 1). Series on a virtual axis get their own
 * vertical range, which has no strip of its own.
 */
public class Area {
    private final StockChartView chart;
    private final Appearance appearance = new Appearance();
    private final Plot plot = new Plot();
    private final Map<Axis.Side, Axis> axes = new EnumMap<>(Axis.Side.class);
    /**
     * Virtual axes live outside the side map, so layout reserves no strip for them and draw paints
     * no strip or grid for them; resetRanges and the series lookup still reach them.
     */
    private final Map<Integer, Axis> virtualAxes = new LinkedHashMap<>();
    private final List<SeriesBase> series = new ArrayList<>();
    private final List<AbstractSticker> stickers = new ArrayList<>();
    private final RectF bounds = new RectF();
    private String name;
    private boolean autoHeight = true;
    private float heightInPercents;
    private Axis.Side horizontalGridAxisSide = Axis.Side.LEFT;
    /**
     * Ids start at 1 and only grow, so 0 never names a virtual axis and a removed id is not handed
     * out again.
     */
    private int nextVirtualId = 1;

    public Area(StockChartView chart) {
        this.chart = chart;
        for (Axis.Side side : Axis.Side.values()) {
            axes.put(side, new Axis(this, side));
        }
    }

    public StockChartView getChart() {
        return chart;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isAutoHeight() {
        return autoHeight;
    }

    public void setAutoHeight(boolean autoHeight) {
        this.autoHeight = autoHeight;
    }

    public float getHeightInPercents() {
        return heightInPercents;
    }

    public void setHeightInPercents(float heightInPercents) {
        this.heightInPercents = heightInPercents;
    }

    public Appearance getAppearance() {
        return appearance;
    }

    public Plot getPlot() {
        return plot;
    }

    public RectF getBounds() {
        return bounds;
    }

    public Axis getLeftAxis() {
        return axes.get(Axis.Side.LEFT);
    }

    public Axis getRightAxis() {
        return axes.get(Axis.Side.RIGHT);
    }

    public Axis getTopAxis() {
        return axes.get(Axis.Side.TOP);
    }

    public Axis getBottomAxis() {
        return axes.get(Axis.Side.BOTTOM);
    }

    public Axis getAxis(Axis.Side side) {
        return axes.get(side);
    }

    /**
     * virtualId 0 is the side's own axis; an unknown id falls back to it too.
     */
    public Axis getAxis(Axis.Side side, int virtualId) {
        // The lookup ignores side: any existing virtual id returns its axis whatever side is
        // passed.
        Axis axis = virtualAxes.get(virtualId);
        return axis != null ? axis : axes.get(side);
    }

    public int addVirtualAxis(Axis.Side side) {
        int id = nextVirtualId++;
        virtualAxes.put(id, new Axis(this, side));
        return id;
    }

    public void removeVirtualAxis(int virtualId) {
        virtualAxes.remove(virtualId);
    }

    /**
     * The horizontal grid lines follow this side's axis.
     */
    public void setHorizontalGridAxisSide(Axis.Side side) {
        horizontalGridAxisSide = side;
    }

    public Axis getHorizontalGridAxis() {
        return axes.get(horizontalGridAxisSide);
    }

    public Axis getVerticalGridAxis() {
        return axes.get(Axis.Side.BOTTOM);
    }

    public List<SeriesBase> getSeries() {
        return series;
    }

    public List<AbstractSticker> getStickers() {
        return stickers;
    }

    public float xToPixel(double x) {
        AxisRange range = getBottomAxis().getAxisRange();
        RectF rect = plot.getRect();
        // Linear map of the bottom axis' window onto the plot width; e.g. window 0..50, plot left
        // 10 and width 500 put x = 25.5 at 10 + 25.5 / 50 × 500 = 265. A NaN range gives a NaN
        // pixel.
        return (float) (rect.left + (x - range.getMin()) / (range.getMax() - range.getMin()) * rect.width());
    }

    public double pixelToX(float pixel) {
        AxisRange range = getBottomAxis().getAxisRange();
        RectF rect = plot.getRect();
        return range.getMin() + (pixel - rect.left) / rect.width() * (range.getMax() - range.getMin());
    }

    public float yToPixel(Axis axis, double value) {
        AxisRange range = axis.getAxisRange();
        RectF rect = plot.getRect();
        // Pixel y grows downward, so the value is measured up from rect.bottom; e.g. range
        // 90..110, bottom 400 and height 200 put 100 at 400 − 10 / 20 × 200 = 300.
        return (float) (rect.bottom - (value - range.getMin()) / (range.getMax() - range.getMin()) * rect.height());
    }

    public double pixelToY(Axis axis, float pixel) {
        AxisRange range = axis.getAxisRange();
        RectF rect = plot.getRect();
        return range.getMin() + (rect.bottom - pixel) / rect.height() * (range.getMax() - range.getMin());
    }

    /**
     * Places the area and its plot (the bounds less the axis strips).
     */
    public void layout(float left, float top, float right, float bottom) {
        bounds.set(left, top, right, bottom);
        // The plot is the bounds inset by each side axis' size; e.g. bounds 0,0,600,300 with a
        // right axis of 60 and a bottom axis of 20 (the others 0) give a plot of 0,0,540,280.
        plot.getRect().set(left + getLeftAxis().getSize(), top + getTopAxis().getSize(),
                right - getRightAxis().getSize(), bottom - getBottomAxis().getSize());
    }

    /**
     * Empties the gathered values of every range before a draw.
     */
    public void resetRanges() {
        for (Axis axis : axes.values()) {
            // Clearing autoMax and autoMin to NaN lets the next expand start fresh; ranges with
            // auto off keep their fixed window.
            axis.getAxisRange().resetAutoValues();
        }
        for (Axis axis : virtualAxes.values()) {
            axis.getAxisRange().resetAutoValues();
        }
    }

    /**
     * The horizontal ranges span all points of the visible series.
     */
    public void updateHorizontalRanges() {
        for (SeriesBase each : series) {
            if (each.isVisible() && each.getPointCount() > 0) {
                // Each series offers the pair (count, 0), so the window spans 0..count with no
                // margin on a horizontal axis; 50 points give 0..50, the last point filling [49,
                // 50). The longest series sets the window.
                getAxis(each.getXAxisSide()).getAxisRange().expandAutoValues(each.getPointCount(), 0);
            }
        }
    }

    /**
     * The vertical ranges span the visible points inside the horizontal window.
     */
    public void updateVerticalRanges() {
        for (SeriesBase each : series) {
            AxisRange xRange = getAxis(each.getXAxisSide()).getAxisRange();
            // A NaN min means no horizontal window yet, e.g. no visible series with points, so
            // this series adds nothing.
            if (!each.isVisible() || Double.isNaN(xRange.getMin())) {
                continue;
            }
            AxisRange yRange = getAxis(each.getYAxisSide(), each.getYAxisVirtualId()).getAxisRange();
            // Floor and ceil keep bars that are only partly in view; a window of 10.3..30.7 over
            // 100 points scans indices 10 to 30, and the clamps keep the scan inside 0..count.
            int from = Math.max(0, (int) Math.floor(xRange.getMin()));
            int to = Math.min(each.getPointCount(), (int) Math.ceil(xRange.getMax()));
            for (int i = from; i < to; i++) {
                if (each.getPointAt(i).isVisible()) {
                    double[] maxMin = each.getPointAt(i).getMaxMin();
                    yRange.expandAutoValues(maxMin[0], maxMin[1]);
                }
            }
        }
    }

    public void draw(Canvas canvas) {
        RectF rect = plot.getRect();
        appearance.fill(canvas, bounds);
        plot.getAppearance().fill(canvas, rect);
        // With an empty plot or no bottom window, only the fills and outlines are drawn.
        if (rect.width() > 0 && rect.height() > 0 && !Double.isNaN(getBottomAxis().getAxisRange().getMax())) {
            getVerticalGridAxis().drawGrid(canvas, rect);
            getHorizontalGridAxis().drawGrid(canvas, rect);
            // Series, max/min lines and stickers are clipped to the plot; the save/restore pair
            // keeps the clip away from the axis strips drawn after it.
            canvas.save();
            canvas.clipRect(rect);
            for (SeriesBase each : series) {
                Axis yAxis = getAxis(each.getYAxisSide(), each.getYAxisVirtualId());
                // A series whose vertical axis has no range yet is skipped rather than drawn at
                // NaN pixels.
                if (each.isVisible() && !Double.isNaN(yAxis.getAxisRange().getMax())) {
                    each.draw(canvas, this, yAxis);
                }
            }
            for (Axis.Side side : new Axis.Side[]{Axis.Side.LEFT, Axis.Side.RIGHT}) {
                getAxis(side).drawMaxMinLines(canvas, rect);
            }
            for (AbstractSticker sticker : stickers) {
                drawSticker(canvas, sticker);
            }
            canvas.restore();
            // Each strip lies between the bounds and the plot and matches the plot's extent along
            // its length, so the strips leave the corners empty.
            getLeftAxis().draw(canvas, new RectF(bounds.left, rect.top, rect.left, rect.bottom));
            getRightAxis().draw(canvas, new RectF(rect.right, rect.top, bounds.right, rect.bottom));
            getTopAxis().draw(canvas, new RectF(rect.left, bounds.top, rect.right, rect.top));
            getBottomAxis().draw(canvas, new RectF(rect.left, rect.bottom, rect.right, bounds.bottom));
        }
        plot.getAppearance().outline(canvas, rect);
        appearance.outline(canvas, bounds);
    }

    /**
     * Draws a visible sticker whose axis has a range.
     */
    public void drawSticker(Canvas canvas, AbstractSticker sticker) {
        // Stickers only name a side, so they use that side's own axis and never a virtual one.
        Axis axis = getAxis(sticker.getVerticalAxis());
        if (sticker.getIsVisible() && !Double.isNaN(axis.getAxisRange().getMax())) {
            sticker.draw(canvas, this, axis);
        }
    }
}
