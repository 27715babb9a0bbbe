/*
 * Lays out the chart's rectangles from the view size and padding: the full canvas, the padded
 * container, the plot area left after reserving room for grid edge strokes and axis labels, and a
 * line area inset by half the line stroke. setContainerSize must succeed before calculateBounds
 * does anything, and calculateBounds reads the label sizes from calculateLabelSizes. rectPlot and
 * rectLineArea are mutated in place, while rectCanvas and rectContainer are replaced on each size
 * change.
 */
package com.mirovel.android.core.view.linechart.helpers;

import android.graphics.Rect;
import android.graphics.RectF;

import com.mirovel.android.core.view.linechart.datamodel.LabelDisplayProvider;

public class HelperPlotArea extends BaseLineChartHelper {
    /**
     * These are the largest measured label extents in pixels, filled by calculateLabelSizes and
     * used by calculateBounds to reserve space.
     */
    private float labelYMaxWidth;
    private float labelYMaxHeight;
    private float labelXMaxWidth;
    private float labelXMaxHeight;

    private float labelYAverageWidth;
    private float labelYAverageHeight;

    /**
     * Both stay null until setContainerSize succeeds.
     */
    private RectF rectCanvas;
    private RectF rectContainer;

    private float paddingLeft;
    private float paddingRight;
    private float paddingBottom;
    private float paddingTop;

    private float sizeContainerWidth;
    private float sizeContainerHeight;
    private float sizeLeftWidth;
    private float sizeTopHeight;
    private float sizeRightWidth;
    private float sizeBottomHeight;

    /**
     * Plotun cizilecegi ana alan
     */
    private RectF rectPlot;
    /**
     * Cizgilerin gercek dataya gore pozisyon aldigi alan
     * alan boyutu rectPlot a benzer olup, cizgi kalinliginin yarisi kadar
     * kenarlardan kirpilmis oluyor
     */
    private RectF rectLineArea;

    /**
     * rectPlot and rectLineArea are created once here and only mutated later, so references
     * returned by the getters follow every new layout.
     */
    public HelperPlotArea(LineChartHelpers helpers, LineChartProperties properties) {
        super(helpers, properties);
        rectPlot = new RectF();
        rectLineArea = new RectF();
        sizeTopHeight = 0;
        sizeRightWidth = 0;
        sizeBottomHeight = 0;
        sizeContainerWidth = 0;
        sizeContainerHeight = 0;
    }

    public RectF getRectPlot() {
        return rectPlot;
    }

    protected RectF getRectLineArea() {
        return rectLineArea;
    }

    public RectF getRectCanvas() {
        return rectCanvas;
    }

    public RectF getRectContainer() {
        return rectContainer;
    }

    public float getLabelYMaxWidth() {
        return labelYMaxWidth;
    }

    public float getLabelYMaxHeight() {
        return labelYMaxHeight;
    }

    public float getLabelXMaxWidth() {
        return labelXMaxWidth;
    }

    public float getLabelXMaxHeight() {
        return labelXMaxHeight;
    }

    /**
     * A zero or negative width or height returns false and leaves all earlier sizes, padding and
     * rectangles unchanged. Example: w 400 and h 300 with padding 10 on each side give a container
     * from (10, 10) to (390, 290).
     */
    protected boolean setContainerSize(int w, int h, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (w <= 0 || h <= 0)
            return false;

        sizeContainerWidth = w;
        sizeContainerHeight = h;

        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.paddingTop = paddingTop;

        rectContainer = new RectF();
        rectContainer.left = paddingLeft;
        rectContainer.top = paddingTop;
        rectContainer.right = w - paddingRight;
        rectContainer.bottom = h - paddingBottom;

        rectCanvas = new RectF();
        rectCanvas.left = 0;
        rectCanvas.top = 0;
        rectCanvas.right = sizeContainerWidth;
        rectCanvas.bottom = sizeContainerHeight;

        return true;
    }

    protected void calculateLabelSizes() {
        calculateLabelSizesX();
        calculateLabelSizesY();
    }

    private void calculateLabelSizesY() {
        // Float.MIN_VALUE is the smallest positive float, not the most negative, so any measured
        // label replaces it; with an empty list the maxima keep that tiny value.
        labelYMaxWidth = Float.MIN_VALUE;
        labelYMaxHeight = Float.MIN_VALUE;
        labelYAverageHeight = 0;
        labelYAverageWidth = 0;

        String labelText;
        Rect bounds = new Rect();
        float sumHeight = 0;
        float sumWidth = 0;
        for (int i = 0; i < helpers().data().getyLabelList().size(); i++) {
            labelText = ((LabelDisplayProvider) properties().labelY().getLabelDisplayProvider()).getLabel((Number) helpers().data().getyLabelList().get(i));
            properties().labelY().getLabelPaint().getTextBounds(labelText, 0, labelText.length(), bounds);

            if (bounds.width() > labelYMaxWidth) {
                labelYMaxWidth = bounds.width();
            }
            if (bounds.height() > labelYMaxHeight) {
                labelYMaxHeight = bounds.height();
            }
            sumWidth += bounds.width();
            sumHeight += bounds.height();
        }
        // An empty list makes these 0 / 0, which is NaN in float arithmetic.
        labelYAverageWidth = sumWidth / helpers().data().getyLabelList().size();
        labelYAverageHeight = sumHeight / helpers().data().getyLabelList().size();
    }

    private void calculateLabelSizesX() {
        Rect bounds = new Rect();
        // X etiket boyutu ornek bir tarih metni ile olculuyor
        properties().labelX().getLabelPaint().getTextBounds("12/14/2014", 0, 10, bounds);
        labelXMaxWidth = bounds.width();
        labelXMaxHeight = bounds.height();
    }

    /**
     * Each side is rebuilt from zero on every call, so calling this again does not accumulate
     * margins.
     */
    protected void calculateBounds() {
        // Size X - Y lerin calculate ini toplanmasi
        if (sizeContainerWidth <= 0 || sizeContainerHeight <= 0) {
            return;
        }

        sizeLeftWidth = 0;
        sizeRightWidth = 0;
        // A stroke is centered on its path, so half its width lies outside the line; that half is
        // reserved.
        if (properties().gridY().isDrawStart())
            sizeLeftWidth += properties().gridY().getStartPaint().getStrokeWidth() / 2;
        if (properties().gridY().isDrawEnd())
            sizeRightWidth += properties().gridY().getEndPaint().getStrokeWidth() / 2;

        // Y labels take horizontal room only when drawn outside. START places them on the left and
        // any other gravity on the right; X labels below do the same vertically.
        if (properties().labelY().getLabelPlacement() == PropertyLabel.LabelPlacement.OUTSIDE && properties().labelY().isDrawLabel()) {
            if (properties().labelY().getLabelGravity() == PropertyLabel.LabelGravity.START)
                sizeLeftWidth += labelYMaxWidth + properties().labelY().getMarginDistanceToAxis();
            else
                sizeRightWidth += labelYMaxWidth + properties().labelY().getMarginDistanceToAxis();
        }

        sizeTopHeight = 0;
        sizeBottomHeight = 0;
        if (properties().gridX().isDrawStart())
            sizeTopHeight += properties().gridX().getStartPaint().getStrokeWidth() / 2;
        if (properties().gridX().isDrawEnd())
            sizeBottomHeight += properties().gridX().getEndPaint().getStrokeWidth() / 2;

        if (properties().labelX().getLabelPlacement() == PropertyLabel.LabelPlacement.OUTSIDE && properties().labelX().isDrawLabel()) {
            if (properties().labelX().getLabelGravity() == PropertyLabel.LabelGravity.START) {
                sizeTopHeight += labelXMaxHeight + properties().labelX().getMarginDistanceToAxis();
            } else {
                sizeBottomHeight += labelXMaxHeight + properties().labelX().getMarginDistanceToAxis();
            }
        }

        // Labels aligned to a grid line can overhang it. START adds a full height plus margin at
        // the top, CENTER adds half a height at each drawn end, and END adds a full height plus
        // margin at the bottom.
        if (properties().labelY().getLabelAlligment() == PropertyLabel.LabelAlligment.START && properties().labelY().isDrawStart()) {
            sizeTopHeight += labelYMaxHeight + properties().labelY().getMarginDistanceToReference();
        } else if (properties().labelY().getLabelAlligment() == PropertyLabel.LabelAlligment.CENTER) {
            if (properties().labelY().isDrawStart())
                sizeTopHeight += labelYMaxHeight / 2;
            if (properties().labelY().isDrawEnd())
                sizeBottomHeight += labelYMaxHeight / 2;
        } else if (properties().labelY().getLabelAlligment() == PropertyLabel.LabelAlligment.END && properties().labelY().isDrawEnd()) {
            sizeBottomHeight += labelYMaxHeight + properties().labelY().getMarginDistanceToReference();
        }

        // Example: padding 10, start grid stroke 2 and outside START y labels 30 wide with axis
        // margin 4 give 1 + 34 + 10 = 45, so rectPlot.left = 45.
        sizeLeftWidth += paddingLeft;
        sizeRightWidth += paddingRight;
        sizeTopHeight += paddingTop;
        sizeBottomHeight += paddingBottom;

        // Plot Area
        rectPlot.left = sizeLeftWidth;
        rectPlot.top = sizeTopHeight;
        rectPlot.right = sizeContainerWidth - sizeRightWidth;
        rectPlot.bottom = sizeContainerHeight - sizeBottomHeight;

        // With a line stroke of 4, this trims 2 px from each side of rectPlot.
        rectLineArea.left = rectPlot.left + properties().line().getLinePaint().getStrokeWidth() / 2;
        rectLineArea.right = rectPlot.right - properties().line().getLinePaint().getStrokeWidth() / 2;
        rectLineArea.top = rectPlot.top + properties().line().getLinePaint().getStrokeWidth() / 2;
        rectLineArea.bottom = rectPlot.bottom - properties().line().getLinePaint().getStrokeWidth() / 2;
    }
}
