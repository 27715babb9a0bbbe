/*
 * Converts a number in this unit to pixels using the context's display metrics. DP and SP go
 * through TypedValue.applyDimension. toPx and toPxFloat return exactly what toPixels returns.
 */
package com.mirovel.android.core.log;

import android.content.Context;
import android.util.TypedValue;

public enum DimensionUnit {
    DP,
    SP,
    PX;

    public float toPixels(Context context, Number value) {
        // The full value is scaled, so 1.5 dp at density 2 gives 3.0. PX returns the value
        // unscaled.
        return this == DP ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.floatValue(), context.getResources().getDisplayMetrics()) : (this == SP ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value.floatValue(), context.getResources().getDisplayMetrics()) : value.floatValue());
    }

    public float toPx(Context context, Number value) {
        return toPixels(context, value);
    }

    public float toPxFloat(Context context, Number value) {
        return toPixels(context, value);
    }

    /**
     * The cast truncates toward zero: 1.5 dp at density 1.5 gives 2.25, then 2. PX uses intValue,
     * so 2.7 becomes 2.
     */
    public int toPixelsInt(Context context, Number value) {
        return this == DP ? (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.floatValue(), context.getResources().getDisplayMetrics()) : (this == SP ? (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value.floatValue(), context.getResources().getDisplayMetrics()) : value.intValue());
    }
}
