/*
 * Closes the registration success dialog with its animation, then finishes the registration
 * activity held by the owning save listener.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

class FinishOnClickListener implements SweetAlertDialog.OnSweetClickListener {
  final RegistSaveListener owner;

  FinishOnClickListener(RegistSaveListener registSaveListener) {
    owner = registSaveListener;
  }

  @Override
  public void onClick(SweetAlertDialog sweetAlertDialog) {
    sweetAlertDialog.dismissWithAnimation();
    owner.activity.finish();
  }
}
