/*
 * Finishes a PayTypeDialog once its exit animation ends. The content view is hidden first. The
 * dialog is then closed through callSuperCancel or callSuperDismiss, chosen by isCancelled.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.mo.tokyoman.ui.pay.PayTypeDialog;

public class DismissAnimationListener implements Animation.AnimationListener {
    final PayTypeDialog dialog;

    public DismissAnimationListener(PayTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PayTypeDialog.getContentView(dialog).setVisibility(View.GONE);
        // Posting defers the close until after this animation callback has returned, rather than
        // closing inside it.
        PayTypeDialog.getContentView(dialog).post(new Runnable() {
            @Override
            public void run() {
                if (PayTypeDialog.isCancelled(dialog))
                    PayTypeDialog.callSuperCancel(dialog);
                else
                    PayTypeDialog.callSuperDismiss(dialog);
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
