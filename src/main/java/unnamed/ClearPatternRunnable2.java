package unnamed;

import haibison.android.lockpattern.MyLockPatternActivity;

public class ClearPatternRunnable2 implements Runnable {
		final MyLockPatternActivity activity;
		
		public ClearPatternRunnable2(MyLockPatternActivity activity) {
			this.activity = activity;
		}
		
		/**
		 * Clears the drawing first, then runs the cleared callback so the prompt and stage are
		 * reset too.
		 */
		@Override
		public void run() {
			MyLockPatternActivity.f(activity)
					.clearPattern();
			MyLockPatternActivity.l(activity)
					.onPatternCleared();
		}
	}
