/*
 * An auto-complete field whose enoughToFilter always returns true, so filtering and the drop-down
 * run even with empty text.
 */
package com.mirovel.android.zborsa.util.view.searchtoolbar;

import android.content.Context;
import android.util.AttributeSet;

import cv.FontAutoCompleteTextView;

public class SearchToolbarAutoCompleteTextView extends FontAutoCompleteTextView {
    public SearchToolbarAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }
}
