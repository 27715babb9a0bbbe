/*
 * Holds one chart entry: a caller object, a provider for its value, labels and colours, and an
 * optional click callback. getValue uses the data value provider when one is set, so the chart can
 * swap every value (to 1 when all are zero) while text and colours still come from valueProvider.
 * compareTo orders entries by value, largest first.
 */
package com.mirovel.android.core.view.gridchartview;

public class GridChartViewItem<T> implements Comparable<GridChartViewItem> {

    public interface ValueProvider<T> {
        double getValue(T item);

        String getText(T item);

        String getSubText(T item);

        int getColor(T item);

        int getTextColor();
    }

    public interface DataValueProvider<T> {
        double getValue(T item);
    }

    private T item;
    private ValueProvider<T> valueProvider;
    /**
     * Optional override for getValue only; null means the value comes from valueProvider.
     */
    private DataValueProvider<T> dataValueProvider;
    private GridChartView.Callback callback;

    public GridChartViewItem(T item, ValueProvider<T> valueProvider, DataValueProvider<T> dataValueProvider, GridChartView.Callback callback) {
        this.item = item;
        this.valueProvider = valueProvider;
        this.callback = callback;
        this.dataValueProvider = dataValueProvider;
    }

    public GridChartViewItem(T item, ValueProvider<T> valueProvider, GridChartView.Callback callback) {
        this(item, valueProvider, null, callback);
    }

    public T getItem() {
        return item;
    }

    public double getValue() {
        if (dataValueProvider != null) {
            return dataValueProvider.getValue(item);
        } else {
            return valueProvider.getValue(item);
        }
    }

    public String getText() {
        return valueProvider.getText(item);
    }


    public String getSubText() {
        return valueProvider.getSubText(item);
    }

    public int getColor() {
        return valueProvider.getColor(item);
    }

    public int getTextColor() {
        return valueProvider.getTextColor();
    }

    public void setDataValueProvider(DataValueProvider<T> dataValueProvider) {
        this.dataValueProvider = dataValueProvider;
    }

    public GridChartView.Callback getCallback() {
        return callback;
    }

    @Override
    public int compareTo(GridChartViewItem o) {
        // Arguments are swapped so larger values sort first: values 5 and 3 give compare(3, 5) =
        // -1, placing 5 ahead.
        return Double.compare(o.getValue(), getValue());
    }

}
