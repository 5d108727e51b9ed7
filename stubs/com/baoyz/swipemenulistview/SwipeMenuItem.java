/*
 * Stand-in for SwipeMenuListView's menu item (com.baoyz.swipemenulistview.SwipeMenuItem,
 * library com.baoyz.swipemenulistview:library), which is not served.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * A button of a swipe menu: an icon on a background, with a width in pixels.
 */
public class SwipeMenuItem {

    private final Context mContext;
    private Drawable mIcon;
    private Drawable mBackground;
    private int mWidth;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public void setIcon(int resId) {
        mIcon = mContext.getResources().getDrawable(resId);
    }

    public Drawable getBackground() {
        return mBackground;
    }

    public void setBackground(Drawable background) {
        mBackground = background;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }
}
