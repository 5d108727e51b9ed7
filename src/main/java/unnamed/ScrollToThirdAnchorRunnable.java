package unnamed;

import com.mo.tokyoman.ui.MediaLibFragment;

public class ScrollToThirdAnchorRunnable implements Runnable {

    final MediaLibFragment fragment;

    public ScrollToThirdAnchorRunnable(MediaLibFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Moves the grid to the stored scroll position for the favorites view.
        this.fragment.gridView.setSelection(MediaLibFragment.getFavoriteScrollPosition(this.fragment));
    }
}
