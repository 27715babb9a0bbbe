/*
 * Holds one chart label: its position, text and Paint.Align for drawing, all set once in the
 * constructor and only read afterwards.
 */
package com.mirovel.android.core.view.linechart.datamodel;

import android.graphics.Paint;

public class LabelData {

    private float x;
    private float y;
    private String value;
    private Paint.Align align;

    public LabelData(float x, float y, String value, Paint.Align align) {
        this.x = x;
        this.y = y;
        this.value = value;
        this.align = align;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public String getValue() {
        return value;
    }

    public Paint.Align getAlign() {
        return align;
    }
}
