/*
 * Handles the result of a login request. On success it shows a toast, broadcasts user_info_changed
 * so that receivers can refresh, and closes the login screen.
 */
package unnamed;

import android.content.Intent;

import cn.bmob.v3.listener.SaveListener;

import com.mo.tokyoman.R;
import com.mo.tokyoman.ui.LoginActivity;
import com.tordevia.oplayer.util.ToastUtils;

public class LoginSaveListener extends SaveListener {

    final LoginActivity activity;

    public LoginSaveListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast(activity.getString(R.string.login_ok));
        Intent intent = new Intent("user_info_changed");
        activity.sendBroadcast(intent);
        activity.finish();

    }

    @Override
    public void onFailure(int code, String msg) {
        // Code 101 is shown as an incorrect-password error on the password field; every other
        // failure only gets a generic toast.
        if (code == 101) {
            LoginActivity.getPasswordInput(activity).setError(activity.getString(R.string.login_password_incorrect));
        } else {
            ToastUtils.showToast("登录失败:");
        }

    }
}
