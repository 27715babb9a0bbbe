/*
 * Draws a filled, anti-aliased circle centered in the view whose radius is half the smaller inner
 * side after padding; onSizeChanged caches the size that onDraw uses.
 */
package com.mirovel.android.zborsa.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mirovel.android.zborsa.R;

public class CircleView extends View {
    private final String TAG = "CircleView";
    private Paint paint;
    private int color;
    private float viewWidth;
    private float viewHeight;
    private float padding = 0;
    private boolean hasCustomPadding;


    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        readAttributes(attrs);
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // When the boolean attribute at index 1 is true, padding keeps its field value of 0;
        // otherwise it becomes five scaled pixels, e.g. 10 at a scaledDensity of 2.
        if (!hasCustomPadding){
            padding = context.getResources().getDisplayMetrics().scaledDensity * 5;
        }
    }

    private void readAttributes(AttributeSet attrs) {
        color = Color.parseColor("#fecc00");
        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs, R.styleable.CircleView, 0, 0);
            try {
                color = a.getColor(0, color);
                hasCustomPadding = a.getBoolean(1, false);

            } finally {
                a.recycle();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius;
        float realWidth = viewWidth - (2 * padding);
        float realHeight = viewHeight - (2 * padding);
        // Example: a 100 by 60 view with padding 10 gives an inner 80 by 40, so the radius is 20
        // and the circle is centered at (50, 30).
        if (realHeight >= realWidth){
            radius = realWidth / 2;
        }else{
            radius = realHeight / 2;
        }
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);
    }

    @Override
    protected void onSizeChanged(int x, int y, int oldX, int oldY){
        super.onSizeChanged(x, y, oldX, oldY);
        // onDraw relies on these; until the first size change both stay 0.
        viewWidth = x;
        viewHeight = y;
    }

    /**
     * The string must be in a format Color.parseColor accepts, or it throws; the color field is
     * left unchanged.
     */
    public void setColor(String color){
        paint.setColor(Color.parseColor(color));
        invalidate();
    }
}
