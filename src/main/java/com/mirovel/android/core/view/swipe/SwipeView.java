/*
 * Lets the second child of this frame layout slide left by up to openWidth pixels to show the
 * content beneath it, with a ViewDragHelper doing the dragging and the settling.
 * onAttachedToWindow picks the sliding child and registers a drag handle and all of its
 * descendants. Touch events go through onInterceptTouchEvent and onTouchEvent into the helper. The
 * helper's callback clamps the position, settles the child open or closed on release and updates a
 * State value; when the helper goes idle, that State decides whether Callback.onOpen or onClose
 * fires. open and close start the same settle from code, and computeScroll moves it forward frame
 * by frame.
 */
package com.mirovel.android.core.view.swipe;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.mirovel.android.core.log.LogFacade;
import com.mirovel.android.core.view.R;

import java.util.ArrayList;
import java.util.List;

public class SwipeView extends FrameLayout {

    private static final long TOUCH_THRESHOLD = 100L;
    /**
     * Created in init with sensitivity 1.0; every drag and settle of the sliding child goes
     * through it.
     */
    private ViewDragHelper viewDragHelper;

    /**
     * Set in onAttachedToWindow to the child at index 1, which FrameLayout draws on top of index
     * 0.
     */
    private View swipeView;

    private Callback callback;

    /**
     * Views that tryCaptureView accepts, filled by addViewToDraggableList on attach.
     */
    private List<View> draggableViewList;

    /**
     * Set by capture, release, open and close, and reset to IDLE in onViewDragStateChanged once
     * the helper stops, so the idle report can tell which callback to fire.
     */
    private SwipeView.State state = SwipeView.State.IDLE;

    /**
     * Horizontal travel in pixels, read from the openWidth attribute; with no attributes it stays
     * 0, and the clamp then pins the child at left 0.
     */
    private int openWidth = 0;

    /**
     * Reused by contains so no Rect is allocated for each touch event.
     */
    private Rect outerRect;

    /**
     * Time in milliseconds of the last ACTION_DOWN, used to tell a tap from a drag by the 100 ms
     * limit.
     */
    private long touchStart;

    /**
     * When false, touch handling falls back to FrameLayout and open and close do nothing.
     */
    private boolean isSwipeEnabled = true;

    public SwipeView(Context context) {
        super(context);

        this.init(context, null);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.init(context, attrs);
    }

    public SwipeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.init(context, attrs);
    }

    public SwipeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.draggableViewList = new ArrayList<>();
        // Field initializers run before the constructor body, so dragHelperCallback is already
        // assigned when it is passed here.
        this.viewDragHelper = ViewDragHelper.create(this, 1.0F, this.dragHelperCallback);
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SwipeView, 0, 0);
            // getDimension returns pixels as a float, which the cast truncates; the default is the
            // current 0.
            this.openWidth = (int) typedArray.getDimension(R.styleable.SwipeView_openWidth, (float) this.openWidth);
            typedArray.recycle();
        }

    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setSwipeEnabled(boolean enabled) {
        this.isSwipeEnabled = enabled;
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.swipeView = this.getChildAt(1);
        // If a view with this id exists in the layout, only its subtree becomes the drag handle;
        // otherwise the whole sliding child does.
        View touchStartView = this.findViewById(R.id.swipeView_touchStart);
        if (touchStartView == null) {
            touchStartView = this.swipeView;
        }

        this.addViewToDraggableList(touchStartView);
    }

    /**
     * Adds the view and then, depth first, each of its descendants.
     */
    private void addViewToDraggableList(View view) {
        this.draggableViewList.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;

            for (int index = 0; index < group.getChildCount(); ++index) {
                this.addViewToDraggableList(group.getChildAt(index));
            }
        }

    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogFacade.logInfo("SwipeView", (Object) ("onInterceptTouch isSwipeEnabled: " + this.isSwipeEnabled));
        if (!this.isSwipeEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Action 2 is ACTION_MOVE; once a drag or settle is under way, the parent is told not
            // to take the gesture away.
            if (ev.getAction() == 2 && this.state != SwipeView.State.IDLE) {
                ViewParent parent = this.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
            boolean intercepted = false;
            if (!this.isSwipeEnabled) {
                LogFacade.logInfo("SwipeView", (Object) ("onInterceptTouch? " + super.onInterceptTouchEvent(ev)));
                intercepted = super.onInterceptTouchEvent(ev);
            } else if (this.contains(this.swipeView, ev)) {
                LogFacade.logInfo("SwipeView", (Object) "onInterceptTouch? true");
                intercepted = true;
            } else {
                intercepted = this.viewDragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
            }
            return intercepted;
        }
    }

    /**
     * getHitRect gives the child's bounds in this view's coordinates, the same space as the
     * event's getX and getY, so the two compare directly.
     */
    private boolean contains(View view, MotionEvent event) {
        if (this.outerRect == null) {
            this.outerRect = new Rect();
        }

        view.getHitRect(this.outerRect);
        return this.outerRect.contains((int) event.getX(), (int) event.getY());
    }

    public boolean onTouchEvent(MotionEvent ev) {
        LogFacade.logInfo("SwipeView", (Object) ("onTouch isSwipeEnabled: " + this.isSwipeEnabled));
        if (!this.isSwipeEnabled) {
            return super.onTouchEvent(ev);
        } else {
            boolean handled = true;
            // Action 0 is ACTION_DOWN, and it starts the tap timer.
            if (ev.getAction() == 0) {
                this.touchStart = System.currentTimeMillis();
            }

            // a short tap is treated as a click
            if (System.currentTimeMillis() - this.touchStart < 100L && ev.getAction() == 1) {
                LogFacade.logDebug("SwipeView", "onClick!");
                this.callOnClick();
            }

            // A move more than 100 ms after the down counts as a drag. For example, with the down
            // at 1000 ms and a move at 1150 ms, the parent is stopped from intercepting.
            if (ev.getAction() == 2 && System.currentTimeMillis() - this.touchStart > 100L) {
                ViewParent parent = this.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }

            // Every event, including the up, reaches the helper, so a release still triggers
            // onViewReleased.
            this.viewDragHelper.processTouchEvent(ev);
            // Returning true keeps this view as the target for the rest of the gesture.
            return handled;
        }
    }

    public void open() {
        if (this.isSwipeEnabled) {
            // The state is set before the slide so that, when the helper goes idle,
            // onViewDragStateChanged fires onOpen.
            this.state = SwipeView.State.RELEASE_TO_OPEN;
            this.viewDragHelper.smoothSlideViewTo(this.swipeView, -this.openWidth, 0);
            // Invalidating leads to computeScroll, which drives the animation that
            // smoothSlideViewTo starts.
            this.invalidate();
        }

    }

    public void close() {
        if (this.isSwipeEnabled) {
            this.state = SwipeView.State.RELEASE_TO_CLOSE;
            this.viewDragHelper.smoothSlideViewTo(this.swipeView, 0, 0);
            this.invalidate();
        }

    }

    public void computeScroll() {
        super.computeScroll();
        // continueSettling moves the animation one step and returns true while the child is still
        // moving, so a redraw is posted for the next frame.
        if (this.viewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }

    }

    private ViewDragHelper.Callback dragHelperCallback = new ViewDragHelper.Callback() {
        // Captures only registered views; a capture marks DRAGGING and reports onDrag.
        public boolean tryCaptureView(View child, int pointerId) {
            boolean draggable = SwipeView.this.draggableViewList.contains(child);
            if (draggable) {
                SwipeView.this.state = SwipeView.State.DRAGGING;
                if (SwipeView.this.callback != null) {
                    SwipeView.this.callback.onDrag(SwipeView.this);
                }
            }

            return draggable;
        }

        // Keeps the child's left between -openWidth and 0. Example: right is 500, the child is 500
        // wide and openWidth is 120. A left of -50 gives a gap of 50 and stays -50; -200 gives a
        // gap of 200 and clamps to -120; +30 moves past the right edge and becomes 0.
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int newRight = left + child.getWidth();
            int distance = SwipeView.this.getRight() - newRight;
            int result;
            if (newRight > SwipeView.this.getRight()) {
                result = 0;
            } else if (distance > SwipeView.this.openWidth) {
                result = -SwipeView.this.openWidth;
            } else {
                result = left;
            }

            return result;
        }

        public void onViewReleased(View releasedChild, float xVelocity, float yVelocity) {
            // Decides by the gap to this view's right edge alone; velocity plays no part. With
            // openWidth 120, a gap of 50 (under 60) closes to 0, and a gap of 70 opens to -120.
            if (SwipeView.this.getRight() - releasedChild.getRight() < SwipeView.this.openWidth / 2) {
                LogFacade.logDebug("SwipeView", "View released to close");
                SwipeView.this.state = SwipeView.State.RELEASE_TO_CLOSE;
                SwipeView.this.viewDragHelper.settleCapturedViewAt(0, 0);
            } else {
                LogFacade.logDebug("SwipeView", "View released to open");
                SwipeView.this.state = SwipeView.State.RELEASE_TO_OPEN;
                SwipeView.this.viewDragHelper.settleCapturedViewAt(-SwipeView.this.openWidth, 0);
            }

            SwipeView.this.invalidate();
        }

        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            SwipeView.this.invalidate();
        }

        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            // An edge drag captures the sliding child directly, without the tryCaptureView list.
            SwipeView.this.viewDragHelper.captureChildView(SwipeView.this.swipeView, pointerId);
        }

        public void onViewDragStateChanged(int dragState) {
            super.onViewDragStateChanged(dragState);
            // dragState 0 is ViewDragHelper.STATE_IDLE. A DRAGGING state that reaches idle fires
            // neither onOpen nor onClose and is only reset.
            if (dragState == 0 && SwipeView.this.state != SwipeView.State.IDLE) {
                if (SwipeView.this.callback != null) {
                    if (SwipeView.this.state == SwipeView.State.RELEASE_TO_OPEN) {
                        SwipeView.this.callback.onOpen(SwipeView.this);
                    } else if (SwipeView.this.state == SwipeView.State.RELEASE_TO_CLOSE) {
                        SwipeView.this.callback.onClose(SwipeView.this);
                    }
                }

                SwipeView.this.state = SwipeView.State.IDLE;
            }

        }
    };

    public interface Callback {
        void onClose(SwipeView view);

        void onOpen(SwipeView view);

        void onDrag(SwipeView view);
    }

    private static enum State {
        IDLE,
        DRAGGING,
        RELEASE_TO_OPEN,
        RELEASE_TO_CLOSE;

        private State() {
        }
    }
}
