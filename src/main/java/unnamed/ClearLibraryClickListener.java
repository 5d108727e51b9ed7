/*
 * Confirm handler of a SweetAlert dialog that empties the media library: it broadcasts a stop-scan
 * request, deletes all media rows, turns the same dialog into a success notice, then broadcasts a
 * library update so listeners reload.
 */
package unnamed;

import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.R;
import com.mo.tokyoman.ui.MoreOperateActivity;
import com.obderia.provider.ProviderUtil;

public class ClearLibraryClickListener implements SweetAlertDialog.OnSweetClickListener {

    final MoreOperateActivity activity;

    public ClearLibraryClickListener(MoreOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        activity.sendBroadcast(new Intent("com.mo.tokyoman.stop_scan"));
        ProviderUtil.deleteAllMedia(activity);
        // The dialog is reused instead of dismissed; the cancel button is hidden and the confirm
        // listener cleared so pressing OK no longer reruns this handler.
        sDialog.setTitleText(activity.getString(R.string.deleted)).setContentText(activity.getString(R.string.library_cleared)).setConfirmText(activity.getString(R.string.OK)).showCancelButton(false).setConfirmClickListener(null).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        activity.sendBroadcast(new Intent("com.mo.tokyoman.update_library"));
    }
}
