/*
 * Puts the already-registered error text on the registration form's username field; the save
 * listener posts it for failure code 202.
 */
package unnamed;

import com.mo.tokyoman.R;
import com.mo.tokyoman.ui.RegistActivity;

class RegisterFailedRunnable implements Runnable {
  final RegistSaveListener owner;

  RegisterFailedRunnable(RegistSaveListener registSaveListener) {
    owner = registSaveListener;
  }

  @Override
  public void run() {
    RegistActivity.getUsernameView(owner.activity).setError(owner.activity.getString(R.string.user_name_registed));
  }
}
