/*
 * Handles the result of a query for installation records made for RegistSaveListener. Either
 * branch marks an installation as registered, using the owner's activity as the context for the
 * update or save call.
 */
package unnamed;

import cn.bmob.v3.listener.FindListener;

import com.mo.tokyoman.remote.TmBmobInstallation;
import com.mo.tokyoman.ui.RegistActivity;

import java.util.List;

class RegisteredInstallationListener extends FindListener<TmBmobInstallation> {
  /**
   * Only its activity is read, as the context for update, save and RegistActivity.getInstallation.
   */
  final RegistSaveListener owner;

  RegisteredInstallationListener(RegistSaveListener registSaveListener) {
    owner = registSaveListener;
  }

  @Override
  public void onSuccess(List<TmBmobInstallation> list) {
    // Updates the first matching record; with no match, saves the installation stored by
    // InstallationQueryListener. Errors are ignored.
    if(list.size()>0){
      TmBmobInstallation installation = list.get(0);
      installation.setIsRegisted(true);
      installation.update(owner.activity);
    }else{
      RegistActivity.getInstallation(owner.activity).setIsRegisted(true);
      RegistActivity.getInstallation(owner.activity).save(owner.activity);
    }
  }

  @Override
  public void onError(int code, String msg) {
  }
}
