/*
 * Opens the find-password screen from the login activity when the bound view is clicked, using the
 * intent from FindPasswordActivity.createIntent.
 */
package unnamed;

import android.view.View;

import com.mo.tokyoman.ui.FindPasswordActivity;
import com.mo.tokyoman.ui.LoginActivity;

public class FindPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    public FindPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(FindPasswordActivity.createIntent(activity));
    }
}
