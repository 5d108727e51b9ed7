/*
 * Starts the login when the bound view is clicked, by calling LoginActivity.doLogin on the held
 * activity.
 */
package unnamed;

import android.view.View;

import com.mo.tokyoman.ui.LoginActivity;

public class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;
    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.doLogin(activity);

    }
}
