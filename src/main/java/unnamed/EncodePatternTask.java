/*
 * Encodes the first drawing of a new pattern off the UI thread, with the activity's encrypter if
 * one is set or else as SHA-1 characters, and stores the result in the activity's intent under
 * EXTRA_PATTERN, where ConfirmPatternTask and the confirm button later read it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.mo.tokyoman.ui.MyCoverLockPatternActivity;

import haibison.android.lockpattern.R;
import haibison.android.lockpattern.util.LoadingView;
import haibison.android.lockpattern.widget.LockPatternUtils;

import java.util.List;

/**
 * Encodes the drawn pattern in background.
 */
public class EncodePatternTask extends LoadingView<Void, Void, Object> {

    final MyCoverLockPatternActivity activity;
    final List pattern;

    public EncodePatternTask(MyCoverLockPatternActivity lockPatternActivity, Context context, View contentView, List list) {
        super(context, contentView);
        activity = lockPatternActivity;
        pattern = list;
    }

    @Override
    protected Object doInBackground(Void... params) {
        if (MyCoverLockPatternActivity.getEncrypter(activity) != null)
            return MyCoverLockPatternActivity.getEncrypter(activity)
                    .encrypt(activity, pattern);
        return LockPatternUtils.patternToSha1(pattern).toCharArray();
    }

    @Override
    protected void onPostExecute(Object param) {
        super.onPostExecute(param);
        // The encrypter's result is cast to char[], so it must return one; the confirm button is
        // enabled only after the value is stored.
        activity.getIntent().putExtra(MyCoverLockPatternActivity.EXTRA_PATTERN, (char[]) param);
        MyCoverLockPatternActivity.getTextInfo(activity).setText(R.string.alp_42447968_msg_pattern_recorded);
        MyCoverLockPatternActivity.getConfirmButton(activity).setEnabled(true);
    }
}
