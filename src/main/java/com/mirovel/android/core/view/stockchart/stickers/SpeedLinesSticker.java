package com.mirovel.android.core.view.stockchart.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Speed resistance lines: from the first point through the second point and through the points
 * one and two thirds of the way up the move, on to the plot's edge.
 */
public class SpeedLinesSticker extends AbstractSticker {

    public SpeedLinesSticker(Context context) {
        super(context);
    }

    @Override
    protected void drawSticker(Canvas canvas, RectF plot, float x1, float y1, float x2, float y2) {
        Paint paint = getAppearance().getOutlinePaint();
        for (float part : new float[]{1f / 3f, 2f / 3f, 1f}) {
            drawRay(canvas, plot, x1, y1, x2, y1 + (y2 - y1) * part, paint);
        }
    }
}
