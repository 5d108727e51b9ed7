/*
 * Ties the scan check box to the scanner. Checking it sends the scan-library command; unchecking
 * it stops the scan through the media library fragment and shows a stop toast.
 */
package unnamed;

import android.widget.CompoundButton;

import com.mo.tokyoman.R;
import com.mo.tokyoman.service.MediaScannerService;
import com.mo.tokyoman.ui.MainActivity;
import com.tordevia.oplayer.util.ToastUtils;

public class ScanToggleListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    public ScanToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            MediaScannerService.scanLibraryCmd(activity);
        } else {

            // If there is no fragment yet, unchecking does nothing, not even the toast.
            if (MainActivity.getMediaLibFragment(activity) != null) {
                MainActivity.getMediaLibFragment(activity).stopScan();
                ToastUtils.showToast(R.string.stop_scan);
            }
        }
    }
}
