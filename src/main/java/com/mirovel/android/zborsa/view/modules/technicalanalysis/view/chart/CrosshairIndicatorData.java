/*
 * One indicator's readings at the crosshair. points stays null until setPoints is called, and name
 * can be set and is printed by toString but has no getter.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart;

import java.util.List;

public class CrosshairIndicatorData {

    private String name;

    private List<CrosshairIndicatorPointData> points;

    public void setName(String name) {
        this.name = name;
    }

    public List<CrosshairIndicatorPointData> getPoints() {
        return points;
    }

    public void setPoints(List<CrosshairIndicatorPointData> points) {
        this.points = points;
    }

    @Override
    public String toString() {
        return "CrosshairIndicatorData{"
                + "name='" + name
                + '\''
                + ", crosshairIndicatorPointDataList=" + points
                + '}';
    }
}
