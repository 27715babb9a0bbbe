/*
 * Draws the theme's listDivider drawable across the parent's padded width, directly below each
 * attached child, in the overdraw pass after the children.
 */
package com.mirovel.android.core.view.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DefaultListViewDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;

    public DefaultListViewDividerItemDecoration(Context context) {
        // Reads the listDivider attribute from the context's theme, then recycles the TypedArray
        // as required after reading.
        final TypedArray styledAttributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        final int startX = parent.getPaddingLeft();
        final int endX = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin: child bottom 200, margin 8 and
            // intrinsic height 2 give a band from 208 to 210.
            final int startY = child.getBottom() + params.bottomMargin;
            final int endY = startY + divider.getIntrinsicHeight();

            // The single drawable is rebounded and drawn once per child, including the last one.
            divider.setBounds(startX, startY, endX, endY);
            divider.draw(canvas);
        }
    }
}
