/*
 * Runs the video activity's playback lifecycle on this handler, turning player events into UI and
 * service calls. MSG_START_PLAYBACK attaches the listener and opens the media once a service is
 * set. The open, buffer and close messages show or hide the loading view with matching text.
 * Success starts playback and attaches the media controller, and failure exits with RESULT_FAILED.
 * Buffering runs a poll every second through MSG_BUFFER_PROGRESS, which MSG_BUFFER_COMPLETE
 * cancels. Every message is dropped once the activity is finishing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mo.tokyoman.R;
import com.tordevia.oplayer.ui.player.VideoActivity;
import com.tordevia.oplayer.ui.player.VideoPlayFragment;

public class VideoActivityHandler
    extends Handler
{

    final VideoActivity activity;

    public VideoActivityHandler(VideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        // Guards every case, so messages arriving after finish() leave the views and the service
        // alone.
        if(activity.isFinishing())
            return;
        switch (message.what)
        {
        case VideoPlayFragment.MSG_START_PLAYBACK:
            // Attach the listener and open the media once the service is available
            synchronized (VideoActivity.getOpenLock(activity))
            {
                // The lock and the listenerAttached flag together make this a one-time step, so a
                // repeated MSG_START_PLAYBACK finds the flag set and does nothing. If the service
                // is still null, the flag stays false and a later message can retry.
                if(!VideoActivity.getListenerAttached(activity).get() && VideoActivity.getPlayerService(activity) != null)
                {
                    VideoActivity.getListenerAttached(activity).set(true);
                    VideoActivity.getPlayerService(activity).setVPlayerListener(VideoActivity.getPlayerListener(activity));
                    // A service that is already initialized supplies its own URI, which replaces
                    // the activity's.
                    if(VideoActivity.getPlayerService(activity).isInitialized())
                        VideoActivity.setMediaUri(activity, VideoActivity.getPlayerService(activity).getUri());
                    // The display is attached before initialize is called.
                    if(VideoActivity.getSurfaceView(activity) != null)
                        VideoActivity.getPlayerService(activity).setDisplay(VideoActivity.getSurfaceView(activity).getHolder());
                    // Without a URI nothing is opened, although the listener stays attached.
                    if(VideoActivity.getMediaUri(activity) != null)
                        VideoActivity.getPlayerService(activity).initialize(VideoActivity.getMediaUri(activity), VideoActivity.getDisplayName(activity), VideoActivity.getStartPosition(activity), VideoActivity.getSaveUri(activity), VideoActivity.getPlayerListener(activity), VideoActivity.getParentId(activity), VideoActivity.isHwCodec(activity));
                }
            }
            break;
        case VideoPlayFragment.MSG_OPEN_START:
            VideoActivity.getLoadingText(activity).setText(R.string.video_layout_loading);
            VideoActivity.setLoadingVisibility(activity, View.VISIBLE);
            break;
        case VideoPlayFragment.MSG_OPEN_SUCCESS:
            VideoActivity.refreshVideoInfo(activity);
            VideoActivity.setLoadingVisibility(activity, View.GONE);
            VideoActivity.setVideoLayout(activity);
            // The layout is sized before start, and the media controller is attached only after
            // playback has started.
            VideoActivity.getPlayerService(activity).start();
            VideoActivity.attachMediaController(activity);
            break;
        case VideoPlayFragment.MSG_OPEN_FAILED:
            VideoActivity.exitWithResult(activity, VideoActivity.RESULT_FAILED);
            break;
        case VideoPlayFragment.MSG_RELOAD_SURFACE:
            // Cycles the surface view's visibility and then reruns its initialize. With no surface
            // view, the message is ignored.
            if(VideoActivity.getSurfaceView(activity) != null)
            {
                VideoActivity.getSurfaceView(activity).setVisibility(View.GONE);
                VideoActivity.getSurfaceView(activity).setVisibility(View.VISIBLE);
                VideoActivity.getSurfaceView(activity).initialize(activity, activity, false);
            }
            break;
        case VideoPlayFragment.MSG_APPLY_SETTINGS:
            VideoActivity.refreshVideoInfo(activity);
            break;
        case VideoPlayFragment.MSG_BUFFER_START:
            VideoActivity.setLoadingVisibility(activity, View.VISIBLE);
            // Starts a poll of buffer progress every 1000 ms through MSG_BUFFER_PROGRESS.
            VideoActivity.getHandler(activity).sendEmptyMessageDelayed(VideoPlayFragment.MSG_BUFFER_PROGRESS, 1000);
            break;
        case VideoPlayFragment.MSG_BUFFER_PROGRESS:
            // Below 100 it shows the percentage, polls again in 1000 ms and stops the player
            // again. For example, 42.5 updates the text and keeps polling, while 100 ends the poll
            // without touching the text.
            if(!(VideoActivity.getPlayerService(activity).getBufferProgress() >= 100F))
            {
                VideoActivity.getLoadingText(activity).setText(activity.getString(R.string.video_layout_buffering_progress,
                    VideoActivity.getPlayerService(activity).getBufferProgress()));
                VideoActivity.getHandler(activity).sendEmptyMessageDelayed(VideoPlayFragment.MSG_BUFFER_PROGRESS, 1000);
                activity.stopPlayer();
            }
            break;
        case VideoPlayFragment.MSG_BUFFER_COMPLETE:
            VideoActivity.setLoadingVisibility(activity, View.GONE);
            // Removes any queued progress poll so that none fires after buffering ends.
            VideoActivity.getHandler(activity).removeMessages(VideoPlayFragment.MSG_BUFFER_PROGRESS);
            break;
        case VideoPlayFragment.MSG_CLOSE_START:
            VideoActivity.getLoadingText(activity).setText(R.string.closing_file);
            VideoActivity.setLoadingVisibility(activity, View.VISIBLE);
            break;
        case VideoPlayFragment.MSG_CLOSE_COMPLETE:
            // Only records the flag; no views change here.
            VideoActivity.setCloseComplete(activity, true);
            break;
        default:
            break;
        }
    }
}
