/*
 * Converts chart values into pixel coordinates inside the plot rectangle. It builds a line path
 * and a filled area path for the main series and for each compare series, maps y-label values and
 * x-label dates to pixel positions, and builds a lookup from each integer pixel column to the
 * nearest data points. calculateXPosition and calculateYPosition both return a position and record
 * it in caches. The x-label step and the per-pixel step search the index cache, so
 * calculatePathsAndLabelPositions must build the paths before either of them. Plot bounds are
 * copied from the plot area at the start of each calculation and used by every later position
 * formula.
 */
package com.mirovel.android.core.view.linechart.helpers;

import android.graphics.Path;
import android.util.Log;

import com.mirovel.android.core.view.linechart.datamodel.ChartData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HelperPositions extends BaseLineChartHelper {

    /**
     * Rebuilt as new objects on each calculation and set to null by reset().
     */
    private Path                      linePath;
    private Path                      fillPath;
    /**
     * Keyed by the same compare-data keys as HelperData's compare map; cleared in place by clear()
     * and refilled on each calculation.
     */
    private Map<String, Path>         compareLinePath     = new HashMap<>();
    private Map<String, Path>         compareFillPath     = new HashMap<>();
    /**
     * y-label value to pixel y, and x-label date to pixel x; both fields are replaced with new
     * HashMaps during each calculation.
     */
    private Map<Double, Float>        yLabelPositionMap   = new LinkedHashMap<>();
    private Map<Long, Float>          xLabelPositionMap   = new LinkedHashMap<>();
    /**
     * Filled only as a side effect of calculateXPosition and calculateYPosition;
     * xAxisPositionsByIndex is the set searched when looking for the nearest data point to a
     * pixel.
     */
    private Map<Integer, Float>       xAxisPositionsByIndex = new HashMap<>();
    private Map<Long, Float>          xAxisPositionsByValue = new HashMap<>();
    private Map<Double, Float>        yAxisPositions        = new HashMap<>();
    /**
     * Keyed by integer pixel x, from the plot's left edge to its right edge inclusive; HelperTouch
     * reads it by the truncated touch x.
     */
    private Map<Integer, ChartDataPosition> chartDataPositionMap = new HashMap<>();

    /**
     * Snapshot of the plot rectangle taken at the start of calculatePathsAndLabelPositions; the
     * position formulas use these copies, not the live rectangle.
     */
    private float                     positionPlotTop;
    private float                     positionPlotRight;
    private float                     positionPlotBottom;
    private float                     positionPlotLeft;

    /**
     * Constructor
     *
     * @param helpers    LineChartHelpers instance
     * @param properties LineChartProperties instance for configuration
     */
    public HelperPositions(LineChartHelpers helpers, LineChartProperties properties) {
        super(helpers, properties);
    }

    /**
     * Clear helper data
     */
    protected void clear() {
        // Leaves the paths and plot bounds as they are; reset() nulls the paths.
        chartDataPositionMap.clear();
        compareFillPath.clear();
        compareLinePath.clear();
        xLabelPositionMap.clear();
        yLabelPositionMap.clear();
        xAxisPositionsByIndex.clear();
        xAxisPositionsByValue.clear();
        yAxisPositions.clear();
    }

    /**
     * Last position Y (graph)
     *
     * @return positionY
     */
    protected float getLastPositionY() {
        // Uses the main series' y range and the bounds from the last calculation, and also records
        // the value in yAxisPositions.
        return calculateYPosition(helpers().data().getLastValue().getValue(), helpers().data().getMaxMinMainY());
    }

    /**
     * Calculate line/fill paths and label positions
     */
    protected void calculatePathsAndLabelPositions() {
        Log.d("HelperPositions", "PlotArea: " + helpers().plotArea().getRectPlot());

        // Clear old data
        clear();

        // Init plot bounds and paths
        positionPlotTop = helpers().plotArea().getRectPlot().top;
        positionPlotBottom = helpers().plotArea().getRectPlot().bottom;
        positionPlotLeft = helpers().plotArea().getRectPlot().left;
        positionPlotRight = helpers().plotArea().getRectPlot().right;
        // Fresh Path objects are assigned, so paths handed out by earlier getter calls are not
        // redrawn.
        linePath = new Path();
        fillPath = new Path();

        // Main data path
        calculatePath(linePath, fillPath, helpers().data().getChartDataList(), helpers().data().getMaxMinMainY(), helpers().data().getMaxMinMainX());

        // Compare data paths
        Iterator<Map.Entry<String, List<ChartData>>> iterator = helpers().data().getCompareChartDataMap().entrySet().iterator();
        // Each compare series gets its own pair of paths. The paths are built before the label and
        // pixel steps because those steps search xAxisPositionsByIndex, which only path building
        // fills.
        while (iterator.hasNext()) {
            final Map.Entry<String, List<ChartData>> chartDataSetEntry = iterator.next();
            compareLinePath.put(chartDataSetEntry.getKey(), new Path());
            compareFillPath.put(chartDataSetEntry.getKey(), new Path());

            // A compare series uses its own y range but the main x range, so the same index lands
            // on the same pixel x in every series.
            calculatePath(compareLinePath.get(chartDataSetEntry.getKey()), compareFillPath.get(chartDataSetEntry.getKey()),
                    chartDataSetEntry.getValue(), helpers().data().getCompareMaxMinY().get(chartDataSetEntry.getKey()), helpers().data().getMaxMinMainX());
        }

        // Calculate Y label positions and map
        calculateYLabelPositions();

        // Calculate X label positions and map
        calculateXLabelPositions();

        // Calculate position to chartdata map
        calculatePositionDataMap(helpers().data().getMaxMinMainX());

        Log.e("HelperTouch", "Position Map: " + chartDataPositionMap);
    }

    /**
     * Calculate line path and fill path
     *
     * @param line path
     * @param fill path
     * @param chartDataList data
     */
    private void calculatePath(Path line, Path fill, List<ChartData> chartDataList, HelperData.MaxMinValue maxMinY, HelperData.MaxMinValue maxMinX) {
        // When at least one value is present, this start point is replaced by the moveTo under the
        // first value.
        fill.moveTo(positionPlotLeft, positionPlotBottom);
        int count = 0;
        float lastPositionX = 0;
        float firstPositionX = 0;

        // Loop through data
        for (int i = 0; i < chartDataList.size(); i++) {
            // x is computed for every entry, even one without a value, so its index is still
            // recorded for the nearest-point searches.
            float positionX = calculateXPosition(chartDataList.get(i).getIndex(), chartDataList.get(i).getDate(), maxMinX);

            // Calculate value position if available
            if (!chartDataList.get(i).isValueEmpty()) {
                float positionY = calculateYPosition(chartDataList.get(i).getValue(), maxMinY);

                // The first entry with a value starts both paths. The fill begins on the bottom
                // edge below that point and rises to it, so the area starts at the first real
                // value, not at the plot's left edge.
                if (count == 0) {
                    firstPositionX = positionX;
                    fill.moveTo(positionX, helpers().plotArea().getRectPlot().bottom);
                    fill.lineTo(positionX, positionY);
                    line.moveTo(positionX, positionY);
                } else {
                    // Entries without a value are skipped, so the line joins the values on either
                    // side of a gap directly.
                    line.lineTo(positionX, positionY);
                    fill.lineTo(positionX, positionY);
                }

                count++;
                lastPositionX = positionX;
            }
        }

        // Drops from the last value to the bottom edge and runs back to the first value's x,
        // closing the area under the line. If no entry has a value, both x values stay 0 and the
        // shape collapses onto the bottom edge.
        fill.lineTo(lastPositionX, positionPlotBottom);
        fill.lineTo(firstPositionX, positionPlotBottom);
        fill.close();
    }

    /**
     * Calculate Labels y position and alignment
     */
    private void calculateYLabelPositions() {
        // The new map iterates in HashMap order, not in the sorted label order.
        yLabelPositionMap = new HashMap<>();

        // Reverse sort Y-Labels
        Collections.sort(helpers().data().getyLabelList(), Collections.reverseOrder());

        // Loop through Y-Labels
        for (int i = 0; i < helpers().data().getyLabelList().size(); i++) {
            final double yLabelValue = helpers().data().getyLabelList().get(i);

            // Calculate position
            float yLabelPosition = calculateYPosition(yLabelValue, helpers().data().getMaxMinMainY());

            yLabelPositionMap.put(yLabelValue, yLabelPosition);
        }
    }

    /**
     * Calculate Labels x position and alignment
     */
    private void calculateXLabelPositions() {
        xLabelPositionMap = new HashMap<>();
        List<Long> labelXValues = new ArrayList<>();

        double labelSpacingX;
        float initialGraphXPosition = helpers().plotArea().getRectPlot().left;
        float lastGraphXPosition = helpers().plotArea().getRectPlot().right;

        List<Float> xPositions = new ArrayList<>();
        // Number of gaps between labels; for example, 4 labels give 3 gaps.
        int xLabelsCount = properties().labelX().getNumberOfLabels() - 1;

        // With margins, half a gap is trimmed from each end and the rest is split evenly. For
        // width 300 and 3 gaps: half-gap 50, labels run from 50 to 250, spacing (300-100)/3 ≈
        // 66.7, giving 50, 116.7, 183.3 and 250.
        if (properties().labelX().isEnableStartEndMargin()) {
            labelSpacingX = helpers().plotArea().getRectPlot().width() / xLabelsCount;
            labelSpacingX = labelSpacingX / 2;
            initialGraphXPosition += labelSpacingX;
            lastGraphXPosition -= labelSpacingX;
            labelSpacingX = (helpers().plotArea().getRectPlot().width()  - (labelSpacingX * 2)) / xLabelsCount;
        } else
            labelSpacingX = helpers().plotArea().getRectPlot().width() / xLabelsCount;


        xPositions.add(initialGraphXPosition);
        // Stopping half a spacing before the last position avoids adding a slot that nearly
        // coincides with the end slot added next. For left 0, right 300 and spacing 100: 100 and
        // 200 pass the 250 limit, 300 does not, then 300 is appended.
        for (double x = initialGraphXPosition + labelSpacingX; x <= lastGraphXPosition - labelSpacingX / 2; x += labelSpacingX) {
            xPositions.add((float) x);
        }
        xPositions.add(lastGraphXPosition);

        for (int i = 0; i < xPositions.size(); i++) {
            float nearestXAxis;
            float tempDifference = 0;
            int lastIndex = -1;

            // Find closest valid point
            float lowestDiff = Float.MAX_VALUE;

            // Find nearest valid point in already calculated positions
            for (Map.Entry<Integer, Float> entry : xAxisPositionsByIndex.entrySet()) {
                nearestXAxis = entry.getValue();
                tempDifference = Math.abs(nearestXAxis - xPositions.get(i));
                if (tempDifference < lowestDiff) {
                    lowestDiff = tempDifference;
                    lastIndex = entry.getKey();

                    // If diff is zero, stop
                    if (lowestDiff == 0)
                        break;
                }
            }

            // If found, position data
            if (lastIndex >= 0 && lastIndex < helpers().data().getChartDataList().size()) {
                ChartData closestChartData = helpers().data().getChartDataList().get(lastIndex);
                if (!closestChartData.isDateEmpty()) {
                    // The label is keyed by the point's date but placed at the evenly spaced slot,
                    // not at the point's own x. Two slots that find the same point share one key,
                    // and the later slot's position wins.
                    xLabelPositionMap.put(closestChartData.getDate(), xPositions.get(i));
                    labelXValues.add(closestChartData.getDate());
                }
            }
        }

        Log.i("HelperLabel", "XLabels: " + labelXValues);
    }

    /**
     * Calculate chartdataposition for each pixel regarding of x position
     *
     * @param maxMinX x axis range of the main data
     */
    private void calculatePositionDataMap(HelperData.MaxMinValue maxMinX) {
        // Covers every integer column of the plot; for example, left 10.5 and right 20.9 give
        // columns 10 to 20, which is 11 entries.
        for (int pixelPosition = (int)positionPlotLeft; pixelPosition <= (int)positionPlotRight; pixelPosition++) {
            float nearestXAxis = 0;
            int upperLimitIndex;

            // Try to get an exact match by using x axis positions
            float lowestDiff = Float.MAX_VALUE;
            int lowestIndex = -1;

            // Find nearest point
            for (Map.Entry<Integer, Float> entry : xAxisPositionsByIndex.entrySet()) {
                nearestXAxis = entry.getValue();
                float diff = Math.abs(nearestXAxis - pixelPosition);
                if (diff < lowestDiff) {
                    lowestDiff = diff;
                    upperLimitIndex = entry.getKey();
                    lowestIndex = upperLimitIndex;
                    if (diff == 0)
                        break;
                }
            }

            ChartDataPosition chartDataPosition = new ChartDataPosition(pixelPosition);

            // lowestIndex stays -1 only when no x positions were recorded; the column then gets a
            // position with empty maps.
            if (lowestIndex >= 0) {
                ChartData closest;
                float xPosition;

                // Set main chartData position
                if (lowestIndex < helpers().data().getChartDataList().size())
                    closest = helpers().data().getChartDataList().get(lowestIndex);
                else
                    closest = ChartData.createEmpty();

                // HelperTouch passes the entry under "MAIN" to the crossair callback as the
                // primary data.
                chartDataPosition.getCompareData().put("MAIN", closest);

                // Set main chartData x position
                xPosition = calculateXPosition(closest.getIndex(), closest.getDate(), helpers().data().getMaxMinMainX());
                chartDataPosition.getxPositionMap().put("MAIN", xPosition);

                // Set main chartData y position
                chartDataPosition.getyPositionMap().put("MAIN", calculateYPosition(closest.getValue(), helpers().data().getMaxMinMainY()));

                // Set compare chartData position
                for (Map.Entry<String, List<ChartData>> compareEntry : helpers().data().getCompareChartDataMap().entrySet()) {
                    // Compare data is taken at the same list index as the main point, not by
                    // searching the compare series' own x positions.
                    if (lowestIndex < compareEntry.getValue().size())
                        closest = compareEntry.getValue().get(lowestIndex);
                    else
                        closest = ChartData.createEmpty();

                    chartDataPosition.getCompareData().put(compareEntry.getKey(), closest);

                    // Set compare chartData x positions
                    chartDataPosition.getxPositionMap().put(compareEntry.getKey(), calculateXPosition(closest.getIndex(), closest.getDate(), helpers().data().getMaxMinMainX()));

                    // Set compare chartData y positions
                    chartDataPosition.getyPositionMap().put(compareEntry.getKey(), calculateYPosition(closest.getValue(), helpers().data().getCompareMaxMinY().get(compareEntry.getKey())));
                }
            }

            chartDataPositionMap.put(pixelPosition, chartDataPosition);
        }
    }

    /**
     * One pixel column's selection: the data entry plus its pixel x and y, each map keyed by
     * "MAIN" or a compare key.
     */
    public static class ChartDataPosition {
        private int position;
        private Map<String, ChartData> compareData = new HashMap<>();
        private Map<String, Float> xPositionMap = new HashMap<>();
        private Map<String, Float> yPositionMap = new HashMap<>();

        public ChartDataPosition(int position) {
            this.position = position;
        }

        /**
         * Stores the given maps directly instead of the default empty ones.
         */
        public ChartDataPosition(int position, Map<String, ChartData> compareData, Map<String, Float> xPositionMap, Map<String, Float> yPositionMap) {
            this.position = position;
            this.compareData = compareData;
            this.xPositionMap = xPositionMap;
            this.yPositionMap = yPositionMap;
        }

        public int getPosition() {
            return position;
        }

        public Map<String, ChartData> getCompareData() {
            return compareData;
        }

        public Map<String, Float> getxPositionMap() {
            return xPositionMap;
        }

        public Map<String, Float> getyPositionMap() {
            return yPositionMap;
        }

        @Override
        public String toString() {
            return "ChartDataPosition{" +
                    "position=" + position +
                    ", compareData=" + compareData +
                    ", xPositionMap=" + xPositionMap +
                    ", yPositionMap=" + yPositionMap +
                    '}';
        }
    }

    /**
     * Get line path
     */
    protected Path getLinePath() {
        // Returns the object from the last calculation, or null before the first calculation or
        // after reset().
        return linePath;
    }

    /**
     * Get fill path
     */
    protected Path getFillPath() {
        return fillPath;
    }

    /**
     * Get y label positions map
     *
     * @return yLabelPositionMap
     */
    protected Map<Double, Float> getyLabelPositionMap() {
        return yLabelPositionMap;
    }

    /**
     * Get x label positions map
     *
     * @return xLabelPositionMap
     */
    protected Map<Long, Float> getxLabelPositionMap() {
        return xLabelPositionMap;
    }

    /**
     * Get compare line path
     *
     * @return compareLinePath
     */
    public Map<String, Path> getCompareLinePath() {
        // The returned map is cleared and refilled in place by the next calculation.
        return compareLinePath;
    }

    /**
     * Get compare fill path
     *
     * @return compareFillPath
     */
    public Map<String, Path> getCompareFillPath() {
        return compareFillPath;
    }

    /**
     * Rebuilt in place on each calculation with new ChartDataPosition objects, so references to
     * old entries stop matching entries in the map.
     */
    public Map<Integer, ChartDataPosition> getChartDataPositionMap() {
        return chartDataPositionMap;
    }


    /**
     * Reset helper data
     */
    protected void reset() {
        // Only the main paths are dropped; caches and compare paths stay until the next clear().
        linePath = null;
        fillPath = null;
    }

    /**
     * Calculate y position
     *
     * @param value value to place on the y axis
     * @return position
     */
    private float calculateYPosition(final double value, final HelperData.MaxMinValue maxMinY) {
        // Linear interpolation in which the range maximum maps to the plot top. With top 0, bottom
        // 100, range 0 to 50 and value 10: (100·40 + 0·10)/50 = 80.
        float yAxisPosition = (float) ((positionPlotBottom * ((maxMinY.getMaxValue() - value)) + positionPlotTop * (value - maxMinY.getMinValue())) / maxMinY.getDifference());
        yAxisPositions.put(value, yAxisPosition);

        return yAxisPosition;
    }

    /**
     * Calculate x position
     *
     * @param index data index to place on the x axis
     * @return position
     */
    private float calculateXPosition(final int index, final long dateMillis, HelperData.MaxMinValue maxMinX) {
        // Linear interpolation of the index across the plot width. With left 0, right 200, range 0
        // to 10 and index 5: (200·5 + 0·5)/10 = 100. The result is cached both by index and by
        // date.
        float xAxisPosition = (float) ((positionPlotRight * ((double) index - maxMinX.getMinValue()) + positionPlotLeft * (maxMinX.getMaxValue() - (double) index)) / maxMinX.getDifference());
        xAxisPositionsByIndex.put(index, xAxisPosition);
        xAxisPositionsByValue.put(dateMillis, xAxisPosition);

        return xAxisPosition;
    }
}
