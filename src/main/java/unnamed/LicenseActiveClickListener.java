/*
 * Click listener that runs the animated dismissal of the dialog passed to its constructor, not of
 * the dialog argument that onClick receives.
 */
package unnamed;

import cn.pedant.SweetAlert.LicenseActiveDialog;

public class LicenseActiveClickListener implements LicenseActiveDialog.OnSweetClickListener {

    final LicenseActiveDialog dialog;

    public LicenseActiveClickListener(LicenseActiveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick( LicenseActiveDialog sweetAlertDialog) {
        dialog.dismissWithAnimation();
    }
}
