/*
 * Stand-in for SwipeMenuListView's row layout (com.baoyz.swipemenulistview.SwipeMenuLayout,
 * library com.baoyz.swipemenulistview:library), which is not served.
 */
package com.baoyz.swipemenulistview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A row of a {@link SwipeMenuListView}: the adapter's view, which slides left to uncover the row's
 * menu buttons on its right.
 */
class SwipeMenuLayout extends FrameLayout {

    private static final long ANIMATION_DURATION = 200;

    private final SwipeMenuListView mListView;
    private final SwipeMenu mMenu;
    private final LinearLayout mMenuView;
    private final int mMenuWidth;
    private View mContentView;
    private int mPosition;
    /**
     * How far the content is slid left, from -menu width (open) to 0 (closed).
     */
    private float mOffset;
    private ValueAnimator mAnimator;

    SwipeMenuLayout(View contentView, SwipeMenu menu, SwipeMenuListView listView) {
        super(listView.getContext());
        mListView = listView;
        mMenu = menu;

        mMenuView = new LinearLayout(getContext());
        mMenuView.setOrientation(LinearLayout.HORIZONTAL);
        int menuWidth = 0;
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            ImageView button = new ImageView(getContext());
            button.setScaleType(ImageView.ScaleType.CENTER);
            button.setImageDrawable(item.getIcon());
            button.setBackgroundDrawable(item.getBackground());
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListView.onMenuItemClick(SwipeMenuLayout.this, index);
                }
            });
            mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
                    ViewGroup.LayoutParams.MATCH_PARENT));
            menuWidth += item.getWidth();
        }
        mMenuWidth = menuWidth;
        addView(mMenuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        setContentView(contentView);
        closeMenu();
    }

    View getContentView() {
        return mContentView;
    }

    /**
     * Puts the adapter's view into this row, in place of the one it had.
     */
    void setContentView(View contentView) {
        if (mContentView != null)
            removeView(mContentView);
        mContentView = contentView;
        // The row keeps the height that the adapter's view asks for.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.setTranslationX(mOffset);
    }

    SwipeMenu getMenu() {
        return mMenu;
    }

    int getPosition() {
        return mPosition;
    }

    void setPosition(int position) {
        mPosition = position;
    }

    boolean hasMenu() {
        return mMenuWidth > 0;
    }

    int getMenuWidth() {
        return mMenuWidth;
    }

    float getOffset() {
        return mOffset;
    }

    boolean isOpen() {
        return mOffset != 0;
    }

    /**
     * Slides the content to the offset, kept between -menu width and 0.
     */
    void swipe(float offset) {
        if (mAnimator != null)
            mAnimator.cancel();
        setOffset(offset);
    }

    private void setOffset(float offset) {
        mOffset = Math.max(-mMenuWidth, Math.min(0, offset));
        mContentView.setTranslationX(mOffset);
        mMenuView.setTranslationX(mMenuWidth + mOffset);
        mMenuView.setVisibility(mOffset != 0 ? VISIBLE : INVISIBLE);
    }

    void smoothOpenMenu() {
        animateTo(-mMenuWidth);
    }

    void smoothCloseMenu() {
        animateTo(0);
    }

    /**
     * Closes the menu at once.
     */
    void closeMenu() {
        swipe(0);
    }

    private void animateTo(float target) {
        if (mAnimator != null)
            mAnimator.cancel();
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
            }
        });
        mAnimator.start();
    }
}
