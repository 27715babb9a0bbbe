package com.mirovel.android.core.view.stockchart.core;

/**
 * The value window of an axis. While auto, the window follows the values of the visible points
 * (gathered anew on every draw), widened by the margin; a user move or zoom sets a fixed window
 * and turns auto off.
 */
public class AxisRange {
    private boolean auto = true;
    private boolean movable;
    private boolean zoomable;
    private double maxViewLength = Double.NaN;
    private double minViewLength = Double.NaN;
    private double max = Double.NaN;
    private double min = Double.NaN;
    private double autoMax = Double.NaN;
    private double autoMin = Double.NaN;
    private final double margin;

    public AxisRange() {
        this(0);
    }

    AxisRange(double margin) {
        this.margin = margin;
    }

    public boolean isMovable() {
        return movable;
    }

    public void setMovable(boolean movable) {
        this.movable = movable;
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    /**
     * Bounds for the window length when zooming; NaN leaves that side unbounded.
     */
    public void setMaxMinViewLength(double maxViewLength, double minViewLength) {
        this.maxViewLength = maxViewLength;
        this.minViewLength = minViewLength;
    }

    public double getMaxViewLength() {
        return maxViewLength;
    }

    public double getMinViewLength() {
        return minViewLength;
    }

    public boolean isAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public void resetAutoValues() {
        autoMax = Double.NaN;
        autoMin = Double.NaN;
    }

    public void expandAutoValues(double max, double min) {
        if (Double.isNaN(autoMax) || max > autoMax) {
            autoMax = max;
        }
        if (Double.isNaN(autoMin) || min < autoMin) {
            autoMin = min;
        }
    }

    public double getAutoMax() {
        return autoMax;
    }

    public double getAutoMin() {
        return autoMin;
    }

    /**
     * Sets a fixed window and turns auto off.
     */
    public void setMaxMin(double max, double min) {
        this.max = max;
        this.min = min;
        this.auto = false;
    }

    public double getMax() {
        return auto ? autoMax + getPadding() : max;
    }

    public double getMin() {
        return auto ? autoMin - getPadding() : min;
    }

    private double getPadding() {
        if (margin == 0) {
            return 0;
        }
        double span = autoMax - autoMin;
        return span > 0 ? span * margin : Math.max(Math.abs(autoMax) * margin, 1);
    }
}
