/*
 * Flips the controller's toggle mode on click, hiding the controller before the flip and showing
 * it again afterwards.
 */
package unnamed;

import android.view.View;

import com.tordevia.oplayer.ui.player.MediaController;

public class ToggleModeClickListener implements View.OnClickListener {
    final MediaController mediaController;
    
    public ToggleModeClickListener(MediaController mediaController) {
        this.mediaController = mediaController;
    }

    @Override
    public void onClick(View view) {
        // Hiding before the flip and showing after it means the panel reappears under the new
        // mode.
        mediaController.hide();
        MediaController.setToggleMode(mediaController, !MediaController.isToggleMode(mediaController));
        mediaController.show();
    }
}
