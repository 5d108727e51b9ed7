/*
 * Handles the result of a Umeng update check that was started from the About screen. It shows the
 * update dialog when there is an update, and otherwise shows a toast that explains why there is
 * none.
 */
package unnamed;

import android.widget.Toast;

import com.mo.tokyoman.R;
import com.mo.tokyoman.ui.AboutActivity;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class AboutUpdateListener implements UmengUpdateListener {

    final AboutActivity activity;

    public AboutUpdateListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateReturned(int status, UpdateResponse response) {
        // Turns off the agent's own popup, so that the dialog only appears from the explicit call
        // in case 0.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        switch (status) {
            case 0:
                // Status 0 carries the update details, and the response is passed straight to the
                // dialog.
                UmengUpdateAgent.showUpdateDialog(this.activity, response);
                break;
            case 1:
                Toast.makeText(this.activity, R.string.no_update, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this.activity, R.string.only_update_wifi_hint, Toast.LENGTH_SHORT).show();
                break;
            // Statuses outside 0 to 3 show nothing.
            case 3:
                Toast.makeText(this.activity, R.string.time_out, Toast.LENGTH_SHORT).show();
        }

        // Resets the agent's settings after handling, so that later checks are not affected by the
        // auto-popup change made above.
        UmengUpdateAgent.setDefault();
    }
}
