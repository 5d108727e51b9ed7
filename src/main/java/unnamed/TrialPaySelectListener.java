package unnamed;

import com.mo.tokyoman.ui.pay.BuyMeBeerActivity;
import com.mo.tokyoman.ui.pay.PayTypeDialog;

public class TrialPaySelectListener implements PayTypeDialog.OnSweetClickListener {
    final BuyMeBeerActivity activity;

    public TrialPaySelectListener(BuyMeBeerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PayTypeDialog sweetAlertDialog) {
        activity.payByAlipay(1);
        sweetAlertDialog.dismiss();
    }
}
