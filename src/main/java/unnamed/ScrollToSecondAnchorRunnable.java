package unnamed;

import com.mo.tokyoman.ui.MediaLibFragment;

public class ScrollToSecondAnchorRunnable implements Runnable {

    final MediaLibFragment fragment;

    public ScrollToSecondAnchorRunnable(MediaLibFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Moves the grid to the stored scroll position for the unplayed view.
        this.fragment.gridView.setSelection(MediaLibFragment.getUnplayScrollPosition(this.fragment));
    }
}
