/*
 * Builds a settings screen whose buttons open the library-clear confirmation, the about and
 * donation pages, help, and the pattern lock. The lock button branches on the stored lock flag. If
 * the lock is enabled, the user must pass a pattern comparison before the lock manager opens. If
 * not, a new pattern is created, and on success the flag is set and the manager opens. Both lock
 * flows report back through onActivityResult, keyed by the two request codes.
 */
package com.mo.tokyoman.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.R;
import com.mo.tokyoman.ui.base.BaseActivity;
import com.mo.tokyoman.ui.base.UiUtil;
import com.mo.tokyoman.ui.pay.BuyMeBeerActivity;
import com.tordevia.oplayer.OPreference;
import com.tordevia.oplayer.util.ToastUtils;

import haibison.android.lockpattern.MyLockPatternActivity;
import haibison.android.lockpattern.util.AlpSettings;

import unnamed.ClearLibraryClickListener;

/**
 * 更多操作,清除数据库和帮助
 */
public class MoreOperateActivity extends BaseActivity implements
        View.OnClickListener
{
    private SweetAlertDialog confirmDialog;
    /**
     * The two request codes let onActivityResult tell the create flow apart from the compare flow.
     */
    private static final int REQUEST_CREATE_PATTERN = 1;
    private static final int REQUEST_COMPARE_PATTERN = 2;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_operate);
        findViewById(R.id.clear).setOnClickListener(this);
        findViewById(R.id.buy_beer).setOnClickListener(this);
        findViewById(R.id.help).setOnClickListener(this);
        findViewById(R.id.pattern).setOnClickListener(this);
        findViewById(R.id.about).setOnClickListener(this);
        // Asks the lock-pattern library to store created patterns itself, so this activity never
        // saves the pattern.
        AlpSettings.Security.setAutoSavePattern(this,true);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.clear:
            {
                // The warning dialog only asks for confirmation; the clearing happens in
                // ClearLibraryClickListener when the user confirms.
                confirmDialog = new SweetAlertDialog(this,
                        SweetAlertDialog.WARNING_TYPE).setTitleText(
                        getString(R.string.clear_sure)).setContentText(
                        getString(R.string.clear_hint_content)).setConfirmText(
                        getString(R.string.yes_delete)).setCancelText(getString(R.string.dialog_cancel))
                        .setConfirmClickListener(new ClearLibraryClickListener(this));
                confirmDialog.setCanceledOnTouchOutside(true);
                confirmDialog.show();
            }
                break;
            case R.id.about:
                startActivity(AboutActivity.createIntent(this));
                break;
            case R.id.help:
                UiUtil.helpMe(this);
                break;
            case R.id.pattern:
                    // The lock flag decides the flow: an existing lock must be verified, and a
                    // missing one is created first.
                    if (OPreference.isLockEnabled()) {
                        verifyPattern();
                    } else
                        createPattern();
                break;
            case R.id.buy_beer:
                startActivity(BuyMeBeerActivity.createIntent(this));
                break;
        }
    }

    private void verifyPattern() {
        Intent intent = new Intent(MyLockPatternActivity.ACTION_COMPARE_PATTERN, null,
                this, MyLockPatternActivity.class);
        startActivityForResult(intent, REQUEST_COMPARE_PATTERN);
    }

    private void createPattern() {
        Intent intent = new Intent(MyLockPatternActivity.ACTION_CREATE_PATTERN, null,
                this, MyLockPatternActivity.class);
        startActivityForResult(intent, REQUEST_CREATE_PATTERN);
    }
    /**
     * The factory intent lets other screens open this activity without knowing its class details.
     */
    public static Intent createIntent(Context context)
    {
        return new Intent(context, MoreOperateActivity.class);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CREATE_PATTERN: {
                switch (resultCode) {
                    case RESULT_OK:
                        ToastUtils.showToast(R.string.pattern_lock_enable);
                        // The flag is set only on RESULT_OK, so a cancelled or failed creation
                        // leaves the lock disabled.
                        OPreference.setLockEnable(true);
                        startActivity(PatternLockerManagerActivity.createIntent(this));
                        break;
                }
                break;
            }
            case REQUEST_COMPARE_PATTERN: {
                switch (resultCode) {
                    // The lock manager opens only after a successful comparison; any other result
                    // just returns to this screen.
                    case RESULT_OK:
                        startActivity(PatternLockerManagerActivity.createIntent(this));
                        break;
                }
                if (null != data) {
                    data.getIntExtra(MyLockPatternActivity.EXTRA_RETRY_COUNT, 0);
                }

            }
            break;
        }/* switch (requestCode) */

        // super runs for every request code, including ones this activity does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
