/*
 * Handles the favorite checkbox. Checking sets the rating bar to the configured maximum, and
 * unchecking restores the stars kept in the bar's tag. In both cases the resulting rating is
 * stored through ProviderUtil and the thumbnail is refreshed.
 */
package unnamed;

import android.widget.CompoundButton;

import com.mo.tokyoman.R;
import com.tordevia.oplayer.ui.player.VideoPlayFragment;
import com.obderia.provider.ProviderUtil;

class RatingCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final LoadMediaTask task;

	RatingCheckListener(LoadMediaTask task) {
		this.task = task;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton checkBox, boolean checked) {
		// The tag holds, as a Float, the stars that LoadMediaTask.onPreExecute set, not the bar's
		// current rating.
		float stars = (Float) VideoPlayFragment.getRatingBar(task.fragment).getTag();
		// A stored favorite rating is halved when the box is unchecked; for example, with a
		// maximum of 5 a stored 5 becomes 2.5.
		if (stars > task.fragment.getResources().getInteger(R.integer.player_ratingbar_star)-0.1){
			stars /= 2;
		}
		if (checked) {
			VideoPlayFragment.getRatingBar(task.fragment).setRating(task.fragment.getResources().getInteger(R.integer.player_ratingbar_star));
		} else {
			VideoPlayFragment.getRatingBar(task.fragment).setRating(stars);
		}
		ProviderUtil.updateMediaRating(VideoPlayFragment.getMainActivity(task.fragment), VideoPlayFragment.getVideoId(task.fragment), VideoPlayFragment.getRatingBar(task.fragment).getRating());
		VideoPlayFragment.getMainActivity(task.fragment).updateThumbnail();
	}
}
