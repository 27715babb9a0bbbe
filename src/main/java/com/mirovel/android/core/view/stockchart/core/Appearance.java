/*
 * Holds the colours, outline and font of one chart element and hands out a single Paint that each
 * getter resets and configures again. A returned paint is therefore valid only until the next
 * getter call on the same Appearance. fill and outline draw only when hasFill or hasOutline says
 * something would be visible, and drawLabel reuses the same paint for the label box and then for
 * the text.
 */
package com.mirovel.android.core.view.stockchart.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

/**
 * Colours, outline and font of one chart element. The fill runs from the primary colour at the
 * top to the secondary colour at the bottom; an outline of width 0 is not drawn.
 */
public class Appearance {

    public enum OutlineStyle {
        SOLID, DASH
    }

    public enum FontStyle {
        NORMAL, BOLD
    }

    private int primaryFillColor = Color.TRANSPARENT;
    private int secondaryFillColor = Color.TRANSPARENT;
    private int outlineColor = Color.GRAY;
    private float outlineWidth = 1f;
    private OutlineStyle outlineStyle = OutlineStyle.SOLID;
    private final Font font = new Font();
    /**
     * Shared by every getter and by drawLabel; callers must finish with one paint before asking
     * for another.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setFillColors(int color) {
        primaryFillColor = color;
        secondaryFillColor = color;
    }

    public void setPrimaryFillColor(int color) {
        primaryFillColor = color;
    }

    public void setSecondaryFillColor(int color) {
        secondaryFillColor = color;
    }

    public int getOutlineColor() {
        return outlineColor;
    }

    public void setOutlineColor(int color) {
        outlineColor = color;
    }

    public void setOutlineWidth(float width) {
        outlineWidth = width;
    }

    public void setOutlineStyle(OutlineStyle style) {
        outlineStyle = style;
    }

    /**
     * One colour for the fills, the outline and the font.
     */
    public void setAllColors(int color) {
        setFillColors(color);
        outlineColor = color;
        font.setColor(color);
    }

    public Font getFont() {
        return font;
    }

    public boolean hasFill() {
        // A fill counts when either end of the gradient has non-zero alpha.
        return Color.alpha(primaryFillColor) != 0 || Color.alpha(secondaryFillColor) != 0;
    }

    public boolean hasOutline() {
        // A fully transparent outline colour is skipped just like a zero width.
        return outlineWidth > 0 && Color.alpha(outlineColor) != 0;
    }

    /**
     * The fill paint for the given bounds (a vertical gradient when the two fill colours differ).
     */
    public Paint getFillPaint(RectF bounds) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Equal colours give a plain colour with no shader. Otherwise a new gradient spans the
        // given bounds top to bottom, and CLAMP keeps the end colours outside them.
        if (primaryFillColor == secondaryFillColor) {
            paint.setColor(primaryFillColor);
        } else {
            paint.setShader(new LinearGradient(0, bounds.top, 0, bounds.bottom, primaryFillColor, secondaryFillColor, Shader.TileMode.CLAMP));
        }
        return paint;
    }

    public Paint getOutlinePaint() {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(outlineColor);
        paint.setStrokeWidth(outlineWidth);
        if (outlineStyle == OutlineStyle.DASH) {
            // Dashes and gaps are four times the width, and at least 4 px. For example, a width of
            // 2 gives 8 on and 8 off.
            float dash = Math.max(outlineWidth, 1f) * 4f;
            paint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0));
        }
        return paint;
    }

    public Paint getTextPaint() {
        paint.reset();
        paint.setAntiAlias(true);
        font.applyTo(paint);
        return paint;
    }

    public void fill(Canvas canvas, RectF bounds) {
        if (hasFill()) {
            canvas.drawRect(bounds, getFillPaint(bounds));
        }
    }

    public void outline(Canvas canvas, RectF bounds) {
        if (hasOutline()) {
            canvas.drawRect(bounds, getOutlinePaint());
        }
    }

    /**
     * Draws text in a box filled with the outline colour. x is the box's left edge, centre or
     * right edge as align says; y is its vertical centre.
     */
    public void drawLabel(Canvas canvas, String text, float x, float y, Paint.Align align) {
        Paint textPaint = getTextPaint();
        // The padding is a quarter of the font size. For example, size 20 gives a padding of 5 and
        // a box height of 30.
        float pad = font.getSize() * 0.25f;
        float width = textPaint.measureText(text) + 2 * pad;
        float height = font.getSize() + 2 * pad;
        float left = align == Paint.Align.LEFT ? x : align == Paint.Align.RIGHT ? x - width : x - width / 2;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // The ascent is negative, so this puts the middle of the glyph extent at y. For example,
        // an ascent of -18 and a descent of 4 give a baseline at y + 7.
        float baseline = y - (metrics.ascent + metrics.descent) / 2;
        // The paint still carries the text settings. Only the colour and style are changed for the
        // box, and applyTo restores the text colour before drawing the text.
        paint.setColor(outlineColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left, y - height / 2, left + width, y + height / 2, paint);
        font.applyTo(paint);
        canvas.drawText(text, left + pad, baseline, paint);
    }

    public static class Font {
        private int color = Color.WHITE;
        private float size = 20f;
        private Typeface typeface = Typeface.DEFAULT;

        public void setColor(int color) {
            this.color = color;
        }

        public float getSize() {
            return size;
        }

        public void setSize(float size) {
            this.size = size;
        }

        public void fromFamilyName(String familyName, FontStyle style) {
            // Only bold is mapped; every other style becomes normal.
            typeface = Typeface.create(familyName, style == FontStyle.BOLD ? Typeface.BOLD : Typeface.NORMAL);
        }

        public void applyTo(Paint paint) {
            // Only colour, size and typeface are set; style, shader and other settings already on
            // the paint are left as they were.
            paint.setColor(color);
            paint.setTextSize(size);
            paint.setTypeface(typeface);
        }
    }
}
