/*
 * Puts the already-registered error text on the username field; posted to the UI thread when the
 * lookup finds a match.
 */
package unnamed;

import com.mo.tokyoman.R;
import com.mo.tokyoman.ui.RegistActivity;

class UsernameTakenRunnable implements Runnable {
  final UsernameQueryListener query;

  UsernameTakenRunnable(UsernameQueryListener usernameQueryListener) {
    query = usernameQueryListener;
  }

  @Override
  public void run() {
    RegistActivity.getUsernameView(query.owner.activity).setError(query.owner.activity.getString(R.string.user_name_registed));
  }
}
