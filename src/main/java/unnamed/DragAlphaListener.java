/*
 * Fades the main activity's progress image while the drag layout moves. Open and close events are
 * ignored.
 */
package unnamed;

import com.ralrorix.reddotface.view.DragLayout;
import com.mo.tokyoman.ui.MainActivity;
import com.nineoldandroids.view.ViewHelper;

public class DragAlphaListener implements DragLayout.DragListener {
    final MainActivity activity;

    public DragAlphaListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onDrag(float percent) {
        // Alpha is 1 - percent, so percent 0 leaves the image opaque, 0.5 gives half alpha and 1
        // makes it fully transparent.
        ViewHelper.setAlpha(MainActivity.getProgressImage(activity), 1 - percent);
    }
}
