/*
 * Reads the first Information result and shows its value plus amount through BeerCountUpdater on
 * the UI thread. It then raises the stored value by a random 0 to 9 and saves it. An empty or null
 * list, or an error, changes nothing.
 */
package unnamed;

import cn.bmob.v3.listener.FindListener;

import com.mo.tokyoman.remote.Information;
import com.mo.tokyoman.ui.pay.BuyMeBeerActivity;

import java.util.List;
import java.util.Random;

public class BeerCountListener extends FindListener<Information> {
    final BuyMeBeerActivity activity;
    final String amount;

    public BeerCountListener(BuyMeBeerActivity activity, String amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onSuccess(List<Information> lists) {
        if (lists != null && !lists.isEmpty()) {
            Information info = lists.get(0);
            // With a stored value of 120 and amount "5", the view shows 125; an amount that is not
            // an integer throws here.
            int value = info.getValue() + Integer.valueOf(amount);
            activity.runOnUiThread(new BeerCountUpdater(this, value));
            int r = new Random().nextInt(10);
            info.increment("value", r);
            info.update(activity);
        }
    }

    @Override
    public void onError(int code, String msg) {
    }
}
