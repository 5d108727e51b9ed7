package unnamed;

import android.view.View;

import com.mo.tokyoman.ui.MyCoverLockPatternActivity;

public class CancelClickListener implements View.OnClickListener {

    final MyCoverLockPatternActivity activity;

    public CancelClickListener(MyCoverLockPatternActivity lockPatternActivity) {
        activity = lockPatternActivity;
    }

    @Override
    public void onClick(View view) {
        // Cancel ends the screen with negative result 0, unlike exhausted retries (2) and a
        // forgotten pattern (3).
        MyCoverLockPatternActivity.finishWithNegativeResult(activity, 0);
    }
}
