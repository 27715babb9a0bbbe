package com.mirovel.android.core.view.piechartwithmidindicator;

/**
 * Reads the slice size, the color value and the label text of an item.
 */
public interface PieChartValueProvider<T> {

    float getPieValue(T item);

    float getColorValue(T item);

    String getText(T item);
}
