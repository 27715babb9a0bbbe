package com.mirovel.android.core.view.linechart.helpers;

import android.graphics.RectF;

import com.mirovel.android.core.view.linechart.datamodel.LineData;

import java.util.ArrayList;
import java.util.List;

/**
 * Computes the grid lines across the plot area. X grid lines run horizontally from the top edge to
 * the bottom edge, Y grid lines vertically from the left edge to the right edge (the same sides
 * HelperPlotArea reserves for their start and end strokes). The first and last entries lie on the
 * plot edges. The lists are replaced on each calculation and are empty until the first one.
 */
public class HelperGrid extends BaseLineChartHelper {

    private List<LineData> lineDataListX = new ArrayList<>();
    private List<LineData> lineDataListY = new ArrayList<>();

    public HelperGrid(LineChartHelpers helpers, LineChartProperties properties) {
        super(helpers, properties);
    }

    /**
     * Rebuilds both grid line lists from the current plot rectangle.
     */
    public void calculateGridPositions() {
        RectF rectPlot = helpers().plotArea().getRectPlot();

        List<LineData> listX = new ArrayList<>();
        int numberOfGridX = properties().gridX().getNumberOfGrid();
        for (int i = 0; i < numberOfGridX; i++) {
            float y = numberOfGridX == 1 ? rectPlot.top : rectPlot.top + rectPlot.height() * i / (numberOfGridX - 1);
            listX.add(new LineData(rectPlot.left, y, rectPlot.right, y));
        }

        List<LineData> listY = new ArrayList<>();
        int numberOfGridY = properties().gridY().getNumberOfGrid();
        for (int i = 0; i < numberOfGridY; i++) {
            float x = numberOfGridY == 1 ? rectPlot.left : rectPlot.left + rectPlot.width() * i / (numberOfGridY - 1);
            listY.add(new LineData(x, rectPlot.top, x, rectPlot.bottom));
        }

        lineDataListX = listX;
        lineDataListY = listY;
    }

    public List<LineData> getLineDataListX() {
        return lineDataListX;
    }

    public List<LineData> getLineDataListY() {
        return lineDataListY;
    }
}
