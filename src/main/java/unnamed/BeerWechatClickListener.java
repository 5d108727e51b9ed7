/*
 * Dialog callback that, on click, starts a WeChat payment through the held BuyMeBeerActivity and
 * closes the dialog.
 */
package unnamed;

import com.mo.tokyoman.ui.pay.BuyMeBeerActivity;
import com.mo.tokyoman.ui.pay.PayTypeDialog;

public class BeerWechatClickListener implements PayTypeDialog.OnSweetClickListener {
    final BuyMeBeerActivity activity;

    public BeerWechatClickListener(BuyMeBeerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PayTypeDialog sweetAlertDialog) {
        // The payment call runs first and the dialog is dismissed after it returns.
        activity.payByWechat(2);
        sweetAlertDialog.dismiss();
    }
}
