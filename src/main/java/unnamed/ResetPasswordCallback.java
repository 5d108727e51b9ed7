/*
 * Reports the outcome of a password-reset request made by ResetPasswordClickListener, using
 * dialogs on that listener's activity.
 */
package unnamed;

import cn.bmob.v3.listener.ResetPasswordListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.R;

class ResetPasswordCallback implements ResetPasswordListener {
    final ResetPasswordClickListener owner;

    ResetPasswordCallback(ResetPasswordClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        // The confirm button finishes the activity through ExitAfterResetClickListener, so the
        // screen closes only after the user acknowledges the success.
        new SweetAlertDialog(owner.activity, SweetAlertDialog.SUCCESS_TYPE)
                .setConfirmText(owner.activity.getString(R.string.ok))
                .setConfirmClickListener(new ExitAfterResetClickListener(this))
                .setTitleText(owner.activity.getString(R.string.tip))
                .setContentText(owner.activity.getString(R.string.find_password_ok)).show();
    }

    @Override
    public void onFailure(int code, String msg) {
        // The failure dialog shows the server message as it is. It has no confirm listener and is
        // cancelable, so the user stays on the screen and can try again.
        SweetAlertDialog sd = new SweetAlertDialog(owner.activity,
                SweetAlertDialog.ERROR_TYPE)
                .setConfirmText(owner.activity.getString(R.string.ok))
                .setTitleText(owner.activity.getString(R.string.error))
                .setContentText(msg);
        sd.setCancelable(true);
        sd.show();
    }
}
