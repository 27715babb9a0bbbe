/*
 * Draws one of three Fibonacci figures from the two pixel points, chosen by type. Retracement uses
 * all six levels. Arcs and fans use only the three inner levels.
 */
package com.mirovel.android.core.view.stockchart.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Fibonacci levels of the move from the first point to the second: retracement lines, arcs
 * around the second point, or fan lines from the first point.
 */
public class FibonacciSticker extends AbstractSticker {

    public enum Type {
        RETRACEMENT, ARCS, FANS
    }

    private static final float[] LEVELS = {0f, 0.236f, 0.382f, 0.5f, 0.618f, 1f};
    private static final float[] INNER_LEVELS = {0.382f, 0.5f, 0.618f};

    private Type type = Type.RETRACEMENT;

    public FibonacciSticker(Context context) {
        super(context);
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    protected void drawSticker(Canvas canvas, RectF plot, float x1, float y1, float x2, float y2) {
        Paint paint = getAppearance().getOutlinePaint();
        if (type == Type.RETRACEMENT) {
            float left = Math.min(x1, x2);
            for (float level : LEVELS) {
                // Level 0 lies at the second point's y and level 1 at the first point's: with y1
                // 300 and y2 100, level 0.5 gives 200.
                float y = y2 + (y1 - y2) * level;
                canvas.drawLine(left, y, plot.right, y, paint);
            }
            Paint text = getAppearance().getTextPaint();
            for (float level : LEVELS) {
                // Locale.US keeps a dot as the decimal mark whatever the device locale, so 0.618
                // prints as "61.8%". Each label sits 2 px above its line, and labels come after
                // all lines so they draw on top.
                canvas.drawText(String.format(java.util.Locale.US, "%.1f%%", level * 100), left, y2 + (y1 - y2) * level - 2, text);
            }
        } else if (type == Type.ARCS) {
            canvas.drawLine(x1, y1, x2, y2, paint);
            float distance = (float) Math.hypot(x2 - x1, y2 - y1);
            // The arcs open towards the first point.
            float start = y1 < y2 ? 180f : 0f;
            for (float level : INNER_LEVELS) {
                float r = distance * level;
                canvas.drawArc(new RectF(x2 - r, y2 - r, x2 + r, y2 + r), start, 180f, false, paint);
            }
        } else {
            canvas.drawLine(x1, y1, x2, y2, paint);
            for (float level : INNER_LEVELS) {
                drawRay(canvas, plot, x1, y1, x2, y2 + (y1 - y2) * level, paint);
            }
        }
    }
}
