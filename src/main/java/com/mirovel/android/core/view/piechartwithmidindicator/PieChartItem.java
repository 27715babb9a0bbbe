/*
 * Holds one pie slice: the wrapped item, its pie value, color value and text are fixed by the
 * constructor. The remaining fields are mutable slots with setters for angles, color, text width
 * and label geometry. They keep Java defaults (0 or null) until something sets them.
 */
package com.mirovel.android.core.view.piechartwithmidindicator;

import android.graphics.PointF;
import android.graphics.RectF;

public class PieChartItem<T> {
    private float pieValue;
    private float colorValue;
    private String text;
    private T item;
    private float startAngle;
    private float sweepAngle;
    private int color;
    private float textWidth;
    private PointF pointLabel;
    private RectF rectLabel;
    private float middleAngle;
    private PointF textCoordinates;


    /**
     * Only the four input values are stored here; angles, color and text width start at 0 and the
     * label point and rectangle start at null.
     */
    public PieChartItem(T item, float pieValue, float colorValue, String text) {
        this.item = item;
        this.pieValue = pieValue;
        this.colorValue = colorValue;
        this.text = text;
    }

    public float getPieValue() {
        return pieValue;
    }

    public float getColorValue() {
        return colorValue;
    }

    public String getText() {
        return text;
    }

    public T getItem() {
        return item;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public float getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getTextWidth() {
        return textWidth;
    }

    public void setTextWidth(float textWidth) {
        this.textWidth = textWidth;
    }

    public float getMiddleAngle() {
        return middleAngle;
    }

    public void setMiddleAngle(float middleAngle) {
        this.middleAngle = middleAngle;
    }

    /**
     * Returns null until setRectLabel runs; the stored reference itself is returned, so changing
     * the returned rectangle changes this item's label bounds.
     */
    public RectF getRectLabel() {
        return rectLabel;
    }

    public void setRectLabel(RectF rectLabel) {
        this.rectLabel = rectLabel;
    }

    /**
     * Returns null until setPointLabel runs; as with the label rectangle, the stored reference is
     * handed out directly.
     */
    public PointF getPointLabel() {
        return pointLabel;
    }

    public void setPointLabel(PointF pointLabel) {
        this.pointLabel = pointLabel;
    }
}
