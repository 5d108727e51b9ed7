package unnamed;

import android.view.View;

import com.tordevia.oplayer.ui.player.MediaController;

public class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    final MediaController mediaController;
    
    public UiVisibilityListener(MediaController mediaController) {
        this.mediaController = mediaController;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Navigation bar is visible again: schedule hiding it
        if ((visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
            // The flag clear means the navigation bar is shown again. Message 3 hides it after 3000
            // ms, but only if the controller panel is not showing then.
            MediaController.getHandler(mediaController).sendEmptyMessageDelayed(3, 3000);
        }
    }
}
