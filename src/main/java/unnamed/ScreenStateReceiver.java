/*
 * Stops the video activity's player when the screen turns off, and records the screen state in a
 * private flag. A screen-on broadcast only sets the flag and does not restart playback.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tordevia.oplayer.ui.player.VideoActivity;

public class ScreenStateReceiver
    extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // getAction() must not be null, because equals is called on it. Actions other than the two
        // screen actions are ignored.
        if(intent.getAction().equals("android.intent.action.SCREEN_OFF"))
        {
            screenOn = false;
            activity.stopPlayer();
        } else
        if(intent.getAction().equals("android.intent.action.SCREEN_ON"))
        {
            screenOn = true;
            return;
        }
    }

    final VideoActivity activity;
    /**
     * Starts as true. It becomes false on SCREEN_OFF and true again on SCREEN_ON.
     */
    private boolean screenOn;

    private ScreenStateReceiver(VideoActivity activity)
    {
        screenOn = true;
        this.activity = activity;
    }

    // The connection argument is unused
    public ScreenStateReceiver(VideoActivity activity2, VideoServiceConnection connection)
    {
        this(activity2);
    }

}
