package com.mirovel.android.core.view.linechart.helpers;

/**
 * Called on the main thread when LineChartHelpers finishes a calculation.
 */
public interface LineChartHelperCallback {

    void onCalculateComplete(boolean calculateFull, boolean isRedrawn);
}
