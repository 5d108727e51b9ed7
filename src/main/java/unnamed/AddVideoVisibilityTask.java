package unnamed;

import cn.pedant.SweetAlert.AddVideoDialog;

class AddVideoVisibilityTask implements Runnable {
    final AddVideoFadeOutListener listener;

    AddVideoVisibilityTask(AddVideoFadeOutListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {
        // Runs from the view's queue after the fade-out; b decides between c and d.
        if (AddVideoDialog.b(listener.dialog)) {
            AddVideoDialog.c(listener.dialog);
        } else {
            AddVideoDialog.d(listener.dialog);
        }
    }
}
