/*
 * Runs the lock pattern flow for one of three intent actions. onCreate loads the library settings,
 * sets a cancelled result up front and builds the listener and the layout. The pattern listener
 * and the loading tasks, which live in another package, call back through the static accessors at
 * the bottom to check, encode, verify and finish. initContentView reruns on rotation and carries
 * the text and button state across it, and every ending goes through one of the two finish
 * methods, a negative one in cover mode exiting the app.
 */
package com.mo.tokyoman.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mo.tokyoman.Application;
import com.mo.tokyoman.R;
import com.mo.tokyoman.ui.base.ActivityManager;

import haibison.android.lockpattern.util.AlpSettings;
import haibison.android.lockpattern.util.IEncrypter;
import haibison.android.lockpattern.util.LoadingView;
import haibison.android.lockpattern.widget.LockPatternUtils;
import haibison.android.lockpattern.widget.LockPatternView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CancelClickListener;
import unnamed.ClearPatternRunnable;
import unnamed.ConfirmClickListener;
import unnamed.ConfirmPatternTask;
import unnamed.EncodePatternTask;
import unnamed.NoopClickListener;
import unnamed.PatternListener;
import unnamed.PatternStage;
import unnamed.VerifyPatternTask;

/**
 * The lock pattern screen: creates a pattern (draw, continue, redraw, confirm), compares a drawn
 * pattern with the saved one, or checks a captcha pattern, as the intent action asks.
 * <p>
 * Every ending sets a result intent; a compare result carries {@link #EXTRA_RETRY_COUNT}. Result
 * codes: {@link Activity#RESULT_OK}, {@link Activity#RESULT_CANCELED}, {@link #RESULT_FAILED}
 * (too many wrong patterns) and {@link #RESULT_FORGOT_PATTERN}.
 * <p>
 * This class is the cover shown when the app is entered or the screen was turned off: while it is
 * up, {@link Application#isLocked} is true, and a negative result closes the whole app.
 */
public class MyCoverLockPatternActivity extends Activity {

    private static final String CLASSNAME = MyCoverLockPatternActivity.class.getName();

    /**
     * initContentView and the finish methods compare the intent action with these strings to
     * choose the behaviour and the result extras.
     */
    public static final String ACTION_CREATE_PATTERN = CLASSNAME + ".create_pattern";
    public static final String ACTION_COMPARE_PATTERN = CLASSNAME + ".compare_pattern";
    public static final String ACTION_VERIFY_CAPTCHA = CLASSNAME + ".verify_captcha";

    /** Result code: the user failed to draw the right pattern too many times. */
    public static final int RESULT_FAILED = RESULT_FIRST_USER + 1;
    /** Result code: the user forgot the pattern. */
    public static final int RESULT_FORGOT_PATTERN = RESULT_FIRST_USER + 2;

    public static final String EXTRA_RETRY_COUNT = CLASSNAME + ".retry_count";
    /** The created pattern (char[]), or the captcha pattern (a list of cells). */
    public static final String EXTRA_PATTERN = CLASSNAME + ".pattern";
    /** A PendingIntent sent when the user taps "forgot pattern" while comparing. */
    public static final String EXTRA_PENDING_INTENT_FORGOT_PATTERN = CLASSNAME
            + ".pending_intent_forgot_pattern";

    /** How long a wrong pattern stays on screen. */
    private static final long DELAY_TIME_TO_RELOAD_LOCK_PATTERN_VIEW = 1000;

    /**
     * Settings read once in loadSettings; for example, a minWiredDots of 4 rejects a three-dot
     * pattern.
     */
    private int maxRetries;
    private int minWiredDots;
    private int captchaWiredDots;
    /**
     * Counts wrong attempts in compare mode and is raised through incrementRetryCount.
     */
    private int retryCount = 0;
    private boolean autoSave;
    private boolean stealthMode;
    private IEncrypter encrypter;
    /**
     * The create-mode step, null until the first initContentView, which sets CONTINUE.
     */
    private PatternStage stage;
    /**
     * The single result intent, set as cancelled in onCreate and filled by the finish methods.
     */
    private Intent resultIntent;
    /**
     * The running encode, confirm or verify task, cancelled on back and on destroy.
     */
    private LoadingView<Void, Void, Object> loadingView;

    private TextView textInfo;
    private LockPatternView lockPatternView;
    private View footer;
    private Button cancelButton;
    private Button confirmButton;
    private View progressBarGroup;

    private LockPatternView.OnPatternListener patternListener;
    private Runnable clearPatternRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so the flag is true for as long as the cover is up; onDestroy clears it.
        if (isCover()) {
            Application.isLocked = true;
        }
        loadSettings();
        resultIntent = new Intent();
        // Any ending that skips both finish methods reports a cancel with an empty intent.
        setResult(RESULT_CANCELED, resultIntent);
        // Built before initContentView, which hands them to the view, and built once so a rotation
        // reuses them.
        patternListener = newPatternListener();
        clearPatternRunnable = newClearPatternRunnable();
        initContentView();
    }

    /** Whether this screen covers the app (the set-up screen of the settings is not a cover). */
    protected boolean isCover() {
        return true;
    }

    /**
     * Overridable so another screen can use its own layouts, provided they keep the same view ids.
     */
    protected int getLayoutId(boolean landscape) {
        return landscape ? R.layout.alp_cover_lock_pattern_activity_land
                : R.layout.alp_cover_lock_pattern_activity;
    }

    /**
     * These factory methods let a subclass replace the listeners and the runnable while keeping
     * the flow.
     */
    protected LockPatternView.OnPatternListener newPatternListener() {
        return new PatternListener(this);
    }

    protected Runnable newClearPatternRunnable() {
        return new ClearPatternRunnable(this);
    }

    protected View.OnClickListener newCancelClickListener() {
        return new CancelClickListener(this);
    }

    protected View.OnClickListener newConfirmClickListener() {
        return new ConfirmClickListener(this);
    }

    protected View.OnClickListener newProgressBarClickListener() {
        return new NoopClickListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilds the layout for the new orientation instead of recreating the activity, so the
        // stage, the retry count and a running task survive.
        initContentView();
    }

    @Override
    public void onBackPressed() {
        // Stops a running check before finishing; in cover mode the cancel then closes the whole
        // app.
        if (loadingView != null) {
            loadingView.cancel(true);
        }
        doFinishWithNegativeResult(RESULT_CANCELED);
    }

    @Override
    protected void onDestroy() {
        if (loadingView != null) {
            loadingView.cancel(true);
        }
        if (isCover()) {
            // Clears the lock flag however the screen ends.
            Application.isLocked = false;
        }
        super.onDestroy();
    }

    private void loadSettings() {
        minWiredDots = AlpSettings.Display.getMinWiredDots(this);
        maxRetries = AlpSettings.Display.getMaxRetries(this);
        captchaWiredDots = AlpSettings.Display.getCaptchaWiredDots(this);
        stealthMode = AlpSettings.Display.isStealthMode(this);
        autoSave = AlpSettings.Security.isAutoSavePattern(this);
        // Holds an IEncrypter class name, or null, in which case encrypter stays null.
        char[] encrypterClass = AlpSettings.Security.getEncrypterClass(this);
        if (encrypterClass != null) {
            try {
                // The class is loaded without being initialised and then instantiated through its
                // no-argument constructor; any failure stops the activity with
                // IllegalStateException.
                encrypter = (IEncrypter) Class.forName(new String(encrypterClass), false,
                        getClassLoader()).newInstance();
            } catch (Throwable t) {
                throw new IllegalStateException("Invalid encrypter class: " + new String(encrypterClass), t);
            }
        }
    }

    /**
     * Inflates the portrait or landscape layout and keeps the state shown so far (text, button).
     */
    private void initContentView() {
        // On the first call both views are null, so infoText and confirmEnabled are null and the
        // defaults below apply.
        CharSequence infoText = textInfo != null ? textInfo.getText() : null;
        Boolean confirmEnabled = confirmButton != null ? confirmButton.isEnabled() : null;

        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        setContentView(getLayoutId(landscape));

        textInfo = (TextView) findViewById(R.id.alp_42447968_textview_info);
        lockPatternView = (LockPatternView) findViewById(R.id.alp_42447968_view_lock_pattern);
        footer = findViewById(R.id.alp_42447968_viewgroup_footer);
        cancelButton = (Button) findViewById(R.id.alp_42447968_button_cancel);
        confirmButton = (Button) findViewById(R.id.alp_42447968_button_confirm);
        progressBarGroup = findViewById(R.id.alp_42447968_view_group_progress_bar);

        progressBarGroup.setOnClickListener(newProgressBarClickListener());

        // Vibration follows the system haptic feedback setting and is off when that setting is
        // missing.
        lockPatternView.setTactileFeedbackEnabled(Settings.System.getInt(getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) != 0);
        // Stealth mode is never used for a captcha, because the user must see the pattern to
        // redraw it.
        lockPatternView.setInStealthMode(stealthMode
                && !ACTION_VERIFY_CAPTCHA.equals(getIntent().getAction()));
        lockPatternView.setOnPatternListener(patternListener);

        if (ACTION_CREATE_PATTERN.equals(getIntent().getAction())) {
            cancelButton.setOnClickListener(newCancelClickListener());
            confirmButton.setOnClickListener(newConfirmClickListener());
            cancelButton.setVisibility(View.VISIBLE);
            footer.setVisibility(View.VISIBLE);
            if (infoText != null) {
                textInfo.setText(infoText);
            } else {
                textInfo.setText(R.string.alp_42447968_msg_draw_an_unlock_pattern);
            }
            // Only the first layout sets the stage; after a rotation the current stage picks the
            // button text.
            if (stage == null) {
                stage = PatternStage.CONTINUE;
            }
            if (stage == PatternStage.CONTINUE) {
                confirmButton.setText(R.string.alp_42447968_cmd_continue);
            } else if (stage == PatternStage.DONE) {
                confirmButton.setText(R.string.alp_42447968_cmd_confirm);
            }
            // A null state from the first layout leaves the button disabled.
            confirmButton.setEnabled(confirmEnabled != null && confirmEnabled);
        } else if (ACTION_COMPARE_PATTERN.equals(getIntent().getAction())) {
            // TextUtils.isEmpty covers both the first layout and an empty text.
            if (TextUtils.isEmpty(infoText)) {
                textInfo.setText(R.string.alp_42447968_msg_draw_pattern_to_unlock);
            } else {
                textInfo.setText(infoText);
            }
            // The forgot button appears only when the caller gave a PendingIntent; otherwise the
            // footer stays as the layout has it.
            if (getIntent().hasExtra(EXTRA_PENDING_INTENT_FORGOT_PATTERN)) {
                confirmButton.setOnClickListener(newConfirmClickListener());
                confirmButton.setText(R.string.alp_42447968_cmd_forgot_pattern);
                confirmButton.setEnabled(true);
                footer.setVisibility(View.VISIBLE);
            }
        } else if (ACTION_VERIFY_CAPTCHA.equals(getIntent().getAction())) {
            textInfo.setText(R.string.alp_42447968_msg_redraw_pattern_to_confirm);
            ArrayList<LockPatternView.Cell> pattern;
            if (getIntent().hasExtra(EXTRA_PATTERN)) {
                pattern = getIntent().getParcelableArrayListExtra(EXTRA_PATTERN);
            } else {
                pattern = LockPatternUtils.genCaptchaPattern(captchaWiredDots);
                // The generated pattern is stored in the intent so a rotation shows the same
                // pattern instead of a new one.
                getIntent().putParcelableArrayListExtra(EXTRA_PATTERN, pattern);
            }
            lockPatternView.setPattern(LockPatternView.DisplayMode.Animate, pattern);
        }
    }

    /**
     * A new pattern must connect at least the minimum number of dots. The first drawing is encoded
     * and kept in the intent; the second is checked against it.
     */
    private void doCheckAndCreatePattern(List<LockPatternView.Cell> pattern) {
        // With minWiredDots 4, a three-cell pattern is shown as wrong, the message names 4 dots,
        // and the view clears after 1000 ms.
        if (pattern.size() < minWiredDots) {
            lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            textInfo.setText(getResources().getQuantityString(
                    R.plurals.alp_42447968_pmsg_connect_x_dots, minWiredDots, minWiredDots));
            lockPatternView.postDelayed(clearPatternRunnable, DELAY_TIME_TO_RELOAD_LOCK_PATTERN_VIEW);
            return;
        }
        // Which task runs depends only on whether this extra is present.
        if (getIntent().hasExtra(EXTRA_PATTERN)) {
            loadingView = new ConfirmPatternTask(this, this, progressBarGroup, pattern);
        } else {
            loadingView = new EncodePatternTask(this, this, progressBarGroup, pattern);
        }
        // The task calls back through the static methods; its reference is kept so back and
        // destroy can cancel it.
        loadingView.execute();
    }

    private void doComparePattern(List<LockPatternView.Cell> pattern) {
        // A null pattern is ignored and no task starts.
        if (pattern == null) {
            return;
        }
        loadingView = new VerifyPatternTask(this, this, progressBarGroup, pattern);
        loadingView.execute();
    }

    private void doFinishWithResultOk(char[] pattern) {
        if (ACTION_CREATE_PATTERN.equals(getIntent().getAction())) {
            resultIntent.putExtra(EXTRA_PATTERN, pattern);
        } else {
            // the right pattern was drawn after this many wrong ones
            resultIntent.putExtra(EXTRA_RETRY_COUNT, retryCount + 1);
        }
        // Outside create mode the extra is retryCount plus one, so a retryCount of 2 sends 3.
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    private void doFinishWithNegativeResult(int resultCode) {
        // Only compare results carry the retry count; create and captcha results end without it.
        if (ACTION_COMPARE_PATTERN.equals(getIntent().getAction())) {
            resultIntent.putExtra(EXTRA_RETRY_COUNT, retryCount);
        }
        setResult(resultCode, resultIntent);
        finish();
        if (isCover()) {
            // the app stays locked: every screen behind the cover closes too
            ActivityManager.getInstance().exit();
        }
    }

    // Accessors used by the listeners and tasks, which live in another package

    public static LockPatternView getLockPatternView(MyCoverLockPatternActivity activity) {
        // These accessors let code in another package reach private state; they do no checks and
        // return the live objects.
        return activity.lockPatternView;
    }

    public static TextView getTextInfo(MyCoverLockPatternActivity activity) {
        return activity.textInfo;
    }

    public static Button getConfirmButton(MyCoverLockPatternActivity activity) {
        return activity.confirmButton;
    }

    public static Runnable getClearPatternRunnable(MyCoverLockPatternActivity activity) {
        return activity.clearPatternRunnable;
    }

    public static LockPatternView.OnPatternListener getPatternListener(MyCoverLockPatternActivity activity) {
        return activity.patternListener;
    }

    public static PatternStage getStage(MyCoverLockPatternActivity activity) {
        return activity.stage;
    }

    /**
     * Returns the stage it set, so a caller can assign and test it in one expression.
     */
    public static PatternStage setStage(MyCoverLockPatternActivity activity, PatternStage stage) {
        activity.stage = stage;
        return stage;
    }

    public static boolean isAutoSave(MyCoverLockPatternActivity activity) {
        return activity.autoSave;
    }

    public static IEncrypter getEncrypter(MyCoverLockPatternActivity activity) {
        return activity.encrypter;
    }

    public static void encodePattern(MyCoverLockPatternActivity activity, List<LockPatternView.Cell> pattern) {
        activity.doCheckAndCreatePattern(pattern);
    }

    public static void verifyPattern(MyCoverLockPatternActivity activity, List<LockPatternView.Cell> pattern) {
        activity.doComparePattern(pattern);
    }

    public static void finishWithResultOk(MyCoverLockPatternActivity activity, char[] pattern) {
        activity.doFinishWithResultOk(pattern);
    }

    public static void finishWithNegativeResult(MyCoverLockPatternActivity activity, int resultCode) {
        activity.doFinishWithNegativeResult(resultCode);
    }

    public static int incrementRetryCount(MyCoverLockPatternActivity activity) {
        // Pre-increments, so it returns the count after the wrong attempt, 3 on the third.
        return ++activity.retryCount;
    }

    public static int getRetryCount(MyCoverLockPatternActivity activity) {
        return activity.retryCount;
    }

    public static int getMaxRetries(MyCoverLockPatternActivity activity) {
        // The limit read from AlpSettings in onCreate.
        return activity.maxRetries;
    }

    public static Intent getResultIntent(MyCoverLockPatternActivity activity) {
        return activity.resultIntent;
    }

    public static String getLogTag() {
        // Returns the class name for use as a log tag.
        return CLASSNAME;
    }
}
