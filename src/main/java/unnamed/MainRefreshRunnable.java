/*
 * Runnable that calls MainActivity.triggerUserRefresh for the held activity each time it runs.
 */
package unnamed;

import com.mo.tokyoman.ui.MainActivity;

public class MainRefreshRunnable implements Runnable {
    final MainActivity activity;
    public MainRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.triggerUserRefresh(activity);

    }
}
