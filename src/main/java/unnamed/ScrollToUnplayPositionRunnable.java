/*
 * Reads the fragment's saved unplayed position only when run, so a position saved after
 * construction is still the one applied; gridView must exist by then.
 */
package unnamed;

import com.mo.tokyoman.ui.MediaLibFragment;

public class ScrollToUnplayPositionRunnable implements Runnable {

    final MediaLibFragment fragment;

    public ScrollToUnplayPositionRunnable(MediaLibFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Moves the grid to the stored scroll position for the unplayed view.
        this.fragment.gridView.setSelection(MediaLibFragment.getUnplayScrollPosition(this.fragment));
    }
}
