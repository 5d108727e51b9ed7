package unnamed;

import cn.pedant.SweetAlert.LoginServerDialog;

class LoginServerVisibilityTask implements Runnable {
    final LoginServerFadeOutListener listener;

    LoginServerVisibilityTask(LoginServerFadeOutListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {

        // Runs from the view's queue after the fade-out; b decides between c and d.
        if (LoginServerDialog.b(listener.dialog)) {
            LoginServerDialog.c(listener.dialog);
        } else {
            LoginServerDialog.d(listener.dialog);
        }
    }
}
