/*
 * Maps LockPatternView drawing events to MyLockPatternActivity's screen state: prompt text,
 * confirm button, display mode and, for create, the stored first pattern. Each event reads the
 * action afresh from the activity's intent, so one instance serves create, compare and
 * verify-captcha. Detected patterns go to encodePattern for create and to verifyPattern otherwise.
 * The start and clear events cancel a pending clear-pattern callback before they change anything.
 * The stage and EXTRA_PATTERN are shared with SettingsConfirmClickListener, which moves CONTINUE
 * to DONE.
 */
package unnamed;

import haibison.android.lockpattern.MyLockPatternActivity;
import haibison.android.lockpattern.R;
import haibison.android.lockpattern.widget.LockPatternView;
import haibison.android.lockpattern.widget.LockPatternView.DisplayMode;
import haibison.android.lockpattern.widget.LockPatternView.OnPatternListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the lock pattern screen from drawing events. Each callback branches on the intent action;
 * any action other than create, compare or verify-captcha leaves the screen unchanged.
 */
public class SettingsPatternListener implements LockPatternView.OnPatternListener {
		final MyLockPatternActivity activity;
		
		public SettingsPatternListener(MyLockPatternActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onPatternStart() {
			// Cancelling the pending clear first stops a delayed reset from wiping the drawing the
			// user has just begun.
			MyLockPatternActivity.getLockPatternView(activity).removeCallbacks(
					MyLockPatternActivity.getClearPatternRunnable(activity));
			MyLockPatternActivity.getLockPatternView(activity).setDisplayMode(
					LockPatternView.DisplayMode.Correct);

			// The display mode is reset to Correct before the prompt changes, for every action.
			if (MyLockPatternActivity.ACTION_CREATE_PATTERN.equals(activity.getIntent()
					.getAction())) {
				MyLockPatternActivity.getTextInfo(activity).setText(
						R.string.alp_42447968_msg_release_finger_when_done);
				// Disabled while a drawing is under way, so a half-drawn pattern cannot be
				// confirmed.
				MyLockPatternActivity.getConfirmButton(activity).setEnabled(false);
				// In the CONTINUE stage, starting a new drawing discards the pattern already
				// stored in EXTRA_PATTERN, so the first pattern has to be redrawn.
				if (MyLockPatternActivity.getStage(activity) == PatternStage.CONTINUE) {
					activity.getIntent().removeExtra(
							MyLockPatternActivity.EXTRA_PATTERN);
				}
			} else if (MyLockPatternActivity.ACTION_COMPARE_PATTERN.equals(activity
					.getIntent().getAction())) {
				MyLockPatternActivity.getTextInfo(activity).setText(
						R.string.alp_42447968_msg_draw_pattern_to_unlock);
			} else if (MyLockPatternActivity.ACTION_VERIFY_CAPTCHA.equals(activity
					.getIntent().getAction())) {
				MyLockPatternActivity.getTextInfo(activity).setText(
						R.string.alp_42447968_msg_redraw_pattern_to_confirm);
			}
		}

		@Override
		public void onPatternDetected(List<LockPatternView.Cell> pattern) {
			if (MyLockPatternActivity.ACTION_CREATE_PATTERN.equals(activity.getIntent()
					.getAction())) {
				// The stage is not read here, so the first drawing and the confirmation drawing
				// take the same call.
				MyLockPatternActivity.encodePattern(activity, pattern);
			} else if (MyLockPatternActivity.ACTION_COMPARE_PATTERN.equals(activity
					.getIntent().getAction())) {
				// Compare passes every detected pattern on, with no display-mode check.
				MyLockPatternActivity.verifyPattern(activity, pattern);
			} else if (MyLockPatternActivity.ACTION_VERIFY_CAPTCHA.equals(activity
					.getIntent().getAction())) {
				// While the captcha pattern is still animating, a detected pattern is ignored and
				// is not passed on for checking.
				if (!LockPatternView.DisplayMode.Animate.equals(MyLockPatternActivity.getLockPatternView(
						activity).getDisplayMode()))
					MyLockPatternActivity.verifyPattern(activity, pattern);
			}
		}

		/**
		 * Nothing to do per added cell; only the start, detection and clear events change the
		 * screen.
		 */
		@Override
		public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
			return;
		}

		@Override
		public void onPatternCleared() {
			// SettingsClearPatternRunnable also calls this method directly after clearing the
			// view, and cancelling here keeps a second pending reset from firing after this one.
			MyLockPatternActivity.getLockPatternView(activity).removeCallbacks(
					MyLockPatternActivity.getClearPatternRunnable(activity));

			// For example, in create: a start in CONTINUE drops EXTRA_PATTERN, detection calls
			// encodePattern, and a confirm press moves to DONE. A clear after that shows the
			// redraw-to-confirm prompt, because the stage is no longer CONTINUE.
			if (MyLockPatternActivity.ACTION_CREATE_PATTERN.equals(activity.getIntent()
					.getAction())) {
				MyLockPatternActivity.getLockPatternView(activity).setDisplayMode(
						LockPatternView.DisplayMode.Correct);
				MyLockPatternActivity.getConfirmButton(activity)
						.setEnabled(false);

				// In CONTINUE the stored pattern is dropped and the prompt asks for a fresh
				// pattern. In any other stage the prompt asks for the pattern to be redrawn to
				// confirm it.
				if (MyLockPatternActivity.getStage(activity) == PatternStage.CONTINUE) {
					activity.getIntent().removeExtra(
							MyLockPatternActivity.EXTRA_PATTERN);
					MyLockPatternActivity.getTextInfo(activity)
							.setText(
									R.string.alp_42447968_msg_draw_an_unlock_pattern);
				} else {
					MyLockPatternActivity.getTextInfo(activity)
							.setText(
									R.string.alp_42447968_msg_redraw_pattern_to_confirm);
				}
			} else if (MyLockPatternActivity.ACTION_COMPARE_PATTERN.equals(activity
					.getIntent().getAction())) {
				// Compare resets to Correct and the unlock prompt. Unlike create, it leaves the
				// confirm button alone.
				MyLockPatternActivity.getLockPatternView(activity).setDisplayMode(
						LockPatternView.DisplayMode.Correct);
				MyLockPatternActivity.getTextInfo(activity)
						.setText(
								R.string.alp_42447968_msg_draw_pattern_to_unlock);
			} else if (MyLockPatternActivity.ACTION_VERIFY_CAPTCHA.equals(activity
					.getIntent().getAction())) {
				// Verify-captcha does not set Correct here; the setPattern call below puts the
				// view into Animate instead.
				MyLockPatternActivity.getTextInfo(activity)
						.setText(
								R.string.alp_42447968_msg_redraw_pattern_to_confirm);
				// Verify-captcha replays the stored pattern in Animate mode. That is why
				// onPatternDetected ignores input while Animate is showing.
				ArrayList pattern = activity.getIntent()
						.getParcelableArrayListExtra(MyLockPatternActivity.EXTRA_PATTERN);
				MyLockPatternActivity.getLockPatternView(activity).setPattern(
						LockPatternView.DisplayMode.Animate, pattern);
			}
		}
	}
