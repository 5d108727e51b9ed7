/*
 * Runnable that, when the listener is not null, reports progress 100 and then success with the
 * file URL and file name. Because of that order, a listener sees full progress before it gets the
 * result.
 */
package unnamed;

import com.bmob.btp.callback.UploadListener;

import handshake.ShakeHandHelper;

public final class UploadSuccessTask implements Runnable {

     private final UploadListener listener;
    private final String fileUrl;
    private final String fileName;

    public UploadSuccessTask(ShakeHandHelper string, UploadListener uploadListener, String fileUrlStr, String fileNameStr) {
        listener = uploadListener;
        fileUrl = fileUrlStr;
        fileName = fileNameStr;
    }

    @Override
    public final void run() {
        if (listener != null) {
            listener.onProgress(100);
            listener.onSuccess(fileUrl, fileName);
        }
    }
}
