/*
 * Keeps three Paints (start, grid and end), a draw flag for each, and a grid count. The
 * constructor gives all three Paints a black, anti-aliased 4 px stroke, enables all three parts
 * and sets the count to 10. The setters ending in All change the three Paints together, the others
 * change one, and every setter returns this for chaining. Getters hand out the live Paint objects,
 * so a setter called later changes what the drawing code already holds.
 */
package com.mirovel.android.core.view.linechart.helpers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PathEffect;

@SuppressWarnings({"unused", "WeakerAccess"})
public class PropertyGrid {
    //Context and resources
    private Context context;
    private Paint startPaint;
    private Paint gridPaint;
    private Paint endPaint;

    //UI Properties
    private boolean isDrawGrid; //draw grid
    private boolean isDrawStart;// draw start
    private boolean isDrawEnd;// draw end
    // Defaults to 10. The setter stores any int without checking, so zero or negative values reach
    // the reader unchanged.
    private int numberOfGrid;


    public PropertyGrid(Context context) {
        this.context = context;
        startPaint = new Paint();
        gridPaint = new Paint();
        endPaint = new Paint();

        startPaint.setAntiAlias(true);
        endPaint.setAntiAlias(true);
        gridPaint.setAntiAlias(true);

        startPaint.setColor(Color.BLACK);
        endPaint.setColor(Color.BLACK);
        gridPaint.setColor(Color.BLACK);

        gridPaint.setStrokeWidth(4);
        startPaint.setStrokeWidth(4);
        endPaint.setStrokeWidth(4);

        gridPaint.setStyle(Paint.Style.STROKE);
        startPaint.setStyle(Paint.Style.STROKE);
        endPaint.setStyle(Paint.Style.STROKE);

        isDrawGrid = true;
        isDrawStart = true;
        isDrawEnd = true;

        numberOfGrid = 10;
    }

    //-------------------------Getters----------------------------
    Paint getStartPaint() {
        return startPaint;
    }

    // Like the other Paint and flag getters here, this one is package-private, so only classes in
    // this package can call it.
    Paint getGridPaint() {
        return gridPaint;
    }

    Paint getEndPaint() {
        return endPaint;
    }

    boolean isDrawEnd() {
        return isDrawEnd;
    }

    boolean isDrawGrid() {
        return isDrawGrid;
    }

    boolean isDrawStart() {
        return isDrawStart;
    }

    protected int getNumberOfGrid() {
        return numberOfGrid;
    }
    //----------------------Setter Methods-------------------------

    public PropertyGrid setSizeAll(float size) {
        // Overrides the 4 px default on all three Paints at once.
        gridPaint.setStrokeWidth(size);
        startPaint.setStrokeWidth(size);
        endPaint.setStrokeWidth(size);

        return this;
    }

    public PropertyGrid setColorAll(int color) {
        startPaint.setColor(color);
        gridPaint.setColor(color);
        endPaint.setColor(color);
        return this;
    }

    // The same PathEffect instance goes onto all three Paints, so passing null clears the effect
    // from every one of them.
    public PropertyGrid setPathEffectAll(PathEffect pathEffect) {
        startPaint.setPathEffect(pathEffect);
        endPaint.setPathEffect(pathEffect);
        gridPaint.setPathEffect(pathEffect);
        return this;
    }

    // Converts a 0 to 1 ratio into an alpha value by truncation: 0.5 gives (int) 127.5 = 127, and
    // 1 gives 255. Paint.setColor also sets alpha from the colour, so call this after setColorAll
    // or the colour will overwrite it.
    public PropertyGrid setAlphaAll(float ratio) {
        startPaint.setAlpha((int) (255 * ratio));
        endPaint.setAlpha((int) (255 * ratio));
        gridPaint.setAlpha((int) (255 * ratio));
        return this;
    }


    public PropertyGrid setColorStart(int color) {
        startPaint.setColor(color);
        return this;
    }

    public PropertyGrid setColorEnd(int color) {
        endPaint.setColor(color);
        return this;
    }

    public PropertyGrid setColorGrid(int color) {
        gridPaint.setColor(color);
        return this;
    }

    public PropertyGrid setSizeStart(float size) {
        startPaint.setStrokeWidth(size);
        return this;
    }

    public PropertyGrid setSizeEnd(float size) {
        endPaint.setStrokeWidth(size);
        return this;
    }

    public PropertyGrid setSizeGrid(float size) {
        gridPaint.setStrokeWidth(size);
        return this;
    }

    // Uses the same truncating conversion as setAlphaAll but only on the start Paint. A later
    // setColorStart resets this alpha to the colour's own.
    public PropertyGrid setAlphaStart(float ratio) {
        startPaint.setAlpha((int) (255 * ratio));
        return this;
    }

    public PropertyGrid setAlphaEnd(float ratio) {
        endPaint.setAlpha((int) (255 * ratio));
        return this;
    }

    public PropertyGrid setAlphaGrid(float ratio) {
        gridPaint.setAlpha((int) (255 * ratio));
        return this;
    }

    public PropertyGrid setPathEffectEnd(PathEffect pathEffect) {
        endPaint.setPathEffect(pathEffect);
        return this;
    }

    public PropertyGrid setPathEffectStart(PathEffect pathEffect) {
        startPaint.setPathEffect(pathEffect);
        return this;
    }

    public PropertyGrid setPathEffectGrid(PathEffect pathEffect) {
        gridPaint.setPathEffect(pathEffect);
        return this;
    }

    public PropertyGrid setDrawGrid(boolean drawGrid) {
        isDrawGrid = drawGrid;
        return this;
    }

    public PropertyGrid setDrawStart(boolean drawStart) {
        isDrawStart = drawStart;
        return this;
    }

    public PropertyGrid setDrawEnd(boolean drawEnd) {
        isDrawEnd = drawEnd;
        return this;
    }

    // Stored as given. Its getter is protected rather than package-private, so subclasses outside
    // the package can also read it.
    public PropertyGrid setNumberOfGrid(int numberOfGrid) {
        this.numberOfGrid = numberOfGrid;
        return this;
    }
}
