/*
 * Stand-in for the float animator of the android-lockpattern library (haibison.android.lockpattern.util.FloatAnimator),
 * which is not served. The lock pattern view uses it where android.animation is missing (before API 11).
 */
package haibison.android.lockpattern.util;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimatorFrameRunnable;

/**
 * Animates a float value from a start value to an end value, one frame at a time on a {@link Handler}.
 */
public class FloatAnimator {

    /**
     * Receives the animation's events; every method does nothing unless overridden.
     */
    public static class SimpleEventListener {

        public void onAnimationUpdate(FloatAnimator animator) {
        }

        public void onAnimationEnd(FloatAnimator animator) {
        }
    }

    private final List<SimpleEventListener> mEventListeners = new ArrayList<SimpleEventListener>();
    private final float mStartValue;
    private final float mEndValue;
    private final long mDuration;
    private float mAnimatedValue;
    /**
     * Runs the frames; {@code null} while the animator is not running.
     */
    private Handler mHandler;
    private long mStartTime;

    public FloatAnimator(float start, float end, long duration) {
        mStartValue = start;
        mEndValue = end;
        mDuration = duration;
        mAnimatedValue = mStartValue;
    }

    public void addEventListener(SimpleEventListener listener) {
        if (listener != null)
            mEventListeners.add(listener);
    }

    public float getAnimatedValue() {
        return mAnimatedValue;
    }

    /**
     * Starts the animation from the start value; does nothing while it runs already.
     */
    public void start() {
        if (mHandler != null)
            return;
        mAnimatedValue = mStartValue;
        mStartTime = System.currentTimeMillis();
        mHandler = new Handler();
        mHandler.post(new AnimatorFrameRunnable(this));
    }

    public void notifyAnimationUpdate() {
        for (SimpleEventListener listener : mEventListeners)
            listener.onAnimationUpdate(this);
    }

    public void notifyAnimationEnd() {
        for (SimpleEventListener listener : mEventListeners)
            listener.onAnimationEnd(this);
    }

    /*
     * Accessors for the frame runnable.
     */

    /** @return the handler that runs the frames, {@code null} once the animation ended. */
    public static Handler getHandler(FloatAnimator animator) {
        return animator.mHandler;
    }

    /** Sets the handler that runs the frames; {@code null} ends the animation. */
    public static void setHandler(FloatAnimator animator, Handler handler) {
        animator.mHandler = handler;
    }

    /** Sets the animated value. */
    public static void setAnimatedValue(FloatAnimator animator, float value) {
        animator.mAnimatedValue = value;
    }

    /** @return the start time, in milliseconds. */
    public static long getStartTime(FloatAnimator animator) {
        return animator.mStartTime;
    }

    /** @return the duration, in milliseconds. */
    public static long getDuration(FloatAnimator animator) {
        return animator.mDuration;
    }

    /** @return the end value. */
    public static float getEndValue(FloatAnimator animator) {
        return animator.mEndValue;
    }

    /** @return the start value. */
    public static float getStartValue(FloatAnimator animator) {
        return animator.mStartValue;
    }
}
