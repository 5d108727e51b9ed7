/*
 * Restarts playback in the video activity when its broadcast arrives, but only if the activity
 * reports that it needs resuming. Otherwise the broadcast has no effect.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tordevia.oplayer.ui.player.VideoActivity;

public class ResumePlaybackReceiver
    extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(VideoActivity.needsResume(activity))
            activity.startPlayer();
    }

    final VideoActivity activity;

    /**
     * Can only be reached through the public two-argument constructor below.
     */
    private ResumePlaybackReceiver(VideoActivity activity)
    {
        this.activity = activity;
    }

    // The connection argument is unused
    public ResumePlaybackReceiver(VideoActivity activity2, VideoServiceConnection connection)
    {
        this(activity2);
    }

}
