package unnamed;

import com.mo.tokyoman.ui.pay.BuyMeBeerActivity;
import com.mo.tokyoman.ui.pay.PayTypeDialog;

public class VipPaySelectListener implements PayTypeDialog.OnSweetClickListener {
    final BuyMeBeerActivity activity;

    public VipPaySelectListener(BuyMeBeerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PayTypeDialog sweetAlertDialog) {
        activity.payByAlipay(4);
        sweetAlertDialog.dismiss();
    }
}
