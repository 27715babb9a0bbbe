/*
 * Works out a dialog's width and height from the parent size. A fraction between 0 and 1 inclusive
 * scales the parent; any other fraction falls back to a fixed value or layout constant. By default
 * width is 80% of the parent and height is WRAP_CONTENT.
 */
package com.mirovel.android.core.view.dialog;

import android.view.ViewGroup;

public class MirovelDialogSize {

    private float heightPercentage = -1;
    private float widthPercentage = 0.8f;
    private float height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private float width = ViewGroup.LayoutParams.MATCH_PARENT;

    public void setHeightPercentage(float heightPercentage) {
        this.heightPercentage = heightPercentage;
    }

    public void setWidthPercentage(float widthPercentage) {
        this.widthPercentage = widthPercentage;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getWidth(int parentWidth) {
        // E.g. widthPercentage 0.8 with parentWidth 1080 gives 864.0, while 1.5 or -1 returns
        // width, which defaults to MATCH_PARENT.
        if (widthPercentage == -1 || widthPercentage < 0 || widthPercentage > 1) {
            return this.width;
        } else {
            return parentWidth * widthPercentage;
        }
    }

    public float getHeight(int parentHeight) {
        if (heightPercentage == -1 || heightPercentage < 0 || heightPercentage > 1) {
            return this.height;
        } else {
            return parentHeight * heightPercentage;
        }
    }

}
