/*
 * Ties the file browser fragment to the media scanner service: on connect it takes the service
 * from the binder, stores it on the fragment and registers the fragment as its observer; on
 * disconnect it reverses both steps.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.mo.tokyoman.service.MediaScannerService;
import com.mo.tokyoman.ui.FileBrowserFragment;

public class FileBrowserConnection implements ServiceConnection {
    final FileBrowserFragment fragment;

    public FileBrowserConnection(FileBrowserFragment fb) {
        fragment = fb;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The observer is removed before the stored reference is cleared, because once it is null
        // the getter no longer reaches the service.
        FileBrowserFragment.getScannerService(fragment).deleteObserver(fragment);
        FileBrowserFragment.setScannerService(fragment, null);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        FileBrowserFragment.setScannerService(fragment, ((MediaScannerService.MediaScannerServiceBinder) service).getService());
        FileBrowserFragment.getScannerService(fragment).addObserver(fragment);
    }
}
