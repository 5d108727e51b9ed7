package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tordevia.oplayer.ui.player.VideoActivity;

public class VideoActivityHandler
    extends Handler
{

    final VideoActivity activity;

    public VideoActivityHandler(VideoActivity activity2)
    {
        activity = activity2;
    }

    @Override
    public void handleMessage(Message message)
    {
        // Once the activity is finishing, every message is dropped, including pending buffer
        // polls.
        if(activity.isFinishing())
            return;
        switch (message.what)
        {
        case 0:
            // Attach the listener and open the media once the service is available
            synchronized (VideoActivity.getOpenLock(activity))
            {
                if(!VideoActivity.getListenerAttached(activity).get() && VideoActivity.getPlayerService(activity) != null)
                {
                    VideoActivity.getListenerAttached(activity).set(true);
                    VideoActivity.getPlayerService(activity).setVPlayerListener(VideoActivity.getPlayerListener(activity));
                    // An already initialized service keeps its own URI. This replaces the
                    // activity's URI, so the current session resumes.
                    if(VideoActivity.getPlayerService(activity).isInitialized())
                        VideoActivity.setMediaUri(activity, VideoActivity.getPlayerService(activity).getUri());
                    // The display is set before initialize so the opened media has a surface to
                    // draw on.
                    if(VideoActivity.getSurfaceView(activity) != null)
                        VideoActivity.getPlayerService(activity).setDisplay(VideoActivity.getSurfaceView(activity).getHolder());
                    if(VideoActivity.getMediaUri(activity) != null)
                        VideoActivity.getPlayerService(activity).initialize(VideoActivity.getMediaUri(activity), VideoActivity.getDisplayName(activity), VideoActivity.getStartPosition(activity), VideoActivity.getSaveUri(activity), VideoActivity.getPlayerListener(activity), VideoActivity.getParentId(activity), VideoActivity.isHwCodec(activity));
                }
            }
            break;
        case 1:
            VideoActivity.getLoadingText(activity).setText(2131296359);
            VideoActivity.setLoadingVisibility(activity, 0);
            break;
        case 2:
            // The order matters. Video info is refreshed and loading hidden before layout and
            // start, and the controller is attached last.
            VideoActivity.refreshVideoInfo(activity);
            VideoActivity.setLoadingVisibility(activity, 8);
            VideoActivity.setVideoLayout(activity);
            VideoActivity.getPlayerService(activity).start();
            VideoActivity.attachMediaController(activity);
            break;
        case 3:
            // Sent after onOpenFailed has already marked the failure.
            VideoActivity.exitWithResult(activity, -7);
            break;
        case 4:
            if(VideoActivity.getSurfaceView(activity) != null)
            {
                VideoActivity.getSurfaceView(activity).setVisibility(8);
                VideoActivity.getSurfaceView(activity).setVisibility(0);
                // Sent from onHWRenderFailed twice, the second time 200 ms later, so this reset
                // can run twice.
                VideoActivity.getSurfaceView(activity).initialize(activity, activity, false);
            }
            break;
        case 5:
            VideoActivity.refreshVideoInfo(activity);
            break;
        case 11:
            VideoActivity.setLoadingVisibility(activity, 0);
            // Starts a poll of buffer progress every 1000 ms through message 12.
            VideoActivity.getHandler(activity).sendEmptyMessageDelayed(12, 1000);
            break;
        case 12:
            // At 100% or more the poll simply stops. Below that, the text shows the percentage,
            // the poll is rescheduled and the player is stopped again.
            if(!(VideoActivity.getPlayerService(activity).getBufferProgress() >= 100F))
            {
                VideoActivity.getLoadingText(activity).setText(activity.getString(2131296369, new Object[] {
                    Float.valueOf(VideoActivity.getPlayerService(activity).getBufferProgress())
                }));
                VideoActivity.getHandler(activity).sendEmptyMessageDelayed(12, 1000);
                activity.stopPlayer();
            }
            break;
        case 13:
            VideoActivity.setLoadingVisibility(activity, 8);
            // A pending poll would otherwise reshow progress text after buffering ended.
            VideoActivity.getHandler(activity).removeMessages(12);
            break;
        case 21:
            VideoActivity.getLoadingText(activity).setText(2131296374);
            VideoActivity.setLoadingVisibility(activity, 0);
            break;
        case 22:
            // Only records completion; nothing else reacts here.
            VideoActivity.setCloseComplete(activity, true);
            break;
        default:
            break;
        }
    }
}
