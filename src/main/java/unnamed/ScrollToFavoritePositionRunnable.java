/*
 * Reads the fragment's saved favorites position only when run, so a position saved after
 * construction is still the one applied; gridView must exist by then.
 */
package unnamed;

import com.mo.tokyoman.ui.MediaLibFragment;

public class ScrollToFavoritePositionRunnable implements Runnable {

    final MediaLibFragment fragment;

    public ScrollToFavoritePositionRunnable(MediaLibFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Moves the grid to the stored scroll position for the favorites view.
        this.fragment.gridView.setSelection(MediaLibFragment.getFavoriteScrollPosition(this.fragment));
    }
}
