/*
 * Drives a SuccessTickView through three time windows, pushing new values through static calls on
 * SuccessTickView and redrawing after each window's update. Up to interpolatedTime 0.54, only the
 * base transformation runs.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import cn.pedant.SweetAlert.SuccessTickView;

public class SuccessTickAnimation extends Animation {
    final SuccessTickView view;


    public SuccessTickAnimation( SuccessTickView mSuccessTickView) {

        view = mSuccessTickView;

    }


    @Override
    protected void applyTransformation(float interpolatedTime,  Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // First window, above 0.54 up to 0.70: the factor (t - 0.54) / 0.16 grows from 0 to 1, so
        // t = 0.62 gives 0.5.
        if (0.54 < interpolatedTime && 0.70
                >= interpolatedTime) {
            SuccessTickView.a(view, true);



            SuccessTickView.a(view, (float) (SuccessTickView.a(view) * ((interpolatedTime
                    - 0.54f) / (.16f))));

            // From 0.65 onwards the second value is also scaled, by (t - 0.65) / 0.19. At t = 0.70
            // this factor is about 0.26.
            if (0.65 < interpolatedTime) {


                SuccessTickView.b(view, (float) (SuccessTickView.b(view) * ((interpolatedTime
                        - 0.65f) / (0.19f))));
            }

            view.invalidate();
        } else if (0.70 < interpolatedTime && 0.84
                >= interpolatedTime) {
            // Second window, above 0.70 up to 0.84: the factor 1 - (t - 0.7) / 0.14 falls from 1
            // to 0, so t = 0.77 gives 0.5.
            SuccessTickView.a(view, false);

            SuccessTickView.a(view, (float) (SuccessTickView.a(view) * (1.f - ((interpolatedTime - 0.7f) / (0.14f)))));
            SuccessTickView.a(view, SuccessTickView.c(view) < SuccessTickView.d(view) ? SuccessTickView.d(view) : SuccessTickView.c(view));

            SuccessTickView.b(view, (float) (SuccessTickView.b(view) *
                    ((interpolatedTime - 0.65f) / (0.19f))));
            view.invalidate();
        } else if (0.84 < interpolatedTime && 1.0
                >= interpolatedTime) {

            // Last window, above 0.84 up to 1.0: the first value blends linearly from d toward e
            // by (t - 0.84) / 0.16, so t = 0.92 lands halfway. The second value blends using 1
            // minus that fraction.
            SuccessTickView.a(view, false);
            SuccessTickView.a(view,
                    (float) (SuccessTickView.d(view) +
                            (SuccessTickView.e(view) - SuccessTickView.d(view))
                                    * ((interpolatedTime - 0.84f) / (0.16f))));
            SuccessTickView.b(view,
                    (float) (SuccessTickView.f(view) + (SuccessTickView.b(view) - SuccessTickView.f(view)) * (1 - ((interpolatedTime - 0.84f) / (0.16f)))));



            view.invalidate();
        }
    }



}
