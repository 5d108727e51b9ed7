/*
 * Button handler for the license dialog: passes the license text typed into the dialog to
 * BuyMeBeerActivity.queryLicense for this activity.
 */
package unnamed;

import cn.pedant.SweetAlert.LicenseActiveDialog;

import com.mo.tokyoman.ui.pay.BuyMeBeerActivity;

public class LicenseActivateListener implements LicenseActiveDialog.OnSweetClickListener {
    final BuyMeBeerActivity activity;

    public LicenseActivateListener(BuyMeBeerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(LicenseActiveDialog dialog) {
        BuyMeBeerActivity.queryLicense(activity, dialog.getLicense());
    }
}
