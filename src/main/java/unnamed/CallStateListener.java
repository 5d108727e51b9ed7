package unnamed;

import android.telephony.PhoneStateListener;

import com.tordevia.oplayer.ui.player.PlayerService;

public class CallStateListener extends PhoneStateListener {
    final PlayerService service;

    public CallStateListener(PlayerService s) {
        service = s;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case 1:
            case 2:
                // Ringing or off-hook: stop playback
                if (service.isPlaying()) {
                    // Stops playback only if it is playing. Idle or paused playback is left
                    // untouched. Case 2 falls through to the empty default, which has no effect.
                    service.stop();
                    service.setState(3);
                }
            default:
        }
    }
}
