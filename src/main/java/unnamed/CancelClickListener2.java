package unnamed;

import android.app.Activity;
import android.view.View;

import haibison.android.lockpattern.MyLockPatternActivity;

/**
 * Passes RESULT_CANCELED to the activity on every click, whatever the intent action.
 */
public class CancelClickListener2 implements View.OnClickListener {
		final MyLockPatternActivity activity;
		
		public CancelClickListener2(MyLockPatternActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			MyLockPatternActivity.a(activity, Activity.RESULT_CANCELED);
		}
	}
