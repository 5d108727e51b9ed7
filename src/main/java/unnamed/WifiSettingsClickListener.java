/*
 * Alert button handler that opens the system Wi-Fi settings and then dismisses the alert. Any
 * exception from starting the settings screen is swallowed, so the alert is still dismissed.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.pedant.SweetAlert.SweetAlertDialog;

public final class WifiSettingsClickListener implements SweetAlertDialog.OnSweetClickListener {
    final Context context;

    public WifiSettingsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        try {
            context.startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
        } catch (Exception e) {
        }
        sweetAlertDialog.dismiss();
    }
}
