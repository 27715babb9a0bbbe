/*
 * Immutable colours, outline widths and styles, axis sizes, font sizes and label line counts for
 * one chart area, made through ChartAppearanceBuilder. upperBuilder and lowerBuilder seed the
 * builder with presets for ChartPart.UPPER (0.70 of the height) or LOWER (0.30). Setters may then
 * override single values before build copies everything into a new ChartAppearance. Each colour
 * argument is a resource id resolved through the Context when the setter runs, and each size is
 * given in dp and converted to pixels at that moment, so stored values are final colours and pixel
 * lengths.
 */
package com.mirovel.android.zborsa.view.modules.technicalanalysis.view.chart;

import android.content.Context;

import com.mirovel.android.core.log.DimensionUnit;
import com.mirovel.android.core.view.stockchart.core.Appearance;
import com.mirovel.android.zborsa.R;

public class ChartAppearance {
    private int primaryColor;

    private float primaryWidth;

    private Appearance.OutlineStyle primaryStyle;

    /**
     * firstMargin to fourthMargin are read back as the left, bottom, top and right axis sizes, and
     * fifth to seventh as the left, right and bottom font sizes; the builder's "Padding" and
     * "Margin" setters fill them in that cross-wise order.
     */
    private float firstMargin;

    private float secondMargin;

    private float thirdMargin;

    private float fourthMargin;

    private float fifthMargin;

    private float sixthMargin;

    private float seventhMargin;

    private int firstTextColor;

    private int secondTextColor;

    private int thirdTextColor;

    private float percentage;

    private int secondaryColor;

    private int mirrorColor;

    private float mirrorWidth;

    private int mirrorSecondaryColour;

    private Appearance.OutlineStyle mirrorStyle;

    /**
     * lineCount, pointCount and alternateLineCount back the left, bottom and right line counts;
     * the left and right values hold two less than the count given to the builder.
     */
    private int lineCount;

    private int pointCount;

    private int alternateLineCount;

    private int gridColor;

    private float gridWidth;

    private Appearance.OutlineStyle gridStyle;

    private int mirrorGridColour;

    private float mirrorGridWidth;

    private Appearance.OutlineStyle mirrorGridStyle;

    /**
     * Copies every builder field one to one. Colours are already resolved and widths already in
     * pixels, so no Context is needed here.
     */
    private ChartAppearance(ChartAppearanceBuilder builder) {
        percentage = builder.percentage;
        primaryColor = builder.primaryColor;
        secondaryColor = builder.secondaryColor;
        primaryWidth = builder.primaryWidth;
        primaryStyle = builder.primaryStyle;
        mirrorColor = builder.mirrorColor;
        mirrorSecondaryColour = builder.mirrorSecondaryColor;
        mirrorWidth = builder.mirrorWidth;
        mirrorStyle = builder.mirrorStyle;
        gridColor = builder.gridColor;
        gridWidth = builder.gridWidth;
        gridStyle = builder.gridStyle;
        mirrorGridColour = builder.mirrorGridColor;
        mirrorGridWidth = builder.mirrorGridWidth;
        mirrorGridStyle = builder.mirrorGridStyle;
        firstMargin = builder.firstMargin;
        secondMargin = builder.secondMargin;
        thirdMargin = builder.thirdMargin;
        fourthMargin = builder.fourthMargin;
        fifthMargin = builder.fifthMargin;
        sixthMargin = builder.sixthMargin;
        seventhMargin = builder.seventhMargin;
        firstTextColor = builder.firstTextColor;
        secondTextColor = builder.secondTextColor;
        thirdTextColor = builder.thirdTextColor;
        this.lineCount = builder.lineCount;
        pointCount = builder.pointCount;
        alternateLineCount = builder.alternateLineCount;
    }

    /**
     * Each call gives a new builder with the upper preset, so changes to one builder do not affect
     * another.
     */
    public static ChartAppearanceBuilder upperBuilder(Context context) {
        return new ChartAppearanceBuilder(context, ChartPart.UPPER);
    }

    public static ChartAppearanceBuilder lowerBuilder(Context context) {
        return new ChartAppearanceBuilder(context, ChartPart.LOWER);
    }

    /**
     * Fraction of the chart height: 0.70 for the upper preset, 0.30 for the lower, unless a setter
     * changed it.
     */
    public float getHeightInPercents() {
        return percentage;
    }

    /**
     * Getters named Fill, Outline and Plot read the primary and mirror outline values that
     * setPrimaryOutline and setMirrorOutline store.
     */
    public int getFillColors() {
        return primaryColor;
    }

    public int getOutlineColor() {
        return secondaryColor;
    }

    public float getOutlineWidth() {
        return primaryWidth;
    }

    public Appearance.OutlineStyle getOutlineStyle() {
        return primaryStyle;
    }

    public int getPlotFillColors() {
        return mirrorColor;
    }

    public int getPlotOutline() {
        return mirrorSecondaryColour;
    }

    public float getPlotOutlineWidth() {
        return mirrorWidth;
    }

    public Appearance.OutlineStyle getPlotOutlineStyle() {
        return mirrorStyle;
    }

    /**
     * Vertical grid values come from setGridOutline and horizontal ones from setMirrorGridOutline.
     */
    public int getVerticalGridColor() {
        return gridColor;
    }

    public float getVerticalGridWidth() {
        return gridWidth;
    }

    public Appearance.OutlineStyle getVerticalGridStyle() {
        return gridStyle;
    }

    public int getHorizontalGridColor() {
        return mirrorGridColour;
    }

    public float getHorizontalGridWidth() {
        return mirrorGridWidth;
    }

    public Appearance.OutlineStyle getHorizontalGridStyle() {
        return mirrorGridStyle;
    }

    /**
     * From setFirstPadding's first argument or setFirstMargin; 48dp in both presets.
     */
    public float getLeftAxisSize() {
        return firstMargin;
    }

    /**
     * From setThirdPadding's first argument or setSecondMargin: 5dp in the lower preset, 16dp in
     * the upper.
     */
    public float getBottomAxisSize() {
        return secondMargin;
    }

    /**
     * Only setThirdMargin sets this; 10dp in both presets.
     */
    public float getTopAxisSize() {
        return thirdMargin;
    }

    /**
     * From setSecondPadding's first argument or setFourthMargin; 48dp in both presets.
     */
    public float getRightAxisSize() {
        return fourthMargin;
    }

    /**
     * From setFirstPadding's second argument or setTextSize; 8dp in both presets.
     */
    public float getLeftFontSize() {
        return fifthMargin;
    }

    public float getRightFontSize() {
        return sixthMargin;
    }

    /**
     * From setThirdPadding's second argument or setTextSize: 0dp in the lower preset, 8dp in the
     * upper.
     */
    public float getBottomFontSize() {
        return seventhMargin;
    }

    public int getLeftFontColor() {
        return firstTextColor;
    }

    public int getBottomFontColor() {
        return secondTextColor;
    }

    public int getRightFontColor() {
        return thirdTextColor;
    }

    /**
     * Two less than the count passed in: the lower preset passes 3 and stores 1, the upper passes
     * 5 and stores 3.
     */
    public int getLeftLinesCount() {
        return lineCount;
    }

    /**
     * Stored as passed, with no subtraction: 6 in both presets.
     */
    public int getBottomLinesCount() {
        return pointCount;
    }

    /**
     * Same rule as the left count: 3 gives 1 in the lower preset, 5 gives 3 in the upper.
     */
    public int getRightLinesCount() {
        return alternateLineCount;
    }

    /**
     * The constructor writes a full preset, then each later setter overwrites its fields, so the
     * last call for a field wins. The Context is kept because every colour and dp value is
     * resolved at the moment its setter is called.
     */
    public static class ChartAppearanceBuilder {

        private int primaryColor;

        private float primaryWidth;

        private Appearance.OutlineStyle primaryStyle;

        private int firstTextColor;

        private float firstMargin;

        private float secondMargin;

        private float thirdMargin;

        private float fourthMargin;

        private float fifthMargin;

        private float sixthMargin;

        private float seventhMargin;

        private float percentage;

        private int secondaryColor;

        private int mirrorColor;

        private float mirrorWidth;

        private int mirrorSecondaryColor;

        private Appearance.OutlineStyle mirrorStyle;

        private int lineCount;

        private int pointCount;

        private int alternateLineCount;

        private int gridColor;

        private float gridWidth;

        private Appearance.OutlineStyle gridStyle;

        private int mirrorGridColor;

        private float mirrorGridWidth;

        private Appearance.OutlineStyle mirrorGridStyle;

        private int secondTextColor;

        private int thirdTextColor;

        private Context context;

        /**
         * Both presets use transparent, zero-width, solid outlines and grids. Lower: height 0.30,
         * left and right counts 3 (stored as 1), bottom axis 5dp with 0dp font, transparent text
         * and 6 points. Upper: 0.70, counts 5 (stored as 3), bottom 16dp with 8dp font and white
         * text. Any part other than LOWER, NONE included, gets the upper preset.
         */
        private ChartAppearanceBuilder(Context context, ChartPart chartPart) {
            this.context = context;

            if (chartPart == ChartPart.LOWER) {
                setPercentage(0.30f);
                setPrimaryOutline(R.color.transparent, R.color.transparent, 0, Appearance.OutlineStyle.SOLID);
                setMirrorOutline(R.color.transparent, R.color.transparent, 0, Appearance.OutlineStyle.SOLID);
                setGridOutline(R.color.transparent, 0, Appearance.OutlineStyle.SOLID);
                setMirrorGridOutline(R.color.transparent, 0, Appearance.OutlineStyle.SOLID);
                setFirstPadding(48, 8, 3, R.color.white);
                setSecondPadding(48, 8, 3, R.color.white);
                setThirdPadding(5, 0, 6, R.color.transparent);
                setThirdMargin(10);
            } else {
                setPercentage(0.70f);
                setPrimaryOutline(R.color.transparent, R.color.transparent, 0, Appearance.OutlineStyle.SOLID);
                setMirrorOutline(R.color.transparent, R.color.transparent, 0, Appearance.OutlineStyle.SOLID);
                setGridOutline(R.color.transparent, 0, Appearance.OutlineStyle.SOLID);
                setMirrorGridOutline(R.color.transparent, 0, Appearance.OutlineStyle.SOLID);
                setFirstPadding(48, 8, 5, R.color.white);
                setSecondPadding(48, 8, 5, R.color.white);
                setThirdPadding(16, 8, 6, R.color.white);
                setThirdMargin(10);
            }
        }

        /**
         * @param percentage Must be between 0.0 and 1.0
         */
        public ChartAppearanceBuilder setPercentage(float percentage) {
            // Values above 1 throw IllegalArgumentException; values at or below 1 are stored as
            // given.
            if (percentage > 1f)
                throw new IllegalArgumentException("Percentage cannot be bigger than 1. It must be between 0.0 - 1.0");
            this.percentage = percentage;
            return this;
        }

        /**
         * primaryColor is what getFillColors returns and secondaryColor what getOutlineColor
         * returns. Width is converted from dp to pixels here, so 0 stays 0.
         */
        public ChartAppearanceBuilder setPrimaryOutline(int primaryColorResId, int secondaryColorResId, int widthInDp, Appearance.OutlineStyle style) {
            primaryColor = context.getResources().getColor(primaryColorResId);
            secondaryColor = context.getResources().getColor(secondaryColorResId);
            primaryWidth = DimensionUnit.DP.toPx(context, widthInDp);
            primaryStyle = style;

            return this;
        }

        /**
         * These values are read back through the getPlot... getters.
         */
        public ChartAppearanceBuilder setMirrorOutline(int primaryColorResId, int secondaryColorResId, int widthInDp, Appearance.OutlineStyle style) {
            mirrorColor = context.getResources().getColor(primaryColorResId);
            mirrorSecondaryColor = context.getResources().getColor(secondaryColorResId);
            mirrorWidth = DimensionUnit.DP.toPx(context, widthInDp);
            mirrorStyle = style;

            return this;
        }

        public ChartAppearanceBuilder setGridOutline(int colorResId, int widthInDp, Appearance.OutlineStyle style) {
            gridColor = context.getResources().getColor(colorResId);
            gridWidth = DimensionUnit.DP.toPx(context, widthInDp);
            gridStyle = style;

            return this;
        }

        public ChartAppearanceBuilder setMirrorGridOutline(int colorResId, int widthInDp, Appearance.OutlineStyle style) {
            mirrorGridColor = context.getResources().getColor(colorResId);
            mirrorGridWidth = DimensionUnit.DP.toPx(context, widthInDp);
            mirrorGridStyle = style;

            return this;
        }

        /**
         * The left margin becomes the left axis size, the right margin the left font size, and
         * lineCount minus 2 the left line count, e.g. 5 stores 3. Unlike setLineCount there is no
         * lower bound here, so 1 stores -1.
         */
        public ChartAppearanceBuilder setFirstPadding(int leftMarginInDp, int rightMarginInDp, int lineCount, int textColorResId) {
            this.firstMargin = DimensionUnit.DP.toPx(context, leftMarginInDp);
            this.fifthMargin = DimensionUnit.DP.toPx(context, rightMarginInDp);
            this.lineCount = lineCount - 2;
            firstTextColor = context.getResources().getColor(textColorResId);

            return this;
        }

        /**
         * Fills the right side: axis size, font size, line count minus 2 (3 stores 1) and font
         * colour.
         */
        public ChartAppearanceBuilder setSecondPadding(int leftMarginInDp, int rightMarginInDp, int alternateLineCount, int textColorResId) {
            this.fourthMargin = DimensionUnit.DP.toPx(context, leftMarginInDp);
            this.sixthMargin = DimensionUnit.DP.toPx(context, rightMarginInDp);
            this.alternateLineCount = alternateLineCount - 2;
            thirdTextColor = context.getResources().getColor(textColorResId);

            return this;
        }

        /**
         * The top value becomes the bottom axis size and the bottom value the bottom font size;
         * pointCount is kept unchanged and the colour becomes the bottom font colour.
         */
        public ChartAppearanceBuilder setThirdPadding(int topMarginInDp, int bottomMarginInDp, int pointCount, int textColorResId) {
            this.secondMargin = DimensionUnit.DP.toPx(context, topMarginInDp);
            this.seventhMargin = DimensionUnit.DP.toPx(context, bottomMarginInDp);
            this.pointCount = pointCount;
            secondTextColor = context.getResources().getColor(textColorResId);

            return this;
        }

        /**
         * Sets the top axis size, the only field no other setter writes.
         */
        public ChartAppearanceBuilder setThirdMargin(int thirdMarginInDp) {
            this.thirdMargin = DimensionUnit.DP.toPx(context, thirdMarginInDp);

            return this;
        }

        /**
         * Stores the value without the upper-bound check that setPercentage applies.
         */
        public ChartAppearanceBuilder setPercentageRatio(float percentage) {
            this.percentage = percentage;

            return this;
        }

        /**
         * Sets only the left axis size; the left font size is left untouched.
         */
        public ChartAppearanceBuilder setFirstMargin(int firstMarginInDp) {
            this.firstMargin = DimensionUnit.DP.toPx(context, firstMarginInDp);

            return this;
        }

        /**
         * Sets the bottom axis size, the same field setThirdPadding's first argument writes.
         */
        public ChartAppearanceBuilder setSecondMargin(int secondMarginInDp) {
            this.secondMargin = DimensionUnit.DP.toPx(context, secondMarginInDp);

            return this;
        }

        /**
         * Sets the right axis size, the same field setSecondPadding's first argument writes.
         */
        public ChartAppearanceBuilder setFourthMargin(int fourthMarginInDp) {
            this.fourthMargin = DimensionUnit.DP.toPx(context, fourthMarginInDp);

            return this;
        }

        /**
         * Sets the left font colour; the right font colour can only be set through
         * setSecondPadding.
         */
        public ChartAppearanceBuilder setFirstTextColor(int textColorResId) {
            firstTextColor = context.getResources().getColor(textColorResId);

            return this;
        }

        /**
         * Sets the bottom font colour, the same field setThirdPadding's colour argument writes.
         */
        public ChartAppearanceBuilder setSecondTextColor(int textColorResId) {
            secondTextColor = context.getResources().getColor(textColorResId);

            return this;
        }

        /**
         * Counts below 2 throw; otherwise two less is stored, e.g. 4 stores 2.
         */
        public ChartAppearanceBuilder setLineCount(int lineCount) {
            if (lineCount >= 2)
                this.lineCount = lineCount - 2;
            else
                throw new IllegalArgumentException("Line count cannot be smaller than 2");

            return this;
        }

        public ChartAppearanceBuilder setPrimaryColor(int colorResId) {
            primaryColor = context.getResources().getColor(colorResId);

            return this;
        }

        public ChartAppearanceBuilder setSecondaryColor(int colorResId) {
            secondaryColor = context.getResources().getColor(colorResId);

            return this;
        }

        public ChartAppearanceBuilder setPrimaryWidth(int widthInDp) {
            primaryWidth = DimensionUnit.DP.toPx(context, widthInDp);

            return this;
        }

        /**
         * One font size for the left, right and bottom axes.
         */
        public ChartAppearanceBuilder setTextSize(int textSizeInDp) {
            fifthMargin = DimensionUnit.DP.toPx(context, textSizeInDp);
            sixthMargin = fifthMargin;
            seventhMargin = fifthMargin;

            return this;
        }

        /**
         * Stored unchanged, like setThirdPadding's point count.
         */
        public ChartAppearanceBuilder setPointCount(int pointCount) {
            this.pointCount = pointCount;

            return this;
        }

        /**
         * Each call copies the builder's current fields into a new instance, so one builder can
         * produce several appearances.
         */
        public ChartAppearance build() {
            return new ChartAppearance(this);
        }
    }
}
