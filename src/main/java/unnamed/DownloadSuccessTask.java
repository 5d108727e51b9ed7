/*
 * Runnable that, when the listener is not null, reports a finished download with its file path. It
 * reports success first and then progress 100 for the same path.
 */
package unnamed;

import com.bmob.btp.callback.DownloadListener;

import handshake.ShakeHandHelper;

public final class DownloadSuccessTask implements Runnable {

     private final DownloadListener listener;
    private final String path;

    public DownloadSuccessTask(ShakeHandHelper string, DownloadListener downloadListener, String filePath) {
        listener = downloadListener;
        path = filePath;
    }

    @Override
    public final void run() {
        if (listener != null) {
            listener.onSuccess(path);
            // Progress comes after success, so a listener sees 100 only once onSuccess has
            // returned.
            listener.onProgress(path, 100);
        }
    }
}
