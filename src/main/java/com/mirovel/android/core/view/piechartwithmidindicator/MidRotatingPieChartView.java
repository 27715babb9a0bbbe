/*
 * Draws a ring chart whose slices are sized by each item's pie value and shaded by its color
 * value, with a triangle in the hollow middle pointing at the selected slice. setData wraps the
 * caller's items in PieChartItem objects and records the color extremes. onSizeChanged builds the
 * centred square bounds and one indicator path per whole degree; both paths end in
 * calculatePositions, which assigns angles, colors and label boxes and then sets itemsReady.
 * onDraw paints slices, triangle and labels only once itemsReady is set. A tap released on the
 * ring finds the slice under it, tells the listener, and animates the triangle through a
 * ValueAnimator whose evaluator updates a shared angle field and redraws.
 */
package com.mirovel.android.core.view.piechartwithmidindicator;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.mirovel.android.core.log.DimensionUnit;
import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.view.customfont.CustomFontHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T is the caller's item type; the view keeps each one inside a PieChartItem and hands it back
 * through the listener.
 */
public class MidRotatingPieChartView<T> extends View {

    /**
     * Color for zero values and the background that the step shades are blended over; setColors
     * replaces it.
     */
    private int neutralColor;

    /**
     * Largest and smallest color values from the last setData; both start at zero, so the max is
     * never below zero and the min never above, and getColor scales against them.
     */
    private float maxPositiveColorValue;
    private float minNegativeColorValue;

    /**
     * Number of shade steps per sign, equal to the size of each color list after setColors.
     */
    private int colorStepCount;

    /**
     * Opaque shades ordered strongest first: index 0 is the full color, the last is the faintest
     * blend with neutral.
     */
    private List<Integer> positiveColorList;
    private List<Integer> negativeColorList;

    private float sizeLabelText = 24;
    private float sizeLabelLeftRightPadding = 10;
    private float sizeLabelTopBottomPadding = 10;

    private int colorBorder;

    private float sizeBorderOuter;
    private float sizeBorderInner;
    /**
     * Stroke width of the border-colored outline drawn round each wedge, which shows as a gap
     * between neighbouring slices.
     */
    private float sizeBorderBetweenArcs;

    private Paint paintArcFill;

    private Paint paintArcBorder;
    private Paint paintGrayBackground;
    private Paint paintMiddleBackground;
    private Paint paintArcText;
    private Paint paintArcTextLabelBackground;
    private Paint paintArcTextLabelBorder;

    /**
     * rectTotalBounds is the largest square centred in the view, rectArcsBounds is that square
     * inset by the outer border, and the gray and white middle rects hold the two disks that
     * hollow out the center.
     */
    private RectF rectTotalBounds;
    private RectF rectArcsBounds;
    private RectF rectMiddleGrayBounds;
    private RectF rectMiddleWhiteBounds;
    private RectF rectMiddleTextBounds;

    private float sizeArcsRadius;
    private float sizeMiddleWhiteRadius;
    private float sizeMiddleGrayRadius;

    /**
     * Set only at the end of calculatePositions; while false, onDraw paints just the background
     * disk.
     */
    private boolean itemsReady;

    private float sizeWidth;
    private float sizeHeight;

    protected MidRotatingPieChartListener<T> midRotatingPieChartListener;

    private float totalData;
    private float degreePerUnit;

    private List<PieChartItem<T>> pieChartItemList;

    /**
     * Side of the gray middle disk as a fraction of the square's side.
     */
    private float middlePercentage;

    private float centerX, centerY;

    /**
     * Last angle given to drawTriangle, floored; used as the start of the next animation.
     */
    private float currentTriangleAngle;

    /**
     * 361 indicator paths keyed 0f to 360f, rebuilt on each size change.
     */
    private Map<Float, Path> trianglePathMap;

    private Map<Float, PointF> labelPositionMap;

    private ValueAnimator triangleAnimator;
    /**
     * Floored angle written by the evaluator on each frame and read by onDraw while
     * isInTriangleAnimation is true.
     */
    private float currentTriangleAnimationAngle = 0;

    /**
     * Index of the selected slice; calculatePositions resets it to 0 when it falls outside the
     * list.
     */
    private int currentSelected = 0;

    private boolean isInTriangleAnimation = false;

    public MidRotatingPieChartView(final Context context) {
        super(context);

        init();
    }

    public MidRotatingPieChartView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public MidRotatingPieChartView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    public void setMidRotatingPieChartListener(final MidRotatingPieChartListener<T> midRotatingPieChartListener) {
        this.midRotatingPieChartListener = midRotatingPieChartListener;
    }

    /**
     * All constructors route here, so every field exists before the first size change. In the
     * layout editor the preview list is used and totalData is summed from it; otherwise the list
     * starts empty.
     */
    private void init() {
        if (isInEditMode()) {
            pieChartItemList = getTestList();
        } else {
            pieChartItemList = new ArrayList<>();
        }
        // color
        neutralColor = Color.WHITE;
        colorStepCount = -1;
        positiveColorList = new ArrayList<>();
        negativeColorList = new ArrayList<>();

        // setColors overwrites the white neutral set just above with gray and builds five shades
        // per sign.
        setColors(Color.GREEN, Color.RED, Color.GRAY, 5);

        itemsReady = false;

        totalData = 0;
        for (PieChartItem<T> item : pieChartItemList) {
            totalData += item.getPieValue();
        }
        degreePerUnit = 0f;

        maxPositiveColorValue = 0f;
        minNegativeColorValue = 0f;

        // style
        colorBorder = Color.WHITE;

        // Dimensions are converted from dp and sp once here, so they follow the density of this
        // context.
        sizeBorderOuter = DimensionUnit.DP.toPx(getContext(), 2);
        sizeBorderInner = DimensionUnit.DP.toPx(getContext(), 12);
        sizeBorderBetweenArcs = DimensionUnit.DP.toPx(getContext(), 4);

        sizeLabelLeftRightPadding = DimensionUnit.DP.toPx(getContext(), 8);
        sizeLabelTopBottomPadding = DimensionUnit.DP.toPx(getContext(), 6);
        sizeLabelText = DimensionUnit.SP.toPx(getContext(), 12);

        middlePercentage = 0.6f;

        // painters
        paintArcFill = new Paint();
        paintArcFill.setAntiAlias(true);
        paintArcFill.setColor(Color.RED);

        paintArcBorder = new Paint();
        paintArcBorder.setAntiAlias(true);
        paintArcBorder.setColor(colorBorder);
        paintArcBorder.setStrokeWidth(sizeBorderBetweenArcs);
        paintArcBorder.setStyle(Paint.Style.STROKE);

        paintGrayBackground = new Paint();
        paintGrayBackground.setAntiAlias(true);
        paintGrayBackground.setColor(colorBorder);

        paintMiddleBackground = new Paint();
        paintMiddleBackground.setAntiAlias(true);
        paintMiddleBackground.setColor(Color.TRANSPARENT);

        paintArcText = new Paint();
        paintArcText.setAntiAlias(true);
        paintArcText.setColor(Color.BLACK);
        paintArcText.setTextSize(sizeLabelText);
        paintArcText.setTypeface(CustomFontHelper.getInstance().getTypeFace(getContext(), "medium"));
        // Center alignment makes drawText's x the middle of the text, which matches the label
        // point computed in calculatePositions.
        paintArcText.setTextAlign(Paint.Align.CENTER);

        paintArcTextLabelBackground = new Paint();
        paintArcTextLabelBackground.setAntiAlias(true);
        paintArcTextLabelBackground.setColor(Color.WHITE);
        paintArcTextLabelBackground.setStyle(Paint.Style.FILL);

        paintArcTextLabelBorder = new Paint();
        paintArcTextLabelBorder.setAntiAlias(true);
        paintArcTextLabelBorder.setColor(Color.GRAY);
        paintArcTextLabelBorder.setStyle(Paint.Style.STROKE);

        // rects
        rectTotalBounds = new RectF();
        rectArcsBounds = new RectF();
        rectMiddleGrayBounds = new RectF();
        rectMiddleWhiteBounds = new RectF();
        rectMiddleTextBounds = new RectF();

        // path
        trianglePathMap = new HashMap<>();

        labelPositionMap = new HashMap<>();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // Stores the new size and rebuilds all geometry; slice positions are recomputed with it,
        // so data set before the first layout gets real positions here.
        super.onSizeChanged(w, h, oldw, oldh);

        sizeWidth = w;
        sizeHeight = h;

        calculateBounds();
    }

    /**
     * Fits a square into the view and derives the nested circles from it. Example: a 400 by 300
     * view gives x = 50 and a side of 300; with middlePercentage 0.6 the middle disk is 180 wide,
     * placed at (400 - 180) / 2 = 110 across and (300 - 180) / 2 = 60 down, so it shares the
     * view's center.
     */
    private void calculateBounds() {
        float width = sizeWidth;
        float height = sizeHeight;

        float x = 0;
        float y = 0;

        // Whichever side is longer is trimmed and the square centred along it; a square view keeps
        // x and y at 0.
        if (width > height) {
            x = (width - height) / 2f;
            width = height;
        } else {
            if (height > width) {
                y = (height - width) / 2f;
                height = width;
            }
        }

        rectTotalBounds.left = x;
        rectTotalBounds.right = x + width;
        rectTotalBounds.top = y;
        rectTotalBounds.bottom = y + height;

        rectArcsBounds.left = rectTotalBounds.left + sizeBorderOuter;
        rectArcsBounds.right = rectTotalBounds.right - sizeBorderOuter;
        rectArcsBounds.top = rectTotalBounds.top + sizeBorderOuter;
        rectArcsBounds.bottom = rectTotalBounds.bottom - sizeBorderOuter;

        float middleW = width * middlePercentage;
        float middleH = height * middlePercentage;

        float midX = (sizeWidth - middleW) / 2f;
        float midY = (sizeHeight - middleH) / 2f;

        rectMiddleGrayBounds.left = midX;
        rectMiddleGrayBounds.top = midY;
        rectMiddleGrayBounds.right = midX + middleW;
        rectMiddleGrayBounds.bottom = midY + middleH;

        rectMiddleWhiteBounds.left = rectMiddleGrayBounds.left + sizeBorderInner;
        rectMiddleWhiteBounds.right = rectMiddleGrayBounds.right - sizeBorderInner;
        rectMiddleWhiteBounds.top = rectMiddleGrayBounds.top + sizeBorderInner;
        rectMiddleWhiteBounds.bottom = rectMiddleGrayBounds.bottom - sizeBorderInner;

        // Square inscribed in the white middle circle
        float textPadding = (float) ((rectMiddleWhiteBounds.width() / 2f) - ((rectMiddleWhiteBounds.width() / 2f) * Math.sqrt(2) / 2));
        rectMiddleTextBounds.left = rectMiddleWhiteBounds.left + textPadding;
        rectMiddleTextBounds.right = rectMiddleWhiteBounds.right - textPadding;
        rectMiddleTextBounds.top = rectMiddleWhiteBounds.top + textPadding;
        rectMiddleTextBounds.bottom = rectMiddleWhiteBounds.bottom - textPadding;

        // The center comes from the whole view, which is also the middle of the square because the
        // square is centred.
        centerX = sizeWidth / 2f;
        centerY = sizeHeight / 2f;

        sizeMiddleWhiteRadius = (rectMiddleWhiteBounds.right - rectMiddleWhiteBounds.left) / 2f;
        sizeMiddleGrayRadius = (rectMiddleGrayBounds.right - rectMiddleGrayBounds.left) / 2f;
        sizeArcsRadius = (rectArcsBounds.right - rectArcsBounds.left) / 2f;

        int degree = 0;

        // The tip sits delta pixels inside the gray disk's edge and the two base corners sit 7
        // pixels inside the white disk, 7 degrees either side, so each triangle points outward
        // toward the ring.
        float delta = 2;

        // One indicator triangle per whole degree, keyed by its angle
        for (int i = 0; i <= 360; i++, degree++) {
            // Math.cos and Math.sin with y growing downward give the same
            // clockwise-from-three-o'clock angles that Canvas.drawArc uses, so each path lines up
            // with the slice angles.
            float pathX1 = centerX + (float) ((sizeMiddleGrayRadius - delta) * Math.cos(Math.toRadians(degree)));
            float pathY1 = centerY + (float) ((sizeMiddleGrayRadius - delta) * Math.sin(Math.toRadians(degree)));

            float pathX2 = centerX + (float) ((sizeMiddleWhiteRadius - 7f) * Math.cos(Math.toRadians(degree + 7)));
            float pathY2 = centerY + (float) ((sizeMiddleWhiteRadius - 7f) * Math.sin(Math.toRadians(degree + 7)));

            float pathX3 = centerX + (float) ((sizeMiddleWhiteRadius - 7f) * Math.cos(Math.toRadians(degree - 7)));
            float pathY3 = centerY + (float) ((sizeMiddleWhiteRadius - 7f) * Math.sin(Math.toRadians(degree - 7)));

            Path path = new Path();
            path.moveTo(pathX1, pathY1);
            path.lineTo(pathX2, pathY2);
            path.lineTo(pathX3, pathY3);
            path.lineTo(pathX1, pathY1);
            path.close();
            trianglePathMap.put((float) degree, path);
        }

        // onCalculate fires before the slices are laid out again, once the new
        // getRectMiddleTextBounds is already in place.
        if(midRotatingPieChartListener != null){
            midRotatingPieChartListener.onCalculate();
        }

        calculatePositions();
    }

    /**
     * The same paint fills the triangle, so this colors both the middle disk and the indicator; it
     * starts transparent, and no redraw is requested here.
     */
    public void setMiddleBackgroundColor(final int color) {
        paintMiddleBackground.setColor(color);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Paint order builds the ring: the full background disk, then every slice, then the gray
        // and middle disks over the slice centers, then the triangle, and labels last so they sit
        // above everything.
        super.onDraw(canvas);

        // Main Background
        canvas.drawArc(rectTotalBounds, 0f, 360f, true, paintGrayBackground);

        if (itemsReady && pieChartItemList.size() > 0) {
            for (int i = 0; i < pieChartItemList.size(); i++) {
                PieChartItem<T> item = pieChartItemList.get(i);
                paintArcFill.setColor(getColor(item.getColorValue()));
                drawPiece(canvas, item.getStartAngle(), item.getSweepAngle());
            }

            canvas.drawArc(rectMiddleGrayBounds, 0f, 360f, true, paintGrayBackground);
            canvas.drawArc(rectMiddleWhiteBounds, 0f, 360f, true, paintMiddleBackground);

            // During an animation the evaluator's angle is drawn; otherwise the triangle rests on
            // the selected slice's middle angle.
            if (isInTriangleAnimation) {
                drawTriangle(canvas, currentTriangleAnimationAngle);
            } else {
                LogFacade.logInfo("SynopsisPieChart", "CurrentSelected: " + currentSelected + " - Angle: "+ pieChartItemList.get(currentSelected).getMiddleAngle());
                drawTriangle(canvas, pieChartItemList.get(currentSelected).getMiddleAngle());
            }

            for (int i = 0; i < pieChartItemList.size(); i++) {
                PieChartItem<T> item = pieChartItemList.get(i);

                drawLabel(canvas, item.getText(), item.getRectLabel(), item.getPointLabel());
            }
        }
    }

    /**
     * Each wedge is filled, then outlined with the border-colored stroke, so adjacent wedges are
     * parted by a line of width sizeBorderBetweenArcs.
     */
    private void drawPiece(final Canvas canvas, final float startAngle, final float sweepAngle) {
        canvas.drawArc(rectArcsBounds, startAngle, sweepAngle, true, paintArcFill);
        canvas.drawArc(rectArcsBounds, startAngle, sweepAngle, true, paintArcBorder);
    }

    private void drawTriangle(final Canvas canvas, final float angle) {
        // Flooring to a whole degree matches the map keys; an angle with no key draws nothing.
        currentTriangleAngle = (float) Math.floor(angle);

        if (trianglePathMap != null && trianglePathMap.containsKey(currentTriangleAngle)) {
            canvas.drawPath(trianglePathMap.get(currentTriangleAngle), paintMiddleBackground);
        }
    }

    private void drawLabel(final Canvas canvas, final String text, final RectF rect, final PointF pointF) {
        // Box fill, then its border, then the text on top; rect and point come from
        // calculatePositions.
        canvas.drawRect(rect, paintArcTextLabelBackground);
        canvas.drawRect(rect, paintArcTextLabelBorder);

        canvas.drawText(text, pointF.x, pointF.y, paintArcText);
    }

    /**
     * Replaces all slices with the caller's items, reading pie value, color value and text once
     * per item. Because the extremes are reset to zero first, the min stays at most 0 and the max
     * at least 0. Angles are assigned at once; if no size is known yet, onSizeChanged repeats the
     * layout with real geometry.
     */
    public void setData(List<T> items, PieChartValueProvider<T> valueProvider) {
        itemsReady = false;
        totalData = 0;
        minNegativeColorValue = 0;
        maxPositiveColorValue = 0;

        pieChartItemList.clear();

        for (T item : items) {
            float pieValue = valueProvider.getPieValue(item);
            float colorValue = valueProvider.getColorValue(item);
            totalData += pieValue;

            String text = valueProvider.getText(item);

            if (colorValue > maxPositiveColorValue) {
                maxPositiveColorValue = colorValue;
            }
            if (colorValue < minNegativeColorValue) {
                minNegativeColorValue = colorValue;
            }

            PieChartItem<T> pieChartItem = new PieChartItem<>(item, pieValue, colorValue, text);
            pieChartItemList.add(pieChartItem);
        }

        calculatePositions();
    }

    /**
     * Lays slices out clockwise from angle 0 in list order, each sweeping its share of 360.
     * Example: pie values 3 and 1 give totalData 4 and 90 degrees per unit, so the first spans 0
     * to 270 with middle 135 and the second 270 to 360 with middle 315. An empty or null list
     * returns with itemsReady false.
     */
    private void calculatePositions() {
        itemsReady = false;

        if (pieChartItemList == null || pieChartItemList.isEmpty()) {
            return;
        }
        float currentAngle = 0;

        degreePerUnit = 360f / totalData;

        // Labels sit halfway between the gray middle edge and the outer arc edge, across the
        // visible ring.
        float radius = sizeMiddleGrayRadius + (sizeArcsRadius - sizeMiddleGrayRadius) / 2;

        for (PieChartItem<T> item : pieChartItemList) {
            item.setStartAngle(currentAngle);

            float angle = item.getPieValue() * degreePerUnit;
            item.setSweepAngle(angle);

            float middleAngle = currentAngle + (angle / 2f);
            item.setMiddleAngle(middleAngle);

            currentAngle += angle;

            item.setColor(getColor(item.getColorValue()));

            // Label
            float textWidth = paintArcText.measureText(item.getText());
            item.setTextWidth(textWidth);

            float x = (float) (centerX + radius * Math.cos(Math.toRadians(middleAngle)));
            float y = (float) (centerY + radius * Math.sin(Math.toRadians(middleAngle)));

            // The box is the text width plus padding on each side, by the text size plus padding
            // top and bottom, centred on the point at the slice's middle angle.
            float rectWidth = (textWidth + sizeLabelLeftRightPadding + sizeLabelLeftRightPadding);
            float rectHeight = (sizeLabelText + sizeLabelTopBottomPadding + sizeLabelTopBottomPadding);

            RectF rect = new RectF();
            rect.left = x - rectWidth / 2f;
            rect.right = rect.left + rectWidth;
            rect.top = y - rectHeight / 2f;
            rect.bottom = rect.top + rectHeight;

            PointF pointF = new PointF();
            pointF.x = rect.centerX();
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down until the glyphs are vertically centred in the box.
            pointF.y = rect.centerY() - ((paintArcText.descent() + paintArcText.ascent()) / 2f);

            item.setRectLabel(rect);
            item.setPointLabel(pointF);

        }

        if (currentSelected >= pieChartItemList.size()) {
            currentSelected = 0;
        }
        // The listener hears about the current selection on every layout, including each size
        // change, not only on taps.
        if(midRotatingPieChartListener != null){
            midRotatingPieChartListener.onSliceClick(currentSelected, pieChartItemList.get(currentSelected).getItem());
        }

        // Set only after every item has angles and label boxes, since onDraw reads them.
        itemsReady = true;

        invalidate();
    }

    // color
    @SuppressWarnings("checkstyle:CyclomaticComplexity")
    private int getColor(final float valueOfColor) {
        // Maps a color value to a shade by its ratio to the extreme of the same sign, split into
        // colorStepCount equal buckets, with the top bucket taking the strongest shade. Example
        // with 5 steps and max 0.4: a value of 0.3 gives rate 0.75, bucket i = 3 (0.6 to 0.8), and
        // index 5 - 1 - 3 = 1, the shade made with alpha 204.
        double rate;
        if (Math.abs(maxPositiveColorValue) <= 0 || Math.abs(minNegativeColorValue) <= 0 || Math.abs(valueOfColor) <= 0) {
            return neutralColor;
        }

        if (valueOfColor > 0) {
            rate = valueOfColor / maxPositiveColorValue;
            for (int i = 0; i < colorStepCount; i++) {
                double iPart = (double) i / (double) colorStepCount;
                double iIPart = (double) (i + 1) / (double) colorStepCount;
                if (rate > iPart && rate <= iIPart) {
                    return positiveColorList.get(colorStepCount - 1 - i);
                }
            }
        } else if (valueOfColor < 0) {
            for (int i = 0; i < colorStepCount; i++) {
                // For negatives both the value and the min are below zero, so the rate is again
                // positive and reaches 1 at the minimum.
                rate = valueOfColor / minNegativeColorValue;
                double iPart = (double) i / (double) colorStepCount;
                double iIPart = (double) (i + 1) / (double) colorStepCount;
                if (rate > iPart && rate <= iIPart) {
                    return negativeColorList.get(colorStepCount - 1 - i);
                }
            }
        }

        // Reached when colorStepCount is zero or less, since then no bucket is tried.
        return neutralColor;
    }

    /**
     * Builds colorStepCount opaque shades per sign, strongest first, each the base color at alpha
     * 255 * i / colorStepCount blended over neutralColor; with 5 steps the alphas are 255, 204,
     * 153, 102 and 51. Slices pick up the new shades the next time the view draws.
     */
    public void setColors(
            final int positiveColor,
            final int negativeColor,
            final int neutralColor,
            final int colorStepCount) {
        this.neutralColor = neutralColor;
        this.colorStepCount = colorStepCount;
        positiveColorList.clear();
        negativeColorList.clear();
        for (int i = colorStepCount; i > 0; i--) {
            positiveColorList.add(removeAlpha(ColorUtils.setAlphaComponent(positiveColor, 255 * i / colorStepCount), neutralColor));
            negativeColorList.add(removeAlpha(ColorUtils.setAlphaComponent(negativeColor, 255 * i / colorStepCount), neutralColor));
        }
    }

    /**
     * Flattens a translucent color onto a background: each channel is alpha times the foreground
     * plus the remainder times the background, truncated, and the result is opaque. Example: green
     * at alpha 204 over gray 0x888888 gives 0.8 * 255 + 0.2 * 136 = 231 green and 27 red and blue.
     */
    public static int removeAlpha(final int foreground, final int background) {
        int r2 = Color.red(foreground);
        int r3 = Color.red(background);

        int g2 = Color.green(foreground);
        int g3 = Color.green(background);

        int b2 = Color.blue(foreground);
        int b3 = Color.blue(background);

        double alpha = ((double) Color.alpha(foreground)) / 255.0;
        return Color.rgb((int) (alpha * r2 + (1.0 - alpha) * r3),
                (int) (alpha * g2 + (1.0 - alpha) * g3),
                (int) (alpha * b2 + (1.0 - alpha) * b3));
    }

    /**
     * Distance from the arc square's center, shared by both hit tests.
     */
    private double getDistanceOfPoint(final float x, final float y) {
        return Math.sqrt(Math.pow(x - rectArcsBounds.centerX(), 2) + Math.pow(y - rectArcsBounds.centerY(), 2));
    }

    /**
     * True strictly between the middle disk's edge and the outer arc edge, that is, on the visible
     * ring.
     */
    private boolean isInCircle(final float x, final float y) {
        double distance = getDistanceOfPoint(x, y);
        return (distance < rectArcsBounds.width() / 2f && distance > rectMiddleGrayBounds.width() / 2f);
    }

    private boolean isMiddle(final float x, final float y) {
        double distance = getDistanceOfPoint(x, y);
        return (distance < rectMiddleGrayBounds.width() / 2f);
    }

    /**
     * Consuming ACTION_DOWN is what lets the view receive the matching ACTION_UP, and only the
     * release point is tested. A hit slice is reported to the listener and the triangle animates
     * from its last drawn angle to that slice's middle.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();

            if (!isMiddle(x, y) && isInCircle(x, y)) {
                double angle = PieChartUtils.getAngleOfLine(x, y,
                        rectArcsBounds.centerX(), rectArcsBounds.centerY());

                for (int i = 0; i < pieChartItemList.size(); i++) {
                    float startAngle = pieChartItemList.get(i).getStartAngle();
                    float endAngle = PieChartUtils.sumAngle(startAngle, pieChartItemList.get(i).getSweepAngle());
                    float middleAngle = pieChartItemList.get(i).getMiddleAngle();

                    if (PieChartUtils.isBetweenAngles((float) angle, startAngle, endAngle)) {
                        if(midRotatingPieChartListener != null){
                            midRotatingPieChartListener.onSliceClick(i, pieChartItemList.get(i).getItem());
                        }

                        // The animation starts before currentSelected changes; once it ends,
                        // onDraw falls back to the new selection's middle angle.
                        triangleMoveAnimation(currentTriangleAngle, middleAngle);
                        currentSelected = i;
                    }
                }

            }

        }

        return true;
    }

    /**
     * Returns the live rect, which calculateBounds overwrites on each size change.
     */
    public RectF getRectMiddleTextBounds(){
        return rectMiddleTextBounds;
    }

    /**
     * Duration scales with the gap at 3000 ms per full turn, so 45 to 135 degrees takes 750 ms.
     * The value moves linearly between the two numbers, so 350 to 10 sweeps back through 340
     * degrees rather than crossing 0.
     */
    private void triangleMoveAnimation(float currentTriangleAngle, float middleAngle) {
        long animationTime = 3000;
        float difference = Math.abs(currentTriangleAngle - middleAngle);

        long duration = (long) (Math.abs(difference) * animationTime) / 360;

        // A previous animation is cancelled and the new one starts from the last angle its
        // evaluator produced, so the triangle does not jump.
        if(triangleAnimator != null){
            triangleAnimator.cancel();
            currentTriangleAngle = currentTriangleAnimationAngle;
        }

        Log.i("PieChart","FROM: " + currentTriangleAngle + " - TO: " + middleAngle + " - Duration: " + duration + " - Distance: " + difference);
        triangleAnimator = ValueAnimator.ofObject(
                new TriangleMoveAngleEvaluator(currentTriangleAngle, middleAngle),
                currentTriangleAngle,
                middleAngle);

        triangleAnimator.setDuration(duration);


        // Set before start so the next onDraw already takes the animated angle.
        isInTriangleAnimation = true;

        triangleAnimator.start();
    }

    public float getTotalData(){
        return totalData;
    }

    public float getMaxPositiveColorValue() {
        return maxPositiveColorValue;
    }

    public float getMinNegativeColorValue() {
        return minNegativeColorValue;
    }

    /**
     * Legend order from strongest negative through neutral to strongest positive: the negatives as
     * stored, then neutral, then a reversed copy of the positives; with 5 steps this gives 11
     * colors.
     */
    public List<Integer> getColorList(){
        List<Integer> colorList = new ArrayList<>();
        colorList.addAll(negativeColorList);

        colorList.add(neutralColor);

        List<Integer> positiveColors = new ArrayList<>(positiveColorList);
        Collections.reverse(positiveColors);

        colorList.addAll(positiveColors);

        return colorList;
    }

    /**
     * Preview slices for the layout editor, whose pie values sum to 1.
     */
    private List<PieChartItem<T>> getTestList() {
        List<PieChartItem<T>> pieChartItems = new ArrayList<>();
        pieChartItems.add(new PieChartItem<>(null, 0.4f, 0.4f, "USD"));
        pieChartItems.add(new PieChartItem<>(null, 0.2f, 0.2f, "EUR"));
        pieChartItems.add(new PieChartItem<>(null, 0.05f, 0.05f, "GARAN"));
        pieChartItems.add(new PieChartItem<>(null, 0.1f, 0.1f, "ADNAC"));
        pieChartItems.add(new PieChartItem<>(null, 0.05f, 0.05f, "ADANA"));
        pieChartItems.add(new PieChartItem<>(null, 0.2f, 0.2f, "XGLD"));

        return pieChartItems;
    }

    private int getAlphaForAngle(float angle) {
        return (int) (angle * 255f / 360f);
    }


    /**
     * Interpolates linearly as FloatEvaluator does, floors the result to a whole degree to match
     * the path map, stores it for onDraw and requests a redraw on each frame.
     */
    private class TriangleMoveAngleEvaluator extends FloatEvaluator {
        private float startAngle;
        private float endAngle;

        public TriangleMoveAngleEvaluator(float startAngle, float endAngle) {
            this.startAngle = startAngle;
            this.endAngle = endAngle;
        }

        @Override
        public Float evaluate(float fraction, Number startValue, Number endValue) {

            currentTriangleAnimationAngle = (float) Math.floor(super.evaluate(fraction, startValue, endValue));
            invalidate();

            // Animation mode ends only when the floored angle equals the floored endAngle.
            if (currentTriangleAnimationAngle == (float) Math.floor(endAngle)) {
                isInTriangleAnimation = false;
            }

            return currentTriangleAnimationAngle;
        }
    }

    /**
     * onSliceClick receives the slice index and the caller's item; onCalculate fires after the
     * geometry is rebuilt on a size change.
     */
    public interface MidRotatingPieChartListener<T> {

        void onSliceClick(final int position, final T item);

        void onCalculate();

        void onMiddleItemClick();

        void onOutsideClick();

    }

}
