/*
 * Clears the drawn pattern and then calls the pattern listener's onPatternCleared itself so the
 * prompt and display mode are reset; the confirm and verify tasks post it with a 1000 ms delay.
 */
package unnamed;

import com.mo.tokyoman.ui.MyCoverLockPatternActivity;

public class ClearPatternRunnable implements Runnable {

    final MyCoverLockPatternActivity activity;

    public ClearPatternRunnable(MyCoverLockPatternActivity lockPatternActivity) {
        activity = lockPatternActivity;
    }

    @Override
    public void run() {
        MyCoverLockPatternActivity.getLockPatternView(activity).clearPattern();
        MyCoverLockPatternActivity.getPatternListener(activity).onPatternCleared();
    }
}
