/*
 * Opens the share-setup help from the host activity, then dismisses the dialog; it is the confirm
 * action of ServerConnectTask's access-error dialog.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.ui.ServerManagerFragment;
import com.mo.tokyoman.ui.base.UiUtil;

class ServerHelpClickListener implements SweetAlertDialog.OnSweetClickListener {
  final ServerConnectTask owner;

  ServerHelpClickListener(ServerConnectTask serverConnectTask) {
    owner = serverConnectTask;
  }

  @Override
  public void onClick(SweetAlertDialog sDialog) {
    UiUtil.helpMe(ServerManagerFragment.getHostActivity(owner.fragment));
    sDialog.dismissWithAnimation();
  }
}
