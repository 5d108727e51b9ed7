/*
 * Click listener for the lock-pattern screen whose onClick does nothing.
 */
package unnamed;

import android.view.View;

import com.mo.tokyoman.ui.MyCoverLockPatternActivity;

public class NoopClickListener implements View.OnClickListener {

    final MyCoverLockPatternActivity activity;

    public NoopClickListener(MyCoverLockPatternActivity lockPatternActivity) {
        activity = lockPatternActivity;
    }

    @Override
    public void onClick(View view) {
        // No-op.
    }
}
