/*
 * Forwards every click to WelcomeActivity's static startMain for the activity it was built with.
 * Repeated clicks each call it again.
 */
package unnamed;

import android.view.View;

import com.mo.tokyoman.ui.welcome.WelcomeActivity;

/**
 * Leaves the tutorial for the main screen.
 */
public class SkipClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    public SkipClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WelcomeActivity.startMain(activity);
    }
}
