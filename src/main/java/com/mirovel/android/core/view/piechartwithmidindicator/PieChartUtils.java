package com.mirovel.android.core.view.piechartwithmidindicator;

/**
 * Angle helpers for pie slices. Angles are in degrees, clockwise from the positive x axis on
 * screen coordinates, the same convention Canvas.drawArc uses.
 */
public class PieChartUtils {

    /**
     * Angle of the line from the center (centerX, centerY) to (x, y), in [0, 360).
     */
    public static double getAngleOfLine(float x, float y, float centerX, float centerY) {
        double angle = Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        return (angle + 360) % 360;
    }

    /**
     * End angle of a slice, brought back into (0, 360] when it passes 360, so a full circle
     * from 0 ends at 360.
     */
    public static float sumAngle(float startAngle, float sweepAngle) {
        float sum = startAngle + sweepAngle;
        return sum > 360 ? sum - 360 : sum;
    }

    /**
     * True when angle lies between startAngle and endAngle going clockwise, also when the range
     * wraps past 360.
     */
    public static boolean isBetweenAngles(float angle, float startAngle, float endAngle) {
        if (startAngle <= endAngle) {
            return angle >= startAngle && angle <= endAngle;
        }
        return angle >= startAngle || angle <= endAngle;
    }
}
