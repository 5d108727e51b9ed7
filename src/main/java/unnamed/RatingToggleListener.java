package unnamed;

import android.widget.CompoundButton;

import com.tordevia.oplayer.ui.player.VideoPlayFragment;
import com.obderia.provider.ProviderUtil;

public class RatingToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final VideoPlayFragment fragment;
    
    public RatingToggleListener(VideoPlayFragment f) {
        fragment = f;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // The rating bar's tag must hold a Float. A null or other tag throws.
        float lastRating = ((Float) VideoPlayFragment.getRatingBar(fragment).getTag()).floatValue();
        // A stored rating at the maximum is halved before it is restored
        if (((double) lastRating) > ((double) fragment.getResources().getInteger(2131427332)) - 0.1d) {
            lastRating /= 2.0f;
        }
        if (checked) {
            VideoPlayFragment.getRatingBar(fragment).setRating((float) fragment.getResources().getInteger(2131427332));
        } else {
            VideoPlayFragment.getRatingBar(fragment).setRating(lastRating);
        }
        // Whichever value the bar now holds is saved, then the thumbnail is refreshed.
        ProviderUtil.updateMediaRating(VideoPlayFragment.getMainActivity(fragment), VideoPlayFragment.getVideoId(fragment), VideoPlayFragment.getRatingBar(fragment).getRating());
        VideoPlayFragment.getMainActivity(fragment).updateThumbnail();
    }
}
