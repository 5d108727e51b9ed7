/*
 * Listener that closes out a MediaInfoDialog fade-out. When the animation ends, it hides the
 * content view and posts a MediaInfoVisibilityTask that then cancels or dismisses the dialog.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.pedant.SweetAlert.MediaInfoDialog;

public class MediaInfoFadeOutListener implements Animation.AnimationListener {
    final   MediaInfoDialog dialog;

    public MediaInfoFadeOutListener(MediaInfoDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart( Animation animation) {

    }

    @Override
    public void onAnimationEnd( Animation animation) {

        MediaInfoDialog.getContentView(dialog).setVisibility(View.GONE);
        // The posted task runs from the view's queue, after this callback returns, not inside it.
        MediaInfoDialog.getContentView(dialog).post(new MediaInfoVisibilityTask(this));
    }

    @Override
    public void onAnimationRepeat( Animation animation) {

    }
}
