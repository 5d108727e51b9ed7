/*
 * Runnable that smoothly opens the swipe menu of the list's first row, position 0, when it runs.
 */
package unnamed;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.mo.tokyoman.ui.PathsManagerActivity;

public class OpenMenuRunnable implements Runnable {

    final PathsManagerActivity activity;
    final SwipeMenuListView menuListView;

    public OpenMenuRunnable(PathsManagerActivity pathsManagerActivity, SwipeMenuListView swipeMenuListView) {
        activity = pathsManagerActivity;
        menuListView = swipeMenuListView;
    }

    @Override
    public void run() {
        menuListView.smoothOpenMenu(0);
    }
}
