/*
 * Animation that fades the LicenseActiveDialog's window out, writing a new window layout alpha on
 * each frame.
 */
package unnamed;

import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import cn.pedant.SweetAlert.LicenseActiveDialog;

public class LicenseActiveAlphaAnimation extends Animation {
    final LicenseActiveDialog dialog;


    public LicenseActiveAlphaAnimation(LicenseActiveDialog dialog) {

        this.dialog = dialog;
    }

    @Override
    protected void applyTransformation(float interpolatedTime,  Transformation t) {
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The window grows more transparent as the animation advances. interpolatedTime 0.25 gives
        // alpha 0.75, and 1 gives 0.
        lp.alpha = 1 - interpolatedTime;
        dialog.getWindow().setAttributes(lp);
    }
}
