/*
 * Collects the drawing settings for a horizontal line, a vertical line, a round indicator and a
 * Long-valued label, which code in this package or a subclass reads through the protected getters.
 * The constructor creates each Paint with defaults and sizes the strokes, radius and padding
 * through DimensionUnit.DP for the given context. Each public setter changes one setting and
 * returns this, so calls can be chained. The getters return the same Paint objects that the
 * setters modify, so a setter called after setup still reaches any code that holds those Paints.
 */
package com.mirovel.android.core.view.linechart.helpers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import com.mirovel.android.core.log.DimensionUnit;
import com.mirovel.android.core.view.linechart.datamodel.LabelDisplayProvider;

@SuppressWarnings({"WeakerAccess", "unused"})
public class PropertyCrossAir {

    //Bools
    private boolean shouldDraw = false;
    private boolean shouldDrawIndicator = false;
    private boolean shouldDrawLabel = false;

    //Dash Effects
    private float horizontalDashGap = 0;
    private float horizontalDashWidth = 0;

    private float verticalDashGap = 0;
    private float verticalDashWidth = 0;

    //Paints
    private Paint horizontalPaint;
    private Paint verticalPaint;

    private Paint indicatorPaintInner;
    private Paint indicatorPaintOuter;
    private float indicatorRadius;

    private LabelDisplayProvider<Long> labelDisplayProvider;
    private Paint labelPaint;
    private float labelPadding;

    // The constructor is protected, so instances come from this package or a subclass. Both lines
    // get a red 1 dp stroke, and the indicator gets a white fill, a 1 dp outline and a 3 dp
    // radius. labelPaint and indicatorPaintOuter keep Paint's default colour, and labelPaint also
    // keeps the default text size until setLabelTextSize is called.
    protected PropertyCrossAir(Context context) {
        horizontalPaint = new Paint();
        verticalPaint = new Paint();
        horizontalPaint.setAntiAlias(true);
        verticalPaint.setAntiAlias(true);
        horizontalPaint.setStyle(Paint.Style.STROKE);
        verticalPaint.setStyle(Paint.Style.STROKE);

        indicatorPaintInner = new Paint();
        indicatorPaintInner.setStyle(Paint.Style.FILL);
        indicatorPaintInner.setAntiAlias(true);

        indicatorPaintOuter = new Paint();
        indicatorPaintOuter.setStyle(Paint.Style.STROKE);
        indicatorPaintOuter.setAntiAlias(true);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);

        // By default the label is the plain decimal form of the Long, so 1500L becomes "1500".
        labelDisplayProvider = String::valueOf;
        labelPadding = DimensionUnit.DP.toPx(context, 3);

        indicatorPaintOuter.setStrokeWidth(DimensionUnit.DP.toPxFloat(context, 1));
        horizontalPaint.setStrokeWidth(DimensionUnit.DP.toPx(context, 1));
        verticalPaint.setStrokeWidth(DimensionUnit.DP.toPx(context, 1));
        indicatorRadius = DimensionUnit.DP.toPxFloat(context, 3);

        horizontalPaint.setColor(Color.RED);
        verticalPaint.setColor(Color.RED);
        indicatorPaintInner.setColor(Color.WHITE);
    }

    protected Paint getHorizontalPaint() {
        return horizontalPaint;
    }

    protected Paint getVerticalPaint() {
        return verticalPaint;
    }

    protected boolean isShouldDraw() {
        return shouldDraw;
    }

    protected Paint getIndicatorPaintOuter() {
        return indicatorPaintOuter;
    }

    protected Paint getIndicatorPaintInner() {
        return indicatorPaintInner;
    }

    protected boolean isShouldDrawIndicator() {
        return shouldDrawIndicator;
    }

    protected float getIndicatorRadius() {
        return indicatorRadius;
    }

    protected float getHorizontalDashGap() {
        return horizontalDashGap;
    }

    protected float getHorizontalDashWidth() {
        return horizontalDashWidth;
    }

    protected float getVerticalDashGap() {
        return verticalDashGap;
    }

    protected float getVerticalDashWidth() {
        return verticalDashWidth;
    }

    protected float getLabelPadding() {
        return labelPadding;
    }

    protected Paint getLabelPaint() {
        return labelPaint;
    }

    protected LabelDisplayProvider<Long> getLabelDisplayProvider() {
        return labelDisplayProvider;
    }

    protected boolean isShouldDrawLabel() {
        return shouldDrawLabel;
    }

    public PropertyCrossAir setShouldDraw(boolean shouldDraw) {
        this.shouldDraw = shouldDraw;
        return this;
    }

    public PropertyCrossAir setShouldDrawIndicator(boolean shouldDrawIndicator) {
        this.shouldDrawIndicator = shouldDrawIndicator;
        return this;
    }

    public PropertyCrossAir setShouldDrawLabel(boolean shouldDrawLabel) {
        this.shouldDrawLabel = shouldDrawLabel;
        return this;
    }

    public PropertyCrossAir setColorVertical(int color) {
        verticalPaint.setColor(color);
        return this;
    }

    public PropertyCrossAir setColorHorizontal(int color) {
        horizontalPaint.setColor(color);
        return this;
    }

    public PropertyCrossAir setWidthVertical(float size) {
        verticalPaint.setStrokeWidth(size);
        return this;
    }

    // Sets the horizontal line's stroke width in pixels, replacing the 1 dp default from the
    // constructor.
    public PropertyCrossAir setWithHorizontal(float size) {
        horizontalPaint.setStrokeWidth(size);
        return this;
    }

    // This is a plain float read through getIndicatorRadius rather than a Paint setting, and it
    // replaces the 3 dp default.
    public PropertyCrossAir setIndicatorRadius(float indicatorRadiusPx) {
        this.indicatorRadius = indicatorRadiusPx;
        return this;
    }

    // Colours the filled inner part of the indicator, which is white by default. The outline's
    // width is set separately by setIndicatorStrokeSize.
    public PropertyCrossAir setIndicatorBackColor(int color) {
        indicatorPaintInner.setColor(color);
        return this;
    }

    // Sets the text size in pixels. Without this call labelPaint keeps Paint's default size.
    public PropertyCrossAir setLabelTextSize(float labelTextSizePx) {
        labelPaint.setTextSize(labelTextSizePx);
        return this;
    }

    public PropertyCrossAir setLabelTextColor(int color) {
        labelPaint.setColor(color);
        return this;
    }

    public PropertyCrossAir setLabelDisplayProvider(LabelDisplayProvider<Long> labelDisplayProvider) {
        this.labelDisplayProvider = labelDisplayProvider;
        return this;
    }

    public PropertyCrossAir setIndicatorStrokeSize(float size) {
        indicatorPaintOuter.setStrokeWidth(size);
        return this;
    }

    // Stores both values as one pair, for example (6, 3) for 6 px dashes and 3 px gaps. It builds
    // no PathEffect itself, so the code that reads the dash getters decides how they are drawn.
    public PropertyCrossAir setVerticalDashSize(float dashSizePx, float dashGapPx) {
        verticalDashWidth = dashSizePx;
        verticalDashGap = dashGapPx;
        return this;
    }

    // Does the same job as setVerticalDashSize for the horizontal line, writing
    // horizontalDashWidth and horizontalDashGap together.
    public PropertyCrossAir setHorizontaşDashSize(float dashSizePx, float dashGapPx) {
        horizontalDashWidth = dashSizePx;
        horizontalDashGap = dashGapPx;
        return this;
    }
}
