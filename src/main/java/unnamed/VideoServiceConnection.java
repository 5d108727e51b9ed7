/*
 * Connects the video activity to the player service. On connect it stores the service and marks it
 * bound, sending MSG_START_PLAYBACK at once if the surface already exists. On disconnect it clears
 * both.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tordevia.oplayer.ui.player.PlayerService;
import com.tordevia.oplayer.ui.player.VideoActivity;
import com.tordevia.oplayer.ui.player.VideoPlayFragment;

public class VideoServiceConnection
    implements ServiceConnection
{

    @Override
    public void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        // The cast needs an in-process binder of type PlayerService.LocalBinder.
        VideoActivity.setPlayerService(activity, ((PlayerService.LocalBinder)ibinder).getService());
        VideoActivity.setServiceBound(activity, true);
        if (VideoActivity.isSurfaceCreated(activity))
        {
            // If the surface is not ready yet, nothing is sent from here.
            VideoActivity.getHandler(activity).sendEmptyMessage(VideoPlayFragment.MSG_START_PLAYBACK);
        }
    }

   final VideoActivity activity;

   public VideoServiceConnection(VideoActivity activity) 
    {
        this.activity = activity;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentname)
    {
        // Clearing the service means a later MSG_START_PLAYBACK finds it null and skips opening.
        VideoActivity.setPlayerService(activity, (PlayerService) null);
        VideoActivity.setServiceBound(activity, false);
    }
}
