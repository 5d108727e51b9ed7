package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.tordevia.oplayer.ui.player.PlayerService;

public class CallStateListener extends PhoneStateListener {
    final PlayerService service;

    public CallStateListener(PlayerService service) {
        this.service = service;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // Ringing or off-hook: stop playback
                if (service.isPlaying()) {
                    // Stops playback only if it is playing. Idle or paused playback is left
                    // untouched.
                    service.stop();
                    service.setState(3);
                }
            default:
        }
    }
}
