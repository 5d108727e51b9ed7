/*
 * Cycles the fragment's progress bar through seven colors, one step per timer tick, and cancels
 * itself once the fragment is no longer resumed. The tick counter is stored in the fragment and is
 * advanced, read and reset through its static accessors.
 */
package unnamed;

import android.os.CountDownTimer;

import com.mo.tokyoman.R;
import com.tordevia.oplayer.ui.player.VideoPlayFragment;

public class ColorCycleTimer extends CountDownTimer {
	
	final VideoPlayFragment fragment;

	public ColorCycleTimer(VideoPlayFragment fragment, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.fragment = fragment;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Cancelling here ends all further ticks, so the bar is not recolored while the fragment
		// is paused or gone.
		if (!fragment.isResumed()) {
			this.cancel();
		} else {
			VideoPlayFragment.nextProgressTick(fragment);
			// The counter wraps after 6, so indices run from 0 to 6. For example, if advancing
			// leaves it at 7, it resets to 0 and the bar turns blue.
			if (VideoPlayFragment.getProgressTicks(fragment) > 6) {
				VideoPlayFragment.setProgressTicks(fragment, 0);
			}
			switch (VideoPlayFragment.getProgressTicks(fragment)) {
			case 0:
				VideoPlayFragment.getProgressHelper(fragment).setBarColor(fragment.getResources().getColor(R.color.player_blue));
				break;
			case 1:
				VideoPlayFragment.getProgressHelper(fragment).setBarColor(fragment.getResources().getColor(R.color.player_green));
				break;
			case 2:
				VideoPlayFragment.getProgressHelper(fragment).setBarColor(fragment.getResources().getColor(R.color.player_red));
				break;
			case 3:
				VideoPlayFragment.getProgressHelper(fragment).setBarColor(fragment.getResources().getColor(R.color.player_yellow));
				break;
			case 4:
				VideoPlayFragment.getProgressHelper(fragment).setBarColor(fragment.getResources().getColor(R.color.player_pink));
				break;
			case 5:
				VideoPlayFragment.getProgressHelper(fragment).setBarColor(fragment.getResources().getColor(R.color.player_old_blue));
				break;
			// Index 6 repeats the red of index 2, so red appears twice in each seven-tick cycle.
			case 6:
				VideoPlayFragment.getProgressHelper(fragment).setBarColor(fragment.getResources().getColor(R.color.player_red));
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onFinish() {
	}
}
