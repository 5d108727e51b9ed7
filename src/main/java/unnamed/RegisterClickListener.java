/*
 * Alert button handler that opens the registration screen, dismisses the alert and finishes the
 * activity, so going back from registration does not return to this screen.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.ui.RegistActivity;
import com.mo.tokyoman.ui.pay.BuyMeBeerActivity;

public class RegisterClickListener implements SweetAlertDialog.OnSweetClickListener {
    final BuyMeBeerActivity activity;

    public RegisterClickListener(BuyMeBeerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        activity.startActivity(RegistActivity.createIntent(activity));
        sweetAlertDialog.dismiss();
        activity.finish();
    }
}
