package com.mirovel.android.core.view.linechart.helpers;

/**
 * Base of the line chart helpers. Each helper reaches the others and the shared properties
 * through the instances given here.
 */
public abstract class BaseLineChartHelper {

    private LineChartHelpers helpers;
    private LineChartProperties properties;

    public BaseLineChartHelper(LineChartHelpers helpers, LineChartProperties properties) {
        this.helpers = helpers;
        this.properties = properties;
    }

    protected LineChartHelpers helpers() {
        return helpers;
    }

    protected LineChartProperties properties() {
        return properties;
    }
}
