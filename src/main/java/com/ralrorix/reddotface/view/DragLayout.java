/*
 * Implements a slide-out menu: a ViewDragHelper moves the children horizontally while mainLeft,
 * the content's left edge, stays between 0 and range. Touches are intercepted only when the helper
 * wants them and the gesture detector sees a mostly horizontal scroll. Every move goes through
 * dispatchDragEvent, which scales and fades the views by the fraction open and tells the listener.
 * open and close either slide, driven by settleRunnable each frame, or jump straight to the end.
 */
package com.ralrorix.reddotface.view;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.nineoldandroids.view.ViewHelper;

/**
 * Side menu layout. The first child is the menu, the second the main content. Dragging the main
 * content to the right (or calling open) slides it aside and shows the menu; close slides it back.
 */
public class DragLayout extends FrameLayout {

    /** Part of the width that the main content moves aside when the menu is open. */
    private static final float RANGE_RATIO = 0.6f;

    public enum Status {
        Drag, Open, Close
    }

    public interface DragListener {
        void onOpen();

        void onClose();

        void onDrag(float percent);
    }

    private final GestureDetectorCompat gestureDetector;
    private final ViewDragHelper dragHelper;
    private DragListener dragListener;
    private View menuView;
    private View mainView;
    private int range;
    private int width;
    private int height;
    /**
     * Left edge of the main content, kept within 0..range by every path that sets it; onLayout
     * reapplies it.
     */
    private int mainLeft;
    private boolean enable = true;
    /**
     * Last value computed by getStatus; dispatchDragEvent compares against it to spot transitions.
     */
    private Status status = Status.Close;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetectorCompat(context, new HorizontalScrollDetector());
        dragHelper = ViewDragHelper.create(this, new DragHelperCallback());
    }

    /** Only a drag that is more horizontal than vertical moves the menu. */
    private static class HorizontalScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
            // Returning true lets interception go ahead; equal horizontal and vertical distances
            // still count as horizontal.
            return Math.abs(dy) <= Math.abs(dx);
        }
    }

    private class DragHelperCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return enable;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // The bound uses mainLeft, not the child's own left, so a captured menu is limited
            // too: with range 600 and mainLeft 580, dx 40 gives 620, clamped to 600.
            if (mainLeft + dx < 0) {
                return 0;
            } else if (mainLeft + dx > range) {
                return range;
            }
            return left;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper start a horizontal drag even over clickable
            // children.
            return width;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A fling decides by direction alone; at zero velocity position decides: with range
            // 600 the content opens past 180 px, a dragged menu only past 420 px.
            if (xvel > 0) {
                open();
            } else if (xvel < 0) {
                close();
            } else if (releasedChild == mainView && mainLeft > range * 0.3f) {
                open();
            } else if (releasedChild == menuView && mainLeft > range * 0.7f) {
                open();
            } else {
                close();
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if (changedView == mainView) {
                mainLeft = left;
            } else {
                // The menu is laid back at 0 after each move, so its left is only the step just
                // taken, which is added to mainLeft.
                mainLeft = mainLeft + left;
            }
            if (mainLeft < 0) {
                mainLeft = 0;
            } else if (mainLeft > range) {
                mainLeft = range;
            }
            if (changedView == menuView) {
                // the menu itself stays in place; only the main content follows the finger
                menuView.layout(0, 0, width, height);
                mainView.layout(mainLeft, 0, mainLeft + width, height);
            }
            dispatchDragEvent(mainLeft);
        }
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * Turns dragging on or off; open and close still work.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout needs at least two children; with fewer, getChildAt returns null and
        // setClickable throws.
        menuView = getChildAt(0);
        mainView = getChildAt(1);
        menuView.setClickable(true);
        mainView.setClickable(true);
        if (mainView instanceof MyRelativeLayout) {
            // the main content must know the menu to pass touches to it while it is open
            ((MyRelativeLayout) mainView).setDragLayout(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // For example, a width of 1080 px gives a range of 648 px.
        range = (int) (width * RANGE_RATIO);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reapplying mainLeft keeps an open menu open across a relayout.
        menuView.layout(0, 0, width, height);
        mainView.layout(mainLeft, 0, mainLeft + width, height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable) {
            return false;
        }
        // The gesture detector sees the event only when the helper already wants to intercept,
        // because && stops at a false first operand.
        return dragHelper.shouldInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!enable) {
            return false;
        }
        dragHelper.processTouchEvent(e);
        return false;
    }

    private void dispatchDragEvent(int mainLeft) {
        // percent is 0 when closed and 1 when open; the guard avoids dividing by zero before the
        // first size change.
        float percent = range == 0 ? 0f : mainLeft / (float) range;
        animateView(percent);
        if (dragListener == null) {
            return;
        }
        dragListener.onDrag(percent);
        // getStatus refreshes status from mainLeft, so comparing with the saved value fires
        // onClose or onOpen once per arrival, not every frame; without a listener this step never
        // runs.
        Status lastStatus = status;
        if (lastStatus != getStatus()) {
            if (status == Status.Close) {
                dragListener.onClose();
            } else if (status == Status.Open) {
                dragListener.onOpen();
            }
        }
    }

    /** The main content shrinks a little and the menu comes in from the left as it opens. */
    private void animateView(float percent) {
        // At percent 0 the content is full size and the menu transparent, shifted left by its
        // width over 2.3; at 1 the content is scaled to 0.8 and the menu sits at 0, opaque.
        float mainScale = 1 - percent * 0.2f;
        ViewHelper.setScaleX(mainView, mainScale);
        ViewHelper.setScaleY(mainView, mainScale);
        ViewHelper.setTranslationX(menuView, -menuView.getWidth() / 2.3f + menuView.getWidth() / 2.3f * percent);
        ViewHelper.setAlpha(menuView, percent);
    }

    /** Moves the main content on, frame by frame, until it has settled. */
    private final Runnable settleRunnable = new Runnable() {
        @Override
        public void run() {
            // continueSettling returns true while the view still has to move, so the runnable
            // reposts itself each frame until it returns false.
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(DragLayout.this, this);
            }
        }
    };

    public Status getStatus() {
        if (mainLeft == 0) {
            status = Status.Close;
        } else if (mainLeft == range) {
            status = Status.Open;
        } else {
            status = Status.Drag;
        }
        return status;
    }

    public void open() {
        open(true);
    }

    public void open(boolean animate) {
        // smoothSlideViewTo returns false when no motion is needed, such as when already at range,
        // so that case and animate false both lay out directly and still notify.
        if (animate && dragHelper.smoothSlideViewTo(mainView, range, 0)) {
            ViewCompat.postOnAnimation(this, settleRunnable);
        } else {
            mainView.layout(range, 0, range + width, height);
            mainLeft = range;
            dispatchDragEvent(range);
        }
    }

    public void close() {
        close(true);
    }

    public void close(boolean animate) {
        if (animate && dragHelper.smoothSlideViewTo(mainView, 0, 0)) {
            ViewCompat.postOnAnimation(this, settleRunnable);
        } else {
            mainView.layout(0, 0, width, height);
            mainLeft = 0;
            dispatchDragEvent(0);
        }
    }
}
