package unnamed;

import com.mo.tokyoman.ui.pay.BuyMeBeerActivity;
import com.mo.tokyoman.ui.pay.PayTypeDialog;

public class BeerPayDetailListener implements PayTypeDialog.OnSweetClickListener {
    final BuyMeBeerActivity activity;

    public BeerPayDetailListener(BuyMeBeerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(PayTypeDialog sweetAlertDialog) {
        activity.payByWechat(2);
        sweetAlertDialog.dismiss();
    }
}
