/*
 * Connects the main activity to the media scanner service. On connect it stores the service taken
 * from the binder, matches the progress indicator to the current scan state, and registers the
 * media library fragment as an observer. On disconnect it clears the stored service.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.mo.tokyoman.service.MediaScannerService;
import com.mo.tokyoman.ui.MainActivity;

public class MediaScanServiceConnection implements ServiceConnection {
    final MainActivity activity;

    public MediaScanServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        MainActivity.setScannerService(activity, null);

    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cast to MediaScannerServiceBinder, so this only works for a local bind to
        // that service. The service must be stored first, because the following lines read it back
        // through the getter.
        MainActivity.setScannerService(activity, ((MediaScannerService.MediaScannerServiceBinder) service)
                .getService());

        // A running scan shows the progress indicator; any other state hides it.
        if (MainActivity.getScannerService(activity).getScanState() == MediaScannerService.SCAN_STATUS_RUNNING) {
            activity.setProgressState(true);
        } else {
            activity.setProgressState(false);
        }
        // The fragment is registered after the service is stored, and from then on it receives the
        // service's scan updates.
        MainActivity.getScannerService(activity).addObserver(MainActivity.getMediaLibFragment(activity));

    }
}
