/*
 * Saves a new rating for the fragment's current video through the provider, then refreshes the
 * main activity's thumbnail so the change shows there.
 */
package unnamed;

import android.widget.RatingBar;

import com.tordevia.oplayer.ui.player.VideoPlayFragment;
import com.obderia.provider.ProviderUtil;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final VideoPlayFragment fragment;
    
    public RatingChangeListener(VideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Only changes made by the user are saved. A setRating call made in code does not write to
        // the provider again.
        if (fromUser) {
            ProviderUtil.updateMediaRating(VideoPlayFragment.getMainActivity(fragment), VideoPlayFragment.getVideoId(fragment), rating);
            VideoPlayFragment.getMainActivity(fragment).updateThumbnail();
        }
    }
}
