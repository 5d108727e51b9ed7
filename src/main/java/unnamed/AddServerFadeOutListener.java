/*
 * Listener that finishes an AddServerDialog fade-out. When the animation ends, it hides the
 * dialog's content view and posts an AddServerVisibilityTask, which then cancels or dismisses the
 * dialog.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.pedant.SweetAlert.AddServerDialog;

public class AddServerFadeOutListener implements Animation.AnimationListener {
    final  AddServerDialog dialog;

    public AddServerFadeOutListener(AddServerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart( Animation animation) {
    }

    @Override
    public void onAnimationEnd( Animation animation) {
        AddServerDialog.getContentView(dialog).setVisibility(View.GONE);
        // Posting puts the close step on the view's queue, so it runs after this animation
        // callback has returned.
        AddServerDialog.getContentView(dialog).post(new AddServerVisibilityTask(this));
    }

    @Override
    public void onAnimationRepeat( Animation animation) {
    }
}
