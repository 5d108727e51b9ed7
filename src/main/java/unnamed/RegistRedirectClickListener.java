/*
 * Confirm handler for the transfer-done dialog. It walks up the update, save and find listeners to
 * the main activity, opens registration, and closes the dialog without animation.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.ui.RegistActivity;

class RegistRedirectClickListener implements SweetAlertDialog.OnSweetClickListener {
    final TransferDoneUpdateListener parent;

    RegistRedirectClickListener(TransferDoneUpdateListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {

        this.parent.parent.parent.activity.startActivity(RegistActivity
                .createIntent(this.parent.parent.parent.activity));
        dialog.dismiss();

    }
}
