package unnamed;

import cn.pedant.SweetAlert.MediaInfoDialog;

class MediaInfoVisibilityTask implements Runnable {
    final MediaInfoFadeOutListener listener;

    MediaInfoVisibilityTask(MediaInfoFadeOutListener listener) {

        this.listener = listener;
    }

    @Override
    public void run() {

        // Runs from the view's queue after the fade-out: a cancel or a plain dismiss.
        if (MediaInfoDialog.isCancelled(listener.dialog)) {
            MediaInfoDialog.callSuperCancel(listener.dialog);
        } else {
            MediaInfoDialog.callSuperDismiss(listener.dialog);
        }
    }
}
