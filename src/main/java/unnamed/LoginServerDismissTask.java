package unnamed;

import cn.pedant.SweetAlert.LoginServerDialog;

public class LoginServerDismissTask implements Runnable {
    final LoginServerDialog dialog;

    public LoginServerDismissTask(LoginServerDialog mSweetAlertDialog) {

        this.dialog = mSweetAlertDialog;
    }


    @Override
    public void run() {
        // Lets dismissWithAnimation be posted to run later instead of immediately.
        dialog.dismissWithAnimation();

    }


}
