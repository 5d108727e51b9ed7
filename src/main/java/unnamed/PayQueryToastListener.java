/*
 * Reports an order-status query as a toast: success shows the returned status inside the
 * order_status string, and failure shows ali_query_fail, ignoring the code and reason.
 */
package unnamed;

import android.widget.Toast;

import com.bmob.pay.tool.OrderQueryListener;
import com.mo.tokyoman.R;
import com.mo.tokyoman.ui.pay.BuyMeBeerActivity;

public class PayQueryToastListener implements OrderQueryListener {
    final BuyMeBeerActivity activity;

    public PayQueryToastListener(BuyMeBeerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void succeed(String status) {
        Toast.makeText(activity, activity.getString(R.string.order_status, status), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void fail(int code, String reason) {
        Toast.makeText(activity, R.string.ali_query_fail, Toast.LENGTH_SHORT).show();
    }
}
