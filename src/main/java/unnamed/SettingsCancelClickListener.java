/*
 * Ends the lock pattern activity through its static finishWithNegativeResult helper. The activity
 * is fixed at construction, so one instance serves one activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import haibison.android.lockpattern.MyLockPatternActivity;

/**
 * Passes RESULT_CANCELED to the activity on every click, whatever the intent action.
 */
public class SettingsCancelClickListener implements View.OnClickListener {
		final MyLockPatternActivity activity;
		
		public SettingsCancelClickListener(MyLockPatternActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			MyLockPatternActivity.finishWithNegativeResult(activity, Activity.RESULT_CANCELED);
		}
	}
