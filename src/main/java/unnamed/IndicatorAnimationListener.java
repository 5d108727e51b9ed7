package unnamed;

import android.widget.ImageView;

import com.mo.tokyoman.ui.welcome.WelcomeIndicator;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;

/**
 * When the current dot has shrunk, it becomes an inactive dot again and the next dot turns active
 * and grows.
 */
public class IndicatorAnimationListener implements Animator.AnimatorListener {

    final WelcomeIndicator indicator;
    final ImageView currentView;
    final ImageView nextView;

    public IndicatorAnimationListener(WelcomeIndicator indicator, ImageView currentView, ImageView nextView) {
        this.indicator = indicator;
        this.currentView = currentView;
        this.nextView = nextView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        currentView.setImageBitmap(indicator.inactiveBitmap);
        ViewHelper.setScaleX(currentView, 1.0f);
        ViewHelper.setScaleY(currentView, 1.0f);
        nextView.setImageBitmap(indicator.activeBitmap);
        indicator.growSet.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
