/*
 * Click listener whose onClick returns at once, so attaching it makes a view clickable with no
 * effect.
 */
package unnamed;

import android.view.View;

import haibison.android.lockpattern.MyLockPatternActivity;

public class SettingsNoOpClickListener implements View.OnClickListener {
		final MyLockPatternActivity activity;
		
		public SettingsNoOpClickListener(MyLockPatternActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			return;
		}
	}
