/*
 * Dialog button listener that starts BuyMeBeerActivity from the stored fragment, building the
 * intent from the fragment's host context; the dialog itself is not dismissed here.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.ui.FileBrowserFragment;
import com.mo.tokyoman.ui.pay.BuyMeBeerActivity;

public class BuyBeerClickListener implements SweetAlertDialog.OnSweetClickListener {

    final FileBrowserFragment fragment;

    public BuyBeerClickListener(FileBrowserFragment fileBrowserFragment) {
        fragment = fileBrowserFragment;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        fragment.startActivity(BuyMeBeerActivity.createIntent(FileBrowserFragment.getHostContext(fragment)));
    }
}
