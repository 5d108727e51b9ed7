package unnamed;

import cn.pedant.SweetAlert.AddServerDialog;

 class AddServerVisibilityTask implements Runnable {
    final AddServerFadeOutListener listener;

    AddServerVisibilityTask(AddServerFadeOutListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {
        // Runs from the view's queue after the fade-out; b decides between c and d.
        if (AddServerDialog.b(listener.dialog)) {
            AddServerDialog.c(listener.dialog);
        } else {
            AddServerDialog.d(listener.dialog);
        }
    }
}
