package com.mirovel.android.core.view.stockchart.points;

import java.util.Arrays;

/**
 * A chart point: an array of values plus an ID (the label the bottom axis shows), a date in
 * milliseconds and a visibility flag. Hidden points keep their slot (so every series stays
 * index-aligned) but are neither drawn nor counted in the value range.
 */
public abstract class AbstractPoint {
    private double[] values;
    private Object id;
    private long date;
    private boolean visible = true;

    public AbstractPoint(int size) {
        this.values = new double[size];
    }

    public AbstractPoint(double[] values) {
        this.values = values;
    }

    public double getValueAt(int index) {
        return values[index];
    }

    public void setValueAt(int index, double value) {
        values[index] = value;
    }

    /**
     * Copies the given values from slot 0 on; slots beyond them keep their values.
     */
    public void setValues(double[] values) {
        if (values.length > this.values.length) {
            this.values = Arrays.copyOf(this.values, values.length);
        }
        System.arraycopy(values, 0, this.values, 0, values.length);
    }

    /**
     * Returns {max, min} of the values this point spans on its vertical axis.
     */
    public abstract double[] getMaxMin();

    public Object getID() {
        return id;
    }

    public AbstractPoint setID(Object id) {
        this.id = id;
        return this;
    }

    public long getDate() {
        return date;
    }

    public AbstractPoint setDate(long date) {
        this.date = date;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public AbstractPoint setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }
}
