package unnamed;

import cn.pedant.SweetAlert.LicenseActiveDialog;

class LicenseActiveVisibilityTask implements Runnable {
    final LicenseActiveFadeOutListener listener;

    LicenseActiveVisibilityTask(LicenseActiveFadeOutListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {

        // Runs from the view's queue after the fade-out: a cancel or a plain dismiss.
        if (LicenseActiveDialog.isCancelled(listener.dialog)) {
            LicenseActiveDialog.callSuperCancel(listener.dialog);
        } else {
            LicenseActiveDialog.callSuperDismiss(listener.dialog);
        }
    }
}
