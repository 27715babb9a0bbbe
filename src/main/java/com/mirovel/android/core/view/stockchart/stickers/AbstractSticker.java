/*
 * Keeps a sticker's two anchor points in chart units. On each draw it maps them to pixels through
 * the area and the given vertical axis, then hands them with the plot rectangle to the subclass's
 * drawSticker. drawRay is a shared helper that lets subclasses extend a line to the plot border.
 */
package com.mirovel.android.core.view.stockchart.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.mirovel.android.core.view.stockchart.core.Appearance;
import com.mirovel.android.core.view.stockchart.core.Area;
import com.mirovel.android.core.view.stockchart.core.Axis;

/**
 * A drawing the user glues onto an area between two points, kept in chart values (x as bar
 * position, y on the sticker's vertical axis) so it moves with the data when zooming.
 */
public abstract class AbstractSticker {
    private final Context context;
    private final Appearance appearance = new Appearance();
    private Axis.Side verticalAxis = Axis.Side.LEFT;
    private boolean visible = true;
    /**
     * All four coordinates stay 0 until setFirstPoint and setSecondPoint are called.
     */
    private double x1;
    private double y1;
    private double x2;
    private double y2;

    public AbstractSticker(Context context) {
        this.context = context;
        // Text size is 12 scaled pixels and line width is one density-independent pixel, so with a
        // scaledDensity of 2 the font is 24 px.
        appearance.getFont().setSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        appearance.setOutlineWidth(context.getResources().getDisplayMetrics().density);
    }

    public Context getContext() {
        return context;
    }

    public Appearance getAppearance() {
        return appearance;
    }

    public Axis.Side getVerticalAxis() {
        return verticalAxis;
    }

    public void setVerticalAxis(Axis.Side verticalAxis) {
        this.verticalAxis = verticalAxis;
    }

    public boolean getIsVisible() {
        return visible;
    }

    public void setFirstPoint(double x, double y) {
        x1 = x;
        y1 = y;
    }

    public void setSecondPoint(double x, double y) {
        x2 = x;
        y2 = y;
    }

    public double getX1() {
        return x1;
    }

    public double getY1() {
        return y1;
    }

    public double getX2() {
        return x2;
    }

    public double getY2() {
        return y2;
    }

    public void draw(Canvas canvas, Area area, Axis axis) {
        drawSticker(canvas, area.getPlot().getRect(),
                area.xToPixel(x1), area.yToPixel(axis, y1), area.xToPixel(x2), area.yToPixel(axis, y2));
    }

    protected abstract void drawSticker(Canvas canvas, RectF plot, float x1, float y1, float x2, float y2);

    /**
     * Draws the line from (x1, y1) through (x2, y2) on to the plot's right edge.
     */
    protected void drawRay(Canvas canvas, RectF plot, float x1, float y1, float x2, float y2, Paint paint) {
        // A vertical line has no slope to extend, and dividing by x2 - x1 would divide by zero, so
        // only the segment is drawn.
        if (x2 == x1) {
            canvas.drawLine(x1, y1, x2, y2, paint);
            return;
        }
        // The ray runs to the right edge when the second point lies to the right, otherwise to the
        // left edge. From (100, 200) through (150, 180) with plot.right 400, the end y is 200 - 20
        // * 300 / 50 = 80.
        float endX = x2 > x1 ? plot.right : plot.left;
        canvas.drawLine(x1, y1, endX, y1 + (y2 - y1) * (endX - x1) / (x2 - x1), paint);
    }
}
