/*
 * Opens the share-setup help from the host activity, then dismisses the empty-scan warning dialog
 * shown by WifiCheckTask.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.ui.ServerManagerFragment;
import com.mo.tokyoman.ui.base.UiUtil;

class WifiCheckHelpClickListener implements SweetAlertDialog.OnSweetClickListener {
  final WifiCheckTask owner;

  WifiCheckHelpClickListener(WifiCheckTask wifiCheckTask) {
    owner = wifiCheckTask;
  }

  @Override
  public void onClick(SweetAlertDialog sDialog) {
    UiUtil.helpMe(ServerManagerFragment.getHostActivity(owner.fragment));
    sDialog.dismissWithAnimation();
  }
}
