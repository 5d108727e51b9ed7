package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mo.tokyoman.R;
import com.mo.tokyoman.service.MediaScannerService;
import com.mo.tokyoman.service.MediaScannerService.IMediaScannerObserver;
import com.tordevia.oplayer.po.VideoMedia;
import com.tordevia.oplayer.util.ToastUtils;

import java.util.ArrayList;

/**
 * Runs scan status messages on the handler's thread. Each message goes to every registered scanner
 * observer, and for the start and end of a scan a toast is also shown.
 */
public class ScanHandler extends Handler {
    final MediaScannerService service;

    public ScanHandler(MediaScannerService service) {
        super();
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Null entries in the observer list are skipped. msg.what is the scan status, and msg.obj
        // has to be a VideoMedia or null, or the cast throws.
        ArrayList<IMediaScannerObserver> list = MediaScannerService.getObservers(this.service);
        for (IMediaScannerObserver observer : list) {
            if (observer != null) {
                observer.update(msg.what, (VideoMedia) msg.obj);
            }
        }

        // Only the start and the end of a scan also show a toast. Other codes reach the observers
        // only.
        if (msg.what == MediaScannerService.SCAN_STATUS_START) {
            ToastUtils.showToast(R.string.scan_start_hint);
        } else if (MediaScannerService.SCAN_STATUS_END == msg.what) {
            ToastUtils.showToast(R.string.scan_complete_hint);
        }

    }
}
