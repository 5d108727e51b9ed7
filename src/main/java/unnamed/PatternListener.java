/*
 * Reacts to drawing on the lock-pattern view, branching on the intent action: create, compare or
 * verify captcha. Starting a drawing cancels any pending delayed clear and sets the prompt; a
 * finished drawing goes to encodePattern when creating and to verifyPattern otherwise; clearing
 * resets the prompt and, in captcha mode, replays the expected pattern as an animation. When
 * creating, the activity's stage separates the first drawing (CONTINUE) from the confirming
 * redraw.
 */
package unnamed;

import com.mo.tokyoman.ui.MyCoverLockPatternActivity;

import haibison.android.lockpattern.R;
import haibison.android.lockpattern.widget.LockPatternView;

import java.util.ArrayList;
import java.util.List;

public class PatternListener implements LockPatternView.OnPatternListener {

    final MyCoverLockPatternActivity activity;

    public PatternListener(MyCoverLockPatternActivity lockPatternActivity) {
        activity = lockPatternActivity;
    }

    @Override
    public void onPatternStart() {
        // Removes a ClearPatternRunnable posted after a wrong attempt; without this it could fire
        // up to 1000 ms later and wipe the drawing just begun.
        MyCoverLockPatternActivity.getLockPatternView(activity).removeCallbacks(MyCoverLockPatternActivity.getClearPatternRunnable(activity));
        MyCoverLockPatternActivity.getLockPatternView(activity).setDisplayMode(LockPatternView.DisplayMode.Correct);

        if (MyCoverLockPatternActivity.ACTION_CREATE_PATTERN.equals(activity.getIntent().getAction())) {
            MyCoverLockPatternActivity.getTextInfo(activity).setText(R.string.alp_42447968_msg_release_finger_when_done);
            MyCoverLockPatternActivity.getConfirmButton(activity).setEnabled(false);

            // In the first stage a new drawing discards the previously encoded pattern, so confirm
            // cannot return a drawing that was replaced.
            if (MyCoverLockPatternActivity.getStage(activity) == PatternStage.CONTINUE)
                activity.getIntent().removeExtra(MyCoverLockPatternActivity.EXTRA_PATTERN);

        } else if (MyCoverLockPatternActivity.ACTION_COMPARE_PATTERN.equals(activity.getIntent().getAction())) {
            MyCoverLockPatternActivity.getTextInfo(activity).setText(R.string.alp_42447968_msg_draw_pattern_to_unlock);

        } else if (MyCoverLockPatternActivity.ACTION_VERIFY_CAPTCHA.equals(activity.getIntent().getAction())) {
            MyCoverLockPatternActivity.getTextInfo(activity).setText(R.string.alp_42447968_msg_redraw_pattern_to_confirm);

        }
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> list) {
        if (MyCoverLockPatternActivity.ACTION_CREATE_PATTERN.equals(activity.getIntent().getAction())) {
            MyCoverLockPatternActivity.encodePattern(activity, list);

        } else if (MyCoverLockPatternActivity.ACTION_COMPARE_PATTERN.equals(activity.getIntent().getAction())) {
            MyCoverLockPatternActivity.verifyPattern(activity, list);

        } else if (MyCoverLockPatternActivity.ACTION_VERIFY_CAPTCHA.equals(activity.getIntent().getAction())) {
            /*
             * Ignore input while the captcha pattern is being animated.
             */
            if (!LockPatternView.DisplayMode.Animate.equals(MyCoverLockPatternActivity.getLockPatternView(activity).getDisplayMode()))
                MyCoverLockPatternActivity.verifyPattern(activity, list);

        }
    }

    @Override
    public void onPatternCleared() {
        // Cancels any still-pending delayed clear so a clear that already happened is not followed
        // by a second one.
        MyCoverLockPatternActivity.getLockPatternView(activity).removeCallbacks(MyCoverLockPatternActivity.getClearPatternRunnable(activity));

        if (MyCoverLockPatternActivity.ACTION_CREATE_PATTERN.equals(activity.getIntent().getAction())) {
            MyCoverLockPatternActivity.getLockPatternView(activity).setDisplayMode(LockPatternView.DisplayMode.Correct);
            MyCoverLockPatternActivity.getConfirmButton(activity).setEnabled(false);

            // When creating, the confirm button stays off; in the first stage the encoded pattern
            // is dropped and the user is asked to draw again, while in the redraw stage only the
            // confirm prompt comes back.
            if (MyCoverLockPatternActivity.getStage(activity) == PatternStage.CONTINUE) {
                activity.getIntent().removeExtra(MyCoverLockPatternActivity.EXTRA_PATTERN);
                MyCoverLockPatternActivity.getTextInfo(activity).setText(R.string.alp_42447968_msg_draw_an_unlock_pattern);

            } else {
                MyCoverLockPatternActivity.getTextInfo(activity).setText(R.string.alp_42447968_msg_redraw_pattern_to_confirm);

            }

        } else if (MyCoverLockPatternActivity.ACTION_COMPARE_PATTERN.equals(activity.getIntent().getAction())) {
            MyCoverLockPatternActivity.getLockPatternView(activity).setDisplayMode(LockPatternView.DisplayMode.Correct);
            MyCoverLockPatternActivity.getTextInfo(activity).setText(R.string.alp_42447968_msg_draw_pattern_to_unlock);

        } else if (MyCoverLockPatternActivity.ACTION_VERIFY_CAPTCHA.equals(activity.getIntent().getAction())) {
            MyCoverLockPatternActivity.getTextInfo(activity).setText(R.string.alp_42447968_msg_redraw_pattern_to_confirm);
            // The expected captcha pattern is the cell list in EXTRA_PATTERN; showing it in
            // Animate mode makes onPatternDetected ignore input until the display mode changes.
            ArrayList list = activity.getIntent().getParcelableArrayListExtra(MyCoverLockPatternActivity.EXTRA_PATTERN);
            MyCoverLockPatternActivity.getLockPatternView(activity).setPattern(LockPatternView.DisplayMode.Animate, list);

        }
    }
}
