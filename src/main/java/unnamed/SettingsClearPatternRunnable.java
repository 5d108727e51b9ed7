/*
 * Holds one MyLockPatternActivity and resets its drawing when run. It fetches the view and the
 * listener through the activity's static accessors on every run rather than caching them.
 */
package unnamed;

import haibison.android.lockpattern.MyLockPatternActivity;

public class SettingsClearPatternRunnable implements Runnable {
		final MyLockPatternActivity activity;
		
		public SettingsClearPatternRunnable(MyLockPatternActivity activity) {
			this.activity = activity;
		}
		
		/**
		 * Clears the drawing first, then runs the cleared callback so the prompt and stage are
		 * reset too.
		 */
		@Override
		public void run() {
			MyLockPatternActivity.getLockPatternView(activity)
					.clearPattern();
			MyLockPatternActivity.getPatternListener(activity)
					.onPatternCleared();
		}
	}
