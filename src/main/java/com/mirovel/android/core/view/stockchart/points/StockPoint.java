/*
 * Holds a price bar in value slots 0 to 3 and takes its vertical range from high and low only.
 */
package com.mirovel.android.core.view.stockchart.points;

/**
 * One price bar: open, high, low, close.
 */
public class StockPoint extends AbstractPoint {

    public StockPoint(double open, double high, double low, double close) {
        super(new double[]{open, high, low, close});
    }

    public double getOpen() {
        return getValueAt(0);
    }

    public double getHigh() {
        return getValueAt(1);
    }

    public double getLow() {
        return getValueAt(2);
    }

    public double getClose() {
        return getValueAt(3);
    }

    @Override
    public double[] getMaxMin() {
        // Taking the max and min of the two keeps the range right even if high and low are
        // swapped.
        return new double[]{Math.max(getHigh(), getLow()), Math.min(getHigh(), getLow())};
    }
}
