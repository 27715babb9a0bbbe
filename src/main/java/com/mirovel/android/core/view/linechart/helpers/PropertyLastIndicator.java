/*
 * Holds the settings for an indicator line with an optional value label. There is a stroke Paint
 * for the line, a centre-aligned text Paint and a fill Paint for the label background, plus label
 * paddings, an arrow width, a gravity and a formatter for Double values. The constructor sets the
 * defaults: a green 5 px line, white 20 px text, and the label and both draw flags switched on.
 * The public setters change one setting each and return this, and the drawing code reads
 * everything through getters that return the same Paint objects the setters modify.
 */
package com.mirovel.android.core.view.linechart.helpers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Typeface;

import com.mirovel.android.core.view.linechart.datamodel.LabelDisplayProvider;

public class PropertyLastIndicator {

    //Context and Paints
    private Context context;
    private Paint paintLine;
    private Paint paintLabel;
    private Paint paintBackground;

    /**
     * Paddings and the arrow width are pixel ints. The constructor fixes labelArrowWidth at 15,
     * and it can only be read through getLabelArrowWidth.
     */
    private int labelPaddingVertical, labelPaddingHorizontal;
    private int labelArrowWidth;
    /**
     * All three flags start true, so everything stays enabled until setShowLabel, setDraw or
     * setDrawOnPlot turns it off.
     */
    private boolean isShowLabel;
    private boolean isDraw;
    private boolean isDrawOnPlot;
    private IndicatorGravity indicatorGravity;
    private LabelDisplayProvider<Double> labelDisplayProvider;

    public PropertyLastIndicator(Context context) {
        this.context = context;

        paintLine = new Paint();
        paintLine.setAntiAlias(true);
        paintLabel = new Paint();
        paintLabel.setAntiAlias(true);
        // No colour is set on paintBackground here, so it keeps Paint's default black until
        // setBackgroundColor is called.
        paintBackground = new Paint();
        paintBackground.setAntiAlias(true);

        paintLine.setColor(Color.GREEN);
        paintLabel.setColor(Color.WHITE);
        paintLine.setStrokeWidth(5);
        paintLabel.setTextSize(20);
        // With CENTER alignment, the x passed to drawText is the middle of the text, so the caller
        // passes the label's midpoint rather than its left edge.
        paintLabel.setTextAlign(Paint.Align.CENTER);

        paintLine.setStyle(Paint.Style.STROKE);
        paintBackground.setStyle(Paint.Style.FILL);

        labelArrowWidth = 15;
        labelPaddingVertical = 5;
        labelPaddingHorizontal = 5;
        isShowLabel = true;
        isDraw = true;
        isDrawOnPlot = true;
        indicatorGravity = IndicatorGravity.END;
        // The default format is String.valueOf with no rounding, so 3.5 shows as "3.5" and 2.0 as
        // "2.0". setLabelDisplayProvider replaces this formatter.
        labelDisplayProvider = new LabelDisplayProvider<Double>() {
            @Override
            public String getLabel(Double value) {
                return String.valueOf(value);
            }
        };
    }

    //-----------------------Set Methods---------------------------------
    public PropertyLastIndicator setLabelPaddingVertical(int labelPaddingVertical) {
        this.labelPaddingVertical = labelPaddingVertical;
        return this;
    }

    public PropertyLastIndicator setLabelPaddingHorizontal(int labelPaddingHorizontal) {
        this.labelPaddingHorizontal = labelPaddingHorizontal;
        return this;
    }

    public PropertyLastIndicator setShowLabel(boolean isShowLabel) {
        this.isShowLabel = isShowLabel;
        return this;
    }

    public PropertyLastIndicator setIndicatorGravity(IndicatorGravity indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }

    public PropertyLastIndicator setLabelColor(int color) {
        paintLabel.setColor(color);
        return this;
    }

    public PropertyLastIndicator setLabelTextSize(int textSize) {
        paintLabel.setTextSize(textSize);
        return this;
    }

    public PropertyLastIndicator setLabelTypeface(Typeface typeface) {
        paintLabel.setTypeface(typeface);
        return this;
    }

    public PropertyLastIndicator setLineColor(int color) {
        this.paintLine.setColor(color);
        return this;
    }

    /**
     * The effect, for example a DashPathEffect, applies only to the line Paint, and passing null
     * removes it.
     */
    public PropertyLastIndicator setLinePathEffect(PathEffect pathEffect) {
        this.paintLine.setPathEffect(pathEffect);
        return this;
    }

    /**
     * Takes an int width in pixels and replaces the 5 px default. Because paintLine uses STROKE,
     * this width is the thickness of the drawn line.
     */
    public PropertyLastIndicator setLineStrokeWidth(int lineStrokeWidth) {
        this.paintLine.setStrokeWidth(lineStrokeWidth);
        return this;
    }

    public PropertyLastIndicator setBackgroundColor(int color) {
        this.paintBackground.setColor(color);
        return this;
    }

    public PropertyLastIndicator setLabelDisplayProvider(LabelDisplayProvider<Double> labelDisplayProvider) {
        this.labelDisplayProvider = labelDisplayProvider;
        return this;
    }

    public PropertyLastIndicator setDraw(boolean draw) {
        isDraw = draw;
        return this;
    }

    public PropertyLastIndicator setDrawOnPlot(boolean drawOnPlot) {
        isDrawOnPlot = drawOnPlot;
        return this;
    }

    //----------------------------Get Methods------------------------------------
    protected Paint getPaintLine() {
        return paintLine;
    }

    protected Paint getPaintLabel() {
        return paintLabel;
    }

    protected int getLabelPaddingVertical() {
        return labelPaddingVertical;
    }

    protected int getLabelPaddingHorizontal() {
        return labelPaddingHorizontal;
    }

    /**
     * This getter is public, unlike most of the others here, so code outside the package can read
     * the flag.
     */
    public boolean isDrawOnPlot() {
        return isDrawOnPlot;
    }

    protected boolean isShowLabel() {
        return isShowLabel;
    }

    protected boolean isDraw() {
        return isDraw;
    }

    protected IndicatorGravity getIndicatorGravity() {
        return indicatorGravity;
    }

    protected LabelDisplayProvider<Double> getLabelDisplayProvider() {
        return labelDisplayProvider;
    }

    protected int getLabelArrowWidth() {
        return labelArrowWidth;
    }

    protected Paint getPaintBackground() {
        return paintBackground;
    }

    // Indicator Gravity
    public enum IndicatorGravity {
        START,
        END,
        CENTER
    }
}
