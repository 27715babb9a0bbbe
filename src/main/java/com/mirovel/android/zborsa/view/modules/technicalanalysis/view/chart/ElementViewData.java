/*
 * Base data for one chart element: a name, an OrderedMap from line name to LineData2, the
 * ChartPart it belongs to, and a visibility flag. Accessors reach a line's LinearSeries by name or
 * by position 0, and clearPoints empties the points of every line while keeping the lines. visible
 * is the only field with a setter. The constructor is protected, so instances come from subclasses
 * such as SymbolViewData.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart;

import com.mirovel.android.core.utilities.index.OrderedMap;
import com.mirovel.android.core.view.stockchart.series.LinearSeries;

public class ElementViewData {

    private String name;

    private OrderedMap<String, LineData2> lineDataListMap;

    private ChartPart chartPart;

    private boolean visible;

    protected ElementViewData(String name, OrderedMap<String, LineData2> lineDataListMap, ChartPart chartPart, boolean visible) {
        this.name = name;
        this.lineDataListMap = lineDataListMap;
        this.chartPart = chartPart;
        this.visible = visible;
    }

    public String getName() {
        return name;
    }

    public OrderedMap<String, LineData2> getLineDataListMap() {
        return lineDataListMap;
    }

    public LinearSeries getLineSeries(String name) {
        return lineDataListMap.get(name).getLinearSeries();
    }

    /**
     * Reads the entry at position 0 of the map, so the map needs at least one line.
     */
    public LinearSeries getFirstLineSeries() {
        return lineDataListMap.getValueAt(0).getLinearSeries();
    }

    public ChartPart getChartPart() {
        return chartPart;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Clears the list each series' getPoints returns, in place, so anything holding those series
     * sees them emptied as well.
     */
    public void clearPoints() {
        for (int i = 0;i < lineDataListMap.size(); i++) {
            lineDataListMap.getValueAt(i).getLinearSeries().getPoints().clear();
        }
    }

    @Override
    public String toString() {
        return "ElementViewData{"
                + "name='" + name
                + '\''
                + ", lineDataListMap=" + lineDataListMap
                + ", chartViewPart=" + chartPart
                + ", isVisible=" + visible
                + '}';
    }
}
