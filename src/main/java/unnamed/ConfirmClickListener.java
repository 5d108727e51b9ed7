/*
 * Handles the confirm button of the lock-pattern screen by intent action. When creating, the first
 * press (stage CONTINUE) moves to stage DONE and asks for a redraw with the button disabled; a
 * later press returns the encoded pattern that EncodePatternTask left in EXTRA_PATTERN, saving it
 * first when auto-save is on. When comparing, the button acts as forgot-pattern: it fires the
 * caller's pending intent and finishes with RESULT_FORGOT_PATTERN. For other actions the press
 * does nothing.
 */
package unnamed;

import android.app.PendingIntent;
import android.util.Log;
import android.view.View;

import com.mo.tokyoman.ui.MyCoverLockPatternActivity;

import haibison.android.lockpattern.R;
import haibison.android.lockpattern.util.AlpSettings;

public class ConfirmClickListener implements View.OnClickListener {

    final MyCoverLockPatternActivity activity;

    public ConfirmClickListener(MyCoverLockPatternActivity lockPatternActivity) {
        activity = lockPatternActivity;
    }

    @Override
    public void onClick(View view) {
        if (MyCoverLockPatternActivity.ACTION_CREATE_PATTERN.equals(activity.getIntent().getAction())) {
            if (MyCoverLockPatternActivity.getStage(activity) == PatternStage.CONTINUE) {
                MyCoverLockPatternActivity.setStage(activity, PatternStage.DONE); // done with the first phase
                MyCoverLockPatternActivity.getLockPatternView(activity).clearPattern();
                MyCoverLockPatternActivity.getTextInfo(activity).setText(R.string.alp_42447968_msg_redraw_pattern_to_confirm);
                MyCoverLockPatternActivity.getConfirmButton(activity).setText(R.string.alp_42447968_cmd_confirm);
                // Stays disabled until ConfirmPatternTask finds that the redraw matches the first
                // drawing.
                MyCoverLockPatternActivity.getConfirmButton(activity).setEnabled(false);
                return;
            }

            // done with final phase - confirm pattern
            char[] pattern = activity.getIntent().getCharArrayExtra(MyCoverLockPatternActivity.EXTRA_PATTERN);
            // The value saved and returned is the encoded form, encrypted or SHA-1 characters, not
            // the list of cells.
            if (MyCoverLockPatternActivity.isAutoSave(activity))
                AlpSettings.Security.setPattern(activity, pattern);
            MyCoverLockPatternActivity.finishWithResultOk(activity, pattern);
        } else if (MyCoverLockPatternActivity.ACTION_COMPARE_PATTERN.equals(activity.getIntent().getAction())) {
            // the user forgot the pattern, send the supplied pending intent
            PendingIntent intent = null;
            // Any error here, including a missing extra, is only logged. The screen still finishes
            // with RESULT_FORGOT_PATTERN.
            try {
                intent = activity.getIntent().getParcelableExtra(MyCoverLockPatternActivity.EXTRA_PENDING_INTENT_FORGOT_PATTERN);
                intent.send();
            } catch (Throwable t) {
                Log.e(MyCoverLockPatternActivity.getLogTag(), "Error sending pending intent: " + intent, t);
            }
            MyCoverLockPatternActivity.finishWithNegativeResult(activity, MyCoverLockPatternActivity.RESULT_FORGOT_PATTERN);
            return;
        }
    }
}
