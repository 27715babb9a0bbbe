/*
 * Tracks a touch across the chart's areas: moveTo picks the area, snaps the position to the centre
 * of the bar under the finger and works out both labels, and draw later paints lines and labels
 * from that stored state. Hiding clears the stored area, so nothing is drawn again until the next
 * successful moveTo. A touch that finds no usable area leaves the previous position in place.
 */
package com.mirovel.android.core.view.stockchart.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

/**
 * Lines through the touched bar: a vertical one across every area and a horizontal one in the
 * touched area, with the provider's label at the top and the value at the left.
 */
public class Crosshair {

    public interface ILabelFormatProvider {
        String getLabel(Crosshair crosshair, Plot plot, double xValue, double yValue);
    }

    private final Appearance appearance = new Appearance();
    private boolean visible = true;
    private boolean drawVertical = true;
    private boolean drawHorizontal = true;
    private ILabelFormatProvider labelFormatProvider;
    private Area area;
    private float x;
    private float y;
    private String label;
    private String valueLabel;

    public Appearance getAppearance() {
        return appearance;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Hiding also forgets the last touch position.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            area = null;
        }
    }

    public void setDrawVertical(boolean drawVertical) {
        this.drawVertical = drawVertical;
    }

    public void setDrawHorizontal(boolean drawHorizontal) {
        this.drawHorizontal = drawHorizontal;
    }

    public void setLabelFormatProvider(ILabelFormatProvider labelFormatProvider) {
        this.labelFormatProvider = labelFormatProvider;
    }

    /**
     * Moves the crosshair to the bar under the touch point and asks the provider for the label.
     */
    public void moveTo(List<Area> areas, float touchX, float touchY) {
        for (Area candidate : areas) {
            RectF plot = candidate.getPlot().getRect();
            // The first area whose bounds span touchY vertically is taken; areas with a zero-width
            // plot are passed over.
            if (touchY < candidate.getBounds().top || touchY > candidate.getBounds().bottom || plot.width() <= 0) {
                continue;
            }
            // Clamping moves a touch in an axis strip to the nearest plot edge.
            double xValue = candidate.pixelToX(Math.max(plot.left, Math.min(plot.right, touchX)));
            Axis axis = candidate.getHorizontalGridAxis();
            if (Double.isNaN(xValue) || Double.isNaN(axis.getAxisRange().getMax())) {
                // Returning rather than continuing keeps the old position when the touched area
                // has no range yet.
                return;
            }
            // Snapping to floor + 0.5 centres on the bar, e.g. 12.8 becomes 12.5, the middle of
            // bar 12.
            xValue = Math.floor(xValue) + 0.5;
            area = candidate;
            x = candidate.xToPixel(xValue);
            y = Math.max(plot.top, Math.min(plot.bottom, touchY));
            double yValue = candidate.pixelToY(axis, y);
            label = labelFormatProvider != null ? labelFormatProvider.getLabel(this, candidate.getPlot(), xValue, yValue) : null;
            valueLabel = axis.getLabel(yValue);
            return;
        }
    }

    public void draw(Canvas canvas, List<Area> areas) {
        // The contains check drops a crosshair whose area is no longer among the areas being
        // drawn.
        if (!visible || area == null || !areas.contains(area)) {
            return;
        }
        RectF plot = area.getPlot().getRect();
        Paint paint = appearance.getOutlinePaint();
        if (drawVertical) {
            for (Area each : areas) {
                RectF eachPlot = each.getPlot().getRect();
                canvas.drawLine(x, eachPlot.top, x, eachPlot.bottom, paint);
            }
        }
        if (drawHorizontal) {
            canvas.drawLine(plot.left, y, plot.right, y, paint);
        }
        float half = appearance.getFont().getSize() * 0.75f;
        if (drawVertical && label != null) {
            appearance.drawLabel(canvas, label, x, plot.top + half, Paint.Align.CENTER);
        }
        if (drawHorizontal && valueLabel != null) {
            appearance.drawLabel(canvas, valueLabel, plot.left, y, Paint.Align.LEFT);
        }
    }
}
