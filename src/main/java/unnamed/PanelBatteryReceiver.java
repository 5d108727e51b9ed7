/*
 * Turns the level and scale extras of a battery broadcast into a whole-number percentage string,
 * stores it on the fragment and refreshes its display.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tordevia.oplayer.ui.player.VideoPlayFragment;

public class PanelBatteryReceiver extends BroadcastReceiver {
	
	final VideoPlayFragment fragment;

	private PanelBatteryReceiver(VideoPlayFragment fragment) {
		this.fragment = fragment;
	}

	public PanelBatteryReceiver(VideoPlayFragment fragment, SlidingPanelListener slidingpanellistener) {
		this(fragment);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra("level", 0);
		int scale = intent.getIntExtra("scale", 100);
		int percent = 0;
		// A missing scale defaults to 100, and a zero or negative scale leaves 0%. For example,
		// level 45 with scale 50 gives 45*100/50 = 90, and any result above 100 is capped at 100.
		if (scale > 0) {
			percent = level * 100 / scale;
		}
		if (percent > 100) {
			percent = 100;
		}
		VideoPlayFragment.setBatteryLevel(fragment, String.valueOf(percent) + "%");
		VideoPlayFragment.refreshBatteryLevel(fragment);
	}
}
