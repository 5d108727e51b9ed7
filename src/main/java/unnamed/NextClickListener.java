/*
 * Calls next() on the controller's player each time the view is clicked, reaching the player
 * through the stored media controller.
 */
package unnamed;

import android.view.View;

import com.tordevia.oplayer.ui.player.MediaController;

public class NextClickListener implements View.OnClickListener {
    final MediaController mediaController;
    
    public NextClickListener(MediaController mediaController) {
        this.mediaController = mediaController;
    }

    @Override
    public void onClick(View view) {
        MediaController.getPlayer(mediaController).next();
    }
}
