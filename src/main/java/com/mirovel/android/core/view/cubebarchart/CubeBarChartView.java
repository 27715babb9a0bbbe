/*
 * Draws a row of isometric cubes, one per added item, whose heights scale with price against the
 * highest price. The part of a cube above a base price is painted in rise colors and the rest in
 * base colors, with an up or down arrow and the formatted price above each cube and its name
 * below. calculate() turns the bar list, view size, padding and margins into shared Path objects
 * and line arrays, and onDraw() only paints them. Geometry must therefore be rebuilt, through
 * invalidate, onMeasure or onSizeChanged, before a change shows. Each Bar takes its direction and
 * offsets from the view's basePrice, barWidth and arrowWidth in Bar.init, which calculate calls in
 * list order while advancing the x position.
 */
package com.mirovel.android.core.view.cubebarchart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.mirovel.android.core.log.ChangeDirection;
import com.mirovel.android.core.view.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CubeBarChartView extends View {

    /**
     * The faces of every bar of one kind go into one shared Path per face, so six drawPath calls
     * paint all cubes. "Up" paints serve the part of a rising bar above the base level, and "Down"
     * paints serve all other faces.
     */
    private Paint barUpTopPaint;
    private Paint barUpLeftPaint;
    private Paint barUpRightPaint;
    private Paint barDownTopPaint;
    private Paint barDownLeftPaint;
    private Paint barDownRightPaint;
    private Path barUpTopPath;
    private Path barUpLeftPath;
    private Path barUpRightPath;
    private Path barDownTopPath;
    private Path barDownLeftPath;
    private Path barDownRightPath;
    private Paint increasePaint;
    private Paint decreasePaint;
    private Paint regularPaint;
    private Paint highlightPaint;
    private Paint topLinePaint;
    private Paint lowerLinesPaint;
    /**
     * Holds up-pointing triangles for rising bars and down-pointing triangles for falling bars;
     * calculate rebuilds both.
     */
    private Path increasePath;
    private Path decreasePath;

    /**
     * Set only at the end of a calculate that reaches its end, and reset by clear. While false,
     * onDraw draws nothing of its own, which also covers an empty list, where calculate returns
     * before building paths.
     */
    private boolean initialized = false;

    /**
     * Width of one cube after the gap is taken out of its slot; Bar.init also reads it to place
     * arrows.
     */
    private int barWidth;
    private int arrowWidth;

    private List<Bar> barList;
    /**
     * Bars priced above this rise and bars below it fall; it also sets how high the base level
     * line sits. setBasePrice keeps it positive.
     */
    private double basePrice;
    private DecimalFormat decimalFormat;

    /**
     * Text baseline for the names under the cubes.
     */
    int bottomTextYOrigin;
    /**
     * Text baseline for the prices, between the rising and falling arrow rows.
     */
    int priceYEndPoint;

    private int positiveColor;
    private int negativeColor;
    private int highlightColor;
    private int barColorPositiveTop;
    private int barColorPositiveLeft;
    private int barColorPositiveRight;
    private int barColorTop;
    private int barColorLeft;
    private int barColorRight;
    private int textSize;

    private int barTopMargin;
    private int barBottomMargin;

    private int topLineColor;
    private int lowerLinesColor;

    /**
     * topLinePoints holds one segment as x0, y0, x1, y1 at the base level; lowerLinePoints holds
     * five such segments spaced evenly beneath it.
     */
    private float topLinePoints[];
    private float lowerLinePoints[];

    /**
     * Leaves every color and size field at Java's default of zero, so init configures the paints
     * with color 0 and text size 0 until the setters are called.
     */
    public CubeBarChartView(Context context) {
        super(context);
        init();
    }

    /**
     * Each style setter updates both the field and the paint already built by init; invalidate
     * then rebuilds the geometry and schedules a redraw.
     */
    public void setBarColorPositiveTop(int barColorPositiveTop) {
        this.barColorPositiveTop = barColorPositiveTop;
        barUpTopPaint.setColor(barColorPositiveTop);
        invalidate();
    }

    public void setBarColorPositiveLeft(int barColorPositiveLeft) {
        this.barColorPositiveLeft = barColorPositiveLeft;
        barUpLeftPaint.setColor(barColorPositiveLeft);
        invalidate();
    }

    public void setBarColorPositiveRight(int barColorPositiveRight) {
        this.barColorPositiveRight = barColorPositiveRight;
        barUpRightPaint.setColor(barColorPositiveRight);
        invalidate();
    }

    public void setBarColorTop(int barColorTop) {
        this.barColorTop = barColorTop;
        barDownTopPaint.setColor(barColorTop);
        invalidate();
    }

    public void setBarColorLeft(int barColorLeft) {
        this.barColorLeft = barColorLeft;
        barDownLeftPaint.setColor(barColorLeft);
        invalidate();
    }

    public void setBarColorRight(int barColorRight) {
        this.barColorRight = barColorRight;
        barDownRightPaint.setColor(barColorRight);
        invalidate();
    }

    /**
     * Margins are only read by calculate, so no paint needs updating.
     */
    public void setBarTopMargin(int barTopMargin) {
        this.barTopMargin = barTopMargin;
        invalidate();
    }

    public void setBarBottomMargin(int barBottomMargin) {
        this.barBottomMargin = barBottomMargin;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        increasePaint.setTextSize(textSize);
        decreasePaint.setTextSize(textSize);
        regularPaint.setTextSize(textSize);
        highlightPaint.setTextSize(textSize);
        invalidate();
    }

    public void setPositiveColor(int positiveColor) {
        this.positiveColor = positiveColor;
        increasePaint.setColor(positiveColor);
        invalidate();
    }

    public void setNegativeColor(int negativeColor) {
        this.negativeColor = negativeColor;
        decreasePaint.setColor(negativeColor);
        invalidate();
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
        highlightPaint.setColor(highlightColor);
        invalidate();
    }

    /**
     * Zero and negative values are rejected because basePrice scales the base height in calculate.
     * Every bar's direction is reassigned on the next calculate, which invalidate runs here.
     */
    public void setBasePrice(double basePrice) {
        if(basePrice <= 0)
            throw new IllegalArgumentException("basePrice must be a positive number.");

        this.basePrice = basePrice;
        invalidate();
    }

    /**
     * Adds a bar without redrawing; the bar is placed only once calculate runs through invalidate,
     * onMeasure or onSizeChanged. The price is formatted now, so a later setDecimalFormat leaves
     * this bar's text unchanged.
     */
    public void addItem(String name, double price, boolean highlightedFlag){

        if(basePrice <= 0)
            throw new IllegalArgumentException("basePrice must be a positive number.");

        barList.add(new Bar(name, price, highlightedFlag));
    }

    /**
     * Resetting initialized stops onDraw from drawing the old paths, which stay in place because
     * calculate returns early on an empty list.
     */
    public void clear(){
        barList.clear();
        initialized = false;
    }

    public CubeBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read before init because init copies these fields into the paints.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CubeBarChartView, 0, 0);

        try {
            positiveColor = a.getColor(R.styleable.CubeBarChartView_cbc_positiveColor, 0xFF00FF00);
            negativeColor = a.getColor(R.styleable.CubeBarChartView_cbc_negativeColor, 0xFFFF0000);
            highlightColor = a.getColor(R.styleable.CubeBarChartView_cbc_highlightColor, 0xFF000000);
            // Face colors default to the rise color for rising parts and to the fall color for
            // base parts. Both line colors default to barColorTop, and text size defaults to 20
            // pixels.
            barColorPositiveTop = a.getColor(R.styleable.CubeBarChartView_cbc_barColorPositiveTop, positiveColor);
            barColorPositiveLeft = a.getColor(R.styleable.CubeBarChartView_cbc_barColorPositiveLeft, positiveColor);
            barColorPositiveRight = a.getColor(R.styleable.CubeBarChartView_cbc_barColorPositiveRight, positiveColor);
            barColorTop = a.getColor(R.styleable.CubeBarChartView_cbc_barColorTop, negativeColor);
            barColorLeft = a.getColor(R.styleable.CubeBarChartView_cbc_barColorLeft, negativeColor);
            barColorRight = a.getColor(R.styleable.CubeBarChartView_cbc_barColorRight, negativeColor);
            textSize = a.getDimensionPixelSize(R.styleable.CubeBarChartView_cbc_textSize, 20);
            barTopMargin = a.getDimensionPixelSize(R.styleable.CubeBarChartView_cbc_barTopMargin, 0);
            barBottomMargin = a.getDimensionPixelSize(R.styleable.CubeBarChartView_cbc_barBottomMargin, 0);
            topLineColor = a.getColor(R.styleable.CubeBarChartView_cbc_topLineColor, barColorTop);
            lowerLinesColor = a.getColor(R.styleable.CubeBarChartView_cbc_lowerLinesColor, barColorTop);
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws.
            a.recycle();
        }

        init();
    }


    private void init() {
        barList = new ArrayList<>();

        // A default of 1 satisfies the positivity check in addItem before setBasePrice is called.
        basePrice = 1D;
        // Prices show exactly two decimals, with grouping separators from the default locale.
        decimalFormat = new DecimalFormat();
        decimalFormat.setGroupingUsed(true);
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(2);
        decimalFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.getDefault()));

        // The layout editor preview gets a base price of 1000 and five sample bars, one
        // highlighted, so the view renders without data.
        if (isInEditMode()) {
            basePrice = 1000D;
            barList.add(new Bar("GARAN",1027D,true));
            barList.add(new Bar("Borsa",967D,false));
            barList.add(new Bar("Euro",975D,false));
            barList.add(new Bar("USD",986D,false));
            barList.add(new Bar("Altın",1018D,false));
        }

        barUpTopPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barUpLeftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barUpRightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barDownTopPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barDownLeftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barDownRightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        barUpTopPaint.setStyle(Paint.Style.FILL);
        barUpLeftPaint.setStyle(Paint.Style.FILL);
        barUpRightPaint.setStyle(Paint.Style.FILL);
        barDownTopPaint.setStyle(Paint.Style.FILL);
        barDownLeftPaint.setStyle(Paint.Style.FILL);
        barDownRightPaint.setStyle(Paint.Style.FILL);

        barUpTopPaint.setColor(barColorPositiveTop);
        barUpLeftPaint.setColor(barColorPositiveLeft);
        barUpRightPaint.setColor(barColorPositiveRight);
        barDownTopPaint.setColor(barColorTop);
        barDownLeftPaint.setColor(barColorLeft);
        barDownRightPaint.setColor(barColorRight);

        // All text paints are bold and centered, so the x passed to drawText is the center of each
        // bar's arrow slot.
        increasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        decreasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        regularPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        topLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lowerLinesPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        increasePaint.setColor(positiveColor);
        decreasePaint.setColor(negativeColor);
        regularPaint.setColor(Color.BLACK);
        highlightPaint.setColor(highlightColor);
        topLinePaint.setColor(topLineColor);
        lowerLinesPaint.setColor(lowerLinesColor);

        increasePaint.setTextSize(textSize);
        decreasePaint.setTextSize(textSize);
        regularPaint.setTextSize(textSize);
        highlightPaint.setTextSize(textSize);

        increasePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        decreasePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        regularPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        highlightPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        increasePaint.setTextAlign(Paint.Align.CENTER);
        decreasePaint.setTextAlign(Paint.Align.CENTER);
        regularPaint.setTextAlign(Paint.Align.CENTER);
        highlightPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Geometry depends on getMeasuredWidth and getMeasuredHeight, so it is recomputed right after
     * measuring.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        calculate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);
        calculate();
    }

    /**
     * Overridden so that every call, including those from the setters, rebuilds the paths before
     * the redraw is scheduled.
     */
    @Override
    public void invalidate() {
        calculate();
        super.invalidate();
    }

    /**
     * Affects only bars added afterward, since Bar formats its price once in its constructor.
     */
    public void setDecimalFormat(DecimalFormat decimalFormat) {
        this.decimalFormat = decimalFormat;
    }

    public DecimalFormat getDecimalFormat() {
        return decimalFormat;
    }
    /**
     * Lays out, top to bottom, the rising arrow row, the price text, the falling arrow row, the
     * bar area and the name text. With 500 px usable width, five bars and textSize 20: slot 100,
     * cubeMargin 20, barWidth 80, topFaceHeight 26, arrowHeight 13, downFaceHeight 6,
     * priceYEndPoint = topMargin + 32, barYOrigin = priceYEndPoint + 19, arrowWidth 53.
     */
    private void calculate() {
        if (barList.size() == 0)
            return;

        float w = getMeasuredWidth() - (getPaddingLeft() + getPaddingRight());

        int barCount = barList.size();
        // The cast applies to w before the division, so this is integer division of the truncated
        // width.
        barWidth = (int)w / barCount;
        int cubeMargin = barWidth / 5;
        barWidth-=cubeMargin;
        int topFaceHeight = barWidth/3;
        // Arrow sizes follow the text size, not the bar width. The 2.5 and 1.5 multiples below
        // leave room for the rising arrow, the price baseline and the falling arrow between
        // topMargin and barYOrigin.
        int arrowHeight = textSize * 2 / 3;
        int downFaceHeight = arrowHeight/2;
        int topMargin = getPaddingTop()+downFaceHeight;

        priceYEndPoint = topMargin + (int)(2.5 * arrowHeight);

        int barYOrigin = priceYEndPoint + (int)(1.5 * arrowHeight);
        arrowWidth = barWidth * 2/3;
        bottomTextYOrigin = getMeasuredHeight() - getPaddingBottom() - downFaceHeight;

        // Vertical room for the side faces, from the bars' top (after barTopMargin) down to above
        // the name row, less one top face height; the tallest bar fills all of it.
        int allBarsHeight = bottomTextYOrigin - textSize - barBottomMargin - (barYOrigin + barTopMargin) - topFaceHeight;

        // Collections.max uses Bar.compareTo, which compares prices, so the highest-priced bar
        // sets the scale.
        double max = Collections.max(barList).price;
        // Height of the part below the base price level. With allBarsHeight 300, basePrice 1000
        // and max 1027 this gives 292, leaving an upBarHeight of 8 for the band where rising bars
        // change color.
        int baseBarHeight = (int)(allBarsHeight * basePrice / max);
        int upBarHeight = allBarsHeight - baseBarHeight;

        // New paths are created on each call, so repeated calculate calls don't stack old shapes.
        barUpTopPath = new Path();
        barUpLeftPath = new Path();
        barUpRightPath = new Path();

        barDownTopPath = new Path();
        barDownLeftPath = new Path();
        barDownRightPath = new Path();

        increasePath = new Path();
        decreasePath = new Path();

        // barsTopY is the top vertex of the tallest cube's top face; topMarginOfBars is the y of
        // its side vertices, half a top face lower.
        int barsTopY = barYOrigin + barTopMargin;
        int topMarginOfBars = barsTopY+topFaceHeight/2;
        // Each bar starts half a gap into its slot, so the gaps split evenly at both edges.
        int xCounter = getPaddingLeft();
        xCounter += cubeMargin / 2;
        for(int i = 0; i < barCount; i++){
            Bar bar = barList.get(i);
            // Bar.init reads barWidth and arrowWidth, which must be set above before this loop
            // runs.
            bar.init(max, allBarsHeight, xCounter);
            xCounter += barWidth + cubeMargin;
            // offset at which the lower (base) part of the cube starts
            int downFaceTop = bar.topMargin;
            // Top faces are rhombi with corners at left, top center, right and bottom center,
            // shifted down by bar.topMargin. A rising bar draws its top and side faces down to the
            // base level in rise colors, then moves downFaceTop there so its base-colored faces
            // start at that level; at price 1027 the side faces span offsets 0 to 8.
            switch (bar.changeDirection){
                case POSITIVE:
                    barUpTopPath.moveTo(bar.barXStartPoint, topMarginOfBars + bar.topMargin);
                    barUpTopPath.lineTo(bar.barXStartPoint + barWidth / 2, barsTopY + bar.topMargin);
                    barUpTopPath.lineTo(bar.barXStartPoint + barWidth, topMarginOfBars + bar.topMargin);
                    barUpTopPath.lineTo(bar.barXStartPoint + barWidth / 2, barsTopY + topFaceHeight + bar.topMargin);
                    barUpTopPath.lineTo(bar.barXStartPoint, topMarginOfBars + bar.topMargin);

                    barUpLeftPath.moveTo(bar.barXStartPoint, topMarginOfBars + bar.topMargin);
                    barUpLeftPath.lineTo(bar.barXStartPoint, topMarginOfBars + upBarHeight);
                    barUpLeftPath.lineTo(bar.barXStartPoint + barWidth / 2, barsTopY + topFaceHeight + upBarHeight);
                    barUpLeftPath.lineTo(bar.barXStartPoint + barWidth / 2, barsTopY + topFaceHeight + bar.topMargin);
                    barUpLeftPath.lineTo(bar.barXStartPoint, topMarginOfBars + bar.topMargin);

                    barUpRightPath.moveTo(bar.barXStartPoint + barWidth, topMarginOfBars + bar.topMargin);
                    barUpRightPath.lineTo(bar.barXStartPoint + barWidth, topMarginOfBars + upBarHeight);
                    barUpRightPath.lineTo(bar.barXStartPoint + barWidth / 2, barsTopY + topFaceHeight + upBarHeight);
                    barUpRightPath.lineTo(bar.barXStartPoint + barWidth / 2, barsTopY + topFaceHeight + bar.topMargin);
                    barUpRightPath.lineTo(bar.barXStartPoint + barWidth, topMarginOfBars + bar.topMargin);

                    // Up-pointing triangle with its tip at topMargin, above the price text.
                    increasePath.moveTo(bar.arrowXStartPoint + arrowWidth / 2, topMargin);
                    increasePath.lineTo(bar.arrowXStartPoint, topMargin + arrowHeight);
                    increasePath.lineTo(bar.arrowXStartPoint + arrowWidth, topMargin + arrowHeight);
                    increasePath.lineTo(bar.arrowXStartPoint + arrowWidth / 2, topMargin);

                    downFaceTop = upBarHeight;
                    break;

                // Same top face as NEGATIVE, but with no arrow.
                case NEUTRAL:
                    barDownTopPath.moveTo(bar.barXStartPoint, topMarginOfBars + bar.topMargin);
                    barDownTopPath.lineTo(bar.barXStartPoint + barWidth / 2, barsTopY + bar.topMargin);
                    barDownTopPath.lineTo(bar.barXStartPoint + barWidth, topMarginOfBars + bar.topMargin);
                    barDownTopPath.lineTo(bar.barXStartPoint + barWidth / 2, barsTopY + topFaceHeight + bar.topMargin);
                    barDownTopPath.lineTo(bar.barXStartPoint, topMarginOfBars + bar.topMargin);
                    break;

                case NEGATIVE:
                    barDownTopPath.moveTo(bar.barXStartPoint, topMarginOfBars + bar.topMargin);
                    barDownTopPath.lineTo(bar.barXStartPoint + barWidth / 2, barsTopY + bar.topMargin);
                    barDownTopPath.lineTo(bar.barXStartPoint + barWidth, topMarginOfBars + bar.topMargin);
                    barDownTopPath.lineTo(bar.barXStartPoint + barWidth / 2, barsTopY + topFaceHeight + bar.topMargin);
                    barDownTopPath.lineTo(bar.barXStartPoint, topMarginOfBars + bar.topMargin);

                    // Down-pointing triangle with its tip at barYOrigin, the top of the bar area,
                    // below the price text.
                    decreasePath.moveTo(bar.arrowXStartPoint + arrowWidth / 2, barYOrigin);
                    decreasePath.lineTo(bar.arrowXStartPoint, barYOrigin - arrowHeight);
                    decreasePath.lineTo(bar.arrowXStartPoint + arrowWidth, barYOrigin - arrowHeight);
                    decreasePath.lineTo(bar.arrowXStartPoint + arrowWidth / 2, barYOrigin);
                    break;

            }
            // Lower side faces run from downFaceTop to the bottom of the area. For a falling bar
            // at 967 with max 1027 and allBarsHeight 300, the height is 282 and topMargin 18, so
            // the faces span offsets 18 to 300. The center edge sits half a top face lower than
            // the outer edges, matching the rhombus.
            barDownLeftPath.moveTo(bar.barXStartPoint, topMarginOfBars + downFaceTop);
            barDownLeftPath.lineTo(bar.barXStartPoint, topMarginOfBars + allBarsHeight);
            barDownLeftPath.lineTo(bar.barXStartPoint + barWidth / 2, barsTopY + topFaceHeight + allBarsHeight);
            barDownLeftPath.lineTo(bar.barXStartPoint + barWidth / 2, barsTopY + topFaceHeight + downFaceTop);
            barDownLeftPath.lineTo(bar.barXStartPoint, topMarginOfBars + downFaceTop);

            barDownRightPath.moveTo(bar.barXStartPoint + barWidth, topMarginOfBars + downFaceTop);
            barDownRightPath.lineTo(bar.barXStartPoint + barWidth, topMarginOfBars + allBarsHeight);
            barDownRightPath.lineTo(bar.barXStartPoint + barWidth / 2, barsTopY + topFaceHeight + allBarsHeight);
            barDownRightPath.lineTo(bar.barXStartPoint + barWidth / 2, barsTopY + topFaceHeight + downFaceTop);
            barDownRightPath.lineTo(bar.barXStartPoint + barWidth, topMarginOfBars + downFaceTop);
        }
        int lineCount = 5;
        int lineInterval = baseBarHeight / lineCount;
        // Equals topMarginOfBars + upBarHeight, the base price level where rising bars change
        // color. The lines span the whole measured width from x 0, ignoring padding.
        int topLineY = barsTopY+topFaceHeight/2+upBarHeight;
        topLinePoints = new float[4];
        topLinePoints[0] = 0;
        topLinePoints[1] = topLineY;
        topLinePoints[2] = getMeasuredWidth();
        topLinePoints[3] = topLineY;

        int lowerLineY = topLineY+lineInterval;
        lowerLinePoints = new float[lineCount*4];
        for(int i=0;i<lineCount*4;i+=4){
            lowerLinePoints[i] = 0;
            lowerLinePoints[i+1] = lowerLineY;
            lowerLinePoints[i+2] = getMeasuredWidth();
            lowerLinePoints[i+3] = lowerLineY;
            lowerLineY+=lineInterval;
        }

        initialized = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Nothing is drawn until calculate has built the paths, and again after clear.
        if(! initialized){
            super.onDraw(canvas);
            return;
        }

        // Drawing order sets the layering: arrows and text first, then the guide lines, then the
        // cube faces, so the faces cover the lines where they cross.
        canvas.drawPath(increasePath, increasePaint);

        for (Bar bar : barList) {
            switch (bar.changeDirection) {
                case POSITIVE:
                    // Price text is colored by direction and centered on the arrow slot, with a
                    // fixed suffix; NEUTRAL falls through to default.
                    canvas.drawText(bar.priceStr + " TL", bar.arrowXStartPoint + arrowWidth / 2, priceYEndPoint, increasePaint);
                    break;
                case NEGATIVE:
                    canvas.drawText(bar.priceStr + " TL", bar.arrowXStartPoint + arrowWidth / 2, priceYEndPoint, decreasePaint);
                    break;
                default:
                    canvas.drawText(bar.priceStr + " TL", bar.arrowXStartPoint + arrowWidth / 2, priceYEndPoint, regularPaint);
                    break;
            }

            // Names sit on bottomTextYOrigin, with highlighted ones drawn in the highlight color.
            if (bar.isHighlighted)
                canvas.drawText(bar.name, bar.arrowXStartPoint + arrowWidth / 2, bottomTextYOrigin, highlightPaint);
            else
                canvas.drawText(bar.name ,bar.arrowXStartPoint + arrowWidth/2, bottomTextYOrigin, regularPaint);
        }

        canvas.drawPath(decreasePath, decreasePaint);
        canvas.drawLine(topLinePoints[0], topLinePoints[1], topLinePoints[2], topLinePoints[3], topLinePaint);
        canvas.drawLines(lowerLinePoints, lowerLinesPaint);
        canvas.drawPath(barUpTopPath, barUpTopPaint);
        canvas.drawPath(barUpLeftPath, barUpLeftPaint);
        canvas.drawPath(barUpRightPath, barUpRightPaint);
        canvas.drawPath(barDownTopPath, barDownTopPaint);
        canvas.drawPath(barDownLeftPath, barDownLeftPaint);
        canvas.drawPath(barDownRightPath, barDownRightPaint);
    }


    /**
     * An inner class, so it reads the view's decimalFormat, basePrice, barWidth and arrowWidth.
     * The raw Comparable lets Collections.max rank bars by price, and compareTo throws for any
     * argument that isn't a Bar.
     */
    class Bar implements Comparable {
        String name;
        double price = 0;
        String priceStr = "0";
        ChangeDirection changeDirection;
        boolean isHighlighted;

        int topMargin;
        int height;
        int barXStartPoint;
        int arrowXStartPoint;

        Bar(String name, double price, boolean isHighlighted) {
            this.name = name;
            this.price = price;
            // Reads the view's decimalFormat at construction, which fixes priceStr for this bar.
            this.priceStr = decimalFormat.format(price);
            this.isHighlighted = isHighlighted;
        }

        @Override
        public int compareTo(Object arg0) {
            if (!(arg0 instanceof Bar))
                throw new IllegalArgumentException();

            return Double.compare(this.price, ((Bar) arg0).price);
        }

        /**
         * calculate calls this for each bar on every layout pass; the direction follows the
         * current basePrice, and an equal price is NEUTRAL.
         */
        void init(double max, int allBarsHeight, int xCounter) {

            if(price > basePrice)
                changeDirection = ChangeDirection.POSITIVE;
            else if(price < basePrice)
                changeDirection = ChangeDirection.NEGATIVE;
            else
                changeDirection = ChangeDirection.NEUTRAL;

            // Height is scaled by max, and topMargin is how far this bar's top sits below the
            // tallest. Price 975 with max 1027 and allBarsHeight 300 gives a height of 284 and a
            // topMargin of 16.
            height = (int) (price * allBarsHeight / max);
            topMargin = allBarsHeight - height;
            barXStartPoint = xCounter;
            // Centers the arrow within the bar: barWidth 80 and arrowWidth 53 give an offset of
            // 13.
            arrowXStartPoint = xCounter+((barWidth-arrowWidth) / 2);
        }
    }
}
