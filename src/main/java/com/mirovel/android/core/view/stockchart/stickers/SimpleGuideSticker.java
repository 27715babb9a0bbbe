package com.mirovel.android.core.view.stockchart.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.mirovel.android.core.view.stockchart.core.Area;
import com.mirovel.android.core.view.stockchart.core.Axis;

/**
 * A trend line between the two points.
 */
public class SimpleGuideSticker extends AbstractSticker {

    public SimpleGuideSticker(Context context) {
        super(context);
    }

    @Override
    protected void drawSticker(Canvas canvas, RectF plot, float x1, float y1, float x2, float y2) {
        canvas.drawLine(x1, y1, x2, y2, getAppearance().getOutlinePaint());
    }

    /**
     * Makes a copy of the guide moved up by distance pixels (at the current scale) and, when
     * addToArea is set, adds it to the area's stickers.
     */
    public SimpleGuideSticker getParallel(Area area, SimpleGuideSticker guide, float distance, boolean addToArea) {
        Axis axis = area.getAxis(guide.getVerticalAxis());
        float bottom = area.getPlot().getRect().bottom;
        double shift = area.pixelToY(axis, bottom - distance) - area.pixelToY(axis, bottom);
        SimpleGuideSticker parallel = new SimpleGuideSticker(guide.getContext());
        parallel.setVerticalAxis(guide.getVerticalAxis());
        parallel.getAppearance().setAllColors(guide.getAppearance().getOutlineColor());
        parallel.setFirstPoint(guide.getX1(), guide.getY1() + shift);
        parallel.setSecondPoint(guide.getX2(), guide.getY2() + shift);
        if (addToArea) {
            area.getStickers().add(parallel);
        }
        return parallel;
    }
}
