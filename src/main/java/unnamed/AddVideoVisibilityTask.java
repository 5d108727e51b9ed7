package unnamed;

import cn.pedant.SweetAlert.AddVideoDialog;

class AddVideoVisibilityTask implements Runnable {
    final AddVideoFadeOutListener listener;

    AddVideoVisibilityTask(AddVideoFadeOutListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {
        // Runs from the view's queue after the fade-out: a cancel or a plain dismiss.
        if (AddVideoDialog.isCancelled(listener.dialog)) {
            AddVideoDialog.callSuperCancel(listener.dialog);
        } else {
            AddVideoDialog.callSuperDismiss(listener.dialog);
        }
    }
}
