/*
 * Builds a two-sided colour scale for heatmap values. Each side splits the range [0, 1] into equal
 * stops, tinted with the negative or the positive colour at rising alpha, and one neutral colour
 * sits between the two sides. The factory starts with red, green, white and five steps, and
 * setColors and setDelay change these fluently. The first getColors call builds the stops once and
 * caches a flat colour list. Until that call the stop lists are empty and the neutral stop is
 * null. Calling setColors after it does not rebuild them.
 */
package com.mirovel.android.core.modulesportal.heatmap.model;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HeatmapColorScale {

    public enum Sign {
        POSITIVE,
        NEGATIVE,
        NEUTRAL,
    }

    /**
     * One band of the scale: a node value whose weight lies from start to end, both ends inclusive
     * in the node's lookup, gets this color.
     */
    public static class ColorStop {

        private float start;
        private float end;
        private int color;
        private Sign sign;

        private ColorStop(float start, float end, int color, Sign sign) {
            this.start = start;
            this.end = end;
            this.color = color;
            this.sign = sign;
        }

        private ColorStop() {

        }

        public float getStart() {
            return start;
        }

        public float getEnd() {
            return end;
        }

        public int getColor() {
            return color;
        }
    }

    private int negativeColor = 0;
    private int positiveColor = 0;
    private int neutralColor = 0;
    private int steps;
    /**
     * The request sends a delay parameter only when this is above zero.
     */
    private int delay = 0;

    private ColorStop neutralStop;

    private List<ColorStop> negativeStops;
    private List<ColorStop> positiveStops;

    /**
     * Stays null until the first getColors call; a non-null value marks the stops as built.
     */
    private List<Integer> colors;

    public static HeatmapColorScale create() {
        return new HeatmapColorScale();
    }

    private HeatmapColorScale() {
        negativeColor = Color.RED;
        positiveColor = Color.GREEN;
        neutralColor = Color.WHITE;
        steps = 5;

        negativeStops = new ArrayList<>();
        positiveStops = new ArrayList<>();
    }

    public List<ColorStop> getPositiveStops() {
        return positiveStops;
    }

    public List<ColorStop> getNegativeStops() {
        return negativeStops;
    }

    public ColorStop getNeutralStop() {
        return neutralStop;
    }

    /**
     * Synchronized so that concurrent first callers build the stops only once. With five steps the
     * list holds 11 colours, from the strongest negative through neutral to the strongest
     * positive.
     */
    public synchronized List<Integer> getColors() {
        if (colors == null) buildStops();
        return colors;
    }

    public int getDelay() {
        return delay;
    }

    /**
     * These values are only stored, so they take effect only if this runs before the first
     * getColors call.
     */
    public HeatmapColorScale setColors(int steps, int negative, int positive, int neutral) {
        this.negativeColor = negative;
        this.positiveColor = positive;
        this.neutralColor = neutral;
        this.steps = steps;
        return this;
    }

    public HeatmapColorScale setDelay(int delay) {
        this.delay = delay;
        return this;
    }

    // Splits [0, 1] into equal ranges per sign, each step with a stronger alpha
    private void buildStops() {

        // Stops are built only when all three colours are non-zero. With steps of zero or less,
        // both loops add nothing and the flat list holds just the neutral colour.
        if (neutralColor != 0 && negativeColor != 0 && positiveColor != 0) {

            int step = steps;

            double unit = 1.0 / step;
            float start, end;
            start = 0.0f;
            end = (float) unit;

            while (step >= 1) {

                // Integer division makes alpha grow as step falls. With five steps the stops get
                // 51, 63, 85, 127 and 255, so the band that ends at 1.0 is fully opaque.
                int alpha = (255 / step);
                int color = Color.argb(alpha, Color.red(positiveColor), Color.green(positiveColor), Color.blue(positiveColor));
                ColorStop stop = new ColorStop(start, end, color, Sign.POSITIVE);
                positiveStops.add(stop);

                start = end;
                end = (float) (end + unit);

                step--;

                // The clamp only affects the end of the next stop, which keeps float drift from
                // pushing the last band past 1.0. With five steps the bands run 0 to 0.2, 0.2 to
                // 0.4, and so on up to 0.8 to 1.0.
                if (end >= 1.0f) end = 1.0f;
            }

            // The neutral stop covers no range; nodes fall back to it when no signed stop matches.
            neutralStop = new ColorStop(0f, 0f, neutralColor, Sign.NEUTRAL);

            // Resets the range and the counter so the negative side gets the same bands and alphas
            // as the positive side.
            start = 0;
            end = (float) unit;
            step = steps;

            while (step >= 1) {

                int alpha = (255 / step);
                int color = Color.argb(alpha, Color.red(negativeColor), Color.green(negativeColor), Color.blue(negativeColor));
                ColorStop stop = new ColorStop(start, end, color, Sign.NEGATIVE);
                negativeStops.add(stop);

                start = end;
                end = (float) (end + unit);

                step--;
                if (end >= 1.0f) end = 1.0f;
            }
        }

        // Negative stops end up strongest first and positive stops weakest first, so the flat list
        // runs from dark negative through neutral to dark positive. The same order decides which
        // stop a node picks first.
        Collections.sort(negativeStops, (t0, t1) -> compareDescending(t0, t1));
        Collections.sort(positiveStops, (t0, t1) -> compareAscending(t0, t1));

        colors = new ArrayList<>();
        for (int index = 0; index < negativeStops.size(); index++) {
            int color = negativeStops.get(index).getColor();
            colors.add(color);
        }
        colors.add(neutralStop.getColor());

        for (int index = 0; index < positiveStops.size(); index++) {
            int color = positiveStops.get(index).getColor();
            colors.add(color);
        }
    }

    private static int compareDescending(ColorStop t0, ColorStop t1) {
        return Float.compare(t1.getEnd(), t0.getEnd());
    }

    private static int compareAscending(ColorStop t0, ColorStop t1) {
        return Float.compare(t0.getEnd(), t1.getEnd());
    }
}
