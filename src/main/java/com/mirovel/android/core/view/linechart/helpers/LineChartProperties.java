/*
 * Holds the chart's configuration objects: axis labels, axis grids, main line style, crossair,
 * last-value indicator and per-series line styles for compare data. All of them are created from
 * one Context in the constructor. Helpers such as HelperPositions read them through their
 * properties() accessor.
 */
package com.mirovel.android.core.view.linechart.helpers;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class LineChartProperties {

    private Context context;
    /**
     * The x-label type parameter is Long, matching the date keys of the x-label positions; the
     * y-label type parameter is Double, matching the y-label values.
     */
    private PropertyLabel<Long> labelX;
    private PropertyLabel<Double> labelY;
    private PropertyGrid gridX;
    private PropertyGrid gridY;
    private PropertyLine line;
    private PropertyCrossAir crossAir;
    private PropertyLastIndicator lastIndicator;

    /**
     * Keyed by compare-data key, like the compare paths in HelperPositions; starts empty.
     */
    private Map<String, PropertyLine> compareLinePropertyMap = new HashMap<>();

    /**
     * Constructor
     */
    public LineChartProperties(Context context) {
        this.context = context;

        labelX = new PropertyLabel<>(context);
        labelY = new PropertyLabel<>(context);
        gridX = new PropertyGrid(context);
        gridY = new PropertyGrid(context);
        line = new PropertyLine(context);
        crossAir = new PropertyCrossAir(context);
        lastIndicator = new PropertyLastIndicator(context);

        // Both axes start with END label gravity; callers can change it through labelX() and
        // labelY().
        labelX().setLabelGravity(PropertyLabel.LabelGravity.END);
        labelY().setLabelGravity(PropertyLabel.LabelGravity.END);
    }

    /**
     * Get x axis labels
     */
    public PropertyLabel<Long> labelX() {
        // Returns the same instance on every call, so changes made through it reach every helper
        // that reads these properties.
        return labelX;
    }

    /**
     * Get y axis labels
     */
    public PropertyLabel<Double> labelY() {
        return labelY;
    }

    /**
     * Get x axis grids
     */
    public PropertyGrid gridX() {
        return gridX;
    }

    /**
     * Get y axis grids
     */
    public PropertyGrid gridY() {
        return gridY;
    }

    /**
     * Get line properties for main data
     */
    public PropertyLine line() {
        return line;
    }

    /**
     * Get crossair properties
     */
    public PropertyCrossAir crossair() {
        return crossAir;
    }

    /**
     * Get lastIndicator properties
     */
    public PropertyLastIndicator lastIndicator() {
        return lastIndicator;
    }

    /**
     * Get compare line property map
     */
    public Map<String, PropertyLine> getCompareLinePropertyMap() {
        return compareLinePropertyMap;
    }


}
