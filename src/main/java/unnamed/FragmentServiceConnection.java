/*
 * Links a video fragment to the player service. On connect it stores the service from the local
 * binder and marks it bound. On disconnect it clears both, so the fragment's service reference and
 * bound flag always change together.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tordevia.oplayer.ui.player.PlayerService;
import com.tordevia.oplayer.ui.player.VideoPlayFragment;

public class FragmentServiceConnection implements ServiceConnection {
    final VideoPlayFragment fragment;

    public FragmentServiceConnection(VideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Like the activity's connection, this one stores the service and starts opening media
     * (message 0) when the surface already exists.
     */
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // The cast needs an in-process binder of type PlayerService.LocalBinder. Any other binder
        // throws ClassCastException.
        VideoPlayFragment.setPlayerService(fragment, ((PlayerService.LocalBinder) service).getService());
        VideoPlayFragment.setServiceBound(fragment, true);
        if (VideoPlayFragment.isSurfaceCreated(fragment))
            VideoPlayFragment.getUiHandler(fragment).sendEmptyMessage(VideoPlayFragment.MSG_START_PLAYBACK);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Drops the service reference so the fragment no longer calls a service that has gone
        // away.
        VideoPlayFragment.setPlayerService(fragment, (PlayerService) null);
        VideoPlayFragment.setServiceBound(fragment, false);
    }
}
