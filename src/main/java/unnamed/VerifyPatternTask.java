/*
 * Background check of a drawn pattern for the compare and captcha modes of the lock-pattern
 * screen. In compare mode the stored pattern comes from EXTRA_PATTERN or, if that is absent, from
 * the saved settings, and is matched by decrypting it or by hashing the drawn cells to SHA-1; in
 * captcha mode the drawn cells are compared with the cell list in EXTRA_PATTERN. A match finishes
 * the screen with RESULT_OK; a miss counts against the retry limit.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.mo.tokyoman.ui.MyCoverLockPatternActivity;

import haibison.android.lockpattern.R;
import haibison.android.lockpattern.util.AlpSettings;
import haibison.android.lockpattern.util.LoadingView;
import haibison.android.lockpattern.widget.LockPatternUtils;
import haibison.android.lockpattern.widget.LockPatternView;

import java.util.Arrays;
import java.util.List;

/**
 * Compares the drawn pattern with the expected one in background.
 */
public class VerifyPatternTask extends LoadingView<Void, Void, Object> {

    final MyCoverLockPatternActivity activity;
    final List expectedPattern;

    public VerifyPatternTask(MyCoverLockPatternActivity lockPatternActivity, Context context, View contentView, List list) {
        super(context, contentView);
        activity = lockPatternActivity;
        expectedPattern = list;
    }

    /** @return <code>true</code> or <code>false</code> */
    @Override
    protected Object doInBackground(Void... params) {
        char[] pattern;
        if (MyCoverLockPatternActivity.ACTION_COMPARE_PATTERN.equals(activity.getIntent().getAction())) {
            pattern = activity.getIntent()
                    .getCharArrayExtra(MyCoverLockPatternActivity.EXTRA_PATTERN);
            // A pattern passed by the caller takes precedence over the one saved through
            // AlpSettings.
            if (pattern == null)
                pattern = AlpSettings.Security.getPattern(activity);
            // With neither available, the drawing falls through to false and counts as a miss.
            if (pattern != null) {
                if (MyCoverLockPatternActivity.getEncrypter(activity) != null)
                    return expectedPattern.equals(MyCoverLockPatternActivity.getEncrypter(activity)
                            .decrypt(activity, pattern));

                // Without an encrypter the stored value is SHA-1 characters, so the drawn list is
                // hashed the same way and compared char by char.
                return Arrays.equals(pattern, LockPatternUtils.patternToSha1(expectedPattern)
                        .toCharArray());
            }
        } else if (MyCoverLockPatternActivity.ACTION_VERIFY_CAPTCHA.equals(activity.getIntent()
                .getAction())) {
            return expectedPattern.equals(activity.getIntent().getParcelableArrayListExtra(
                    MyCoverLockPatternActivity.EXTRA_PATTERN));
        }

        // Also reached for any other action, so such screens treat every drawing as wrong.
        return false;
    }

    @Override
    protected void onPostExecute(Object bo) {
        super.onPostExecute(bo);
        if ((Boolean) bo) {
            MyCoverLockPatternActivity.finishWithResultOk(activity, null);
        } else {
            // For example, with a maximum of 3, the first and second misses show Wrong and clear
            // after a second, and the third makes the count 3, which finishes with RESULT_FAILED.
            MyCoverLockPatternActivity.incrementRetryCount(activity);
            MyCoverLockPatternActivity.getResultIntent(activity).putExtra(MyCoverLockPatternActivity.EXTRA_RETRY_COUNT,
                    MyCoverLockPatternActivity.getRetryCount(activity));
            // Each miss bumps the retry count and writes it into the result intent. Reaching the
            // maximum ends the screen with RESULT_FAILED; otherwise the pattern shows as wrong
            // and is cleared after 1000 ms.
            if (MyCoverLockPatternActivity.getRetryCount(activity) >= MyCoverLockPatternActivity.getMaxRetries(activity)) {
                MyCoverLockPatternActivity.finishWithNegativeResult(activity, MyCoverLockPatternActivity.RESULT_FAILED);

            } else {
                MyCoverLockPatternActivity.getLockPatternView(activity)
                        .setDisplayMode(LockPatternView.DisplayMode.Wrong);
                MyCoverLockPatternActivity.getTextInfo(activity).setText(R.string.alp_42447968_msg_try_again);
                MyCoverLockPatternActivity.getLockPatternView(activity).postDelayed(MyCoverLockPatternActivity.getClearPatternRunnable(activity), 1000);
            }
        }
    }
}
