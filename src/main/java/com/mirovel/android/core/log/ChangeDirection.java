/*
 * Classifies a move by comparing the current value with the previous one. Equal values, or a NaN,
 * give NEUTRAL, and determine never returns NONE.
 */
package com.mirovel.android.core.log;

public enum ChangeDirection {
    POSITIVE,
    NEGATIVE,
    NEUTRAL,
    NONE;

    public static ChangeDirection determine(double previous, double current) {
        if (current > previous) {
            return POSITIVE;
        } else {
            return current < previous ? NEGATIVE : NEUTRAL;
        }
    }

    public static ChangeDirection determine(double change) {
        return determine(0.0D, change);
    }
}
