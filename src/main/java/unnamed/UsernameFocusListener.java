/*
 * When the username field loses focus with text in it, looks up users with that name so that a
 * name already taken is flagged before registration.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;

import com.mo.tokyoman.ui.RegistActivity;

import java.util.Locale;

public class UsernameFocusListener implements View.OnFocusChangeListener {
  final RegistActivity activity;

  public UsernameFocusListener(RegistActivity registActivity) {
    activity = registActivity;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus &&  !TextUtils.isEmpty(RegistActivity.getUsernameView(activity).getText())) {
      // English locale makes lower-casing independent of the device locale, so the same name
      // always yields the same query value.
      String username = RegistActivity.getUsernameView(activity).getText().toString().toLowerCase(Locale.ENGLISH);
      BmobQuery<BmobUser> query = new BmobQuery<BmobUser>();
      query.addWhereEqualTo("username", username);
      query.findObjects(activity, new UsernameQueryListener(this));
    }
  }
}
