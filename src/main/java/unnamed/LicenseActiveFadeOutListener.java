/*
 * Listener that ends a LicenseActiveDialog fade-out. Once the animation finishes, it hides the
 * dialog's content view and posts a LicenseActiveVisibilityTask, which then cancels or dismisses
 * the dialog.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.pedant.SweetAlert.LicenseActiveDialog;

public class LicenseActiveFadeOutListener implements Animation.AnimationListener {
    final LicenseActiveDialog dialog;

    public LicenseActiveFadeOutListener(LicenseActiveDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart( Animation animation) {

    }

    @Override
    public void onAnimationEnd( Animation animation) {

        LicenseActiveDialog.getContentView(dialog).setVisibility(View.GONE);
        // Going through the view's queue means the close runs only after this animation callback
        // has finished.
        LicenseActiveDialog.getContentView(dialog).post(new LicenseActiveVisibilityTask(this));
    }

    @Override
    public void onAnimationRepeat( Animation animation) {

    }
}
