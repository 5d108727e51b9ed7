package unnamed;

import cn.pedant.SweetAlert.MediaInfoDialog;

class MediaInfoVisibilityTask implements Runnable {
    final MediaInfoFadeOutListener listener;

    MediaInfoVisibilityTask(MediaInfoFadeOutListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {

        // Runs from the view's queue after the fade-out; b decides between c and d.
        if (MediaInfoDialog.b(listener.dialog)) {
            MediaInfoDialog.c(listener.dialog);
        } else {
            MediaInfoDialog.d(listener.dialog);
        }
    }
}
