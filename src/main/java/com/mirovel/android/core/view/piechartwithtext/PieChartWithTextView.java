/*
 * Draws a pie chart with a filled center disc, a wrapped label for each large enough slice and
 * optional text in the center, and reports taps on a slice or on the center to a listener. Each
 * constructor runs init, initWithAttributes and initAfter; onSizeChanged then calls setBounds to
 * build the square drawing rectangles, and setDataSet stores the items and their total.
 * animateForward or animateBackward drives currentFullAngle through AngleEvaluator, which redraws
 * on every step. onDraw lays the slices clockwise from angle 0 and stores each item's start and
 * sweep angles, which drawLabels and onTouchEvent read back. Nothing is drawn until both bounds
 * and data have been set.
 */
package com.mirovel.android.core.view.piechartwithtext;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.mirovel.android.core.view.R;

import java.util.ArrayList;
import java.util.List;

/**
 * T types the items in the list; on a slice tap, that item's getValue() result is handed to the
 * listener.
 */
public class PieChartWithTextView<T> extends View {

    // Pie chart things
    protected RectF outerBounds;
    /**
     * outerBounds is the area the shadow bitmap is scaled into, innerBounds is the pie disc,
     * middleBounds is the center disc, and middleTextBounds is the box the center text is wrapped
     * to; setBounds sets all four.
     */
    protected RectF innerBounds;
    protected RectF middleBounds;
    protected RectF middleTextBounds;

    protected Paint middleFillPaint;
    protected Paint middleTextPaint;
    protected Paint arcFillPaint;
    protected Paint circleBorderPaint;
    protected Paint linePaint;
    protected Paint textPaint;
    protected Paint blackPaint;

    /**
     * Degrees of the circle that the slices span right now; AngleEvaluator writes it and onDraw
     * reads it only when isAnimated is true.
     */
    protected float currentFullAngle;
    protected List<PieChartItem<T>> itemList;
    protected ValueAnimator animator;

    /**
     * Scratch result of the last text split; every slice label and the center text overwrite it
     * during each draw.
     */
    protected DivideResultSet divideResultSet;

    // Constants
    protected final int TEXT_IN_CENTER = 0;
    /**
     * These values match the integers read from the pcTextPosition attribute; drawLabels treats
     * any value other than 0 or 1 like TEXT_IN_CENTER_FAR.
     */
    protected final int TEXT_IN_BORDER = 1;
    protected final int TEXT_IN_CENTER_FAR = 2;

    /**
     * getLabelTextTypeFace and getMiddleTextTypeFace return the normal face only for 0; any other
     * value gives bold.
     */
    protected final int TEXT_NORMAL = 0;
    protected final int TEXT_BOLD = 1;

    /**
     * setBounds uses these to place the square chart within a view that is not square.
     */
    protected final int GRAVITY_CENTER = 0;
    protected final int GRAVITY_TOP = 1;
    protected final int GRAVITY_BOTTOM = 2;

    // Parameters fields...
    protected int animationDuration = 2000;

    /**
     * left and right margins
     */
    protected float innerMarginDP = 20;
    /**
     * left and right margins
     */
    protected float outerMarginDP = 20;
    /**
     * setBounds uses this as the full width of the center disc when middleWeight is not strictly
     * between 0 and 1, and the slice-label helpers add it to their radius.
     */
    protected float middleRadiusDP = 40;

    /**
     * Stroke width
     */
    protected float strokeDP = 2;
    protected float textSizeDP = 13;
    protected float middleTextSizeDP = 14;
    protected float centerFarDP = 30;
    protected float textMaxWidthDP = 60;
    protected float lineSpaceDP = 3;

    /**
     * When strictly between 0 and 1, setBounds makes the center disc this fraction of the pie
     * width; getCenterSliceX and getCenterSliceY also scale their radius by it.
     */
    protected float middleWeight = 1;
    protected float weightSum = 1;

    protected int pcGravity = GRAVITY_CENTER;

    /**
     * Pixel sizes are first derived in init from the dp defaults and may then be replaced by XML
     * dimensions, which arrive already in pixels.
     */
    protected float innerMarginPX;
    protected float outerMarginPX;
    protected float middleRadiusPX;
    protected float strokePX;
    protected float textSizePX;
    protected float middleTextSizePX;
    protected float centerFarPX;
    protected float textMaxWidthPX;
    /**
     * Sum of getPieValue over all items; it divides every slice value in getSweepAngle, so onDraw
     * draws slices only when it is above zero.
     */
    protected float totalValue;
    protected float lineSpacePX;


    /**
     * View width.
     */
    protected int parentViewWidth;
    /**
     * View height.
     */
    protected int parentViewHeight;

    /**
     * Set by setBounds on the first size change; until then onDraw draws nothing.
     */
    protected boolean isBoundsSet = false;
    /**
     * Set by setDataSet; without it onDraw draws only the shadow bitmap.
     */
    protected boolean isDataSet = false;
    /**
     * When false, onDraw sizes slices against a full 360 degrees and the animate methods just
     * redraw.
     */
    protected boolean isAnimated = true;

    /**
     * A null value draws no center text.
     */
    public String middleText;

    protected int textPosition = TEXT_IN_CENTER_FAR;

    protected Bitmap shadowBackground;

    /**
     * Slices whose sweep is below this many degrees get no label.
     */
    protected float minTextPrintAngle = 30;
    protected float minLinePrintAngle = 5;

    /**
     * The listener of pie slice click events
     */
    protected PieSliceClickListener sliceClickListener;


    /**
     * All three constructors run the same order: init builds paints and dp-based defaults,
     * initWithAttributes overrides them from XML and updates those paints, and initAfter runs last
     * as a hook.
     */
    public PieChartWithTextView(Context context) {
        super(context);
        init(context);
        initWithAttributes(context, null);
        initAfter(context, null);
    }

    public PieChartWithTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initWithAttributes(context, attrs);
        initAfter(context, attrs);
    }

    public PieChartWithTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initWithAttributes(context, attrs);
        initAfter(context, attrs);
    }


    /**
     * While a listener is set, onTouchEvent consumes the down and up events itself.
     */
    public void setPieSliceClickListener(PieSliceClickListener sliceClickListener) {
        this.sliceClickListener = sliceClickListener;
    }

    /**
     * Creates the rectangles and paints and converts each dp default to pixels; the paints must
     * exist before initWithAttributes writes sizes and colors into them.
     */
    protected void init(Context context) {

        outerBounds = new RectF();
        innerBounds = new RectF();

        middleBounds = new RectF();
        middleTextBounds = new RectF();

        // scaledDensity includes the user's font scale, so it scales margins and radii as well as
        // text; at 2.0, the 20 dp margins become 40 px.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        innerMarginPX = innerMarginDP * metrics.scaledDensity;
        outerMarginPX = outerMarginDP * metrics.scaledDensity;
        middleRadiusPX = middleRadiusDP * metrics.scaledDensity;
        strokePX = strokeDP * metrics.scaledDensity;
        textSizePX = textSizeDP * metrics.scaledDensity;
        middleTextSizePX = middleTextSizeDP * metrics.scaledDensity;
        centerFarPX = centerFarDP * metrics.scaledDensity;
        textMaxWidthPX = textMaxWidthDP * metrics.scaledDensity;
        lineSpacePX = lineSpaceDP * metrics.scaledDensity;

        // Draws the slice dividers, the pie outline and the center disc outline; XML stroke size
        // and color replace these defaults.
        circleBorderPaint = new Paint();
        circleBorderPaint.setColor(Color.WHITE);
        circleBorderPaint.setStrokeWidth(strokePX);
        circleBorderPaint.setAntiAlias(true);
        circleBorderPaint.setStyle(Style.STROKE);

        blackPaint = new Paint();
        blackPaint.setColor(Color.BLACK);
        blackPaint.setStrokeWidth(strokePX);
        blackPaint.setAntiAlias(true);
        blackPaint.setStyle(Style.STROKE);

        linePaint = new Paint();
        linePaint.setColor(Color.WHITE);
        linePaint.setAntiAlias(true);

        arcFillPaint = new Paint();
        arcFillPaint.setAntiAlias(true);

        middleFillPaint = new Paint();
        middleFillPaint.setAntiAlias(true);
        middleFillPaint.setColor(Color.BLUE);

        // Paints the slice labels; the center text has its own paint so size, color and weight can
        // differ.
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSizePX);
        textPaint.setTypeface(getLabelTextTypeFace(TEXT_BOLD));

        middleTextPaint = new Paint();
        middleTextPaint.setAntiAlias(true);
        middleTextPaint.setColor(Color.WHITE);
        middleTextPaint.setTextSize(middleTextSizePX);
        middleTextPaint.setTypeface(getLabelTextTypeFace(TEXT_BOLD));

    }

    /**
     * Runs only when attributes are present, so a view built in code keeps the defaults from init;
     * each dimension falls back to the current pixel value.
     */
    protected void initWithAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PieChartWithTextView,
                    0, 0);
            this.innerMarginPX = a.getDimension(R.styleable.PieChartWithTextView_pcInnerMargin, this.innerMarginPX);
            this.outerMarginPX = a.getDimension(R.styleable.PieChartWithTextView_pcOuterMargin, this.outerMarginPX);
            this.centerFarPX = a.getDimension(R.styleable.PieChartWithTextView_pcTextCenterFar, this.centerFarPX);
            this.textMaxWidthPX = a.getDimension(R.styleable.PieChartWithTextView_pcTextMaxWidth, this.textMaxWidthPX);
            this.animationDuration = a.getInteger(R.styleable.PieChartWithTextView_pcAnimationDuration, 2000);
            // Both angle thresholds are read as whole degrees.
            this.minTextPrintAngle = a.getInteger(R.styleable.PieChartWithTextView_pcMinTextPrintAngle, 30);
            this.minLinePrintAngle = a.getInteger(R.styleable.PieChartWithTextView_pcMinLinePrintAngle, 5);

            // A resource id of 0 means the attribute is absent; no bitmap is loaded and
            // drawShadowBackground draws nothing.
            int shadowResourceId = a.getResourceId(R.styleable.PieChartWithTextView_pcShadowBackground, 0);
            if (shadowResourceId != 0) {
                this.shadowBackground = BitmapFactory.decodeResource(getResources(), shadowResourceId);
            }

            this.middleRadiusPX = a.getDimension(R.styleable.PieChartWithTextView_pcMiddleRadius, this.middleRadiusPX);
            // The default of 1 makes setBounds size the center disc from middleRadiusPX.
            this.middleWeight = a.getFloat(R.styleable.PieChartWithTextView_pcMiddleWeight, 1);
            this.pcGravity = a.getInteger(R.styleable.PieChartWithTextView_pcGravity, GRAVITY_CENTER);
            this.textPosition = a.getInteger(R.styleable.PieChartWithTextView_pcTextPosition, TEXT_IN_CENTER_FAR);
            this.isAnimated = a.getBoolean(R.styleable.PieChartWithTextView_pcIsAnimated, true);
            this.lineSpacePX = a.getDimension(R.styleable.PieChartWithTextView_pcTextLineSpace, this.lineSpacePX);

            // The paint is updated right after the field, so measured and drawn text use the XML
            // size.
            this.textSizePX = a.getDimension(R.styleable.PieChartWithTextView_pcTextSize, this.textSizePX);
            this.textPaint.setTextSize(this.textSizePX);
            int textColor = a.getColor(R.styleable.PieChartWithTextView_pcTextColor, Color.WHITE);
            this.textPaint.setColor(textColor);
            int textStyle = a.getInt(R.styleable.PieChartWithTextView_pcTextStyle, TEXT_BOLD);
            this.textPaint.setTypeface(getLabelTextTypeFace(textStyle));

            this.middleTextSizePX = a.getDimension(R.styleable.PieChartWithTextView_pcMiddleTextSize, this.middleTextSizePX);
            this.middleTextPaint.setTextSize(this.middleTextSizePX);
            int middleTextColor = a.getColor(R.styleable.PieChartWithTextView_pcMiddleTextColor, Color.WHITE);
            this.middleTextPaint.setColor(middleTextColor);
            int middleTextStyle = a.getInt(R.styleable.PieChartWithTextView_pcMiddleTextStyle, TEXT_BOLD);
            this.middleTextPaint.setTypeface(getLabelTextTypeFace(middleTextStyle));

            this.strokePX = a.getDimension(R.styleable.PieChartWithTextView_pcStrokeSize, this.strokePX);
            this.circleBorderPaint.setStrokeWidth(this.strokePX);
            // Stroke size and color go to both the border paint and the line paint.
            this.linePaint.setStrokeWidth(this.strokePX);
            int strokeColor = a.getColor(R.styleable.PieChartWithTextView_pcStrokeColor, Color.WHITE);
            this.circleBorderPaint.setColor(strokeColor);
            this.linePaint.setColor(strokeColor);

            // The XML default here is red, while init sets blue, so a view built in code without
            // attributes keeps blue.
            int middleColor = a.getColor(R.styleable.PieChartWithTextView_pcMiddleColor, Color.RED);
            this.middleFillPaint.setColor(middleColor);

            // Returns the TypedArray to the framework; it must not be read after this.
            a.recycle();
        }
    }

    /**
     * Keeps the list reference and sums the pie values; nothing here requests a redraw, whereas
     * animateForward and animateBackward recompute the total and redraw.
     */
    public void setDataSet(List<PieChartItem<T>> itemList) {
        this.itemList = itemList;
        this.totalValue = 0;
        for (int i = 0; i < itemList.size(); i++) {
            this.totalValue += itemList.get(i).getPieValue();
        }
        isDataSet = true;
    }

    /**
     * Rebuilds the total from the current list, so item values changed after setDataSet are picked
     * up by the animate methods.
     */
    protected void calculateTotal() {
        this.totalValue = 0;
        if (isDataSet) {
            for (int i = 0; i < itemList.size(); i++) {
                this.totalValue += this.itemList.get(i).getPieValue();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isBoundsSet) {

            drawShadowBackground(canvas);

            if (isDataSet) {
                int dataSize = this.itemList.size();
                // An empty list or a zero total falls to the else branch, which fills the whole
                // pie with the center color.
                if (dataSize > 0 && totalValue > 0) {

                    float currentAngle = 0;
                    float sweepAngle = 0;
                    for (int i = 0; i < dataSize; i++) {
                        arcFillPaint.setColor(this.itemList.get(i).color);
                        // Each slice gets floor(value * base / total) degrees, with base being
                        // currentFullAngle or 360; values 1, 1, 1 at base 100 give 33 and 33
                        // before the last slice.
                        sweepAngle = isAnimated ? getSweepAngle(this.itemList.get(i).getPieValue(), this.currentFullAngle) :
                                getSweepAngle(this.itemList.get(i).getPieValue(), 360);

                        // the last slice takes the remainder left by rounding
                        if (i == itemList.size() - 1) {
                            // The last slice takes what the floors left over, 100 - 66 = 34 in
                            // that example, so the slices always end exactly at the base angle.
                            sweepAngle = (isAnimated ? this.currentFullAngle : 360) - currentAngle;
                        }

                        // dilimleri çizme
                        canvas.drawArc(this.innerBounds, currentAngle, sweepAngle, true, arcFillPaint);
                        // dilimler arasındaki çizgileri çizme
                        float lineX = getLineX(currentAngle);
                        // The divider runs from the center to the edge at this slice's start
                        // angle, with 0 degrees at the right and angles growing clockwise as
                        // Canvas measures them.
                        float lineY = getLineY(currentAngle);
                        canvas.drawLine(this.innerBounds.centerX(), this.innerBounds.centerY(), lineX, lineY,
                                circleBorderPaint);

                        // itemLıst'deki slicdeki indekse göre startAngle'ı kaydedelim
                        this.itemList.get(i).startAngle = currentAngle;
                        this.itemList.get(i).sweepAngle = sweepAngle;
                        currentAngle += sweepAngle;
                    }

                    // daire dışı çizgiyi çizme
                    canvas.drawArc(this.innerBounds, 0, 360, true, circleBorderPaint);
                    // ortadaki daireyi çizme
                    canvas.drawArc(this.middleBounds, 0, 360, true, middleFillPaint);
                    // The center disc and its outline go over the slices, and the labels and
                    // center text are drawn last so they stay on top.
                    canvas.drawArc(this.middleBounds, 0, 360, true, circleBorderPaint);

                    drawLabels(canvas);

                    drawLabelMiddle(canvas);

                } else {
                    // no slices to draw: fill the whole circle
                    canvas.drawArc(this.innerBounds, 0, 360, true, middleFillPaint);
                    canvas.drawArc(this.innerBounds, 0, 360, true, circleBorderPaint);

                    drawLabelMiddle(canvas);

                }
            }
        }
    }

    protected void drawShadowBackground(Canvas canvas) {
        if (shadowBackground != null) {
            // The bitmap is stretched to outerBounds, which extends innerMarginPX beyond the pie
            // on every side.
            canvas.drawBitmap(shadowBackground, null, this.outerBounds, null);
        }
    }

    protected void drawLabels(Canvas canvas) {

        // labelleri yazma
        int size = this.itemList.size();
        for (int i = 0; i < size; i++) {

            if (itemList.get(i).sweepAngle >= minTextPrintAngle) {
                // Each label is wrapped to textMaxWidthPX with the same greedy split used for the
                // center text.
                divideResultSet = divideTextViaWidth(this.itemList.get(i).getText(), this.textMaxWidthPX, this.textPaint);

                float maxX = divideResultSet.textWidth;
                // ascent is negative and descent positive, so this is a negative block height;
                // with ascent + descent = -9, two lines and a line space of 3 it is -18 - 3 = -21.
                float toplamY = (textPaint.descent() + textPaint.ascent()) * divideResultSet.numberOfLines -
                        lineSpacePX * (divideResultSet.numberOfLines - 1);

                float labelCenterX;
                float labelCenterY;

                if (textPosition == TEXT_IN_BORDER) {
                    labelCenterX = getCenterArcX(itemList.get(i).startAngle, itemList.get(i).sweepAngle);
                    // Subtracting half the negative height moves the anchor down, e.g. by 10.5, so
                    // the baseline of the bottom line sits below the slice point.
                    labelCenterY = getCenterArcY(itemList.get(i).startAngle, itemList.get(i).sweepAngle) - toplamY / 2;
                } else if (textPosition == TEXT_IN_CENTER) {
                    labelCenterX = getCenterSliceX(itemList.get(i).startAngle, itemList.get(i).sweepAngle);
                    labelCenterY = getCenterSliceY(itemList.get(i).startAngle, itemList.get(i).sweepAngle)
                            - toplamY / 2;

                } else {
                    // With the default position the label sits on a radius of innerBounds.width()
                    // / 4 + middleRadiusPX + centerFarPX along the slice's middle angle.
                    labelCenterX = getCenterSliceFarX(itemList.get(i).startAngle, itemList.get(i).sweepAngle);
                    labelCenterY = getCenterSliceFarY(itemList.get(i).startAngle, itemList.get(i).sweepAngle)
                            - toplamY / 2;
                }

                float labelX = labelCenterX;
                float labelY = labelCenterY;

                // Lines are drawn from last to first, each moving up by |ascent + descent| plus
                // the line space; in the example the baselines fall at +10.5 and -1.5, so the
                // block is centered on the slice point.
                for (int j = divideResultSet.lines.size() - 1; j >= 0; j--) {
                    // Each line is centered on its own measured width, so lines of different
                    // length share one center.
                    labelX = labelCenterX - divideResultSet.lineWidths.get(j) / 2;

                    canvas.drawText(divideResultSet.lines.get(j), labelX, labelY, textPaint);

                    labelY = labelY + (textPaint.ascent() + textPaint.descent()) - lineSpacePX;
                }
            }
        }
    }

    /**
     * Maps 0 to the normal face and any other value to bold, the same as getLabelTextTypeFace.
     */
    public Typeface getMiddleTextTypeFace(int textStyle) {
        if (textStyle == TEXT_NORMAL) {
            return Typeface.DEFAULT;
        } else {
            return Typeface.DEFAULT_BOLD;
        }
    }

    public Typeface getLabelTextTypeFace(int textStyle) {
        if (textStyle == TEXT_NORMAL) {
            return Typeface.DEFAULT;
        } else {
            return Typeface.DEFAULT_BOLD;
        }
    }

    /**
     * Wraps the center text to the width of middleTextBounds and centers it on that box with the
     * same bottom-up stacking as drawLabels.
     */
    protected void drawLabelMiddle(Canvas canvas) {

        if (middleText != null) {

            divideResultSet = divideTextViaWidth(middleText, this.middleTextBounds.width(), this.middleTextPaint);

            float maxX = divideResultSet.textWidth;
            float toplamY = (middleTextPaint.descent() + middleTextPaint.ascent()) * divideResultSet.numberOfLines -
                    lineSpacePX * (divideResultSet.numberOfLines - 1);

            float labelCenterX;
            float labelCenterY;

            labelCenterX = middleTextBounds.centerX();
            // toplamY is negative, so this shifts the first baseline below the box center by half
            // the block height.
            labelCenterY = middleTextBounds.centerY() - toplamY / 2;

            float labelX = labelCenterX;
            float labelY = labelCenterY;

            for (int j = divideResultSet.lines.size() - 1; j >= 0; j--) {
                labelX = labelCenterX - divideResultSet.lineWidths.get(j) / 2;

                canvas.drawText(divideResultSet.lines.get(j), labelX, labelY, middleTextPaint);

                labelY = labelY + (middleTextPaint.ascent() + middleTextPaint.descent()) - lineSpacePX;
            }
        }
    }

    /**
     * Returns the x position of the end point of the line from the center of the
     * circle to the edge with the given angle.
     */
    protected float getLineX(float angle) {
        // innerBounds is square, so half its width serves as the radius on both axes; at 90
        // degrees cos is 0 and the point is directly below the center because Canvas y grows
        // downward.
        return (float) (innerBounds.centerX()
                + (innerBounds.width() / 2) * Math.cos(Math.toRadians(angle)));
    }

    /**
     * Returns the y position of the end point of the line from the center of the
     * circle to the edge with the given angle.
     */
    protected float getLineY(float angle) {
        return (float) (innerBounds.centerY()
                + (innerBounds.width() / 2) * Math.sin(Math.toRadians(angle)));
    }

    /**
     * Returns the x position of the center of the slice at the given angle.
     */
    protected float getCenterSliceX(float currentAngle, float sweepAngle) {
        // Radius is half the pie width times middleWeight plus middleRadiusPX; a width of 400, a
        // weight of 0.5 and a radius of 80 put the label 100 + 80 = 180 px from the center.
        return (float) (innerBounds.centerX()
                + (innerBounds.width() * middleWeight / 2 + middleRadiusPX) * Math.cos(Math.toRadians(currentAngle + (sweepAngle / 2))));
    }

    /**
     * Returns the y position of the center of the slice at the given angle.
     */
    protected float getCenterSliceY(float currentAngle, float sweepAngle) {
        return (float) (innerBounds.centerY()
                + (innerBounds.width() * middleWeight / 2 + middleRadiusPX) * Math.sin(Math.toRadians(currentAngle + (sweepAngle / 2))));
    }

    protected float getCenterSliceFarX(float currentAngle, float sweepAngle) {
        // Radius is a quarter of the pie width plus middleRadiusPX plus centerFarPX; with a width
        // of 600, a radius of 80 and a far value of 60 it is 150 + 80 + 60 = 290 px, inside a 300
        // px pie.
        return (float) (innerBounds.centerX()
                + (innerBounds.width() / 4 + middleRadiusPX + centerFarPX) * Math.cos(Math.toRadians(currentAngle + (sweepAngle / 2))));
    }

    protected float getCenterSliceFarY(float currentAngle, float sweepAngle) {
        return (float) (innerBounds.centerY()
                + (innerBounds.width() / 4 + middleRadiusPX + centerFarPX) * Math.sin(Math.toRadians(currentAngle + (sweepAngle / 2))));
    }

    /**
     * Returns the x position of the middle of the slice's arc at the given angle.
     */
    protected float getCenterArcX(float currentAngle, float sweepAngle) {
        // Places the label point on the pie's outer edge at the slice's middle angle.
        return (float) (innerBounds.centerX()
                + (innerBounds.width() / 2) * Math.cos(Math.toRadians(currentAngle + (sweepAngle / 2))));
    }

    /**
     * Returns the y position of the middle of the slice's arc at the given angle.
     */
    protected float getCenterArcY(float currentAngle, float sweepAngle) {
        return (float) (innerBounds.centerY()
                + (innerBounds.width() / 2) * Math.sin(Math.toRadians(currentAngle + (sweepAngle / 2))));
    }

    /**
     * Returns the sweep angle for the slice with the given value.
     */
    protected float getSweepAngle(float pieValue, float angle) {
        // The result is floored to whole degrees, and totalValue must be nonzero; onDraw checks
        // this before calling.
        return (float) Math.floor(pieValue * angle / totalValue);
    }


    /**
     * Greedy word wrap: words split on single spaces are appended to the current line while their
     * summed widths stay within inputWidth, otherwise they start a new line. The first word always
     * opens the first line even if it alone is wider than the limit. An empty string yields one
     * empty line.
     */
    protected DivideResultSet divideTextViaWidth(String inputText, float inputWidth, Paint paint) {
        ArrayList<Float> lineWidth = new ArrayList<>();
        ArrayList<String> lines = new ArrayList<>();

        String[] words = inputText.split(" ");
        String line = words[0];
        float widthNow = paint.measureText(words[0]);
        lineWidth.add(widthNow);
        lines.add(words[0].trim());

        float widthMax = widthNow;

        int index = 0;

        for (int i = 1; i < words.length; i++) {
            String singleWord = words[i].trim();
            float tempWidth = paint.measureText(singleWord);
            // The fit test sums word widths without the spaces between them, while lineWidth
            // stores the measured width of the joined line, spaces included.
            widthNow += tempWidth;

            // With a limit of 100 and words measuring 30, 50 and 40, the first two join as one
            // line at 80, and the third makes 120, so it opens a second line at 40.
            if (widthNow <= inputWidth) {
                line = line + ' ' + singleWord;

                lineWidth.set(index, paint.measureText(line));
                lines.set(index, line);

                if (widthNow > widthMax) {
                    widthMax = widthNow;
                }
            } else {
                line = words[i];
                index++;
                lineWidth.add(paint.measureText(line));
                lines.add(line);
                widthNow = tempWidth;

                if (tempWidth > widthMax) {
                    widthMax = tempWidth;
                }
            }
        }

        // During the loop index is the last line's position; this turns it into the line count.
        index++;

        // Only a text that stayed on a single line is split again, at the first of "+%", "-%" or
        // "%" found, and then at a newline.
        if (lines.size() == 1) {
            if (inputText.contains("+%")) {
                // The plus sign is escaped because split takes a regular expression; the split
                // applies only when it yields exactly two parts, and the marker is put back at the
                // start of the second line.
                words = inputText.split("\\+");
                if (words.length == 2) {
                    lines.clear();
                    lineWidth.clear();
                    lines.add(words[0]);
                    // In these splits widthMax becomes the first part's width, not the wider of
                    // the two lines.
                    widthMax = paint.measureText(words[0]);
                    lineWidth.add(widthMax);
                    lines.add("+" + words[1]);
                    lineWidth.add(paint.measureText("+" + words[1]));

                    index = 2;
                }
            } else if (inputText.contains("-%")) {
                // Splitting on every hyphen means any other hyphen in the text gives more than two
                // parts, and the text is then left as is.
                words = inputText.split("-");
                if (words.length == 2) {
                    lines.clear();
                    lineWidth.clear();
                    lines.add(words[0]);
                    widthMax = paint.measureText(words[0]);
                    lineWidth.add(widthMax);
                    lines.add("-" + words[1]);
                    lineWidth.add(paint.measureText("-" + words[1]));

                    index = 2;
                }
            } else if (inputText.contains("%")) {
                // "Rate %5" becomes "Rate " and "%5"; a text ending in "%" gives a single part
                // because split drops trailing empty strings, so it stays on one line.
                words = inputText.split("%");
                if (words.length == 2) {
                    lines.clear();
                    lineWidth.clear();
                    lines.add(words[0]);
                    widthMax = paint.measureText(words[0]);
                    lineWidth.add(widthMax);
                    lines.add("%" + words[1]);
                    lineWidth.add(paint.measureText("%" + words[1]));

                    index = 2;
                }
            }

            // This check runs after the percent splits and, when the text has exactly one newline,
            // replaces their result with the two newline-separated parts.
            if (inputText.contains("\n")) {
                words = inputText.split("\\n");
                if (words.length == 2) {
                    lines.clear();
                    lineWidth.clear();
                    lines.add(words[0]);
                    widthMax = paint.measureText(words[0]);
                    lineWidth.add(widthMax);
                    lines.add(words[1]);
                    lineWidth.add(paint.measureText(words[1]));

                    index = 2;
                }
            }
        }

        // lines and lineWidth run in parallel from top to bottom, and index is the line count.
        DivideResultSet dr = new DivideResultSet(lines, widthMax, index, lineWidth);

        return dr;
    }

    /**
     * @param x x-coordinate of the point
     * @param y y-coordinate of the point
     * @return angle of the point around the center, in degrees [0, 360)
     */
    protected double getAngleOfLine(float x, float y) {
        // Canvas y grows downward, so atan2 here gives clockwise angles that match the angles
        // drawArc uses.
        double tran_x = x - innerBounds.centerX();
        double tran_y = y - innerBounds.centerY();

        double angle1 = Math.toDegrees(Math.atan2(tran_y, tran_x));

        // Moves atan2's (-180, 180] range into [0, 360); a point straight above the center gives
        // -90, which becomes 270.
        angle1 = (angle1 + 360) % 360;

        return angle1;
    }


    /**
     * Return the distance from the point to the center
     */
    protected double getDistanceOfPoint(float x, float y) {
        // Plain Euclidean distance from the pie center, with no account taken of the view's
        // padding.
        return Math.sqrt(Math.pow((x - innerBounds.centerX()), 2) + Math.pow((y - innerBounds.centerY()), 2));
    }

    /**
     * Check that the point is inside the chart.
     *
     * @param x The x-coordinate of the point being tested
     * @param y The y-coordinate of the point being tested
     */
    protected boolean isInCircle(float x, float y) {
        double distance = getDistanceOfPoint(x, y);
        // Only points strictly between the center disc's edge and the pie's edge count, so a tap
        // exactly on either edge belongs to neither area.
        if (distance < innerBounds.width() / 2 && distance > middleBounds.width() / 2)
            return true;
        else
            return false;
    }

    /**
     * Tested before isInCircle in onTouchEvent, so the center disc wins over the slices underneath
     * it.
     */
    protected boolean isMiddle(float x, float y) {
        double distance = getDistanceOfPoint(x, y);
        if (distance < middleBounds.width() / 2)
            return true;
        else
            return false;
    }


    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Ordinary click listeners are refused; taps are reported through setPieSliceClickListener
        // instead.
        throw new UnsupportedOperationException("You should use setOnSliceClickListener() to set a click listener on a slice of the chart.");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (sliceClickListener != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Returning true for the down event makes the view receive the matching up event.
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                float x = event.getX();
                float y = event.getY();

                // The tap is judged on release only; a gesture that starts elsewhere and ends
                // inside still counts.
                if (isMiddle(x, y)) {
                    sliceClickListener.onCenterClick();
                } else if (isInCircle(x, y)) {
                    double angle = getAngleOfLine(x, y);
                    for (int i = 0; i < this.itemList.size(); i++) {
                        float startAngle = (float) itemList.get(i).startAngle;
                        float endAngle = (float) (itemList.get(i).startAngle + itemList.get(i).sweepAngle);
                        // Both ends are inclusive, so a tap exactly on a shared edge matches both
                        // neighbouring slices and calls the listener twice; during an animation,
                        // taps past the drawn span match nothing.
                        if (angle >= startAngle && angle <= endAngle) {
                            sliceClickListener.onSliceClick(i, itemList.get(i).getValue());
                        }
                    }
                }
                return true;
            }
        }
        // Without a listener, and for other actions such as moves, the event gets the default View
        // handling.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The new size is stored and the bounds are recomputed; this first call is what makes
        // drawing possible.
        this.parentViewWidth = w;
        this.parentViewHeight = h;
        setBounds();
    }

    /**
     * Fits the largest square into the view, offsets it according to pcGravity, and nests the
     * outer, inner, middle and text rectangles inside it. For a 400 x 600 view with center
     * gravity, margins of 40 and a middle radius of 80, the square is 400 at y 100, outer spans
     * 320 from (40, 140), inner spans 240 from (80, 180), and the center disc is 80 wide around
     * (200, 300).
     */
    protected void setBounds() {

        // View size
        int maxSquare;
        float extraMarginX;
        float extraMarginY;

        // bu PC view un gercek boyutunu ve ortalanmasını saglar
        // parent view -> pc
        if (pcGravity == GRAVITY_BOTTOM) {
            // In a wide view every gravity centers the square horizontally; gravity only matters
            // for the vertical position in a tall view.
            if (parentViewWidth > parentViewHeight) {
                maxSquare = parentViewHeight;
                extraMarginX = (parentViewWidth - maxSquare) / 2f;
                extraMarginY = 0;
            } else if (parentViewHeight > parentViewWidth) {
                maxSquare = parentViewWidth;
                extraMarginX = 0;
                // Bottom gravity pushes the square down by the full extra height; for a square
                // view this is 0.
                extraMarginY = parentViewHeight - maxSquare;
            } else {
                maxSquare = parentViewWidth;
                extraMarginX = 0;
                extraMarginY = parentViewHeight - maxSquare;
            }
        } else if (pcGravity == GRAVITY_TOP) {
            if (parentViewWidth > parentViewHeight) {
                maxSquare = parentViewHeight;
                extraMarginX = (parentViewWidth - maxSquare) / 2f;
                extraMarginY = 0;
            } else if (parentViewHeight > parentViewWidth) {
                maxSquare = parentViewWidth;
                extraMarginX = 0;
                extraMarginY = 0;
            } else {
                maxSquare = parentViewWidth;
                extraMarginX = 0;
                extraMarginY = 0;
            }
        } else {
            if (parentViewWidth > parentViewHeight) {
                maxSquare = parentViewHeight;
                extraMarginX = (parentViewWidth - maxSquare) / 2f;
                extraMarginY = 0;
            } else if (parentViewHeight > parentViewWidth) {
                maxSquare = parentViewWidth;
                extraMarginX = 0;
                extraMarginY = (parentViewHeight - maxSquare) / 2f;
            } else {
                maxSquare = parentViewWidth;
                extraMarginX = 0;
                extraMarginY = 0;
            }
        }

        float tempOuterWidth = maxSquare - (outerMarginPX * 2);
        float tempOuterHeigth = maxSquare - (outerMarginPX * 2);
        float tempInnerWidthHeight = tempOuterWidth - (innerMarginPX * 2);
        float tempInnerHeightHeight = tempOuterHeigth - (innerMarginPX * 2);

        float tempMiddleWidth;
        float tempMiddleHeight;
        // Only a weight strictly between 0 and 1 scales the center disc; otherwise middleRadiusPX
        // is used as its full width.
        if (middleWeight < 1 && middleWeight > 0) {
            tempMiddleWidth = tempInnerWidthHeight * middleWeight;
            tempMiddleHeight = tempInnerHeightHeight * middleWeight;
        } else {
            tempMiddleWidth = middleRadiusPX;
            tempMiddleHeight = middleRadiusPX;
        }

        this.outerBounds.left = extraMarginX + outerMarginPX;
        this.outerBounds.top = extraMarginY + outerMarginPX;

        this.outerBounds.right = this.outerBounds.left + tempOuterWidth;
        this.outerBounds.bottom = this.outerBounds.top + tempOuterHeigth;

        this.innerBounds.left = this.outerBounds.left + innerMarginPX;
        this.innerBounds.top = this.outerBounds.top + innerMarginPX;

        this.innerBounds.right = this.innerBounds.left + tempInnerWidthHeight;
        this.innerBounds.bottom = this.innerBounds.top + tempInnerHeightHeight;

        this.middleBounds.left = this.innerBounds.centerX() - (tempMiddleWidth / 2);
        this.middleBounds.right = this.middleBounds.left + tempMiddleWidth;

        this.middleBounds.top = this.innerBounds.centerY() - (tempMiddleHeight / 2);
        this.middleBounds.bottom = this.middleBounds.top + tempMiddleHeight;

        // text alanının kutucuğu
        float diagonalContainer = 20; // daire + kutucuk margin

        // The text box is inset by a fixed 20 px, not dp, on each side of the center disc, so a
        // disc narrower than 40 px leaves no positive width for the center text.
        this.middleTextBounds.left = this.middleBounds.left + diagonalContainer;
        this.middleTextBounds.right = this.middleBounds.right - diagonalContainer;
        this.middleTextBounds.top = this.middleBounds.top + diagonalContainer;
        this.middleTextBounds.bottom = this.middleBounds.bottom - diagonalContainer;

        isBoundsSet = true;
    }

    /**
     * Recomputes the total, then animates the span from 0 to 360 degrees over animationDuration
     * milliseconds, so the slices grow clockwise from the right; without animation it just redraws
     * at a full circle.
     */
    public void animateForward() {
        calculateTotal();

        if (isAnimated) {
            animator = (ValueAnimator) ValueAnimator.ofObject(new AngleEvaluator(), 0f, 360f);
            animator.setDuration(animationDuration);
            animator.start();
        } else {
            invalidate();
        }
    }

    public void animateBackward() {
        calculateTotal();

        if (isAnimated) {
            // The span shrinks from 360 to 0; at 0 every slice has no sweep, but the outline, the
            // center disc and the center text still draw.
            animator = (ValueAnimator) ValueAnimator.ofObject(new AngleEvaluator(), 360f, 0f);
            animator.setDuration(animationDuration);
            animator.start();
        } else {
            invalidate();
        }
    }

    /**
     * Takes effect on the next draw; nothing here requests one.
     */
    public void setMiddleText(String middleText) {
        this.middleText = middleText;
    }

    public void setMiddleColor(int color) {
        this.middleFillPaint.setColor(color);
    }

    /**
     * The center disc size follows only at the next setBounds, which runs on a size change, while
     * the slice-label radius uses the new weight on the next draw.
     */
    public void setMiddleWeight(float weight) {
        this.middleWeight = weight;
    }

    /**
     * Takes pixels, not dp; like the weight, the center disc itself is resized only at the next
     * setBounds.
     */
    public void setMiddleRadius(int radius) {
        this.middleRadiusPX = radius;
    }

    /**
     * Evaluator that animates the full angle of the pie chart and redraws it on each step.
     */
    protected class AngleEvaluator extends FloatEvaluator {

        @Override
        public Float evaluate(float fraction, Number startValue, Number endValue) {
            // FloatEvaluator interpolates linearly; storing the result and invalidating here makes
            // each animation frame redraw without a separate update listener.
            float angle = super.evaluate(fraction, startValue, endValue);
            currentFullAngle = angle;
            invalidate();
            return angle;
        }

    }

    /**
     * Empty hook that runs last in every constructor, after the XML values have been applied.
     */
    protected void initAfter(Context context, AttributeSet attrs) {
    }

    /**
     * Listens to pie slice click events
     */
    public interface PieSliceClickListener<T> {

        /**
         * Fired when a pie slice is clicked
         */
        void onSliceClick(int sliceIndex, T value);

        /**
         * Fired on release when the tap lies inside the center disc.
         */
        void onCenterClick();

    }

    /**
     * Result of divideTextViaWidth: lines from top to bottom with a parallel list of their widths,
     * the line count and the width recorded as widest.
     */
    protected class DivideResultSet {
        public ArrayList<String> lines;
        public float textWidth;
        public int numberOfLines;
        public ArrayList<Float> lineWidths;

        public DivideResultSet(ArrayList<String> lines, float textWidth, int numberOfLines, ArrayList<Float> lineWidths) {
            this.lines = lines;
            this.textWidth = textWidth;
            this.numberOfLines = numberOfLines;
            this.lineWidths = lineWidths;
        }
    }
}
