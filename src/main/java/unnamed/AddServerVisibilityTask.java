package unnamed;

import cn.pedant.SweetAlert.AddServerDialog;

 class AddServerVisibilityTask implements Runnable {
    final AddServerFadeOutListener listener;

    AddServerVisibilityTask(AddServerFadeOutListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {
        // Runs from the view's queue after the fade-out: a cancel or a plain dismiss.
        if (AddServerDialog.isCancelled(listener.dialog)) {
            AddServerDialog.callSuperCancel(listener.dialog);
        } else {
            AddServerDialog.callSuperDismiss(listener.dialog);
        }
    }
}
