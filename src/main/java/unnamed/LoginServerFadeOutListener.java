/*
 * Listener that finishes a LoginServerDialog fade-out. At the animation's end, it hides the
 * content view and posts a LoginServerVisibilityTask that then cancels or dismisses the dialog.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.pedant.SweetAlert.LoginServerDialog;

public class LoginServerFadeOutListener implements Animation.AnimationListener {
    final LoginServerDialog dialog;

    public LoginServerFadeOutListener(LoginServerDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart( Animation animation) {

    }

    @Override
    public void onAnimationEnd( Animation animation) {

        LoginServerDialog.getContentView(dialog).setVisibility(View.GONE);
        // Posting delays the close step until the view's queue runs it, after this callback has
        // returned.
        LoginServerDialog.getContentView(dialog).post(new LoginServerVisibilityTask(this));
    }

    @Override
    public void onAnimationRepeat( Animation animation) {

    }
}
