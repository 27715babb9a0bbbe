package com.mirovel.android.core.view.piechartwithtext;

/**
 * Supplies the label text, the slice size and the carried value of one pie slice.
 */
public interface PieChartValueProvider<T> {

    String getText();

    float getPieValue();

    T getValue();
}
