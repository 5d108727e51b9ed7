package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.pedant.SweetAlert.AddVideoDialog;

public class AddVideoFadeOutListener implements Animation.AnimationListener {
    final AddVideoDialog dialog;

    public AddVideoFadeOutListener(AddVideoDialog mSweetAlertDialog) {
        this.dialog = mSweetAlertDialog;
    }

    @Override
    public void onAnimationStart( Animation animation) {
    }

    @Override
    public void onAnimationEnd( Animation animation) {
        AddVideoDialog.a(dialog).setVisibility(View.GONE);
        // The follow-up work is posted to the view's queue, so it runs after this animation
        // callback has returned.
        AddVideoDialog.a(dialog).post(new AddVideoVisibilityTask(this));
    }

    @Override
    public void onAnimationRepeat( Animation animation) {
    }
}
