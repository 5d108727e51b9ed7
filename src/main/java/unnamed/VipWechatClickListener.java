/*
 * Calls payByWechat with 4 on the activity, then dismisses the clicked dialog, so the payment call
 * starts while the dialog is still showing.
 */
package unnamed;

import com.mo.tokyoman.ui.pay.BuyMeBeerActivity;
import com.mo.tokyoman.ui.pay.PayTypeDialog;

public class VipWechatClickListener implements PayTypeDialog.OnSweetClickListener {
    final BuyMeBeerActivity activity;

    public VipWechatClickListener(BuyMeBeerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PayTypeDialog sweetAlertDialog) {
        activity.payByWechat(4);
        sweetAlertDialog.dismiss();
    }
}
