package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tordevia.oplayer.ui.player.PlayerService;
import com.tordevia.oplayer.ui.player.VideoPlayFragment;

public class FragmentServiceConnection implements ServiceConnection {
    final VideoPlayFragment fragment;

    public FragmentServiceConnection(VideoPlayFragment f) {
        fragment = f;
    }

    /**
     * Unlike the activity's connection, this one only stores the service and does not start
     * opening media.
     */
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        VideoPlayFragment.setPlayerService(fragment, ((PlayerService.LocalBinder) service).getService());
        VideoPlayFragment.setServiceBound(fragment, true);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        VideoPlayFragment.setPlayerService(fragment, (PlayerService) null);
        VideoPlayFragment.setServiceBound(fragment, false);
    }
}
