/*
 * Passes a hardware-render failure from the Vitamio player to the service's current listener. If
 * no listener is set, the event is dropped.
 */
package unnamed;

import com.tordevia.oplayer.ui.player.PlayerService;

import io.vov.vitamio.MediaPlayer;

public class HWRenderFailedListener implements MediaPlayer.OnHWRenderFailedListener {
    final PlayerService service;

    public HWRenderFailedListener(PlayerService service) {
        this.service = service;
    }

    @Override
    public void onFailed() {
        if (PlayerService.getListener(service) != null) {
            PlayerService.getListener(service).onHWRenderFailed();
        }
    }
}
