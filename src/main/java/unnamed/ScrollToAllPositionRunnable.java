/*
 * Reads the fragment's saved all-videos position only when run, so a position saved after
 * construction is still the one applied; gridView must exist by then.
 */
package unnamed;

import com.mo.tokyoman.ui.MediaLibFragment;

public class ScrollToAllPositionRunnable implements Runnable {

    final MediaLibFragment fragment;

    public ScrollToAllPositionRunnable(MediaLibFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Moves the grid to the stored scroll position for the all-videos view.
        this.fragment.gridView.setSelection(MediaLibFragment.getAllScrollPosition(this.fragment));
    }
}
