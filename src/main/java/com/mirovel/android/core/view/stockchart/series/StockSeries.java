/*
 * Stores open, high, low and close points. Each visible point in the x window is painted as a
 * high-low wick at the middle of its slot, plus either a filled body or left and right ticks, as
 * viewType selects. The colour comes from one of two appearances picked per point, and the last
 * value an axis shows is the close.
 */
package com.mirovel.android.core.view.stockchart.series;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.mirovel.android.core.view.stockchart.core.Appearance;
import com.mirovel.android.core.view.stockchart.core.Area;
import com.mirovel.android.core.view.stockchart.core.Axis;
import com.mirovel.android.core.view.stockchart.points.AbstractPoint;
import com.mirovel.android.core.view.stockchart.points.StockPoint;

/**
 * Price bars drawn as candlesticks or as OHLC bars, green when the close is at or above the open
 * and red when below.
 */
public class StockSeries extends SeriesBase {

    public enum ViewType {
        CANDLESTICK, BAR
    }

    private final Appearance riseAppearance = new Appearance();
    private final Appearance fallAppearance = new Appearance();
    private ViewType viewType = ViewType.CANDLESTICK;

    public StockSeries() {
        riseAppearance.setAllColors(Color.rgb(0, 170, 0));
        fallAppearance.setAllColors(Color.rgb(220, 30, 30));
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    public StockPoint addPoint(double open, double high, double low, double close) {
        return add(new StockPoint(open, high, low, close));
    }

    @Override
    public double getLastValue(AbstractPoint point) {
        return ((StockPoint) point).getClose();
    }

    @Override
    protected void drawPoints(Canvas canvas, Area area, Axis yAxis, int from, int to, float slot) {
        // One rectangle is reset for every candle instead of allocating a new one per point inside
        // the loop.
        RectF body = new RectF();
        // Bodies and ticks reach 35% of the slot on each side of the centre: a 20 px slot gives
        // half 7, a 14 px body and 6 px of gap between neighbours.
        float half = slot * 0.35f;
        for (int i = from; i < to; i++) {
            // Any point in the list that is not a StockPoint throws ClassCastException here, and
            // so does getLastValue.
            StockPoint point = (StockPoint) getPointAt(i);
            if (!point.isVisible()) {
                continue;
            }
            // An open equal to the close counts as rising.
            Appearance appearance = point.getClose() >= point.getOpen() ? riseAppearance : fallAppearance;
            Paint paint = appearance.getOutlinePaint();
            float x = area.xToPixel(i + 0.5);
            float open = area.yToPixel(yAxis, point.getOpen());
            float close = area.yToPixel(yAxis, point.getClose());
            canvas.drawLine(x, area.yToPixel(yAxis, point.getHigh()), x, area.yToPixel(yAxis, point.getLow()), paint);
            if (viewType == ViewType.CANDLESTICK) {
                // A body at least one pixel high, so a doji still shows.
                body.set(x - half, Math.min(open, close), x + half, Math.max(Math.max(open, close), Math.min(open, close) + 1));
                canvas.drawRect(body, appearance.getFillPaint(body));
            } else {
                // OHLC style: the open tick points left of the wick and the close tick points
                // right.
                canvas.drawLine(x - half, open, x, open, paint);
                canvas.drawLine(x, close, x + half, close, paint);
            }
        }
    }
}
