package haibison.android.lockpattern;

import android.view.View;

import com.mo.tokyoman.ui.MyCoverLockPatternActivity;

import haibison.android.lockpattern.widget.LockPatternView;

import unnamed.SettingsCancelClickListener;
import unnamed.SettingsClearPatternRunnable;
import unnamed.SettingsConfirmClickListener;
import unnamed.SettingsNoOpClickListener;
import unnamed.SettingsPatternListener;

/**
 * The lock pattern screen of the settings (create, change and turn off the lock). It works as the
 * cover screen does, in its own layout, but it does not cover the app: a negative result only
 * returns to the calling screen.
 */
public class MyLockPatternActivity extends MyCoverLockPatternActivity {

    @Override
    protected boolean isCover() {
        return false;
    }

    @Override
    protected int getLayoutId(boolean landscape) {
        return landscape ? com.mo.tokyoman.R.layout.alp_42447968_lock_pattern_activity_land
                : com.mo.tokyoman.R.layout.alp_42447968_lock_pattern_activity;
    }

    @Override
    protected LockPatternView.OnPatternListener newPatternListener() {
        return new SettingsPatternListener(this);
    }

    @Override
    protected Runnable newClearPatternRunnable() {
        return new SettingsClearPatternRunnable(this);
    }

    @Override
    protected View.OnClickListener newCancelClickListener() {
        return new SettingsCancelClickListener(this);
    }

    @Override
    protected View.OnClickListener newConfirmClickListener() {
        return new SettingsConfirmClickListener(this);
    }

    @Override
    protected View.OnClickListener newProgressBarClickListener() {
        return new SettingsNoOpClickListener(this);
    }
}
