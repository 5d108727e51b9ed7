/*
 * Lets the user change or turn off the app's pattern lock. Either path first makes them enter the
 * current pattern through MyLockPatternActivity's compare action. The request code sent with each
 * launch tells onActivityResult which step just ended: a good compare for a change starts the
 * create action, a good compare for disabling clears the lock flag in OPreference, and a good
 * create sets it. Each step opens its screen with startActivityForResult, so the steps run one at
 * a time, in that order, through this one activity.
 */
package com.mo.tokyoman.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.R;
import com.mo.tokyoman.ui.base.BaseActivity;
import com.tordevia.oplayer.OPreference;
import com.tordevia.oplayer.util.ToastUtils;

import haibison.android.lockpattern.MyLockPatternActivity;

public class PatternLockerManagerActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Request codes tie each result in onActivityResult back to the action that launched it:
     * REQUEST_COMPARE_PATTERN marks a compare made on the way to a change, and
     * REQUEST_DISABLE_PATTERN marks one made on the way to turning the lock off.
     */
    private static final int REQUEST_CREATE_PATTERN = 1;
    private static final int REQUEST_COMPARE_PATTERN = 2;
    private static final int REQUEST_DISABLE_PATTERN = 3;
    private SweetAlertDialog dialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_locker_manager);
        findViewById(R.id.change_pattern_btn).setOnClickListener(this);
        findViewById(R.id.disable_pattern_btn).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.disable_pattern_btn:
                // Turning the lock off still asks for the current pattern first, and the flag is
                // cleared only once that compare returns RESULT_OK.
                startComparePattern(REQUEST_DISABLE_PATTERN);
                break;
            case R.id.change_pattern_btn:
                startComparePattern(REQUEST_COMPARE_PATTERN);
                break;
            default:
                break;
        }
    }

    /**
     * start compare pattern
     */
    private void startComparePattern(int requestCode) {
        // Both buttons use the same compare screen, and only the request code differs, so the
        // result handler decides what follows.
        Intent intent = new Intent(MyLockPatternActivity.ACTION_COMPARE_PATTERN, null, this, MyLockPatternActivity.class);

        startActivityForResult(intent, requestCode);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case REQUEST_COMPARE_PATTERN: {
                // RESULT_CANCELED, RESULT_FAILED and RESULT_FORGOT_PATTERN all close the screen. Any
                // other code leaves it open with nothing changed.
                switch (resultCode) {
                    case RESULT_OK:
                        // The activity stays open here, since the create step's result comes back
                        // later under REQUEST_CREATE_PATTERN.
                        startCreatePattern();
                        break;
                    case RESULT_CANCELED:
                        finish();
                        break;
                    case MyLockPatternActivity.RESULT_FAILED:
                        finish();
                        break;
                    case MyLockPatternActivity.RESULT_FORGOT_PATTERN:
                        finish();
                        break;
                    default:
                        break;
                }

                // retry count is read but not used
                data.getIntExtra(MyLockPatternActivity.EXTRA_RETRY_COUNT, 0);
                break;
            }
            case REQUEST_DISABLE_PATTERN: {
                switch (resultCode) {
                    case RESULT_OK:
                        ToastUtils.showToast(R.string.pattern_disabled);
                        // Runs after the toast, and the activity then closes, so a user who turned
                        // the lock off goes straight back to the previous screen.
                        OPreference.setLockEnable(false);
                        finish();
                        break;
                    case RESULT_CANCELED:
                        finish();
                        break;
                    case MyLockPatternActivity.RESULT_FAILED:
                        finish();
                        break;
                    case MyLockPatternActivity.RESULT_FORGOT_PATTERN:
                        finish();
                        break;
                    default:
                        break;
                }

                // retry count is read but not used
                data.getIntExtra(MyLockPatternActivity.EXTRA_RETRY_COUNT, 0);
                break;
            }
            case REQUEST_CREATE_PATTERN:
                switch (resultCode) {
                    case RESULT_OK:
                        // The lock flag is set only after a new pattern was created; a cancelled
                        // or failed create closes the screen and leaves the flag as it was.
                        OPreference.setLockEnable(true);
                        finish();
                        break;
                    case RESULT_CANCELED:
                        finish();
                        break;
                    case MyLockPatternActivity.RESULT_FAILED:
                        finish();
                        break;
                    case MyLockPatternActivity.RESULT_FORGOT_PATTERN:
                        finish();
                        break;

                    default:
                        break;
                }
                break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * start create pattern
     */
    private void startCreatePattern() {
        Intent intent = new Intent(MyLockPatternActivity.ACTION_CREATE_PATTERN, null, this, MyLockPatternActivity.class);
        startActivityForResult(intent, REQUEST_CREATE_PATTERN);

    }
    /**
     * Callers open this screen with the returned intent, which carries no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, PatternLockerManagerActivity.class);
    }
}
