/*
 * Changes app bar flings so their direction follows the last nested pre-scroll, and for an upward
 * fling from a RecyclerView marks it consumed once the list has moved past its first few items.
 */
package com.mirovel.android.zborsa.util.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public final class FlingBehavior extends AppBarLayout.Behavior {
    public FlingBehavior() {
        super();
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set on each nested pre-scroll; false until the first one, so an early positive velocity is
     * flipped to negative.
     */
    private boolean scrollingDown;

    @Override
    public boolean onNestedFling(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, float velocityX, float velocityY, boolean consumed) {

        // Example: velocityY 800 after a last dy of -12 becomes -800; a zero velocity is left as
        // is.
        if ((velocityY > 0 && !scrollingDown) || (velocityY < 0 && scrollingDown)) {
            velocityY = velocityY * -1;
        }

        if ( directTargetChild instanceof RecyclerView && velocityY < 0 ) {
            final RecyclerView recyclerView = (RecyclerView) directTargetChild;
            final int firstChild = recyclerView.getChildAdapterPosition( recyclerView.getChildAt( 0 ) );
            // Consumed only when the first visible child's adapter position is above 3, e.g.
            // position 4 or later.
            consumed = firstChild > 3;
        }

        return super.onNestedFling(parent, child, directTargetChild, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        scrollingDown = dy > 0;
    }
}
