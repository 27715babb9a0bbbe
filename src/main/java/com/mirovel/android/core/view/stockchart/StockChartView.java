/*
 * Draws the areas and routes touches to either gesture handling or single-finger handling. Each
 * frame lays the areas out, runs the range passes over all of them in a fixed order, draws them,
 * then draws any sticker being placed and finally the crosshair on top. Every touch first goes to
 * the scale detector, whose callbacks call zoomAndMove on the first area's bottom range, using
 * lastFocusX to measure panning. Single-finger touches place a pending sticker set by
 * letTheUserGlueSticker, or move the crosshair.
 */
package com.mirovel.android.core.view.stockchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.mirovel.android.core.view.stockchart.core.Area;
import com.mirovel.android.core.view.stockchart.core.Axis;
import com.mirovel.android.core.view.stockchart.core.AxisRange;
import com.mirovel.android.core.view.stockchart.core.Crosshair;
import com.mirovel.android.core.view.stockchart.stickers.AbstractSticker;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stock chart: areas stacked top to bottom, each with axes, grid, series and stickers. One finger
 * moves the crosshair (or places a sticker the user is gluing: press at the first point, lift at
 * the second); two fingers zoom and move the bottom range when it allows.
 */
public class StockChartView extends View {
    /**
     * List order is both the top-to-bottom stacking order and the order of every drawing pass.
     */
    private final List<Area> areas = new ArrayList<>();
    private final Crosshair crosshair = new Crosshair();
    /**
     * An EnumMap holds at most one shared range per side, so enabling a side again replaces its
     * range.
     */
    private final Map<Axis.Side, AxisRange> globalAxisRanges = new EnumMap<>(Axis.Side.class);
    private final ScaleGestureDetector scaleDetector;
    private int clearColor = Color.BLACK;
    /**
     * The pending sticker and its area stay set until a placement finishes on ACTION_UP.
     */
    private Area glueArea;
    private AbstractSticker glueSticker;
    /**
     * True only between an ACTION_DOWN inside the glue area's plot and the following up or cancel.
     */
    private boolean gluing;
    /**
     * Focus x of the previous scale event, so each onScale pans only by the movement since then.
     */
    private float lastFocusX;

    public StockChartView(Context context) {
        this(context, null);
    }

    public StockChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Resetting here keeps the first onScale from panning by a stale distance left
                // over from an earlier gesture.
                lastFocusX = detector.getFocusX();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Returning true marks each event as handled, so the detector reports each scale
                // factor relative to the previous event rather than an accumulated one.
                zoomAndMove(detector.getScaleFactor(), detector.getFocusX());
                return true;
            }
        });
    }

    public Area addArea() {
        // New areas are appended, so each one is laid out below those added before it.
        Area area = new Area(this);
        areas.add(area);
        return area;
    }

    public void setClearColor(int clearColor) {
        this.clearColor = clearColor;
    }

    public Crosshair getCrosshair() {
        return crosshair;
    }

    /**
     * Every area's axis on this side then shares the given range.
     */
    public void enableGlobalAxisRange(Axis.Side side, AxisRange range) {
        globalAxisRanges.put(side, range);
    }

    /**
     * The shared range of this side, or null when none is enabled.
     */
    public AxisRange getGlobalAxisRange(Axis.Side side) {
        return globalAxisRanges.get(side);
    }

    /**
     * The next touch on the area's plot places the sticker, which then joins the area's stickers.
     */
    public void letTheUserGlueSticker(Area area, AbstractSticker sticker) {
        glueArea = area;
        glueSticker = sticker;
        // Clearing the flag means a touch already in progress does not place the sticker; placing
        // starts with the next ACTION_DOWN. Any earlier unplaced sticker is replaced.
        gluing = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(clearColor);
        // Each pass finishes over all areas before the next starts, so no area updates a range
        // that another area has yet to reset, and horizontal ranges are known before vertical
        // ones.
        layoutAreas();
        for (Area area : areas) {
            area.resetRanges();
        }
        for (Area area : areas) {
            area.updateHorizontalRanges();
        }
        for (Area area : areas) {
            area.updateVerticalRanges();
        }
        for (Area area : areas) {
            area.draw(canvas);
        }
        // The contains check skips an area that is not part of this view; clipping keeps the
        // half-placed sticker inside its plot.
        if (gluing && areas.contains(glueArea)) {
            canvas.save();
            canvas.clipRect(glueArea.getPlot().getRect());
            glueArea.drawSticker(canvas, glueSticker);
            canvas.restore();
        }
        // Drawn last so that it lies above every area and sticker.
        crosshair.draw(canvas, areas);
    }

    /**
     * Areas with a fixed height take their share of the view; the rest is split evenly among
     * the auto-height areas.
     */
    private void layoutAreas() {
        // Heights in percents act as fractions of the height. For example, with a height of 1000,
        // one area at 0.25 and two auto areas, the fixed area gets 250 and each auto area gets
        // 375.
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float fixed = 0;
        int autoCount = 0;
        for (Area area : areas) {
            if (area.isAutoHeight()) {
                autoCount++;
            } else {
                fixed += area.getHeightInPercents() * height;
            }
        }
        // Auto areas get 0 when fixed areas already fill the view, and the zero-count case avoids
        // a division by zero.
        float autoHeight = autoCount > 0 ? Math.max(0, height - fixed) / autoCount : 0;
        float top = getPaddingTop();
        for (Area area : areas) {
            float areaHeight = area.isAutoHeight() ? autoHeight : area.getHeightInPercents() * height;
            area.layout(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + areaHeight);
            top += areaHeight;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector must see every event, single-pointer ones included, to track when a gesture
        // starts and ends.
        scaleDetector.onTouchEvent(event);
        if (getParent() != null) {
            // Stops a scrolling parent from taking the gesture away from the chart.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Single-finger handling is skipped during multi-touch, so the crosshair and sticker do
        // not jump to one finger of a pinch.
        if (event.getPointerCount() > 1 || scaleDetector.isInProgress()) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Placement starts only inside the plot, and the pixel is converted to data
                // coordinates on the sticker's own vertical axis.
                if (glueSticker != null && areas.contains(glueArea) && glueArea.getPlot().getRect().contains(x, y)) {
                    gluing = true;
                    glueSticker.setFirstPoint(glueArea.pixelToX(x), glueArea.pixelToY(glueArea.getAxis(glueSticker.getVerticalAxis()), y));
                }
                // fall through: the first point is also the second until the finger moves
            case MotionEvent.ACTION_MOVE:
                if (gluing) {
                    RectF plot = glueArea.getPlot().getRect();
                    // Clamping keeps the second point on the plot. For example, a finger above the
                    // plot maps to plot.top.
                    float px = Math.max(plot.left, Math.min(plot.right, x));
                    float py = Math.max(plot.top, Math.min(plot.bottom, y));
                    glueSticker.setSecondPoint(glueArea.pixelToX(px), glueArea.pixelToY(glueArea.getAxis(glueSticker.getVerticalAxis()), py));
                } else if (crosshair.isVisible()) {
                    crosshair.moveTo(areas, x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (gluing) {
                    // The sticker joins the area only on lift. Clearing it stops the next touch
                    // from placing it again.
                    glueArea.getStickers().add(glueSticker);
                    glueSticker = null;
                    gluing = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // glueSticker is kept, so the next press inside the plot starts the placement
                // over.
                gluing = false;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Zooms the bottom range around the focus and moves it with the focus, each only when the
     * range allows, keeping the window inside the data and within the view length bounds.
     */
    private void zoomAndMove(float scale, float focusX) {
        // Only the first area's bottom range is changed by gestures.
        if (areas.isEmpty()) {
            return;
        }
        Area area = areas.get(0);
        AxisRange range = area.getBottomAxis().getAxisRange();
        float width = area.getPlot().getRect().width();
        double min = range.getMin();
        double max = range.getMax();
        double dataMin = range.getAutoMin();
        double dataMax = range.getAutoMax();
        // Nothing changes while the range is unset, the plot has no width, or the window is empty.
        if (Double.isNaN(min) || Double.isNaN(max) || Double.isNaN(dataMax) || width <= 0 || max <= min) {
            return;
        }
        double length = max - min;
        if (range.isZoomable() && scale > 0) {
            double focus = area.pixelToX(focusX);
            double newLength = length / scale;
            if (!Double.isNaN(range.getMinViewLength())) {
                newLength = Math.max(newLength, range.getMinViewLength());
            }
            if (!Double.isNaN(range.getMaxViewLength())) {
                newLength = Math.min(newLength, range.getMaxViewLength());
            }
            // The focus keeps its relative place. For example, with [0,100], scale 2 and focus 40,
            // the length becomes 50 and the window becomes [20,70], so 40 stays at 40 percent.
            min = focus - (focus - min) * newLength / length;
            max = min + newLength;
            length = newLength;
        }
        if (range.isMovable()) {
            // Pixels are turned into range units by length over width, and the sign makes a
            // rightward drag reveal earlier values. For example, 50 px on a 500 px plot with
            // length 50 shifts the window by -5.
            double shift = -(focusX - lastFocusX) / width * length;
            min += shift;
            max += shift;
        }
        // This is updated even when neither zoom nor move is allowed, so later deltas stay per
        // event.
        lastFocusX = focusX;
        if (!range.isZoomable() && !range.isMovable()) {
            return;
        }
        // A window as wide as the data shows all of it. Otherwise the window is slid back inside
        // the data; for example, [-10,40] over data [0,200] becomes [0,50].
        if (length >= dataMax - dataMin) {
            range.setMaxMin(dataMax, dataMin);
        } else {
            double shift = min < dataMin ? dataMin - min : max > dataMax ? dataMax - max : 0;
            range.setMaxMin(max + shift, min + shift);
        }
        invalidate();
    }
}
