/*
 * Keeps the main series and named compare series of a line chart and derives their axis ranges and
 * y label values. setData stores the main list, and addCompareData adds compare series.
 * processData then pads, trims and sorts the main list, aligns each compare series to its dates,
 * and computes one shared y range and its labels. addData afterwards replaces the last point and
 * reports whether a full redraw is needed; it reads maxMinMainY, so processData must have run
 * first. clear resets all of this state.
 */
package com.mirovel.android.core.view.linechart.helpers;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.view.linechart.datamodel.ChartData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelperData extends BaseLineChartHelper {

    private List<ChartData> chartDataList;

    /**
     * Compare series keyed by id; after processData each list has one entry per main point, in the
     * same date order.
     */
    private Map<String, List<ChartData>> compareChartDataMap = new HashMap<>();

    /**
     * Most recent main point; addData measures value and date jumps against it.
     */
    private ChartData lastValue;

    /**
     * Y range padded by half a label step on each side; its threshold is that half step.
     */
    private MaxMinValue maxMinMainY;

    /**
     * X range in point indices, from 0 to size minus one.
     */
    private MaxMinValue maxMinMainX;

    /**
     * Y range per compare id; after processData every entry holds the same combined range as
     * maxMinMainY.
     */
    private Map<String, MaxMinValue> compareMaxMinY = new HashMap<>();

    private List<Double> yLabelList;

    private int numberOfLabelsY;

    private int numberOfLabelsX;

    /**
     * Gap in milliseconds at or beyond which addData treats a new point as a new period.
     */
    private long periodInMilliSeconds;

    public HelperData(LineChartHelpers helpers, LineChartProperties properties) {
        super(helpers, properties);
    }

    protected void clear() {
        chartDataList = null;
        yLabelList = null;
        lastValue = null;
        maxMinMainY = null;
        maxMinMainX = null;
        compareChartDataMap.clear();
        compareMaxMinY.clear();
    }

    /**
     * Rejects lists with fewer than two points and leaves the earlier state as it was. The list is
     * kept by reference and padded in place later, so it must accept insertions.
     */
    protected boolean setData(List<ChartData> chartDataList, long periodInMilliSeconds) {

        if (chartDataList.size() > 1) {
            this.chartDataList = chartDataList;
            lastValue = chartDataList.get(chartDataList.size() - 1);
            numberOfLabelsY = properties().labelY().getNumberOfLabels();
            numberOfLabelsX = properties().labelX().getNumberOfLabels();
            this.periodInMilliSeconds = periodInMilliSeconds;
            return true;
        }

        return false;

    }

    /**
     * Ignores series with fewer than two points, as setData does; an existing id is replaced.
     */
    protected boolean addCompareData(String compareId, List<ChartData> compareChartDataList) {

        if (compareChartDataList.size() > 1) {
            compareChartDataMap.put(compareId, compareChartDataList);
            return true;
        }
        return false;

    }

    protected boolean removeCompareData(String compareId) {

        if (compareChartDataMap.containsKey(compareId)) {
            compareChartDataMap.remove(compareId);
            compareMaxMinY.remove(compareId);
            return true;
        }
        return false;

    }

    /**
     * Overwrites the last point instead of appending, and gives the new point that index. Example:
     * with threshold 5 and a last value of 100, a new value of 111 differs by 11, which is more
     * than 10, so a redraw is needed. A value of 108 inside the range and the same period is not.
     */
    protected boolean addData(ChartData chartData) {

        if (chartDataList != null && chartDataList.size() > 0) {
            double differenceOfCurrentValue = Math.abs(chartData.getValue() - lastValue.getValue());
            long differenceOfCurrentDate = Math.abs(chartData.getDate() - lastValue.getDate());
            // a full redraw is needed when the new value jumps, a new period starts or the value leaves the current range
            boolean draw = differenceOfCurrentValue > maxMinMainY.getThreshold() * 2 ||
                    differenceOfCurrentDate >= periodInMilliSeconds ||
                    chartData.getValue() > maxMinMainY.getMaxValue() ||
                    chartData.getValue() < maxMinMainY.getMinValue();
            chartData.setIndex(chartDataList.size() - 1);
            chartDataList.set(chartDataList.size() - 1, chartData);
            lastValue = chartData;
            return draw;
        }

        return false;

    }

    /**
     * The order matters: normalizeData fixes the point list and its indices before the ranges are
     * measured over it.
     */
    protected void processData() {

        normalizeData();
        calculateMaxMinValuesAndLabelsY();

    }

    protected List<Double> getyLabelList() {
        return yLabelList;
    }

    public HelperData.MaxMinValue getMaxMinMainY() {
        return maxMinMainY;
    }

    public MaxMinValue getMaxMinMainX() {
        return maxMinMainX;
    }

    public Map<String, MaxMinValue> getCompareMaxMinY() {
        return compareMaxMinY;
    }

    public List<ChartData> getChartDataList() {
        return chartDataList;
    }

    public Map<String, List<ChartData>> getCompareChartDataMap() {
        return compareChartDataMap;
    }

    public ChartData getLastValue() {
        return lastValue;
    }

    private void normalizeData() {

        // pad the front with empty points so there are at least as many points as x labels
        if (chartDataList.size() < numberOfLabelsX) {

            long currentDate;
            long periodInMilliSecond = 0;
            // The step is the gap between the last two dates, counted back from the first
            // one; e.g. 3 points and 5 x labels add 2 empty points. With one point the step is 0.
            if (chartDataList.size() >= 2) {
                currentDate = chartDataList.get(0).getDate();
                periodInMilliSecond = chartDataList.get(chartDataList.size() - 1).getDate()
                        - chartDataList.get(chartDataList.size() - 2).getDate();
            } else if (chartDataList.size() == 1) {
                currentDate = chartDataList.get(chartDataList.size() - 1).getDate();
            } else {
                currentDate = System.currentTimeMillis();
            }
            int missingDataCount = numberOfLabelsX - chartDataList.size();
            // Each empty point is dated one step before the point after it and inserted at the
            // front.
            for (int i = 0; i < missingDataCount; i++) {
                currentDate = currentDate - periodInMilliSecond;
                chartDataList.add(0, ChartData.createEmpty(currentDate));
            }
        }

        // Keeps the last 100 in current order, before sorting; the result is a view backed by the
        // earlier list.
        if (chartDataList.size() > 100) {
            try {
                chartDataList = chartDataList.subList(chartDataList.size() - 100, chartDataList.size());
            } catch (Exception e) {
                LogFacade.logException(e);
            }
        }

        // Sorting also rewrites every index to its list position.
        sortChartData(chartDataList);

        // align every compare series to the dates of the main series
        if (!compareChartDataMap.isEmpty()) {
            for (Map.Entry<String, List<ChartData>> item : compareChartDataMap.entrySet()) {
                List<ChartData> compareChartDataList = item.getValue();
                List<ChartData> sortedChartData = new ArrayList<>(chartDataList.size());
                for (int i = 0; i < chartDataList.size(); i++) {
                    ChartData data = null;
                    long chartDate = chartDataList.get(i).getDate();

                    // The scan expects the compare list to be sorted by date: it stops at the
                    // first later date, so any match after that is missed and the slot gets an
                    // empty point.
                    for (int j = 0; j < compareChartDataList.size(); j++) {
                        if (compareChartDataList.get(j).getDate() == chartDate) {
                            data = compareChartDataList.get(j);
                            break;
                        } else if (compareChartDataList.get(j).getDate() > chartDate) {
                            break;
                        }
                    }

                    if (data == null) {
                        data = ChartData.createEmpty(chartDate);
                    }

                    sortedChartData.add(data);
                }

                sortChartData(sortedChartData);

                // Replacing the value of an existing key is not a structural change, so the
                // entrySet iteration can continue.
                compareChartDataMap.put(item.getKey(), sortedChartData);
            }
        }

        // Example: 20 points give an x range of 0 to 19, with no threshold.
        maxMinMainX = new MaxMinValue((double) chartDataList.size() - 1, 0, 0);
    }

    /**
     * Sorts in place by ascending date, then sets each point's index to its position. Points with
     * equal dates keep their order, because Collections.sort is stable.
     */
    private void sortChartData(List<ChartData> chartDataList) {
        Collections.sort(chartDataList, (data, t1) -> {
            long date1 = data.getDate();
            long date2 = t1.getDate();
            return date1 < date2 ? -1 : date1 == date2 ? 0 : 1;
        });

        for (int i = 0; i < chartDataList.size(); i++) {
            chartDataList.get(i).setIndex(i);
        }
    }

    /**
     * Merges the main and compare ranges into one y range, so all series share a scale, then
     * derives the labels from it. The main threshold is kept, so the jump test in addData uses the
     * main series' half step.
     */
    private void calculateMaxMinValuesAndLabelsY() {

        maxMinMainY = calculateMaxMinY(chartDataList);

        for (Map.Entry<String, List<ChartData>> item : compareChartDataMap.entrySet()) {
            if (item.getValue() != null && item.getValue().size() > 1) {
                MaxMinValue compareMaxMinY = calculateMaxMinY(item.getValue());
                this.compareMaxMinY.put(item.getKey(), compareMaxMinY);
            }
        }

        double maxOfAll = maxMinMainY.getMaxValue();
        double minOfAll = maxMinMainY.getMinValue();

        for (Map.Entry<String, MaxMinValue> item : compareMaxMinY.entrySet()) {
            if (item.getValue().getMaxValue() > maxOfAll) {
                maxOfAll = item.getValue().getMaxValue();
            }

            if (item.getValue().getMinValue() < minOfAll) {
                minOfAll = item.getValue().getMinValue();
            }
        }

        maxMinMainY = new MaxMinValue(maxOfAll, minOfAll, maxMinMainY.getThreshold());

        // Series with fewer than two points get no range of their own above, but still receive the
        // combined one here.
        for (Map.Entry<String, List<ChartData>> item : compareChartDataMap.entrySet()) {
            compareMaxMinY.put(item.getKey(), maxMinMainY);
        }

        calculateYLabels();
    }

    /**
     * Empty points are skipped. If all values are equal, the range is widened to 70% to 130% of
     * that value. Example: values 10 to 50 with 5 y labels give a step of 10 and a half step of 5,
     * so the range is 5 to 55 with threshold 5.
     */
    private MaxMinValue calculateMaxMinY(List<ChartData> chartDataList1) {
        double maxValue = -Double.MAX_VALUE;
        double minValue = Double.MAX_VALUE;

        for (int i = 0; i < chartDataList1.size(); i++) {
            if (!chartDataList1.get(i).isValueEmpty()) {
                if (chartDataList1.get(i).getValue() > maxValue) {
                    maxValue = chartDataList1.get(i).getValue();
                }

                if (chartDataList1.get(i).getValue() < minValue) {
                    minValue = chartDataList1.get(i).getValue();
                }
            }
        }

        if (minValue == maxValue) {
            maxValue = maxValue * 1.3;
            minValue = minValue * 0.7;
        }

        double half = ((maxValue - minValue) / (double) (numberOfLabelsY - 1)) / 2;

        maxValue = maxValue + half;
        minValue = minValue - half;

        return new MaxMinValue(maxValue, minValue, half);
    }

    /**
     * Produces values from min to max in equal steps. The half-step slack in the loop bound keeps
     * the max despite floating-point drift. Example: a range of 5 to 55 with 5 labels gives 5,
     * 17.5, 30, 42.5 and 55. A zero-width range gives an empty list.
     */
    private void calculateYLabels() {

        double difference = maxMinMainY.getMaxValue() - maxMinMainY.getMinValue();

        double labelDifference = difference / (numberOfLabelsY - 1);

        yLabelList = new ArrayList<>();

        if (labelDifference > 0) {
            for (double i = maxMinMainY.getMinValue(); i <= maxMinMainY.getMaxValue() + labelDifference / 2; i += labelDifference) {
                yLabelList.add(i);
            }
        }

    }

    /**
     * Axis range holder; threshold is the half label step added to each side, and getDifference
     * returns the span.
     */
    protected static class MaxMinValue {

        double maxValue;
        double minValue;
        double threshold;

        public MaxMinValue(double maxValue, double minValue, double threshold) {
            this.maxValue = maxValue;
            this.minValue = minValue;
            this.threshold = threshold;
        }

        public double getMaxValue() {
            return maxValue;
        }

        public double getMinValue() {
            return minValue;
        }

        public double getThreshold() {
            return threshold;
        }

        public double getDifference() {
            return maxValue - minValue;
        }
    }

}
