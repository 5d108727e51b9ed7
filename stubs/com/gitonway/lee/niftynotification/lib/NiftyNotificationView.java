/*
 * Stand-in for NiftyNotification (com.gitonway.lee.niftynotification.lib.NiftyNotificationView),
 * which is not served: a short message, with an optional icon, shown for a while at the top of a
 * view group of the activity.
 */
package com.gitonway.lee.niftynotification.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A notification inside the activity's layout. Notifications are queued by {@link Manager} and shown
 * one at a time.
 */
public class NiftyNotificationView {

    private final Activity mActivity;
    private final CharSequence mText;
    private final int mViewGroupResId;
    private final Configuration mConfiguration;
    private Drawable mIcon;
    private View mView;

    private NiftyNotificationView(Activity activity, CharSequence text, int viewGroupResId,
            Configuration configuration) {
        mActivity = activity;
        mText = text;
        mViewGroupResId = viewGroupResId;
        mConfiguration = configuration;
    }

    /**
     * @param effects        how the notification comes in and goes out ({@link Effects#slideIn}).
     * @param viewGroupResId id of the view group of the activity that shows the notification.
     */
    public static NiftyNotificationView build(Activity activity, CharSequence text, Effects effects,
            int viewGroupResId, Configuration configuration) {
        // The effects argument is ignored in this stub, where every notification slides in and out
        // on the left, unlike NiftyNotification, which animates with the effect given.
        return new NiftyNotificationView(activity, text, viewGroupResId, configuration);
    }

    /**
     * Shows the icon on the left of the text.
     */
    public NiftyNotificationView setIcon(Drawable icon) {
        mIcon = icon;
        return this;
    }

    /**
     * Queues the notification; it shows when the ones before it are gone.
     */
    public void show() {
        Manager.getInstance().add(this);
    }

    Configuration getConfiguration() {
        return mConfiguration;
    }

    /**
     * Puts the notification into its view group and starts the animation in.
     *
     * @return {@code false} if the activity or the view group is gone.
     */
    boolean attach() {
        if (mActivity.isFinishing())
            return false;
        View group = mActivity.findViewById(mViewGroupResId);
        if (!(group instanceof ViewGroup))
            return false;
        mView = createView();
        ((ViewGroup) group).addView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                mConfiguration.viewHeight));
        float width = group.getWidth() > 0 ? group.getWidth()
                : mActivity.getResources().getDisplayMetrics().widthPixels;
        mView.setTranslationX(-width);
        mView.animate().translationX(0).setDuration(mConfiguration.animDuration / 2).setListener(null).start();
        return true;
    }

    /**
     * Starts the animation out, then removes the notification and runs {@code endAction}.
     */
    void hide(final Runnable endAction) {
        if (mView == null) {
            endAction.run();
            return;
        }
        mView.animate().translationX(-mView.getWidth()).setDuration(mConfiguration.animDuration / 2)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        detach();
                        endAction.run();
                    }
                }).start();
    }

    /**
     * Removes the notification at once.
     */
    void detach() {
        if (mView == null)
            return;
        mView.animate().setListener(null).cancel();
        if (mView.getParent() instanceof ViewGroup)
            ((ViewGroup) mView.getParent()).removeView(mView);
        mView = null;
    }

    private View createView() {
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Configuration.parseColor(mConfiguration.backgroundColor, 0xFFBDC3C7));
        if (mIcon != null) {
            ImageView icon = new ImageView(mActivity);
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            icon.setImageDrawable(mIcon);
            icon.setBackgroundColor(Configuration.parseColor(mConfiguration.iconBackgroundColor, 0xFFFFFFFF));
            layout.addView(icon, new LinearLayout.LayoutParams(mConfiguration.viewHeight,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        TextView text = new TextView(mActivity);
        text.setText(mText);
        text.setTextColor(Configuration.parseColor(mConfiguration.textColor, 0xFF444444));
        text.setPadding(mConfiguration.textPadding, mConfiguration.textPadding, mConfiguration.textPadding,
                mConfiguration.textPadding);
        text.setMaxLines(mConfiguration.textLines);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setGravity(mConfiguration.textGravity);
        layout.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return layout;
    }
}
