/*
 * Alert button handler that opens the website named by the about_x string resource and then
 * dismisses the alert that was clicked.
 */
package unnamed;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.R;
import com.mo.tokyoman.ui.base.UiUtil;

public final class GotoWebsiteClickListener
        implements SweetAlertDialog.OnSweetClickListener {
    final Context context;

    public GotoWebsiteClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        UiUtil.gotoWebsite(context, R.string.about_x);
        sweetAlertDialog.dismiss();
    }
}
