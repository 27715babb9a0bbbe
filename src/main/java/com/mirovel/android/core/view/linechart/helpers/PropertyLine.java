/*
 * Bundles a STROKE Paint for a line and a FILL Paint for its fill, each with an optional start and
 * end colour and a flag that marks a gradient. Because the constructor is protected, code outside
 * the package gets an instance from create, and every setter returns this for chaining.
 */
package com.mirovel.android.core.view.linechart.helpers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;

@SuppressWarnings({"WeakerAccess", "unused"})
public class PropertyLine {
    //context
    private Context context;

    //Paints
    private Paint linePaint;
    private Paint fillPaint;
    // Both gradient flags start false. Only the two-colour setters set them to true, and nothing
    // in this class sets them back to false.
    private boolean isFillGradient = false;
    private int fillStartColor, fillEndColor;

    private boolean isLineGradient = false;
    private int lineStartColor, lineEndColor;

    //Constructor
    protected PropertyLine(Context context) {
        this.context = context;
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.BLUE);
        linePaint.setStrokeWidth(4);
        linePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.GREEN);
        fillPaint.setStrokeWidth(4);
        fillPaint.setStyle(Paint.Style.FILL);

    }

    //Builder Methods
    public static PropertyLine create(Context context, int color, int size) {
        // Applies the width before the colour. create(ctx, Color.RED, 6) gives a red 6 px stroke,
        // and lineStartColor also becomes red.
        PropertyLine propertyLine = new PropertyLine(context);
        propertyLine.setLineSize(size);
        propertyLine.setLineColor(color);
        return propertyLine;
    }


    //Setter Methods
    public PropertyLine setLineSize(int size) {
        this.linePaint.setStrokeWidth(size);
        return this;
    }

    // Sets the solid stroke colour and also records it as lineStartColor, but leaves
    // isLineGradient and lineEndColor unchanged.
    public PropertyLine setLineColor(int color) {
        this.lineStartColor = color;
        this.linePaint.setColor(color);
        return this;
    }

    public PropertyLine setFillColor(int color) {
        this.fillPaint.setColor(color);
        return this;
    }

    // Round joins and caps soften the ends of segments, and CornerPathEffect rounds each corner
    // between segments with radius cornerSize. It replaces any path effect already on linePaint.
    public PropertyLine setDrawRounded(float cornerSize) {
        this.linePaint.setDither(true);
        this.linePaint.setStrokeJoin(Paint.Join.ROUND);
        this.linePaint.setStrokeCap(Paint.Cap.ROUND);
        this.linePaint.setPathEffect(new CornerPathEffect(cornerSize));
        return this;
    }

    // Only records the two colours and sets isLineGradient. linePaint's own colour is left alone,
    // so the code reading these getters has to build any gradient itself. lineEndColor stays 0
    // until this call.
    public PropertyLine setLineColor(int startColor, int endColor) {
        this.lineStartColor = startColor;
        this.lineEndColor = endColor;
        this.isLineGradient = true;
        return this;
    }

    // Works like the two-colour setLineColor but for the fill. Note that the single-colour
    // setFillColor never writes fillStartColor.
    public PropertyLine setFillColor(int startColor, int endColor) {
        this.fillStartColor = startColor;
        this.fillEndColor = endColor;
        this.isFillGradient = true;
        return this;
    }

    // Getter Methods
    protected Paint getLinePaint() {
        return linePaint;
    }

    protected Paint getFillPaint() {
        return fillPaint;
    }

    protected boolean isFillGradient() {
        return isFillGradient;
    }

    protected int getFillStartColor() {
        return fillStartColor;
    }

    protected int getFillEndColor() {
        return fillEndColor;
    }

    protected boolean isLineGradient() {
        return isLineGradient;
    }

    protected int getLineStartColor() {
        return lineStartColor;
    }

    protected int getLineEndColor() {
        return lineEndColor;
    }
}
