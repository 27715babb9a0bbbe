/*
 * Stores a chart point as a double array whose slot 0 is the plotted value and whose slots 1 to 4
 * hold open, high, low and close. Named getters find their slot through getValueIndex, and range
 * calculation uses slot 0 alone.
 */
package com.mirovel.android.core.view.stockchart.points;

public class LinePoint extends AbstractPoint {

    public enum LinePointValue {
        VALUE, HIGH, LOW, OPEN, CLOSE
    }

    public LinePoint() {
        super(5);
    }

    public LinePoint(double value) {
        super(new double[]{value});
    }

    // Layout: value (the close), open, high, low, close
    public LinePoint(double open, double high, double low, double close) {
        super(new double[]{close, open, high, low, close});
    }


    public double getValue() {
        return super.getValueAt(0);
    }

    public LinePoint setValue(double value) {
        super.setValueAt(0, value);
        return this;
    }

    public double getHigh() {
        return getValueAt(getValueIndex(LinePointValue.HIGH));
    }

    public double getLow() {
        return getValueAt(getValueIndex(LinePointValue.LOW));
    }

    public double getOpen() {
        return getValueAt(getValueIndex(LinePointValue.OPEN));
    }

    public double getClose() {
        return getValueAt(getValueIndex(LinePointValue.CLOSE));
    }

    public double getValue(LinePointValue pointValue) {
        switch (pointValue) {
            case VALUE:
                return getValue();
            case HIGH:
                return getHigh();
            case LOW:
                return getLow();
            case OPEN:
                return getOpen();
            case CLOSE:
                return getClose();
        }

        // Reached only for a constant without a case; a null argument throws NullPointerException
        // at the switch instead.
        return Double.NaN;
    }

    public LinePoint setValues(double value, double open, double high, double low) {
        // The value is written to both slot 0 and slot 4, so close follows value: setValues(10, 9,
        // 12, 8) stores [10, 9, 12, 8, 10].
        super.setValues(new double[]{value, open, high, low, value});
        return this;
    }

    @Override
    public double[] getMaxMin() {
        // Max and min are both the plotted value, so high and low never widen the chart range.
        return new double[]{getValue(), getValue()};
    }

    public static int getValueIndex(LinePointValue linePointValue) {

        switch (linePointValue) {
            case VALUE:
                return 0;
            case HIGH:
                return 2;
            case LOW:
                return 3;
            case OPEN:
                return 1;
            case CLOSE:
                return 4;
        }

        return -1;
    }
}
