package com.mirovel.android.core.view.piechartwithtext;

/**
 * Delegates text, pie value and value to the wrapped provider, which must be non-null. Angles and
 * color are public mutable fields for callers to fill.
 */
public class PieChartItem<T> implements PieChartValueProvider<T>{
    public float startAngle;
    public float sweepAngle;
    public int color;
    private PieChartValueProvider<T> valueProvider;

    public PieChartItem(int color, PieChartValueProvider<T> valueProvider) {
        this.color = color;
        this.valueProvider = valueProvider;
    }

    @Override
    public String getText() {
        return valueProvider.getText();
    }

    @Override
    public float getPieValue() {
        return valueProvider.getPieValue();
    }

    @Override
    public T getValue() {
        return valueProvider.getValue();
    }
}
