/*
 * Sets the owning scan task's shared cancelled flag whenever its progress dialog is dismissed, for
 * any cause.
 */
package unnamed;

import android.content.DialogInterface;

class WifiCheckDismissListener implements DialogInterface.OnDismissListener {
  final WifiCheckTask owner;

  WifiCheckDismissListener(WifiCheckTask wifiCheckTask) {
    owner = wifiCheckTask;
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    owner.cancelled.set(true);
  }
}
