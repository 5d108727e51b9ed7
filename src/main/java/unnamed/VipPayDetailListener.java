package unnamed;

import com.mo.tokyoman.ui.pay.BuyMeBeerActivity;
import com.mo.tokyoman.ui.pay.PayTypeDialog;

public class VipPayDetailListener implements PayTypeDialog.OnSweetClickListener {
    final BuyMeBeerActivity activity;

    public VipPayDetailListener(BuyMeBeerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PayTypeDialog sweetAlertDialog) {
        activity.payByWechat(4);
        sweetAlertDialog.dismiss();
    }
}
