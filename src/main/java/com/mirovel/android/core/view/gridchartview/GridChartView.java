package com.mirovel.android.core.view.gridchartview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mirovel.android.core.log.DimensionUnit;
import com.mirovel.android.core.view.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class draws rectangles to represent numerical relations.
 * Each {@link GridChartViewItem} kept in its own rectangle.
 * Rectangle sizes depend on the value ratio.
 * Clicking the corresponding rectangle executes that item's callback method.
 * It also executes callback method set in this view if it's not null.
 * <p>
 * Text size, text color, text lines padding, rectangle padding, rectangle background color,border color and
 * border size can be customized through the GridChartView styleable attributes.
 * <p>
 * Text width and height never be bigger than node (rectangle) width or height.If it happens font size reduces.
 * If font size is smaller than minTextSize, text never be drawn and node will be empty.
 *
 * @param <T> This is the object that holds a list of value, text and subText attributes.
 */
public class GridChartView<T> extends View {
    /**
     * Caps how many items one split level looks at. Items from index MAX_COUNT - 1 onward are
     * folded into a single "other" item (see splitNodeWithRatio).
     */
    private static final int MAX_COUNT = 6;

    /**
     * RATIO and MAX_SPLIT_RATIO sum to 1, so clamping one side's share between them also bounds
     * the other side.
     */
    private static final double RATIO = 0.379;
    private static final double MAX_SPLIT_RATIO = 0.621;

    private TextPaint paintText;
    private Paint paintRect, paintBorder;
    private int textSize;
    private int textLinePadding;
    private int rectPadding = 24;
    private int borderStroke;
    private float minTextSize;

    private int colorOtherBackground;
    private int colorOtherText;

    private Callback callback;

    private List<GridChartViewItem> items;
    private List<Node> leafArray;

    //region init part
    private AtomicBoolean isDataCalculating = new AtomicBoolean(false);
    /**
     * Touches are ignored while either flag is set, so a tap is not matched against leafArray
     * while it is being rebuilt or drawn.
     */
    private AtomicBoolean isDrawing = new AtomicBoolean(false);

    public GridChartView(Context context) {
        super(context);
        init(null);
    }

    public GridChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GridChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public GridChartView(Context context, AttributeSet attrs,
                         int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(attrs);
    }


    /**
     * Defaults must be set first because the attribute reads below use the current field values as
     * fallbacks. editMode runs last because setData needs the lists created here.
     */
    private void init(AttributeSet attrs) {

        initDefault();

        if (attrs != null) {

            final TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.GridChartView, 0, 0);

            try {

                colorOtherBackground = a.getColor(R.styleable.GridChartView_other_background_color, colorOtherBackground);
                colorOtherText = a.getColor(R.styleable.GridChartView_other_text_color, colorOtherText);
                borderStroke = a.getDimensionPixelSize(R.styleable.GridChartView_border_stroke, borderStroke);

                // An absent attribute keeps the default black.
                int borderColor = a.getColor(R.styleable.GridChartView_border_color, -1);
                if (a.hasValue(R.styleable.GridChartView_border_color)) {
                    paintBorder.setColor(borderColor);
                }

                // Only textSize changes here. minTextSize keeps the 8sp default, so a text_size
                // below it means getTextResult's loop never runs and no text is drawn.
                int textSizePx = a.getDimensionPixelSize(R.styleable.GridChartView_text_size, -1);
                if (textSizePx != -1) {
                    textSize = textSizePx;
                }

                int textLinePaddingPx = a.getDimensionPixelSize(R.styleable.GridChartView_text_line_padding, -1);
                if (textLinePaddingPx != -1) {
                    textLinePadding = textLinePaddingPx;
                }

                int rectPaddingPx = a.getDimensionPixelSize(R.styleable.GridChartView_rect_padding, -1);
                if (rectPaddingPx != -1) {
                    rectPadding = rectPaddingPx;
                }

                // A missing attribute means bold. Values other than NORMAL and BOLD leave the bold
                // typeface from initDefault.
                int textStyle = a.getInt(R.styleable.GridChartView_text_style, Typeface.BOLD);
                if (textStyle != -1) {
                    setTypeFace(textStyle);
                }
            } finally {
                // The TypedArray must be recycled even if a read throws.
                a.recycle();
            }
        }

        leafArray = new ArrayList<>();
        items = new ArrayList<>();

        editMode();


    }

    private void initDefault() {

        colorOtherBackground = Color.parseColor("#333333");
        colorOtherText = Color.parseColor("#0abe88");

        paintRect = new Paint();
        paintBorder = new Paint();
        paintText = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paintBorder.setColor(Color.BLACK);

        paintText.setAntiAlias(true);
        paintText.setTextAlign(Paint.Align.CENTER);

        textSize = (int) DimensionUnit.SP.toPx(getContext(), 8);
        textLinePadding = (int) DimensionUnit.DP.toPx(getContext(), 4);
        rectPadding = (int) DimensionUnit.DP.toPx(getContext(), 4);
        // Fixed to the default size before any text_size attribute overrides textSize.
        minTextSize = textSize;

        paintText.setTypeface(Typeface.DEFAULT_BOLD);

        borderStroke = (int) DimensionUnit.DP.toPx(getContext(), 4);

    }


    private void setTypeFace(int typeFace) {
        switch (typeFace) {
            case Typeface.NORMAL:
                paintText.setTypeface(Typeface.DEFAULT);
                break;
            case Typeface.BOLD:
                paintText.setTypeface(Typeface.DEFAULT_BOLD);
                break;
        }
    }

    public void setTypeFace(Typeface typeface) {
        paintText.setTypeface(typeface);
    }

    public GridChartView setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Always returns true so ACTION_DOWN is consumed. Otherwise the view would not receive the
     * later ACTION_UP that triggers the click.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isDataCalculating.get() || isDrawing.get()) return true;
            for (int i = 0; i < leafArray.size(); i++) {
                Node node = leafArray.get(i);

                // The first leaf containing the point wins. The item's own callback runs before
                // the view callback. The view callback also receives folded "other" items, whose
                // getItem() and own callback are null.
                if (isInBounds(node.frame.rectF, event.getX(), event.getY())) {

                    if (node.values.size() > 0) {

                        if (node.values.get(0).getCallback() != null) {
                            node.values.get(0).getCallback().onItemClicked(node.values.get(0));
                        }

                        if (callback != null) {
                            callback.onItemClicked(node.values.get(0));
                            return true;
                        }
                    }
                    break;
                }
            }
        }
        return true;
    }

    /**
     * @param data .If you won't pass data , this view can not draw nodes.
     */
    public void setData(List<GridChartViewItem<T>> data) {
        // data must not be null. The list is copied, but the item objects are shared, and
        // setDataForEmpty may change their value source. calculate clears leafArray and rebuilds
        // it only when the view has a size and the list is non-empty.
        items.clear();
        items.addAll(data);
        setDataForEmpty(data);
        calculate();
        invalidate();
    }

    /**
     * Gives every item equal weight when all values are zero, so splits get real shares instead of
     * 0/0.
     */
    GridChartViewItem.DataValueProvider<T> dataValueProviderForAllZeroData = new GridChartViewItem.DataValueProvider<T>() {
        @Override
        public double getValue(T item) {
            return 1d;
        }
    };

    /**
     * If all values of items are 0, all item values are converted to 1.
     */
    private void setDataForEmpty(List<GridChartViewItem<T>> data) {
        // An empty list changes nothing. The provider stays set on the item objects, so reusing
        // them later keeps value 1 even if their real value becomes non-zero.
        boolean notAllItemsAreEmpty = false;
        for (GridChartViewItem<T> item : data) {
            if (item.getValue() != 0) {
                notAllItemsAreEmpty = true;
                break;
            }
        }

        if (!notAllItemsAreEmpty) {
            for (GridChartViewItem<T> item : data) {
                item.setDataValueProvider(dataValueProviderForAllZeroData);
            }
        }
    }


    private void calculate() {
        isDataCalculating.set(true);
        leafArray.clear();
        if (getWidth() > 0 && getHeight() > 0 && items.size() > 0) {

            Node node = new Node();
            node.values = items;
            node.frame = new CGRect(0, 0, getWidth(), getHeight());
            // The root covers the whole view. Borders are applied only after all leaves exist, and
            // only to leaves.
            splitNodeWithRatio(node, RATIO);
            addBorders();
        }
        isDataCalculating.set(false);
    }

    private boolean isInBounds(RectF rect, float x, float y) {
        return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculate();
    }
    //endregion


    private void splitNodeWithRatio(Node node, double ratio) {

        // A single item makes the node a leaf.
        if (node.values.size() == 1) {
            leafArray.add(node);
            return;
        } else if (node.values.size() == 2) {
            // Two items are split directly by value share. For example, 9 and 1 give r = 0.9,
            // clamped to 0.621, so the smaller item still gets 37.9% of the side. Two zeros give
            // NaN, so each gets half.
            double sum = node.values.get(0).getValue() + node.values.get(1).getValue();
            double r = node.values.get(0).getValue() / sum;

            Node left = new Node();
            left.parent = node;
            left.values = new ArrayList<>();
            left.values.add(node.values.get(0));

            // clamp the split ratio between RATIO and MAX_SPLIT_RATIO
            if (Double.isNaN(r)) {
                r = 0.5d;
            } else if (r > MAX_SPLIT_RATIO) {
                r = MAX_SPLIT_RATIO;
            } else if (r < RATIO) {
                r = RATIO;
            }

            left.ratio = r;

            Node right = new Node();
            right.values = new ArrayList<>();
            right.values.add(node.values.get(1));
            right.ratio = 1 - r;
            right.parent = node;

            node.left = left;
            node.right = right;

            calculateLeafFrame(node);

            leafArray.add(left);
            leafArray.add(right);

        } else {
            // More than two items: the first items go left until their share reaches RATIO, and
            // the rest go right.
            double sum = 0;
            for (int i = 0; i < node.values.size(); i++) {
                sum += node.values.get(i).getValue();
            }

            Node left = new Node();
            left.parent = node;
            left.values = new ArrayList<>();

            Node right = new Node();
            right.parent = node;
            right.values = new ArrayList<>();

            int limitMaxCount = node.values.size();

            if (limitMaxCount > MAX_COUNT) {
                limitMaxCount = MAX_COUNT;
            }

            double loopValue = 0;
            for (int i = 0; i < limitMaxCount; i++) {
                loopValue += node.values.get(i).getValue();
                left.values.add(node.values.get(i));
                double r = loopValue / sum;

                // NaN when every value here is zero. r stays 0, so the loop runs until the forced
                // exit at limitMaxCount - 2.
                if (Double.isNaN(r)) r = 0;

                /**When loop try to add one node
                 * It checks if current ration that is calculated above smaller than RATIO
                 * If It is return previous node. If Not continue the loop
                 * We added one more node . Therefore ,in some cases we break the loop
                 * before previous node created .
                 * this situation creates items number does not match.
                 * MAX_COUNT number of items can be lost .
                 * So to prevents this situation before we reach at the end of loop check last node
                 * Add all remaining elements to other rectangle.
                 */
                if (r >= RATIO || i == limitMaxCount - 2) {
                    // The i == limitMaxCount - 2 exit always leaves at least one item for the
                    // right node. Both children are therefore smaller than this node, and the
                    // recursion ends. The split is RATIO stepped past r; for example, r = 0.5625
                    // gives 0.569. The forced exit with r below RATIO keeps 0.379.
                    ratio = calculateSplitRatioWithRate(ratio, r);
                    //Add remaining items to right rectangle
                    for (int j = i + 1; j < limitMaxCount; j++) {
                        // Indices 0 to 4 go right one by one. Index 5 exists only when
                        // limitMaxCount is 6, and it triggers the folded item.
                        if (j < MAX_COUNT - 1) /** If limitCount greater than MAX_COUNT show other items in right rectangle**/ {
                            loopValue += node.values.get(j).getValue();
                            right.values.add(node.values.get(j));
                        } else {
                            /**
                             * Add remaining items to the one item of right rectangle.
                             */
                            double lastSum = sum;
                            // The folded value is sum minus everything already placed, i.e. all
                            // items from index 5 to the end, beyond MAX_COUNT too. For example,
                            // with 10, 8, 6, 4, 2, 1, 1 (sum 32), left gets 10 and 8, and right
                            // gets 6, 4, 2 and a folded item worth 32 - 30 = 2. With exactly six
                            // items, the sixth is shown as the folded item carrying its own value.
                            double finalLoopValue = loopValue;
                            // The folded item has a null item and no callback. Its colours come
                            // from the other_background_color and other_text_color attributes.
                            right.values.add(new GridChartViewItem<T>(null, new GridChartViewItem.ValueProvider<T>() {
                                @Override
                                public int getColor(T item) {
                                    return colorOtherBackground;
                                }

                                @Override
                                public int getTextColor() {
                                    return colorOtherText;
                                }

                                @Override
                                public double getValue(T item) {
                                    return lastSum - finalLoopValue;
                                }

                                @Override
                                public String getText(T item) {
                                    return "DİĞER";
                                }

                                @Override
                                public String getSubText(T item) {
                                    return null;
                                }
                            }, null));
                        }
                    }
                    break;
                }
            }

            // calculateLeafFrame must run before recursing, because each child splits the frame it
            // assigns.
            left.ratio = ratio;
            right.ratio = 1 - ratio;

            node.left = left;
            node.right = right;

            calculateLeafFrame(node);

            // Each child starts again from RATIO, not from this level's split.
            splitNodeWithRatio(left, RATIO);
            splitNodeWithRatio(right, RATIO);
        }

    }

    /**
     * Increments ratio by 0.01 while it is below MAX_SPLIT_RATIO and not greater than rate.
     *
     * @param ratio current ratio(split position).
     * @param rate  Ratio that calculated in above.
     * @return New split ratio.
     */
    private double calculateSplitRatioWithRate(double ratio, double rate) {
        // Returns the first RATIO + k * 0.01 above rate. The loop can step once past
        // MAX_SPLIT_RATIO, so the largest result is about 0.629. A rate below the start returns
        // ratio unchanged.
        while (ratio < MAX_SPLIT_RATIO && ratio <= rate) {
            ratio += 0.01d;
        }
        return ratio;
    }

    private void calculateLeafFrame(Node node) {

        //split node
        Node left = node.left;
        Node right = node.right;

        // Splits across the longer side; a square is split by width. For example, a 300 x 200
        // frame with left.ratio 0.459 gives widths 137.7 and 162.3, and the right child starts at
        // x + 137.7.
        if (node.frame.height > node.frame.width) {
            double leftHeight = node.frame.height * left.ratio;
            double rightHeight = node.frame.height * right.ratio;

            left.frame = new CGRect(node.frame.x, node.frame.y, node.frame.width, leftHeight);
            right.frame = new CGRect(node.frame.x, node.frame.y + leftHeight, node.frame.width, rightHeight);
        } else {
            double leftWidth = node.frame.width * left.ratio;
            double rightWidth = node.frame.width * right.ratio;

            left.frame = new CGRect(node.frame.x, node.frame.y, leftWidth, node.frame.height);
            right.frame = new CGRect(node.frame.x + leftWidth, node.frame.y, rightWidth, node.frame.height);

        }

    }

    /**
     * Insets each leaf rectangle by the border stroke: the full stroke at the view edges,
     * half of it between neighbouring rectangles.
     */
    private void addBorders() {
        // Only rectF is inset. backgroundRectF keeps the full frame and is drawn in the border
        // colour, so the inset shows as the border. Edges count as outer only when they equal 0 or
        // the view size exactly. Halving is integer: a stroke of 5 gives 5 at outer edges and 2
        // per side of a shared edge, a 4 px gap.
        for (Node node : leafArray) {

            if (node.frame.rectF.left == 0) {
                node.frame.rectF.left += borderStroke;
            } else {
                node.frame.rectF.left += borderStroke / 2;
            }

            if (node.frame.rectF.right == getWidth()) {
                node.frame.rectF.right -= borderStroke;
            } else {
                node.frame.rectF.right -= borderStroke / 2;
            }

            if (node.frame.rectF.top == 0) {
                node.frame.rectF.top += borderStroke;
            } else {
                node.frame.rectF.top += borderStroke / 2;
            }

            if (node.frame.rectF.bottom == getHeight()) {
                node.frame.rectF.bottom -= borderStroke;
            } else {
                node.frame.rectF.bottom -= borderStroke / 2;
            }


        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        isDrawing.set(true);
        for (Node node : leafArray) {

            if (node.values.size() > 0) {
                // Leaves always hold exactly one item, so get(0) is the whole leaf.
                paintRect.setColor(node.values.get(0).getColor());
                paintText.setColor(node.values.get(0).getTextColor());

                //draw border
                canvas.drawRect(node.frame.getBackgroundRectF(), paintBorder);

                //draw inner rectangle
                canvas.drawRect(node.frame.getRectF(), paintRect);

                // getTextResult leaves paintText at the size it found fitting. The ascent and
                // descent measured below depend on that, so this call must come first.
                DivideResultSet divideResultSet = getTextResult(node.values.get(0).getText(), node.values.get(0).getSubText(), node.frame.getRectF().width(), node.frame.getRectF().height());

                if (divideResultSet != null) {

                    // Ascent is negative and normally larger than descent, so height is negative
                    // and yPos lands below centre. For example, ascent -20, descent 5, padding 4
                    // and two lines give height = -15 * 2 - 4 = -34, so the first baseline is at
                    // centerY + 17.
                    float height = ((paintText.descent() + paintText.ascent()) * divideResultSet.numberOfLines) - (textLinePadding * (divideResultSet.numberOfLines - 1));
                    float yPos = node.frame.getRectF().centerY() - (height / (float) 2);

                    // Lines are drawn bottom-up, sub text first. Each step raises the baseline by
                    // line height plus padding (19 px in the example above), so the top line lands
                    // at centerY - 2.
                    for (int i = divideResultSet.lines.size() - 1; i >= 0; i--) {
                        float xPos = node.frame.getRectF().centerX();
                        canvas.drawText(divideResultSet.lines.get(i), xPos, yPos, paintText);
                        yPos += ((paintText.ascent() + paintText.descent()) - textLinePadding);
                    }

                }
            }

        }
        isDrawing.set(false);
    }

    /**
     * Text size never bigger than node width and height.
     * Reduces the text size down to minTextSize until the text fits; if only the sub text fits,
     * it is tried alone. Returns null if nothing fits.
     */
    private DivideResultSet getTextResult(String text, String subText, float width, float height) {
        // Each call, including the sub-text retry, starts from textSize and drops 1 px per try.
        // The text fits when its widest line and its sub text are narrower than width minus
        // rectPadding. The retry
        // passes an empty sub text so it is not appended twice, and its result, even null, is
        // returned at once.
        int currentSize = textSize;
        DivideResultSet divideResultSet;
        paintText.setTextSize(currentSize);
        while (currentSize >= minTextSize) {
            divideResultSet = divideTextViaWidth(text, subText, width, paintText);
            //Check height if it is less than our areas height then draw
            float totalHeight = -(paintText.descent() + paintText.ascent()) * divideResultSet.numberOfLines + (textLinePadding * (divideResultSet.numberOfLines - 1));
            if (totalHeight < height) {
                if (divideResultSet.textWidth < width - rectPadding && divideResultSet.subTextWidth < width - rectPadding) {
                    return divideResultSet;
                } else {
                    //Try with only subText
                    if (subText != null && !subText.isEmpty()) {
                        if (divideResultSet.subTextWidth < width - rectPadding) {
                            return getTextResult(subText, "", width, height);
                        }
                    }
                }
            }
            currentSize--;
            paintText.setTextSize(currentSize);
        }

        return null;
    }

    /**
     * This method divides text into lines that fit the given width
     * and appends the sub text as an extra line.
     */
    protected DivideResultSet divideTextViaWidth(String text, String subText, float width, Paint paint) {
        // Greedy wrap on single spaces, with totalWidth adding word widths without the spaces. A
        // word wider than width still gets its own line, which pushes textWidth past width so the
        // caller shrinks the font. text must not be null; an empty text yields one empty line. For
        // example, "A B C" where C does not fit gives "A B" and "C", numberOfLines 2, or 3 with a
        // sub text.
        ArrayList<Float> widths = new ArrayList<>();
        ArrayList<String> lines = new ArrayList<>();
        String[] words = text.split(" ");
        String line = words[0];
        float totalWidth = paint.measureText(words[0]);
        float textWidth = totalWidth;
        // Holds the index of the current line during the loop and becomes a count when incremented
        // after it.
        int numberOfLines = 0;

        widths.add(paint.measureText(words[0]));
        lines.add(words[0].trim());

        for (int i = 1; i < words.length; i++) {
            totalWidth += paint.measureText(words[i].trim());
            if (totalWidth <= width) {
                line += " " + words[i].trim();
                widths.set(numberOfLines, paint.measureText(line));
                lines.set(numberOfLines, line);
                if (totalWidth > textWidth) {
                    textWidth = totalWidth;
                }
            } else {
                totalWidth = paint.measureText(words[i].trim());
                line = words[i];
                numberOfLines++;

                widths.add(paint.measureText(line));
                lines.add(line);

                if (totalWidth > textWidth) {
                    textWidth = totalWidth;
                }
            }
        }
        numberOfLines++;

        // Stays 0 without a sub text. The sub text is never wrapped.
        float subTextWidth = 0;

        if (subText != null && !subText.isEmpty()) {
            subTextWidth = paint.measureText(subText);
            numberOfLines++;
            lines.add(subText);
            widths.add(paint.measureText(subText));
        }

        return new DivideResultSet(lines, textWidth, subTextWidth, numberOfLines, widths);
    }

    /**
     * lines runs top to bottom with the sub text last. textWidth covers only the wrapped text.
     */
    private static class DivideResultSet {

        ArrayList<String> lines;
        float textWidth;
        float subTextWidth;
        int numberOfLines;
        ArrayList<Float> lineWidths;

        DivideResultSet(ArrayList<String> lines, float textWidth, float subTextWidth, int numberOfLines, ArrayList<Float> widths) {
            this.lines = lines;
            this.textWidth = textWidth;
            this.numberOfLines = numberOfLines;
            this.lineWidths = widths;
            this.subTextWidth = subTextWidth;
        }
    }

    /**
     * Keeps double geometry for splitting and float rects for drawing. rectF starts as a copy of
     * backgroundRectF, so insetting it does not move the border.
     */
    private static class CGRect {
        //Field for rectangle calculations
        private double x, y, width, height;

        private RectF rectF;
        private RectF backgroundRectF;

        CGRect(double x, double y, double width, double height) {
            this.x = x;
            this.y = y;

            this.width = width;
            this.height = height;
            backgroundRectF = new RectF((float) x, (float) y, (float) (x + width), (float) (y + height));
            rectF = new RectF(backgroundRectF.left, backgroundRectF.top, backgroundRectF.right, backgroundRectF.bottom);
        }

        RectF getBackgroundRectF() {
            return backgroundRectF;
        }

        RectF getRectF() {
            return rectF;
        }
    }

    /**
     * The Node is binary tree repesentation.
     * Left child and Right child are either both present or both absent.
     * <p>
     * Rectangle may represent data that it contains.
     * When list contains one item, it is leaf node and it will be drawn.
     */
    private static class Node {
        List<GridChartViewItem> values;
        CGRect frame;
        Node left, right, parent;
        /**
         * Share of the parent's longer side; the left and right ratios sum to 1.
         */
        private double ratio;

        Node() {
            // Zero-size placeholder until calculate or calculateLeafFrame assigns the real frame.
            frame = new CGRect(0, 0, 0, 0);
        }
    }

    public interface Callback<T> {
        void onItemClicked(GridChartViewItem<T> item);
    }

    /**
     * Sample data only for the layout editor preview; isInEditMode is false on a device.
     */
    private void editMode() {
        if (isInEditMode()) {
            List items = new ArrayList<>();
            items.add(new GridChartViewItem<Void>(null, new GridChartViewItem.ValueProvider<Void>() {
                @Override
                public double getValue(Void item) {
                    return 5.0d;
                }

                @Override
                public String getText(Void item) {
                    return "GARAN";
                }

                @Override
                public String getSubText(Void item) {
                    return "-%0,23";
                }

                @Override
                public int getColor(Void item) {
                    return Color.parseColor("#09be88");
                }

                @Override
                public int getTextColor() {
                    return Color.BLACK;
                }
            }, null));
            items.add(new GridChartViewItem<Void>(null, new GridChartViewItem.ValueProvider<Void>() {
                @Override
                public double getValue(Void item) {
                    return 4.0d;
                }

                @Override
                public String getText(Void item) {
                    return "AKBNK";
                }

                @Override
                public String getSubText(Void item) {
                    return "%0,18";
                }

                @Override
                public int getColor(Void item) {
                    return Color.parseColor("#09be88");
                }

                @Override
                public int getTextColor() {
                    return Color.BLACK;
                }
            }, null));
            items.add(new GridChartViewItem<Void>(null, new GridChartViewItem.ValueProvider<Void>() {
                @Override
                public double getValue(Void item) {
                    return 3.0d;
                }

                @Override
                public String getText(Void item) {
                    return "VAKBNK";
                }

                @Override
                public String getSubText(Void item) {
                    return "%0,18";
                }

                @Override
                public int getColor(Void item) {
                    return Color.parseColor("#0abe88");
                }

                @Override
                public int getTextColor() {
                    return Color.BLACK;
                }
            }, null));
            items.add(new GridChartViewItem<Void>(null, new GridChartViewItem.ValueProvider<Void>() {
                @Override
                public double getValue(Void item) {
                    return 2.0d;
                }

                @Override
                public String getText(Void item) {
                    return "YKBNKA";
                }

                @Override
                public String getSubText(Void item) {
                    return "%0,18";
                }

                @Override
                public int getColor(Void item) {
                    return Color.parseColor("#f6303f");
                }

                @Override
                public int getTextColor() {
                    return Color.BLACK;
                }
            }, null));
            items.add(new GridChartViewItem<Void>(null, new GridChartViewItem.ValueProvider<Void>() {
                @Override
                public double getValue(Void item) {
                    return 1.0d;
                }

                @Override
                public String getText(Void item) {
                    return "DİĞER";
                }

                @Override
                public String getSubText(Void item) {
                    return "";
                }

                @Override
                public int getColor(Void item) {
                    return colorOtherBackground;
                }

                @Override
                public int getTextColor() {
                    return colorOtherText;
                }
            }, null));
            setData(items);
        }
    }


}
