/*
 * On click, shows the controller and then calls doPauseResume. While the video is playing, the
 * controller is shown for 120000 ms; otherwise it uses show()'s default.
 */
package unnamed;

import android.view.View;

import com.tordevia.oplayer.ui.player.MediaController;

public class ShowControllerClickListener implements View.OnClickListener {
    final MediaController mediaController;
    
    public ShowControllerClickListener(MediaController mediaController) {
        this.mediaController = mediaController;
    }

    @Override
    public void onClick(View view) {
        // This check reads the playing state before doPauseResume runs, so it reflects the state
        // before the click.
        if (MediaController.getPlayer(mediaController).isPlaying()) {
            mediaController.show(120000);
        } else {
            mediaController.show();
        }
        MediaController.doPauseResume(mediaController);
    }
}
