/*
 * Confirm handler for the password-reset success dialog. It finishes the activity reached through
 * the callback's owning click listener.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

class ExitAfterResetClickListener implements SweetAlertDialog.OnSweetClickListener {
    final ResetPasswordCallback parent;

    ExitAfterResetClickListener(ResetPasswordCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        this.parent.owner.activity.finish();

    }
}
