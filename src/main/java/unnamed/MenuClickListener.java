/*
 * Opens the player's menu when the view is clicked, reaching the player through the media
 * controller given at construction.
 */
package unnamed;

import android.view.View;

import com.tordevia.oplayer.ui.player.MediaController;

public class MenuClickListener implements View.OnClickListener {
    final MediaController mediaController;
    
    public MenuClickListener(MediaController mediaController) {
        this.mediaController = mediaController;
    }

    @Override
    public void onClick(View view) {
        MediaController.getPlayer(mediaController).showMenu();
    }
}
