package haibison.android.lockpattern;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mo.tokyoman.ui.MyCoverLockPatternActivity;

import haibison.android.lockpattern.widget.LockPatternView;

import java.util.List;

import unnamed.CancelClickListener2;
import unnamed.ClearPatternRunnable2;
import unnamed.ConfirmClickListener2;
import unnamed.NoOpClickListener;
import unnamed.PatternListener2;
import unnamed.PatternStage;
import unnamed.PatternStage2;

/**
 * The lock pattern screen of the settings (create, change and turn off the lock). It works as the
 * cover screen does, in its own layout, but it does not cover the app: a negative result only
 * returns to the calling screen.
 * <p>
 * The short static names are the accessors its listeners call.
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
        return new PatternListener2(this);
    }

    @Override
    protected Runnable newClearPatternRunnable() {
        return new ClearPatternRunnable2(this);
    }

    @Override
    protected View.OnClickListener newCancelClickListener() {
        return new CancelClickListener2(this);
    }

    @Override
    protected View.OnClickListener newConfirmClickListener() {
        return new ConfirmClickListener2(this);
    }

    @Override
    protected View.OnClickListener newProgressBarClickListener() {
        return new NoOpClickListener(this);
    }

    /** Log tag. */
    public static String a() {
        return getLogTag();
    }

    /** Encodes (or confirms) a newly drawn pattern. */
    public static void a(MyLockPatternActivity activity, List<LockPatternView.Cell> pattern) {
        encodePattern(activity, pattern);
    }

    /** Compares a drawn pattern. */
    public static void b(MyLockPatternActivity activity, List<LockPatternView.Cell> pattern) {
        verifyPattern(activity, pattern);
    }

    /** Ends with RESULT_OK. */
    public static void a(MyLockPatternActivity activity, char[] pattern) {
        finishWithResultOk(activity, pattern);
    }

    /** Ends with a negative result code. */
    public static void a(MyLockPatternActivity activity, int resultCode) {
        finishWithNegativeResult(activity, resultCode);
    }

    /** Sets the create stage. */
    public static PatternStage2 a(MyLockPatternActivity activity, PatternStage2 stage) {
        setStage(activity, PatternStage.valueOf(stage.name()));
        return stage;
    }

    public static LockPatternView f(MyLockPatternActivity activity) {
        return getLockPatternView(activity);
    }

    public static TextView g(MyLockPatternActivity activity) {
        return getTextInfo(activity);
    }

    public static Runnable h(MyLockPatternActivity activity) {
        return getClearPatternRunnable(activity);
    }

    public static Button i(MyLockPatternActivity activity) {
        return getConfirmButton(activity);
    }

    /** The create stage. */
    public static PatternStage2 j(MyLockPatternActivity activity) {
        PatternStage stage = getStage(activity);
        return stage == null ? null : PatternStage2.valueOf(stage.name());
    }

    /** Whether a created pattern is saved in the settings. */
    public static boolean k(MyLockPatternActivity activity) {
        return isAutoSave(activity);
    }

    public static LockPatternView.OnPatternListener l(MyLockPatternActivity activity) {
        return getPatternListener(activity);
    }
}
