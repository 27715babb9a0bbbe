/*
 * Turns a touch point into the pixel-column selection built by HelperPositions and notifies the
 * crossair callback when the selection changes. The last touch is kept, so findLast, which
 * LineChartHelpers calls at the end of each recalculation, can replay it against the rebuilt
 * position map. The callback always runs on the main thread: it is posted through the handler when
 * the touch is processed on another thread.
 */
package com.mirovel.android.core.view.linechart.helpers;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mirovel.android.core.view.linechart.LineChart;
import com.mirovel.android.core.view.linechart.datamodel.ChartData;

public class HelperTouch extends BaseLineChartHelper {

    /**
     * Compared by reference. Each recalculation creates new position objects, so replaying the
     * same touch still counts as a change and fires the callback.
     */
    private HelperPositions.ChartDataPosition lastChartDataPosition;
    private HelperPositions.ChartDataPosition previousChartDataPosition;

    /**
     * -1 means no touch has been recorded, and findLast then does nothing.
     */
    public float lastX = -1;
    public float lastY = -1;

    private Handler handler;

    private LineChart.CrossairCallback crossairCallback;

    /**
     * Constructor
     *
     * @param helpers    LineChartHelpers instance
     * @param properties LineChartProperties instance for configuration
     */
    public HelperTouch(LineChartHelpers helpers, LineChartProperties properties, Handler handler) {
        super(helpers, properties);
        this.handler = handler;
    }

    /**
     * Resets the last touch position to the origin
     */
    public void resetToBeginning() {
        // 0 is not the -1 marker, so findLast will replay a touch at (0, 0); onTouch ignores it
        // unless the plot rectangle contains that point.
        lastX = 0;
        lastY = 0;
    }

    public void setCrossairCallback(LineChart.CrossairCallback crossairCallback) {
        this.crossairCallback = crossairCallback;
    }

    protected synchronized void findLast() {
        if (lastX != -1 && lastY != -1)
            onTouch(lastX, lastY);
    }

    /**
     * Find and set new data on touch
     *
     * @param x touch x position
     * @param y touch y position
     */
    public synchronized boolean onTouch(float x, float y) {
        // Touches outside the plot rectangle neither update the stored touch nor the selection.
        if (helpers().plotArea().getRectPlot().contains(x, y)) {
            lastX = x;
            lastY = y;

            previousChartDataPosition = lastChartDataPosition;
            // The position map is keyed by integer pixel column, so x is truncated, for example
            // 57.8 reads column 57.
            lastChartDataPosition = helpers().positions().getChartDataPositionMap().get((int)x);

            Log.v("HelperTouch", "Touch Position: " + x + " Positions: " + lastChartDataPosition);

            if (previousChartDataPosition != lastChartDataPosition) {
                if (crossairCallback != null) {
                    if (Looper.myLooper() != Looper.getMainLooper())
                        handler.post(() -> crossairCallback.onDataChanged(lastChartDataPosition.getCompareData().get("MAIN"), lastChartDataPosition.getCompareData()));
                    else
                        crossairCallback.onDataChanged(lastChartDataPosition.getCompareData().get("MAIN"), lastChartDataPosition.getCompareData());
                }

                // True only when the selection object changed; a repeated touch in the same column
                // between recalculations returns false.
                return true;
            }
        }

        return false;
    }

    /**
     * Clears the selection but keeps lastX and lastY, so findLast can still replay the last touch.
     */
    public synchronized void reset() {
        this.lastChartDataPosition = null;
        this.previousChartDataPosition = null;
    }

    public HelperPositions.ChartDataPosition getLastChartDataPosition() {
        return lastChartDataPosition;
    }
}
