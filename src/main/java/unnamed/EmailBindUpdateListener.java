package unnamed;

import cn.bmob.v3.listener.UpdateListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tordevia.oplayer.util.ToastUtils;

class EmailBindUpdateListener extends UpdateListener {

    final EmailBindClickListener listener;

    EmailBindUpdateListener(EmailBindClickListener listener) {
        super();
        this.listener = listener;
    }


    /**
     * Result code 1 tells the caller the email was bound. The activity then closes.
     */
    @Override
    public void onSuccess() {
        ToastUtils.showToast(2131296505);
        listener.activity.setResult(1);
        listener.activity.finish();
    }

    /**
     * On failure the activity stays open so the user can retry. The dialog shows the message
     * returned by the server.
     */
    @Override
    public void onFailure(int code, String message) {
        SweetAlertDialog dialog = (new SweetAlertDialog(this.listener.activity, 1)).setConfirmText(this.listener.activity.getString(2131296443)).setTitleText(this.listener.activity.getString(2131296506)).setContentText(message);
        dialog.setCancelable(true);
        dialog.show();
    }
}
