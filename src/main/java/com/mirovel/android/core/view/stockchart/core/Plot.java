package com.mirovel.android.core.view.stockchart.core;

import android.graphics.RectF;

/**
 * The part of an area inside its axes, where series and stickers are drawn.
 */
public class Plot {
    private final Appearance appearance = new Appearance();
    private final RectF rect = new RectF();

    public Appearance getAppearance() {
        return appearance;
    }

    public RectF getRect() {
        return rect;
    }
}
