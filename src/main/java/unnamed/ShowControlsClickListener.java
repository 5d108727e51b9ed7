/*
 * On click, shows the controller for 3000 ms and then calls updateControls with both flags set to
 * true.
 */
package unnamed;

import android.view.View;

import com.tordevia.oplayer.ui.player.MediaController;

public class ShowControlsClickListener implements View.OnClickListener {
    final MediaController mediaController;
    
    public ShowControlsClickListener(MediaController mediaController) {
        this.mediaController = mediaController;
    }

    @Override
    public void onClick(View view) {
        mediaController.show(3000);
        MediaController.updateControls(mediaController, true, true);
    }
}
