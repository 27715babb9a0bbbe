/*
 * One value of an indicator line at the crosshair, with a display name and a colour int.
 * setPointIndex returns this so it can be chained after creation, while the other setters return
 * nothing. toString leaves out the point index.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart;

public class CrosshairIndicatorPointData {
    private String name;
    private int color;
    private double value;

    private int pointIndex;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public int getPointIndex() {
        return pointIndex;
    }

    public CrosshairIndicatorPointData setPointIndex(int pointIndex) {
        this.pointIndex = pointIndex;
        return this;
    }

    @Override
    public String toString() {
        return "CrosshairIndicatorPointData{" +
                "name='" + name + '\'' +
                ", color=" + color +
                ", value=" + value +
                '}';
    }
}
