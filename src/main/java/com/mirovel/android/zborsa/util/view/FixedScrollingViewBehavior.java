/*
 * Lets a match-parent scrolling child under an app bar be measured to an exact height that
 * includes the bar's scroll range, so the child can fill the space the bar gives up when it
 * collapses; other children fall back to the default measurement.
 */
package com.mirovel.android.zborsa.util.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FixedScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {

    public FixedScrollingViewBehavior() {
        super();
    }

    public FixedScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int widthMeasureSpec, int widthUsed,
                                                int heightMeasureSpec, int heightUsed) {
        final ViewGroup.LayoutParams lp = child.getLayoutParams();

        // Only MATCH_PARENT heights are adjusted; returning false leaves other children to the
        // parent's default measuring.
        if ( lp.height == CoordinatorLayout.LayoutParams.MATCH_PARENT ) {
                // Now let's find a nested AppBarLayout
            final List<View> dependencies = parent.getDependencies(child);
            if ( dependencies.isEmpty() ) {
                return false;
            }

            final AppBarLayout appBarLayout = findAppBarLayout(dependencies);
            // Until the app bar has been laid out once, this falls through to the default
            // measurement.
            if ( appBarLayout != null && ViewCompat.isLaidOut(appBarLayout) ) {
                if ( ViewCompat.getFitsSystemWindows(appBarLayout) ) {
                        // If the pager is fitting system windows then it must consume the
                        // window insets itself
                    ViewCompat.setFitsSystemWindows(child, true);
                }

                final int totalScrollRange = appBarLayout.getTotalScrollRange();
                // parent.getHeight() is the size from the last layout. Example: parent 1000, bar
                // 300 tall with a 200 scroll range and heightUsed 0 gives 1000 - 300 + min(200,
                // 1000) = 900.
                final int height = parent.getHeight() - appBarLayout.getMeasuredHeight()
                        + Math.min(totalScrollRange, parent.getHeight() - heightUsed);

                // Now measure manually using the parent and the given spec
                // (ignore the child since we don't want to include any padding)
                parent.onMeasureChild(child, widthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec( height, View.MeasureSpec.EXACTLY ), heightUsed);

                // True tells the parent the child is already measured.
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the first AppBarLayout in the list, or null if there is none.
     */
    private static AppBarLayout findAppBarLayout(List<View> views) {
        final int size = views.size();
        for (int i = 0; i < size; i++) {
            final View view = views.get(i);
            if (view instanceof AppBarLayout) {
                return (AppBarLayout) view;
            }
        }
        return null;
    }
}
