package com.mirovel.android.core.view.linechart.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mirovel.android.core.view.linechart.LineChart;
import com.mirovel.android.core.view.linechart.datamodel.ChartData;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one instance of each helper. All calculations run in submission order on a single
 * background thread, and completion is delivered on the main thread.
 */
public class LineChartHelpers {

    private HelperPlotArea plotArea;
    private HelperData data;
    private HelperPositions positions;
    private HelperLabel labels;
    private HelperGrid grids;
    private HelperLastIndicator lastIndicator;
    private HelperDraw draw;
    private HelperTouch touch;

    private LineChartHelperCallback callback;
    private Context context;
    private Handler uiHandler;
    private Executor singleThreadExecutor;
    /**
     * True only while calculateOperations is running.
     */
    private AtomicBoolean isCalculating = new AtomicBoolean(false);

    private Runnable calculateRunnable = () -> {
        calculateOperations();
        onCalculateComplete(true, true);
    };

    private CalculateAdd calculateAddRunnable = new CalculateAdd() {
        @Override
        public void run() {
            final boolean isRedrawn = data.addData(chartData);
            Log.w("LineChartHelpers", "isRedrawn: " + isRedrawn);

            // Only a reported redraw reruns the full pipeline. Otherwise the indicator uses the
            // positions and bounds from the previous calculation.
            if (isRedrawn)
                calculateOperations();

            // Calculate last point indicator
            lastIndicator.calculateIndicator(chartData.getValue(), positions.getLastPositionY());

            // Make new callback all data calc as complete
            onCalculateComplete(false, isRedrawn);
        }
    };

    public LineChartHelpers(Context context, LineChartProperties properties, LineChartHelperCallback callback) {
        // Initialize member variables
        this.context = context;
        this.uiHandler = new Handler(Looper.getMainLooper());
        // Serialises full calculations, data adds and compare changes, so none of them overlap.
        this.singleThreadExecutor = Executors.newSingleThreadExecutor();

        // Init all helpers
        plotArea = new HelperPlotArea(this, properties);
        data = new HelperData(this, properties);
        positions = new HelperPositions(this, properties);
        labels = new HelperLabel(this, properties);
        grids = new HelperGrid(this, properties);
        lastIndicator = new HelperLastIndicator(this, properties);
        draw = new HelperDraw(this, properties);
        touch = new HelperTouch(this, properties, uiHandler);

        this.callback = callback;
    }

    /**
     * Get initialized instance of HelperPlotArea
     */
    public HelperPlotArea plotArea() {
        return plotArea;
    }

    /**
     * Get initialized instance of HelperData
     */
    public HelperData data() {
        return data;
    }

    /**
     * Get initialized instance of HelperPositions
     */
    public HelperPositions positions() {
        return positions;
    }

    /**
     * Get initialized instance of HelperLabel
     */
    public HelperLabel labels() {
        return labels;
    }

    /**
     * Get initialized instance of HelperGrid
     */
    public HelperGrid grids() {
        return grids;
    }

    /**
     * Get initialized instance of HelperLastIndicator
     */
    public HelperLastIndicator lastIndicator() {
        return lastIndicator;
    }

    /**
     * Get initialized instance of HelperDraw
     */
    public HelperDraw draw() {
        return draw;
    }

    /**
     * Get initialized instance of HelperTouch
     */
    public HelperTouch touch() {
        return touch;
    }

    /**
     * Draw all helper data to canvas
     *
     * @param view           LineChart instance
     * @param canvas         Canvas to draw
     * @param animationStart animation triggered
     * @param progress       animation progress
     */
    public void doDraw(LineChart view, Canvas canvas, boolean animationStart, float progress) {
        draw().doDraw(view, canvas, animationStart, progress);
    }

    private abstract static class CalculateAdd implements Runnable {
        protected ChartData chartData;

        public void setChartData(ChartData chartData) {
            this.chartData = chartData;
        }
    }

    /**
     * Calculate all
     */
    public void doCalculate() {
        // Asynchronous. The result arrives as onCalculateComplete(true, true) on the main thread.
        singleThreadExecutor.execute(calculateRunnable);
    }

    /**
     * Add new chartData and calculate
     */
    public void doAddData(ChartData chartData) {
        singleThreadExecutor.execute(() -> {
            calculateAddRunnable.setChartData(chartData);
            calculateAddRunnable.run();
        });
    }

    /**
     * Set all ChartData
     *
     * @param chartDataList data to set
     * @param offsetLimit   passed on to HelperData
     * @return result of HelperData.setData
     */
    public boolean setData(List<ChartData> chartDataList, long offsetLimit) {
        // Runs on the calling thread, not the executor, as clear() does too.
        return data().setData(chartDataList, offsetLimit);
    }

    /**
     * Clear all data
     */
    public void clear() {
        data().clear();
        positions().clear();
    }

    /**
     * Add compare data to compare data map
     *
     * @param key        unique key for the data
     * @param chartDataList data to add
     */
    public void addCompareData(String key, List<ChartData> chartDataList) {
        singleThreadExecutor.execute(() -> {
            if (data().addCompareData(key, chartDataList)) {
                calculateOperations();
                onCalculateComplete(false, true);
            }
        });
    }

    /**
     * Remove compare data from compare data map
     *
     * @param key key of the compare data
     */
    public void removeCompareData(String key) {
        singleThreadExecutor.execute(() -> {
            // No recalculation here, so paths and positions stay as last calculated until the next
            // calculation.
            if (data().removeCompareData(key))
                onCalculateComplete(false, true);
        });
    }

    /**
     * Set container size and create plotting area for canvas
     *
     * @param view LineChart instance
     * @return result of HelperPlotArea.setContainerSize
     */
    public boolean setSizes(LineChart view) {
        return plotArea().setContainerSize(view.getWidth(), view.getHeight(), view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Is helper calculating
     *
     * @return the value of {@code isCalculating}
     */
    public boolean isCalculating() {
        return isCalculating.get();
    }

    /**
     * Call all Helper calculate functions to create helper data
     */
    private void calculateOperations() {
        // Order matters. Data is processed first, label sizes come before bounds, positions need
        // the bounds, and the indicator needs the positions. Touch replay goes last so it reads
        // the new pixel map.
        isCalculating.set(true);
        data().processData();
        plotArea().calculateLabelSizes();
        plotArea().calculateBounds();
        positions().calculatePathsAndLabelPositions();
        lastIndicator().calculateIndicator(data.getLastValue().getValue(), positions.getLastPositionY());
        grids().calculateGridPositions();
        labels().calculateLabelPositions();
        touch().findLast();
        isCalculating.set(false);
    }

    private void onCalculateComplete(boolean calculateFull, boolean isRedrawn) {
        // Lets the callback touch views, since it always runs on the main thread.
        uiHandler.post(() -> callback.onCalculateComplete(calculateFull, isRedrawn));
    }
}
