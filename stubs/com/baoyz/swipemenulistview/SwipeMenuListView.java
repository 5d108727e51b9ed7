/*
 * Stand-in for com.baoyz.swipemenulistview.SwipeMenuListView (library
 * com.baoyz.swipemenulistview:library), which is not served: a ListView whose rows uncover a menu
 * of buttons when swiped to the left.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows show a menu of buttons when swiped to the left. A swipe that goes past half
 * of the menu, or a fling to the left, leaves the menu open; a touch on another row closes it.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Receives the clicks on the menu buttons.
     */
    public interface OnMenuItemClickListener {

        /**
         * @param position the row's position in the adapter.
         * @param menu     the row's menu.
         * @param index    the button's index in the menu.
         * @return {@code true} to keep the menu open, {@code false} to close it.
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Told when a row starts and ends being swiped.
     */
    public interface OnSwipeListener {

        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    private static final int TOUCH_STATE_NONE = 0;
    private static final int TOUCH_STATE_X = 1;
    private static final int TOUCH_STATE_Y = 2;

    private final int mTouchSlop;
    private final int mMinFlingVelocity;

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnSwipeListener mOnSwipeListener;

    private float mDownX;
    private float mDownY;
    private float mStartOffset;
    private int mTouchState;
    private int mTouchPosition = INVALID_POSITION;
    private SwipeMenuLayout mTouchView;
    private VelocityTracker mVelocityTracker;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter != null ? new SwipeMenuAdapter(adapter, this) : null);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    SwipeMenuCreator getMenuCreator() {
        return mMenuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        mOnSwipeListener = onSwipeListener;
    }

    /**
     * Opens the menu of the row at the position, with animation, if that row is on screen.
     */
    public void smoothOpenMenu(int position) {
        if (position < getFirstVisiblePosition() || position > getLastVisiblePosition())
            return;
        View view = getChildAt(position - getFirstVisiblePosition());
        if (view instanceof SwipeMenuLayout) {
            if (mTouchView != null && mTouchView != view && mTouchView.isOpen())
                mTouchView.smoothCloseMenu();
            mTouchPosition = position;
            mTouchView = (SwipeMenuLayout) view;
            mTouchView.smoothOpenMenu();
        }
    }

    /**
     * A click on a menu button goes to the listener; the menu closes unless the listener keeps it.
     */
    void onMenuItemClick(SwipeMenuLayout layout, int index) {
        boolean keepOpen = mOnMenuItemClickListener != null
                && mOnMenuItemClickListener.onMenuItemClick(layout.getPosition(), layout.getMenu(), index);
        if (!keepOpen)
            layout.smoothCloseMenu();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null)
            mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(ev);

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTouchState = TOUCH_STATE_NONE;
                int oldPosition = mTouchPosition;
                mTouchPosition = pointToPosition((int) mDownX, (int) mDownY);
                View view = getChildAt(mTouchPosition - getFirstVisiblePosition());
                if (mTouchView != null && mTouchView.isOpen()
                        && (mTouchPosition != oldPosition || view != mTouchView)) {
                    // A touch on another row only closes the open menu.
                    mTouchView.smoothCloseMenu();
                    mTouchView = null;
                    cancelSuperTouch(ev);
                    recycleVelocityTracker();
                    return true;
                }
                mTouchView = view instanceof SwipeMenuLayout ? (SwipeMenuLayout) view : null;
                mStartOffset = mTouchView != null ? mTouchView.getOffset() : 0;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (mTouchState == TOUCH_STATE_X) {
                    mTouchView.swipe(mStartOffset + dx);
                    return true;
                }
                if (mTouchState == TOUCH_STATE_NONE) {
                    if (Math.abs(dy) > mTouchSlop) {
                        mTouchState = TOUCH_STATE_Y;
                    } else if (Math.abs(dx) > mTouchSlop && mTouchView != null && mTouchView.hasMenu()) {
                        mTouchState = TOUCH_STATE_X;
                        // The list neither scrolls nor clicks during a swipe.
                        cancelSuperTouch(ev);
                        if (mOnSwipeListener != null)
                            mOnSwipeListener.onSwipeStart(mTouchPosition);
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (mTouchState == TOUCH_STATE_X) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocityX = mVelocityTracker.getXVelocity();
                    boolean open;
                    if (Math.abs(velocityX) > mMinFlingVelocity)
                        open = velocityX < 0;
                    else
                        open = -mTouchView.getOffset() > mTouchView.getMenuWidth() / 2f;
                    if (open)
                        mTouchView.smoothOpenMenu();
                    else
                        mTouchView.smoothCloseMenu();
                    mTouchState = TOUCH_STATE_NONE;
                    recycleVelocityTracker();
                    if (mOnSwipeListener != null)
                        mOnSwipeListener.onSwipeEnd(mTouchPosition);
                    return true;
                }
                recycleVelocityTracker();
                break;
            }
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void cancelSuperTouch(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
