/*
 * Holds one chart point: a boxed value and date, plus its position in its series, which is set
 * later. Empty points are marked with the sentinels Double.MIN_VALUE and Long.MIN_VALUE. The
 * factories write these sentinels and the isValueEmpty and isDateEmpty checks compare against
 * them.
 */
package com.mirovel.android.core.view.linechart.datamodel;

public class ChartData {

    private Double value;
    private Long date;
    private int index;

    private ChartData(Double value, Long date) {
        this.value = value;
        this.date = date;
    }

    public static ChartData createEmpty() {
        return new ChartData(Double.MIN_VALUE, Long.MIN_VALUE);
    }

    public static ChartData createEmpty(long date) {
        // A date of 0 counts as no date and is stored as the Long.MIN_VALUE sentinel.
        return new ChartData(Double.MIN_VALUE, date == 0 ? Long.MIN_VALUE : date);
    }

    public static ChartData create(double value, long date) {
        return new ChartData(value, date);
    }

    public Double getValue() {
        return value;
    }

    public Long getDate() {
        return date;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isValueEmpty() {
        return value == Double.MIN_VALUE;
    }

    public boolean isDateEmpty() {
        return date == Long.MIN_VALUE;
    }

    @Override
    public String toString() {
        return "ChartData{" +
                "value=" + value +
                ", date=" + date +
                ", index=" + index +
                '}';
    }
}
