package com.mirovel.android.core.view.linechart.datamodel;

/**
 * Turns a label value into the text drawn for it.
 */
public interface LabelDisplayProvider<T> {

    String getLabel(T value);
}
