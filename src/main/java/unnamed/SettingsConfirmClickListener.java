/*
 * Handles the confirm button of the lock pattern screen for two intent actions. For create, it
 * drives a two-press flow on the activity's stage; for compare, the press sends the forgot-pattern
 * intent. Any other action makes a click do nothing. The stage and EXTRA_PATTERN are shared with
 * SettingsPatternListener, which drops the extra when a drawing starts or clears in CONTINUE, so
 * the pattern read on the second press is the one stored since then.
 */
package unnamed;

import android.app.PendingIntent;
import android.util.Log;
import android.view.View;

import haibison.android.lockpattern.MyLockPatternActivity;
import haibison.android.lockpattern.R;
import haibison.android.lockpattern.util.AlpSettings;

public class SettingsConfirmClickListener implements View.OnClickListener {
		final MyLockPatternActivity activity;
		
		public SettingsConfirmClickListener(MyLockPatternActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View view) {
			// When creating, the first press in CONTINUE moves to DONE, clears the drawing and
			// asks for a confirmation, with the button disabled again.
			if (MyLockPatternActivity.ACTION_CREATE_PATTERN.equals(activity.getIntent()
					.getAction())) {
				if (MyLockPatternActivity.getStage(activity) == PatternStage.CONTINUE) {
					MyLockPatternActivity.setStage(activity, PatternStage.DONE);
					MyLockPatternActivity.getLockPatternView(activity).clearPattern();
					MyLockPatternActivity.getTextInfo(activity)
							.setText(
									R.string.alp_42447968_msg_redraw_pattern_to_confirm);
					MyLockPatternActivity.getConfirmButton(activity)
							.setText(R.string.alp_42447968_cmd_confirm);
					// Disabled so that a press cannot finish the flow before the confirmation
					// pattern has been drawn.
					MyLockPatternActivity.getConfirmButton(activity).setEnabled(false);
				} else {
					// The second press reads the pattern as a char array. It is saved to
					// AlpSettings only with auto-save on, and is passed to the activity
					// either way.
					char[] pattern = activity.getIntent()
							.getCharArrayExtra(
									MyLockPatternActivity.EXTRA_PATTERN);
					if (MyLockPatternActivity.isAutoSave(activity))
						AlpSettings.Security.setPattern(
								activity, pattern);
					MyLockPatternActivity.finishWithResultOk(activity, pattern);
				}
			} else if (MyLockPatternActivity.ACTION_COMPARE_PATTERN.equals(activity
					.getIntent().getAction())) {
				PendingIntent pi = null;
				// Any failure to send the forgot-pattern intent is logged, including a missing
				// extra, which makes pi null. The activity still ends with RESULT_FORGOT_PATTERN.
				try {
					pi = activity
							.getIntent()
							.getParcelableExtra(
									MyLockPatternActivity.EXTRA_PENDING_INTENT_FORGOT_PATTERN);
					pi.send();
				} catch (Throwable t) {
					Log.e(MyLockPatternActivity.getLogTag(), "Error sending pending intent: "
							+ pi, t);
				}
				MyLockPatternActivity.finishWithNegativeResult(activity, MyLockPatternActivity.RESULT_FORGOT_PATTERN);
			}
		}
	}
