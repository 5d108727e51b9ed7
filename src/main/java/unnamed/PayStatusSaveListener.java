/*
 * Completes a PayRecord once its order status is known: a successful query stores the status on
 * the record and saves it, and a failed query leaves the record unsaved.
 */
package unnamed;

import com.bmob.pay.tool.OrderQueryListener;
import com.mo.tokyoman.remote.PayRecord;
import com.mo.tokyoman.ui.pay.BuyMeBeerActivity;

public class PayStatusSaveListener implements OrderQueryListener {
    final BuyMeBeerActivity activity;
    final PayRecord record;

    public PayStatusSaveListener(BuyMeBeerActivity activity, PayRecord record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void succeed(String status) {
        record.setStatus(status);
        record.save(activity);
    }

    @Override
    public void fail(int code, String reason) {
    }
}
