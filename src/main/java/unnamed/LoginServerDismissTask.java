/*
 * Runnable that, once run, begins the animated dismissal of the LoginServerDialog it holds.
 */
package unnamed;

import cn.pedant.SweetAlert.LoginServerDialog;

public class LoginServerDismissTask implements Runnable {
    final LoginServerDialog dialog;

    public LoginServerDismissTask(LoginServerDialog dialog) {

        this.dialog = dialog;
    }


    @Override
    public void run() {
        dialog.dismissWithAnimation();

    }


}
