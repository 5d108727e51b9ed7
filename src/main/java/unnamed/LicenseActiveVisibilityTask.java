package unnamed;

import cn.pedant.SweetAlert.LicenseActiveDialog;

class LicenseActiveVisibilityTask implements Runnable {
    final LicenseActiveFadeOutListener listener;

    LicenseActiveVisibilityTask(LicenseActiveFadeOutListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {

        // Runs from the view's queue after the fade-out; b decides between c and d.
        if (LicenseActiveDialog.b(listener.dialog)) {
            LicenseActiveDialog.c(listener.dialog);
        } else {
            LicenseActiveDialog.d(listener.dialog);
        }
    }
}
