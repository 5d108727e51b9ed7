/*
 * Background check of the second drawing while a pattern is being created. The first drawing sits
 * in the activity's intent as EXTRA_PATTERN in encoded form, so the new cells are compared either
 * by decrypting that value through the activity's encrypter or by hashing the new cells to SHA-1
 * characters. A match enables the confirm button; a miss marks the drawing wrong and schedules its
 * clearing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.mo.tokyoman.ui.MyCoverLockPatternActivity;

import haibison.android.lockpattern.R;
import haibison.android.lockpattern.util.LoadingView;
import haibison.android.lockpattern.widget.LockPatternUtils;
import haibison.android.lockpattern.widget.LockPatternView;

import java.util.Arrays;
import java.util.List;

/**
 * Checks in background that the redrawn pattern matches the recorded one.
 */
public class ConfirmPatternTask extends LoadingView<Void, Void, Object> {

    final MyCoverLockPatternActivity activity;
    final List pattern;

    public ConfirmPatternTask(MyCoverLockPatternActivity lockPatternActivity, Context context, View contentView, List list) {
        super(context, contentView);
        activity = lockPatternActivity;
        pattern = list;
    }

    @Override
    protected Object doInBackground(Void... params) {
        // Both branches yield a Boolean, which onPostExecute casts back; with an encrypter the
        // cell lists are compared, without one the char arrays.
        if (MyCoverLockPatternActivity.getEncrypter(activity) != null) {
            return pattern.equals(MyCoverLockPatternActivity.getEncrypter(activity).decrypt(activity,
                    activity.getIntent().getCharArrayExtra(MyCoverLockPatternActivity.EXTRA_PATTERN)));
        } else {
            return Arrays.equals(activity.getIntent().getCharArrayExtra(MyCoverLockPatternActivity.EXTRA_PATTERN),
                    LockPatternUtils.patternToSha1(pattern).toCharArray());
        }
    }

    @Override
    protected void onPostExecute(Object matches) {
        super.onPostExecute(matches);
        if ((Boolean) matches) {
            MyCoverLockPatternActivity.getTextInfo(activity).setText(R.string.alp_42447968_msg_your_new_unlock_pattern);
            MyCoverLockPatternActivity.getConfirmButton(activity).setEnabled(true);
        } else {
            MyCoverLockPatternActivity.getTextInfo(activity).setText(R.string.alp_42447968_msg_redraw_pattern_to_confirm);
            MyCoverLockPatternActivity.getConfirmButton(activity).setEnabled(false);
            MyCoverLockPatternActivity.getLockPatternView(activity).setDisplayMode(LockPatternView.DisplayMode.Wrong);
            // After 1000 ms ClearPatternRunnable wipes the wrong drawing; PatternListener cancels
            // it if the user starts a new drawing first.
            MyCoverLockPatternActivity.getLockPatternView(activity).postDelayed(MyCoverLockPatternActivity.getClearPatternRunnable(activity), 1000L);
        }
    }
}
