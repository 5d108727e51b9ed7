/*
 * Switches a video's rating between full stars and a remembered rating when a toggle changes. It
 * then saves whatever the rating bar now shows and refreshes the thumbnail. The remembered rating
 * is read from the rating bar's tag, which must hold a Float.
 */
package unnamed;

import android.widget.CompoundButton;

import com.mo.tokyoman.R;
import com.tordevia.oplayer.ui.player.VideoPlayFragment;
import com.obderia.provider.ProviderUtil;

public class RatingToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final VideoPlayFragment fragment;
    
    public RatingToggleListener(VideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // A null tag throws NullPointerException on unboxing. A tag that is not a Float throws
        // ClassCastException.
        float lastRating = ((Float) VideoPlayFragment.getRatingBar(fragment).getTag()).floatValue();
        // A stored rating at the maximum is halved before it is restored
        if (lastRating > fragment.getResources().getInteger(R.integer.stars_count) - 0.1d) {
            // With stars_count 5, a stored 5.0 is above 4.9 and becomes 2.5. A stored 4.0 is
            // restored unchanged.
            lastRating /= 2.0f;
        }
        if (checked) {
            VideoPlayFragment.getRatingBar(fragment).setRating(fragment.getResources().getInteger(R.integer.stars_count));
        } else {
            VideoPlayFragment.getRatingBar(fragment).setRating(lastRating);
        }
        // Reads the value back from the bar, so the saved rating is whatever the bar accepted
        // after setRating.
        ProviderUtil.updateMediaRating(VideoPlayFragment.getMainActivity(fragment), VideoPlayFragment.getVideoId(fragment), VideoPlayFragment.getRatingBar(fragment).getRating());
        VideoPlayFragment.getMainActivity(fragment).updateThumbnail();
    }
}
