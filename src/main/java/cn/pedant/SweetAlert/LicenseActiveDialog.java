/*
 * Activation dialog built on the input base with a single licence field. Its texts are set in the
 * constructor and applied once the dialog is shown, and alertType stays NORMAL_TYPE until the
 * caller changes it. On success the confirm listener is replaced, and showInput removes the field
 * and the cancel button.
 */
package cn.pedant.SweetAlert;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import unnamed.LicenseActiveAlphaAnimation;
import unnamed.LicenseActiveClickListener;
import unnamed.LicenseActiveFadeOutListener;

/**
 * Licence activation dialog: a licence field under the sweet-alert frames. The confirm listener
 * checks the licence and switches the dialog to progress, then to error or success.
 */
public class LicenseActiveDialog extends BaseInputDialog<LicenseActiveDialog> {

    private EditText licenseEdit;

    public LicenseActiveDialog(Context context) {
        super(context, R.layout.license_active_dialog);
        setTitleText(context.getString(R.string.license_active_title));
        setCancelText(context.getString(R.string.dialog_cancel));
        setConfirmText(context.getString(R.string.license_active_confirm));
        setFadeOut(new LicenseActiveFadeOutListener(this), new LicenseActiveAlphaAnimation(this));
    }

    /**
     * The licence as typed, without surrounding spaces.
     */
    public String getLicense() {
        // Reads the field found in onCreateViews, so the dialog must have been shown first; a
        // typed value of "  AB12 " gives "AB12".
        return licenseEdit.getText().toString().trim();
    }

    @Override
    protected void onCreateViews() {
        super.onCreateViews();
        licenseEdit = (EditText) findViewById(R.id.et_license);
    }

    @Override
    protected void onSuccess() {
        // the licence is in use now: confirming only closes the dialog
        confirmClickListener = new LicenseActiveClickListener(this);
    }

    /**
     * The licence stays in its field on error, so it can be corrected and sent again; while it is
     * checked and once it is in use, the field and the cancel button go.
     */
    @Override
    protected void showInput(View inputFrame, int alertType) {
        // Skips the base version, so the fields inside the frame keep their own visibility. On
        // ERROR_TYPE the restore step has already made the frame and the cancel button visible
        // again.
        if (alertType == PROGRESS_TYPE || alertType == SUCCESS_TYPE) {
            inputFrame.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }
    }

    public interface OnSweetClickListener extends SweetClickListener<LicenseActiveDialog> {
        public void onClick(LicenseActiveDialog sweetAlertDialog);
    }
}
