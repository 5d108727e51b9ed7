/*
 * Sliding panel that gives way to a DragLayout. While the DragLayout's status is anything but
 * Close, it intercepts and consumes every touch and closes the DragLayout when the finger lifts.
 * Only when the DragLayout is closed does normal panel handling run. setDragLayout must be called
 * before any touch arrives, since both handlers dereference dragLayout.
 */
package com.ralrorix.reddotface.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class MyRelativeLayout extends SlidingUpPanelLayout {

    private DragLayout dragLayout;

    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDragLayout(DragLayout dragLayout) {
        this.dragLayout = dragLayout;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepting routes the rest of the gesture to onTouchEvent below rather than to child
        // views.
        if(dragLayout.getStatus() != DragLayout.Status.Close) {
            return true;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(dragLayout.getStatus() != DragLayout.Status.Close) {
            // Only ACTION_UP closes the DragLayout; other actions are still consumed, so the
            // gesture keeps arriving here.
            if(event.getAction() == MotionEvent.ACTION_UP) {
                dragLayout.close();
            }
        } else {
            return super.onTouchEvent(event);
        }
        return true;
    }
}
