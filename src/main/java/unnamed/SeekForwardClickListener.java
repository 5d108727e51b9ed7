/*
 * Jumps the controller's player 35 seconds ahead on click, but only while it is playing. Clicks
 * while paused or stopped do nothing.
 */
package unnamed;

import android.view.View;

import com.tordevia.oplayer.ui.player.MediaController;

public class SeekForwardClickListener implements View.OnClickListener {
    final MediaController mediaController;
    
    public SeekForwardClickListener(MediaController mediaController) {
        this.mediaController = mediaController;
    }

    @Override
    public void onClick(View view) {
        if (MediaController.getPlayer(mediaController).isPlaying()) {
            // Adds 35000 ms to the current position. For example, 60000 ms seeks to 95000 ms.
            MediaController.getPlayer(mediaController).seekTo(MediaController.getPlayer(mediaController).getCurrentPosition() + 35000L);
        }
    }
}
