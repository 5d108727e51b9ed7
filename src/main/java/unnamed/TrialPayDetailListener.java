package unnamed;

import com.mo.tokyoman.ui.pay.BuyMeBeerActivity;
import com.mo.tokyoman.ui.pay.PayTypeDialog;

public class TrialPayDetailListener implements PayTypeDialog.OnSweetClickListener {
    final BuyMeBeerActivity activity;

    public TrialPayDetailListener(BuyMeBeerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PayTypeDialog sweetAlertDialog) {
        activity.payByWechat(1);
        sweetAlertDialog.dismiss();
    }
}
