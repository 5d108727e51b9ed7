/*
 * Listener for the end of a SweetAlertDialog fade-out. It hides the view returned by
 * SweetAlertDialog.a for the dialog and posts a SweetAlertVisibilityTask to that view.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class SweetAlertFadeOutListener implements Animation.AnimationListener {
    final   SweetAlertDialog dialog;

    public SweetAlertFadeOutListener(SweetAlertDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart( Animation animation) {

    }

    @Override
    public void onAnimationEnd( Animation animation) {

        SweetAlertDialog.a(dialog).setVisibility(View.GONE);
        // The task waits in the view's queue and runs after this callback returns.
        SweetAlertDialog.a(dialog).post(new SweetAlertVisibilityTask(this));
    }

    @Override
    public void onAnimationRepeat( Animation animation) {

    }
}
