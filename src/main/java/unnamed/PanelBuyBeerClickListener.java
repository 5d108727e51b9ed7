/*
 * Handles a confirm click in a SweetAlert dialog by starting the buy-me-beer screen and then
 * dismissing the dialog.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.ui.pay.BuyMeBeerActivity;
import com.tordevia.oplayer.ui.player.VideoPlayFragment;

public class PanelBuyBeerClickListener implements SweetAlertDialog.OnSweetClickListener {
    final VideoPlayFragment fragment;

    public PanelBuyBeerClickListener(VideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // The intent is built from the fragment's main activity but started through the fragment
        // itself.
        fragment.startActivity(BuyMeBeerActivity.createIntent(VideoPlayFragment.getMainActivity(fragment)));
        sweetAlertDialog.dismiss();
    }
}
