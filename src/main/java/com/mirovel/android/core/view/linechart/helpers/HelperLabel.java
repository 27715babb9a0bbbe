/*
 * Computes the screen position, text and paint alignment of every axis label, using the
 * label-position maps from the positions helper and the bounds and label sizes from the plot area.
 * calculateLabelPositions builds the Y labels, then the X labels, and each call replaces both
 * lists with new ones. HelperDraw reads the lists and alignments through the getters; these return
 * null until the first calculation, which the draw code checks for. Both lists are sorted so their
 * first and last entries are the edge labels.
 */
package com.mirovel.android.core.view.linechart.helpers;

import android.graphics.Paint;

import com.mirovel.android.core.view.linechart.datamodel.LabelData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HelperLabel extends BaseLineChartHelper {

    /**
     * Sorted by ascending x; the Y list is sorted by ascending y, topmost first.
     */
    private List<LabelData> xLabelDataList;
    private List<LabelData> yLabelDataList;
    private Paint.Align     alignY;
    private Paint.Align alignX;

    public HelperLabel(LineChartHelpers helpers, LineChartProperties properties) {
        super(helpers, properties);
    }

    /**
     * Etiketlerin birlikte hesaplandığı metod
     */
    public void calculateLabelPositions() {
        calculateYLabelPositions();
        calculateXLabelPositions();
    }

    /**
     * X eksenindeki etiketlerin hesaplandığı metod. Etiketler grafik bitiş ve başlangıç noktalarını
     * dikkate alarak konumlandırılır. İstenildiğinde etiket konumu dışarıda olmasını opsiyonel bir durum
     * olabilir.
     */
    private void calculateXLabelPositions() {
        xLabelDataList = new ArrayList<>();
        alignX = Paint.Align.CENTER;
        // Outside with START places labels above the plot top, outside with END below the bottom;
        // inside places them just within the top or bottom. Each is offset by the axis margin plus
        // half the tallest label, so this is the label's vertical center.
        float positionY = properties().labelX().getLabelPlacement() == PropertyLabel.LabelPlacement.OUTSIDE
                ? properties().labelX().getLabelGravity() == PropertyLabel.LabelGravity.START
                ? helpers().plotArea().getRectPlot().top - properties().labelX().getMarginDistanceToAxis() - helpers().plotArea().getLabelXMaxHeight() / 2
                : helpers().plotArea().getRectPlot().bottom + properties().labelX().getMarginDistanceToAxis() + helpers().plotArea().getLabelXMaxHeight() / 2
                : properties().labelX().getLabelGravity() == PropertyLabel.LabelGravity.START
                ? helpers().plotArea().getRectPlot().top + properties().labelX().getMarginDistanceToAxis() + helpers().plotArea().getLabelXMaxHeight() / 2
                : helpers().plotArea().getRectPlot().bottom - properties().labelX().getMarginDistanceToAxis() - helpers().plotArea().getLabelXMaxHeight() / 2;
        // ascent is negative, so half of descent plus ascent is the offset from the baseline to
        // the text center. Example: ascent -20 and descent 5 give -7.5, moving the baseline 7.5
        // down to center the text.
        positionY -= (properties().labelX().getLabelPaint().descent() + properties().labelX().getLabelPaint().ascent()) / 2;
        // One label per map entry; the key is the value passed to the display provider and the map
        // value is its x position.
        for (Map.Entry<Long, Float> xPositionLabel : helpers().positions().getxLabelPositionMap().entrySet()) {
            long value = xPositionLabel.getKey();
            float dataX = xPositionLabel.getValue();
            LabelData labelData = new LabelData(
                    dataX,
                    positionY,
                    properties().labelX().getLabelDisplayProvider().getLabel(value),
                    alignX
            );
            xLabelDataList.add(labelData);
        }
        // Sorting makes index 0 the leftmost label, which drawXLabels treats as the start label.
        Collections.sort(xLabelDataList, (sp0, sp1) -> sp0.getX() < sp1.getX() ? -1 : sp0.getX() == sp1.getX() ? 0 : 1);

    }

    /**
     * Y eksenindeki etiketlerin hesaplandığı metod. Etiketler grafik bitiş ve başlangıç noktalarını
     * dikkate alarak konumlandırılır. İstenildiğinde etiket konumu dışarıda olmasını opsiyonel bir durum
     * olabilir.
     */
    private void calculateYLabelPositions() {
        yLabelDataList = new ArrayList<>();
        alignY = Paint.Align.CENTER;
        // The same baseline-centering offset as for the X labels, computed once for every Y label.
        final float positionHeight = (properties().labelY().getLabelPaint().descent() + properties().labelY().getLabelPaint().ascent()) / 2;
        float positionX;
        // Alignment makes text grow away from the plot when outside and into the plot when inside.
        // For example, outside START is right-aligned and ends at the margin left of the plot.
        if (properties().labelY().getLabelPlacement() == PropertyLabel.LabelPlacement.OUTSIDE) {
            if (properties().labelY().getLabelGravity() == PropertyLabel.LabelGravity.START) {
                positionX = helpers().plotArea().getRectPlot().left - properties().labelY().getMarginDistanceToAxis();
                alignY = Paint.Align.RIGHT;
            } else {
                positionX = helpers().plotArea().getRectPlot().right + properties().labelY().getMarginDistanceToAxis();
                alignY = Paint.Align.LEFT;
            }
        } else {
            if (properties().labelY().getLabelGravity() == PropertyLabel.LabelGravity.START) {
                positionX = helpers().plotArea().getRectPlot().left + properties().labelY().getMarginDistanceToAxis();
                alignY = Paint.Align.LEFT;
            } else {
                positionX = helpers().plotArea().getRectPlot().right - properties().labelY().getMarginDistanceToAxis();
                alignY = Paint.Align.RIGHT;
            }
        }

        for (Map.Entry<Double, Float> yPositionLabel : helpers().positions().getyLabelPositionMap().entrySet()) {
            double value = yPositionLabel.getKey();
            float dataY = yPositionLabel.getValue() - positionHeight;
            // START lifts the label above its reference line by half the tallest label plus the
            // reference margin, END lowers it by the same amount, and any other value keeps it
            // centered on the line.
            if (properties().labelY().getLabelAlligment() == PropertyLabel.LabelAlligment.START) {
                dataY -= (helpers().plotArea().getLabelYMaxHeight() / 2) + properties().labelY().getMarginDistanceToReference();
            } else if (properties().labelY().getLabelAlligment() == PropertyLabel.LabelAlligment.END) {
                dataY += (helpers().plotArea().getLabelYMaxHeight() / 2) + properties().labelY().getMarginDistanceToReference();
            }

            LabelData labelData = new LabelData(
                    positionX,
                    dataY,
                    properties().labelY().getLabelDisplayProvider().getLabel(value),
                    alignY
            );
            yLabelDataList.add(labelData);

        }
        // Ascending y puts the topmost label first, which drawYLabels treats as the start entry.
        Collections.sort(yLabelDataList, (LabelData sp0, LabelData sp1) -> sp0.getY() < sp1.getY() ? -1 : sp0.getY() == sp1.getY() ? 0 : 1);
    }

    public List<LabelData> getxLabelDataList() {
        return xLabelDataList;
    }

    public List<LabelData> getyLabelDataList() {
        return yLabelDataList;
    }

    public Paint.Align getAlignY() {
        return alignY;
    }

    public Paint.Align getAlignX() {
        return alignX;
    }
}
