/*
 * Listener that completes an AddVideoDialog fade-out. At the end of the animation, it hides the
 * content view and posts an AddVideoVisibilityTask that then cancels or dismisses the dialog.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.pedant.SweetAlert.AddVideoDialog;

public class AddVideoFadeOutListener implements Animation.AnimationListener {
    final AddVideoDialog dialog;

    public AddVideoFadeOutListener(AddVideoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart( Animation animation) {
    }

    @Override
    public void onAnimationEnd( Animation animation) {
        AddVideoDialog.getContentView(dialog).setVisibility(View.GONE);
        // The close step waits on the view's message queue and runs only after this callback
        // returns.
        AddVideoDialog.getContentView(dialog).post(new AddVideoVisibilityTask(this));
    }

    @Override
    public void onAnimationRepeat( Animation animation) {
    }
}
