/*
 * Starts the fragment's player on each broadcast it receives, but only when checkTopActivity
 * returns true; the two-argument constructor keeps only the fragment.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tordevia.oplayer.ui.player.VideoPlayFragment;

public class ResumeReceiver extends BroadcastReceiver {
	
	final VideoPlayFragment fragment;

	private ResumeReceiver(VideoPlayFragment fragment) {
		this.fragment = fragment;
	}

	public ResumeReceiver(VideoPlayFragment fragment, SlidingPanelListener slidingpanellistener) {
		this(fragment);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (VideoPlayFragment.checkTopActivity(fragment)) {
			fragment.startPlayer();
		}
	}
}
