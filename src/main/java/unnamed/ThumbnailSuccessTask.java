/*
 * Runnable that reports a local thumbnail's file path to the listener's onSuccess when run. It
 * does nothing if the listener is null.
 */
package unnamed;

import com.bmob.btp.callback.LocalThumbnailListener;

import handshake.ShakeHandHelper;

public final class ThumbnailSuccessTask implements Runnable {
     private final LocalThumbnailListener listener;
     private final String path;

    public ThumbnailSuccessTask(ShakeHandHelper string, LocalThumbnailListener thumbListener, String filePath) {
        listener = thumbListener;
        path = filePath;
    }

    @Override
    public final void run() {
        if (listener != null) {
            listener.onSuccess(path);
        }
    }
}
