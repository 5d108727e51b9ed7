/*
 * Receives the result of the email update started by EmailBindClickListener. It reaches the
 * activity through that listener, so a success or a failure is shown on the same screen.
 */
package unnamed;

import cn.bmob.v3.listener.UpdateListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.R;
import com.mo.tokyoman.ui.BindEmailActivity;
import com.tordevia.oplayer.util.ToastUtils;

class EmailBindUpdateListener extends UpdateListener {

    final EmailBindClickListener listener;

    EmailBindUpdateListener(EmailBindClickListener listener) {
        super();
        this.listener = listener;
    }


    /**
     * RESULT_SUCCESS tells the caller the email was bound. The activity then closes.
     */
    @Override
    public void onSuccess() {
        ToastUtils.showToast(R.string.bind_email_success);
        listener.activity.setResult(BindEmailActivity.RESULT_SUCCESS);
        listener.activity.finish();
    }

    @Override
    public void onFailure(int code, String message) {
        // The server's message becomes the dialog text. The activity stays open so the user can
        // correct the address and try again.
        SweetAlertDialog dialog = new SweetAlertDialog(this.listener.activity, SweetAlertDialog.ERROR_TYPE).setConfirmText(this.listener.activity.getString(R.string.ok)).setTitleText(this.listener.activity.getString(R.string.bind_email_failed)).setContentText(message);
        // Cancelable, so the dialog can be dismissed without pressing OK.
        dialog.setCancelable(true);
        dialog.show();
    }
}
