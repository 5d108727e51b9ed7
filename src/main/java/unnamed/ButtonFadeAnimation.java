package unnamed;

import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.mo.tokyoman.ui.pay.PayTypeDialog;

/**
 * Fades the pay-type dialog's window out while its exit animation runs.
 */
public class ButtonFadeAnimation extends Animation {
    final PayTypeDialog dialog;

    public ButtonFadeAnimation(PayTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Window alpha falls linearly from 1 to 0 over the animation.
        lp.alpha = 1 - interpolatedTime;
        dialog.getWindow().setAttributes(lp);
    }
}
