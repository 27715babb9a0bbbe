package com.mirovel.android.core.view.stockchart.points;

/**
 * A bar running from one value to another (for volume: from 0 to the volume).
 */
public class BarPoint extends AbstractPoint {

    public BarPoint(double from, double to) {
        super(new double[]{from, to});
    }

    @Override
    public double[] getMaxMin() {
        return new double[]{Math.max(getValueAt(0), getValueAt(1)), Math.min(getValueAt(0), getValueAt(1))};
    }
}
