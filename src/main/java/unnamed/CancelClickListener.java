package unnamed;

import android.app.Activity;
import android.view.View;

import com.mo.tokyoman.ui.MyCoverLockPatternActivity;

public class CancelClickListener implements View.OnClickListener {

    final MyCoverLockPatternActivity activity;

    public CancelClickListener(MyCoverLockPatternActivity lockPatternActivity) {
        activity = lockPatternActivity;
    }

    @Override
    public void onClick(View view) {
        // Cancel ends the screen with RESULT_CANCELED, unlike exhausted retries (RESULT_FAILED) and
        // a forgotten pattern (RESULT_FORGOT_PATTERN).
        MyCoverLockPatternActivity.finishWithNegativeResult(activity, Activity.RESULT_CANCELED);
    }
}
