/*
 * Builds a horizontal marker at one value: a line across the chart at valueY and, when a label is
 * enabled, an arrow-shaped label box with centered text at the start or end edge of the plot or
 * container rectangle. calculateIndicator takes these rectangles from the plot area helper and
 * stores its results in fields, which the getters then return.
 */
package com.mirovel.android.core.view.linechart.helpers;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.mirovel.android.core.view.linechart.datamodel.LabelData;

public class HelperLastIndicator extends BaseLineChartHelper {
    /**
     * Rebuilt only when the label is shown, so with the label off it keeps the path from an
     * earlier call, or null if there was none; labelData behaves the same way.
     */
    private Path backgroundPath;
    private Path linePath;
    private LabelData labelData;
    private Rect textBounds = new Rect();

    public HelperLastIndicator(LineChartHelpers helpers, LineChartProperties properties) {
        super(helpers, properties);
    }

    /**
     * valueY is the pixel y of the marker, and value is used only to produce the label text. Each
     * call builds new Path objects rather than resetting the old ones.
     */
    public void calculateIndicator(double value, float valueY) {
        if (!properties().lastIndicator().isShowLabel()) {
            linePath = new Path();
            linePath.moveTo(helpers().plotArea().getRectPlot().left, valueY);
            linePath.lineTo(helpers().plotArea().getRectPlot().right, valueY);
        } else {
            String text = properties().lastIndicator().getLabelDisplayProvider().getLabel(value);
            properties().lastIndicator().getPaintLabel().getTextBounds(text, 0, text.length(), textBounds);

            // The total width includes the arrow: for text 40 px wide, horizontal padding 8 and
            // arrow 10, rectWidth = 40 + 16 + 10 = 66.
            float rectWidth = textBounds.width() + 2 * properties().lastIndicator().getLabelPaddingHorizontal() + properties().lastIndicator().getLabelArrowWidth();
            // The box is centered on valueY. height() / 2 is integer division, so a height of 21
            // adds 10; with padding 6 and valueY 100 the box spans 84 to 116.
            float rectTopHeight = valueY - properties().lastIndicator().getLabelPaddingVertical() - textBounds.height() / 2;
            float rectBottomHeight = valueY + properties().lastIndicator().getLabelPaddingVertical() + textBounds.height() / 2;
            // Half of ascent plus descent, measured from the baseline; subtracting it from the box
            // center puts the glyphs' vertical middle on that center.
            float textBaselineY = (properties().lastIndicator().getPaintLabel().descent() + properties().lastIndicator().getPaintLabel().ascent()) / 2;

            float pathLineStartX;
            float pathLineEndX;
            float textX;
            float textY;

            // END puts the box flush with the right edge, with the arrow tip on its left facing
            // the line; any other gravity mirrors this at the left edge.
            if (properties().lastIndicator().getIndicatorGravity() == PropertyLastIndicator.IndicatorGravity.END) {
                float rectLeftWidth;
                float rectRightWidth;
                if (properties().lastIndicator().isDrawOnPlot()) {
                    pathLineStartX = helpers().plotArea().getRectPlot().left;

                    // With plot right 500 and rectWidth 66, the arrow tip is at 434 and the body
                    // spans 444 to 500; the line stops at the tip.
                    rectLeftWidth = helpers().plotArea().getRectPlot().right - rectWidth;
                    rectRightWidth = helpers().plotArea().getRectPlot().right;
                    pathLineEndX = rectLeftWidth;
                } else {
                    pathLineStartX = helpers().plotArea().getRectContainer().left;

                    rectLeftWidth = helpers().plotArea().getRectContainer().right - rectWidth;
                    rectRightWidth = helpers().plotArea().getRectContainer().right;
                    pathLineEndX = rectLeftWidth;
                }
                // Middle of the body past the arrow: 434 + 10 + (66 - 10) / 2 = 472.
                textX = pathLineEndX + properties().lastIndicator().getLabelArrowWidth() + (rectWidth - properties().lastIndicator().getLabelArrowWidth()) / 2;
                textY = (rectBottomHeight - rectTopHeight) / 2 + rectTopHeight - textBaselineY;

                backgroundPath = new Path();
                backgroundPath.moveTo(rectLeftWidth, valueY);
                backgroundPath.lineTo(rectLeftWidth + properties().lastIndicator().getLabelArrowWidth(), rectTopHeight);
                backgroundPath.lineTo(rectRightWidth, rectTopHeight);
                backgroundPath.lineTo(rectRightWidth, rectBottomHeight);
                backgroundPath.lineTo(rectLeftWidth + properties().lastIndicator().getLabelArrowWidth(), rectBottomHeight);
                backgroundPath.lineTo(rectLeftWidth, valueY);
                backgroundPath.close();
            } else {
                float rectLeftWidth;
                float rectRightWidth;

                if (properties().lastIndicator().isDrawOnPlot()) {
                    rectLeftWidth = helpers().plotArea().getRectPlot().left;
                    // The body takes rectWidth minus the arrow, so the arrow tip lands at left +
                    // rectWidth, which is where the line starts.
                    rectRightWidth = helpers().plotArea().getRectPlot().left + rectWidth - properties().lastIndicator().getLabelArrowWidth();
                    pathLineStartX = helpers().plotArea().getRectPlot().left + rectWidth;
                    pathLineEndX = helpers().plotArea().getRectPlot().right;
                } else {
                    rectLeftWidth = helpers().plotArea().getRectContainer().left;
                    rectRightWidth = helpers().plotArea().getRectContainer().left + rectWidth - properties().lastIndicator().getLabelArrowWidth();
                    pathLineStartX = helpers().plotArea().getRectContainer().left + rectWidth;
                    pathLineEndX = helpers().plotArea().getRectContainer().right;
                }

                textX = rectLeftWidth + (rectWidth - properties().lastIndicator().getLabelArrowWidth()) / 2;
                textY = (rectBottomHeight - rectTopHeight) / 2 + rectTopHeight - textBaselineY;

                backgroundPath = new Path();
                backgroundPath.moveTo(rectLeftWidth, rectTopHeight);
                backgroundPath.lineTo(rectRightWidth, rectTopHeight);
                backgroundPath.lineTo(rectRightWidth + properties().lastIndicator().getLabelArrowWidth(), valueY);
                backgroundPath.lineTo(rectRightWidth, rectBottomHeight);
                backgroundPath.lineTo(rectLeftWidth, rectBottomHeight);
                backgroundPath.lineTo(rectLeftWidth, rectTopHeight);
                backgroundPath.close();
            }

            linePath = new Path();
            linePath.moveTo(pathLineStartX, valueY);
            linePath.lineTo(pathLineEndX, valueY);

            // The text is center-aligned, so textX is the middle of the box body and textY its
            // baseline.
            labelData = new LabelData(textX, textY, text, Paint.Align.CENTER);
        }
    }

    public Path getBackgroundPath() {
        return backgroundPath;
    }

    public Path getLinePath() {
        return linePath;
    }

    public LabelData getLabelData() {
        return labelData;
    }
}
