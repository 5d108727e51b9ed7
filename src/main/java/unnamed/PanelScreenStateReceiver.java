/*
 * Reacts to the system's screen-off and screen-on broadcasts for one video player fragment.
 * Screen-off stops playback and may raise the lock pattern over the fragment; screen-on only
 * records the state.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mo.tokyoman.Application;
import com.tordevia.oplayer.OPreference;
import com.tordevia.oplayer.ui.player.VideoPlayFragment;

public class PanelScreenStateReceiver extends BroadcastReceiver {
	
	final VideoPlayFragment fragment;

	private PanelScreenStateReceiver(VideoPlayFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The second argument is unused.
	 */
	public PanelScreenStateReceiver(VideoPlayFragment fragment, SlidingPanelListener slidingpanellistener) {
		this(fragment);
	}

	/**
	 * Written on every screen broadcast but never read here.
	 */
	private boolean screenOn = true;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			screenOn = false;
			// Playback stops before the lock check, so it stops even when no lock pattern is
			// shown.
			fragment.stopPlaying();
			// The lock pattern opens only when locking is enabled and the app is not already
			// locked.
			if (OPreference.isLockEnabled() && !Application.isLocked) {
				VideoPlayFragment.launchLockPatternFor(fragment);
			}
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			screenOn = true;
		}
	}
}
