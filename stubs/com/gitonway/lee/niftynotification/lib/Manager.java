/*
 * Stand-in for NiftyNotification's queue (com.gitonway.lee.niftynotification.lib.Manager),
 * which is not served.
 */
package com.gitonway.lee.niftynotification.lib;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

/**
 * Shows the notifications one after another, in the order of {@link NiftyNotificationView#show()}.
 */
public class Manager {

    private static Manager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final LinkedList<NiftyNotificationView> mQueue = new LinkedList<NiftyNotificationView>();
    private NiftyNotificationView mCurrent;

    private Manager() {
    }

    public static synchronized Manager getInstance() {
        if (sInstance == null)
            sInstance = new Manager();
        return sInstance;
    }

    /**
     * Queues a notification; it shows at once if no other one is showing.
     */
    void add(NiftyNotificationView notification) {
        mQueue.add(notification);
        if (mCurrent == null)
            showNext();
    }

    private void showNext() {
        mCurrent = mQueue.poll();
        if (mCurrent == null)
            return;
        if (!mCurrent.attach()) {
            // Its activity or view group is gone.
            showNext();
            return;
        }
        final NiftyNotificationView shown = mCurrent;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shown.hide(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrent == shown)
                            showNext();
                    }
                });
            }
        }, shown.getConfiguration().animDuration + shown.getConfiguration().displayDuration);
    }

    /**
     * Removes the notification on screen and drops the queued ones.
     */
    public void clear() {
        mHandler.removeCallbacksAndMessages(null);
        mQueue.clear();
        if (mCurrent != null) {
            mCurrent.detach();
            mCurrent = null;
        }
    }
}
