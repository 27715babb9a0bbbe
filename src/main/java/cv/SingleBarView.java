/*
 * Draws two horizontal bars side by side, each sized as a share of a total, followed by a text
 * label vertically centred to their right. updateSizes runs on every measure and size change; it
 * fills in any gap or width not set explicitly as a fraction of the view width. layoutBars then
 * turns the values and sizes into three rectangles, lazily, on the next draw. Nothing is drawn
 * until updateReadyState sees all values, non-empty text and a measured size, so setValues must be
 * called before anything appears.
 */
package cv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.mirovel.android.core.log.DimensionUnit;
import com.mirovel.android.core.view.R;
import com.mirovel.android.core.view.customfont.CustomFontHelper;

/**
 * A simple double bar view
 */
public class SingleBarView extends View {
    // bar paints
    private Paint leftPaint;
    private Paint rightPaint;
    // bar rects
    private RectF leftRect;
    private RectF rightRect;
    // text
    private Paint textPaint;
    private String text;
    // text rect
    private RectF textRect;
    // view sizes
    private float viewWidth = -1;
    /**
     * -1 means not yet measured; updateReadyState will not mark the view ready while either is
     * still -1.
     */
    private float viewHeight = -1;
    private float usableWidth = -1;
    // view sizes set
    private float rightTextWidth = -1;
    /**
     * Gap widths in pixels; each is recomputed from the view width on every resize unless its
     * matching flag below is set.
     */
    private float textDividerWidth = -1;
    private float barDividerWidth = -1;
    private float minBarWidth = -1;
    // flags for sizes
    private boolean rightTextWidthSet = false;
    /**
     * Set once a width came from an XML attribute or a setter, which stops updateSizes from
     * overwriting it with its width-based default.
     */
    private boolean textDividerWidthSet = false;
    private boolean barDividerWidthSet = false;
    private boolean minBarWidthSet = false;
    // properties
    private int total = -1;
    /**
     * -1 marks a value not yet supplied; layoutBars returns early and readyToDraw stays false
     * until setValues replaces all three.
     */
    private int leftValue = -1;
    private int rightValue = -1;
    // draw specs
    private boolean readyToDraw = false;
    /**
     * True means the rectangles match the current values and sizes; updateSizes, setValues and the
     * width setters set it false so the next onDraw recomputes them.
     */
    private boolean layoutInvalid = false;

    public SingleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        int leftBarColor = Color.RED;
        int rightBarColor = Color.GREEN;
        int textColor = Color.GRAY;
        // Default text size of 12sp, kept when no sbv_text_size attribute is given.
        float textSizeDefault = (float) DimensionUnit.SP.toPixels(getContext(), 12);

        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SingleBarView, 0, 0);
            try {
                leftBarColor = a.getColor(R.styleable.SingleBarView_sbv_left_color, leftBarColor);
                rightBarColor = a.getColor(R.styleable.SingleBarView_sbv_right_color, rightBarColor);
                textColor = a.getColor(R.styleable.SingleBarView_sbv_text_color, textColor);
                // The default of -1 comes back when the attribute is absent, so any other value
                // means the layout supplied a bar divider width that must survive resizing.
                barDividerWidth = a.getDimension(R.styleable.SingleBarView_sbv_bar_divider_width, barDividerWidth);
                if(barDividerWidth != -1) barDividerWidthSet = true;
                textSizeDefault = a.getDimensionPixelSize(R.styleable.SingleBarView_sbv_text_size, (int) textSizeDefault);
            } finally {
                a.recycle();
            }
        }

        leftRect = new RectF(0, 0, 0, 0);
        rightRect = new RectF(0, 0, 0, 0);
        textRect = new RectF(0, 0, 0, 0);

        leftPaint = new Paint();
        leftPaint.setAntiAlias(true);
        leftPaint.setColor(leftBarColor);
        leftPaint.setStyle(Paint.Style.FILL);

        rightPaint = new Paint();
        rightPaint.setAntiAlias(true);
        rightPaint.setColor(rightBarColor);
        rightPaint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        // The custom font lookup is skipped in the layout editor preview; a null typeface leaves
        // the paint's default.
        if (!isInEditMode() && CustomFontHelper.getInstance() != null) {
            Typeface textTypeFace = CustomFontHelper.getInstance().getTypeFace(getContext(), attrs);
            if (textTypeFace != null) textPaint.setTypeface(textTypeFace);
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(textSizeDefault);

        // Sample values give the layout editor preview something to draw: with total 12 the bars
        // take 2/12 and 6/12 of the usable width.
        if(isInEditMode()){
            total = 12;
            leftValue = 2;
            rightValue = 6;
            text = "14.343";
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth and getHeight report the last layout, so onSizeChanged also runs updateSizes
        // once the new size is known.
        updateSizes();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateSizes();
    }

    public void setFont(String textFontName) {
        Typeface typeface = CustomFontHelper.getInstance().getTypeFace(getContext(), textFontName);
        textPaint.setTypeface(typeface);
    }

    private void updateSizes() {
        viewWidth = getWidth();
        viewHeight = getHeight();

        // Width-based defaults: for a 500 px view the text column is 100, the bar divider 15, the
        // text divider 20 and the minimum bar 5 px.
        if (!rightTextWidthSet) rightTextWidth = (float) (viewWidth * 0.2);

        if (!barDividerWidthSet) barDividerWidth = (float) (viewWidth * 0.03);

        if (!textDividerWidthSet) textDividerWidth = (float) (viewWidth * 0.04);

        if (!minBarWidthSet) minBarWidth = (float) (viewWidth * 0.01);

        updateReadyState();
        layoutInvalid = false;
    }

    private void layoutBars() {
        if (!layoutInvalid) {
            if (total == -1 || leftValue == -1 || rightValue == -1) return;

            // Width shared by the two bars is what remains after the text column, both dividers
            // and horizontal padding; for 500 px with defaults and no padding, 500 - 100 - 20 - 15
            // = 365.
            usableWidth = viewWidth - rightTextWidth - textDividerWidth - barDividerWidth - (float) getPaddingLeft() - (float) getPaddingRight();

            // Each bar gets value/total of the usable width, and a value of 0 gives width 0
            // without dividing; with total 12, left 2 and right 6 the bars are 2*365/12 ≈ 60.8 and
            // 6*365/12 = 182.5 px.
            float leftWidth = leftValue != 0 ? (float) (leftValue * usableWidth / (total)) : 0;
            float rightWidth = rightValue != 0 ? (float) (rightValue * usableWidth / (total)) : 0;

            // A nonzero value narrower than minBarWidth is widened to it so tiny shares stay
            // visible: 1 of 1000 gives 0.365 px, raised to 5 px.
            leftWidth = (leftWidth < minBarWidth && leftValue != 0) ? minBarWidth : leftWidth;
            rightWidth = (rightWidth < minBarWidth && rightValue != 0) ? minBarWidth : rightWidth;

            leftRect.left = (float) getPaddingLeft();
            leftRect.right = leftRect.left + leftWidth;
            leftRect.top = (float) getPaddingTop();
            leftRect.bottom = viewHeight - (float) getPaddingBottom();

            // The divider gap is added only when both bars have width, so a lone bar is not
            // shifted by an empty gap; in the example the right bar spans 75.8 to 258.3 px.
            rightRect.left = leftRect.right;
            if (leftWidth != 0 && rightWidth != 0) rightRect.left = rightRect.left + barDividerWidth;
            rightRect.right = rightRect.left + rightWidth;
            rightRect.top = (float) getPaddingTop();
            rightRect.bottom = viewHeight - (float) getPaddingBottom();

            // The text starts one text divider after the right bar's end, so it follows the bars
            // rather than sitting in a fixed column.
            textRect.left = rightRect.right + textDividerWidth;
            textRect.right = viewWidth - (float) getPaddingRight();
            textRect.top = (float) getPaddingTop();
            textRect.bottom = viewHeight - (float) getPaddingBottom();

            layoutInvalid = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!readyToDraw || leftRect == null || rightRect == null || textRect == null) return;

        layoutBars();

        canvas.drawRect(leftRect, leftPaint);
        canvas.drawRect(rightRect, rightPaint);

        // ascent is negative and descent positive, so subtracting their mean from centerY puts the
        // glyphs' vertical midpoint on the rectangle's centre line.
        canvas.drawText(text, textRect.left, textRect.centerY() - ((textPaint.descent() + textPaint.ascent()) / 2), textPaint);
    }

    public void setValues(int max, int lValue, int rValue, String text) {
        this.total = max;
        this.leftValue = lValue;
        this.rightValue = rValue;
        this.text = text;
        // Clearing layoutInvalid and invalidating makes the next onDraw rebuild the rectangles
        // from the new values.
        updateReadyState();
        layoutInvalid = false;
        invalidate();
    }

    public void setRightTextWidthFromValue(String sampleText) {
        // Measures with the paint as it is now, so text size and typeface should be set first;
        // later changes to them leave this width as it is.
        rightTextWidth = textPaint.measureText(sampleText, 0, sampleText.length());
        layoutInvalid = false;
        rightTextWidthSet = true;
    }

    public void setRightTextWidth(int widthInDp){
        rightTextWidth = (float) DimensionUnit.DP.toPixels(getContext(), widthInDp);
        layoutInvalid = false;
        rightTextWidthSet = true;
    }

    public void setTextDividerWidth(int widthInDp){
        textDividerWidth = (float) DimensionUnit.DP.toPixels(getContext(), widthInDp);
        layoutInvalid = false;
        textDividerWidthSet = true;
    }

    public void setBarDividerWidth(int widthInDp){
        barDividerWidth = (float) DimensionUnit.DP.toPixels(getContext(), widthInDp);
        layoutInvalid = false;
        barDividerWidthSet = true;
    }

    public void setMinBarWidth(int widthInDp){
        minBarWidth = (float) DimensionUnit.DP.toPixels(getContext(), widthInDp);
        layoutInvalid = false;
        minBarWidthSet = true;
    }

    /**
     * The colour and text setters change only the paints; they take effect on the next draw and do
     * not request one.
     */
    public void setLeftBarColor(int color){
        leftPaint.setColor(color);
    }

    public void setRightBarColor(int color){
        rightPaint.setColor(color);
    }

    public void setTextColor(int color){
        textPaint.setColor(color);
    }

    public void setTextSize(int sp){
        textPaint.setTextSize((float) DimensionUnit.SP.toPixels(getContext(), sp));
    }

    public void setTextTypeface(Typeface tf){
        textPaint.setTypeface(tf);
    }

    public void setTextAlign(Paint.Align align){
        textPaint.setTextAlign(align);
    }

    // once ready, the view stays ready
    private void updateReadyState() {
        // The viewWidth and viewHeight checks matter only before the first updateSizes, because
        // getWidth and getHeight never return -1.
        if (!(total == -1 || leftValue == -1 || rightValue == -1 || text == null || text.length() <= 0 || viewWidth == -1 || viewHeight == -1)) readyToDraw = true;
    }
}
