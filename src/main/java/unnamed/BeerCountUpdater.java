/*
 * Runnable that writes a count into the activity's member-count view as HTML from the member_count
 * string; BeerCountListener posts it to the UI thread because views must be changed there.
 */
package unnamed;

import android.text.Html;

import com.mo.tokyoman.R;
import com.mo.tokyoman.ui.pay.BuyMeBeerActivity;

class BeerCountUpdater implements Runnable {
    final BeerCountListener listener;
    final int count;

    BeerCountUpdater(BeerCountListener listener, int count) {
        this.listener = listener;
        this.count = count;
    }

    @Override
    public void run() {
        BuyMeBeerActivity.getMemberCountView(listener.activity).setText(Html.fromHtml(listener.activity.getString(R.string.member_count, count)));
    }
}
