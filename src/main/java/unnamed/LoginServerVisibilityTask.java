package unnamed;

import cn.pedant.SweetAlert.LoginServerDialog;

class LoginServerVisibilityTask implements Runnable {
    final LoginServerFadeOutListener listener;

    LoginServerVisibilityTask(LoginServerFadeOutListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {

        // Runs from the view's queue after the fade-out: a cancel or a plain dismiss.
        if (LoginServerDialog.isCancelled(listener.dialog)) {
            LoginServerDialog.callSuperCancel(listener.dialog);
        } else {
            LoginServerDialog.callSuperDismiss(listener.dialog);
        }
    }
}
