/*
 * Watches swipes on the paths list and, when a swipe ends, switches off the first-swipe preference
 * so it is recorded once.
 */
package unnamed;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.mo.tokyoman.ui.PathsManagerActivity;
import com.tordevia.oplayer.OPreference;

/**
 * Clears the first-swipe flag once a path item has been swiped.
 */
public class FirstSwipeListener implements SwipeMenuListView.OnSwipeListener {

    final PathsManagerActivity activity;

    public FirstSwipeListener(PathsManagerActivity pathsManagerActivity) {
        activity = pathsManagerActivity;
    }

    @Override
    public void onSwipeStart(int pos) {
    }

    @Override
    public void onSwipeEnd(int pos) {
        // The check avoids writing the preference again once it is already false.
        if (OPreference.isFirstWhat(OPreference.FirsWhat.PREF_KEY_FIRST_SWIPE))
            OPreference.setFirstWhat(OPreference.FirsWhat.PREF_KEY_FIRST_SWIPE, false);
    }
}
