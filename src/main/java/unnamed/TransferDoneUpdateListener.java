/*
 * Last step of moving a user's VIP status onto this installation. After the user is marked as
 * transferred, it shows a success dialog whose texts depend on the VIP type; its confirm button
 * opens registration.
 */
package unnamed;

import cn.bmob.v3.listener.UpdateListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.R;

class TransferDoneUpdateListener extends UpdateListener {
    final UserTransferSaveListener parent;

    TransferDoneUpdateListener(UserTransferSaveListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {

        String title;
        String content;
        // vipType 4 (a user with no license) gets the out-of-year texts. Any other type, such as 3
        // for a licensed user, gets the installed texts.
        if (this.parent.vipType == 4) {
            title = this.parent.parent.activity
                    .getString(R.string.regist_check_outofyear_title);
            content = this.parent.parent.activity
                    .getString(R.string.regist_check_outofyear_content);
        } else {
            title = this.parent.parent.activity
                    .getString(R.string.regist_check_installed_title);
            content = this.parent.parent.activity
                    .getString(R.string.regist_check_installed_content);
        }
        new SweetAlertDialog(this.parent.parent.activity,
                SweetAlertDialog.SUCCESS_TYPE).setTitleText(title)
                .setContentText(content).setConfirmText(this.parent.parent.activity.getString(R.string.deletescan_ok))
                .setConfirmClickListener(new RegistRedirectClickListener(this)).show();
    }

    /**
     * A failed update is ignored and no dialog appears.
     */
    @Override
    public void onFailure(int code, String msg) {

    }
}
