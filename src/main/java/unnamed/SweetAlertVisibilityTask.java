/*
 * Runnable posted after a SweetAlertDialog fade-out. It makes one of two static calls on the
 * dialog, c or d, depending on what b returns.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

class SweetAlertVisibilityTask implements Runnable {
    final SweetAlertFadeOutListener listener;

   SweetAlertVisibilityTask(SweetAlertFadeOutListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {

        if (SweetAlertDialog.b(listener.dialog)) {
            SweetAlertDialog.c(listener.dialog);
        } else {
            SweetAlertDialog.d(listener.dialog);
        }
    }
}
