/*
 * Holds the settings for labels that show numbers of type T. These are gravity, alignment and
 * placement choices, a label count, a formatter that turns each value into text, the text Paint,
 * two pixel margins, and the isDrawLabel, isDrawStart and isDrawEnd flags. The constructor sets
 * the defaults, and each setter changes one value and returns this for chaining. Drawing code
 * reads the values through the getters, most of which are protected, and getLabelPaint returns the
 * same Paint that the text setters change.
 */
package com.mirovel.android.core.view.linechart.helpers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.mirovel.android.core.view.linechart.datamodel.LabelDisplayProvider;

@SuppressWarnings({"unused", "WeakerAccess"})
public class PropertyLabel<T extends Number> {

    //Contexts and resources
    private Context context;

    //UI Properties
    private LabelGravity labelGravity;
    private LabelAlligment labelAlligment;
    private LabelPlacement labelPlacement;
    // Defaults to 10 and is stored without checks, so zero or negative counts reach the reader as
    // given.
    private int numberOfLabels;
    private LabelDisplayProvider<T> labelDisplayProvider;
    private Paint labelPaint;
    // Both margins are pixel ints and default to 5 and 0.
    private int marginDistanceToAxis;//Axis'e olan uzaklığı
    private int marginDistanceToReference;//Reference'ların uzaklığı
    // The constructor never assigns this field, so it starts false until
    // setEnableStartEndMargin(true) is called.
    private boolean enableStartEndMargin; //Start end margin özelliğini kapatır açar.
    private boolean isDrawLabel;// draw label
    private boolean isDrawStart;
    private boolean isDrawEnd;


    // Defaults are START gravity, CENTER alignment and OUTSIDE placement, with a black,
    // anti-aliased 20 px text Paint and all three draw flags on.
    public PropertyLabel(Context context) {
        this.context = context;

        this.labelGravity = LabelGravity.START;
        this.labelAlligment = LabelAlligment.CENTER;
        this.labelPlacement = LabelPlacement.OUTSIDE;
        this.numberOfLabels = 10;
        // Calls String.valueOf on the boxed number, so 12 shows as "12", 2.5 as "2.5" and a null
        // value as "null".
        labelDisplayProvider = number -> String.valueOf(number);
        this.labelPaint = new Paint();
        labelPaint.setTextSize(20);
        labelPaint.setColor(Color.BLACK);
        labelPaint.setAntiAlias(true);
        this.marginDistanceToAxis = 5;
        this.marginDistanceToReference = 0;
        this.isDrawLabel = true;
        this.isDrawStart = true;
        this.isDrawEnd = true;
    }

    //-----------------------Setters---------------------------------------------------------
    public PropertyLabel<T> setLabelGravity(LabelGravity labelGravity) {
        this.labelGravity = labelGravity;
        return this;
    }

    public PropertyLabel<T> setLabelAlligment(LabelAlligment labelAlligment) {
        this.labelAlligment = labelAlligment;
        return this;
    }

    public PropertyLabel<T> setLabelPlacement(LabelPlacement labelPlacement) {
        this.labelPlacement = labelPlacement;
        return this;
    }

    public PropertyLabel<T> setLabelDisplayProvider(LabelDisplayProvider<T> labelDisplayProvider) {
        this.labelDisplayProvider = labelDisplayProvider;
        return this;
    }

    public PropertyLabel<T> setNumberOfLabels(int numberOfLabels) {
        this.numberOfLabels = numberOfLabels;
        return this;
    }


    // Takes the text size in pixels as an int, replacing the default of 20.
    public PropertyLabel<T> setTextSize(int size) {
        labelPaint.setTextSize(size);
        return this;
    }

    // Truncates ratio × 255, so 0.4 gives 102. A later setTextColor replaces this alpha with the
    // colour's own alpha.
    public PropertyLabel<T> setAlpha(float ratio) {
        labelPaint.setAlpha((int) (ratio * 255));
        return this;
    }

    // Passing null here makes the Paint fall back to the default typeface.
    public PropertyLabel<T> setTextFont(Typeface font) {
        labelPaint.setTypeface(font);
        return this;
    }

    public PropertyLabel<T> setTextColor(int color) {
        labelPaint.setColor(color);
        return this;
    }

    public PropertyLabel<T> setMarginDistanceToAxis(int px) {
        this.marginDistanceToAxis = px;
        return this;
    }

    public PropertyLabel<T> setDrawStart(boolean drawStart) {
        isDrawStart = drawStart;
        return this;
    }

    public PropertyLabel<T> setDrawEnd(boolean drawEnd) {
        isDrawEnd = drawEnd;
        return this;
    }

    public PropertyLabel<T> setDrawLabel(boolean drawLabel) {
        isDrawLabel = drawLabel;
        return this;
    }

    public PropertyLabel<T> setMarginDistanceToReference(int px) {
        this.marginDistanceToReference = px;
        return this;
    }

    public PropertyLabel setEnableStartEndMargin(boolean enableStartEdnMargin) {
        this.enableStartEndMargin = enableStartEdnMargin;
        return this;
    }


    //------------------getters--------------------------------
    protected LabelGravity getLabelGravity() {
        return labelGravity;
    }

    protected LabelAlligment getLabelAlligment() {
        return labelAlligment;
    }

    protected LabelPlacement getLabelPlacement() {
        return labelPlacement;
    }

    protected LabelDisplayProvider<T> getLabelDisplayProvider() {
        return labelDisplayProvider;
    }

    protected int getNumberOfLabels() {
        return numberOfLabels;
    }

    protected int getMarginDistanceToAxis() {
        return marginDistanceToAxis;
    }

    // This getter is public, unlike the protected getters around it, so code outside the package
    // can also read the margin.
    public int getMarginDistanceToReference() {
        return marginDistanceToReference;
    }

    protected Paint getLabelPaint() {
        return labelPaint;
    }

    protected boolean isDrawStart() {
        return isDrawStart;
    }

    protected boolean isDrawEnd() {
        return isDrawEnd;
    }

    public boolean isDrawLabel() {
        return isDrawLabel;
    }

    public boolean isEnableStartEndMargin() {
        return enableStartEndMargin;
    }

    //------------------------enums --------------------------------
    public enum LabelGravity {
        START,
        END
    }

    public enum LabelAlligment {
        START,
        END,
        CENTER
    }

    public enum LabelPlacement {
        INSIDE,
        OUTSIDE
    }
}
