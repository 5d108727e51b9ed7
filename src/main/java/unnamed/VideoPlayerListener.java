/*
 * Receives player callbacks and forwards most of them as handler messages, so UI work runs on the
 * handlers' looper. Subtitle changes go to the subtitle handler as messages 0 and 1. Open, buffer,
 * close and surface-reload events go to the activity handler. A few callbacks act directly:
 * buffering stops and restarts the player, playback completion either exits or loops back to the
 * start, and size and download-rate changes update the layout and the controller.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import com.tordevia.oplayer.ui.player.PlayerService;
import com.tordevia.oplayer.ui.player.VideoActivity;
import com.tordevia.oplayer.ui.player.VideoPlayFragment;
import com.tordevia.oplayer.util.MediaUtils;

import io.vov.vitamio.utils.Log;

public class VideoPlayerListener
    implements PlayerService.VPlayerListener
{

    @Override
    public void onHWRenderFailed()
    {
        // Below API 11 with hardware decoding, the surface is reloaded twice: once now and once
        // 200 ms later.
        if(Build.VERSION.SDK_INT < 11 && VideoActivity.isHwCodec(activity))
        {
            VideoActivity.getHandler(activity).sendEmptyMessage(VideoPlayFragment.MSG_RELOAD_SURFACE);
            VideoActivity.getHandler(activity).sendEmptyMessageDelayed(VideoPlayFragment.MSG_RELOAD_SURFACE, 200L);
        }
    }

    @Override
    public void onSubChanged(String text)
    {
        Message message = new Message();
        Bundle bundle = new Bundle();
        // Uses the key and the what value 0 that SubtitleHandler reads for its text branch.
        bundle.putString("sub_text", text);
        message.setData(bundle);
        message.what = 0;
        VideoActivity.getSubtitleHandler(activity).sendMessage(message);
    }

    @Override
    public void onSubChanged(byte pixels[], int width, int height)
    {
        Message message = new Message();
        Bundle bundle = new Bundle();
        // These three keys, together with what value 1, match SubtitleHandler's image branch.
        bundle.putByteArray("sub_pixels", pixels);
        bundle.putInt("sub_width", width);
        bundle.putInt("sub_height", height);
        message.setData(bundle);
        message.what = 1;
        VideoActivity.getSubtitleHandler(activity).sendMessage(message);
    }

    @Override
    public void onOpenStart()
    {
        VideoActivity.getHandler(activity).sendEmptyMessage(VideoPlayFragment.MSG_OPEN_START);
    }

    @Override
    public void onOpenSuccess()
    {
        VideoActivity.getHandler(activity).sendEmptyMessage(VideoPlayFragment.MSG_OPEN_SUCCESS);
    }

    @Override
    public void onOpenFailed()
    {
        // The failure is marked before the message is queued, so it is already recorded when
        // MSG_OPEN_FAILED is handled.
        VideoActivity.markOpenFailed(activity);
        VideoActivity.getHandler(activity).sendEmptyMessage(VideoPlayFragment.MSG_OPEN_FAILED);
    }

    @Override
    public void onBufferStart()
    {
        VideoActivity.getHandler(activity).sendEmptyMessage(VideoPlayFragment.MSG_BUFFER_START);
        // The player is stopped here and again on each buffer-progress poll until buffering
        // completes.
        activity.stopPlayer();
    }

    @Override
    public void onBufferComplete()
    {
        Log.i("VideoActivity#onBufferComplete " + VideoActivity.getPlayerService(activity).needResume());
        VideoActivity.getHandler(activity).sendEmptyMessage(VideoPlayFragment.MSG_BUFFER_COMPLETE);
        // Restarts only when the service exists, is not waiting to resume and is not already
        // playing.
        if(VideoActivity.getPlayerService(activity) != null && !VideoActivity.getPlayerService(activity).needResume() && !VideoActivity.getPlayerService(activity).isPlaying())
            activity.startPlayer();
    }

    @Override
    public void onPlaybackComplete()
    {
        VideoActivity.setPlaybackCompleted(activity, true);
        // A repeat mode of 0 always loops. With a nonzero mode, a count of 1 or less exits and a
        // count of 2 loops.
        if(VideoActivity.getRepeatMode(activity) != 0 && VideoActivity.getRepeatCount(activity) <= 1)
        {
            VideoActivity.exitWithResult(activity, -1);
            return;
        } else
        {
            // start is called before seekTo(0), so playback resumes and then jumps to the
            // beginning.
            VideoActivity.getPlayerService(activity).start();
            VideoActivity.getPlayerService(activity).seekTo(0.0F);
            return;
        }
    }

    @Override
    public void onCloseStart()
    {
        VideoActivity.getHandler(activity).sendEmptyMessage(VideoPlayFragment.MSG_CLOSE_START);
    }

    @Override
    public void onCloseComplete()
    {
        VideoActivity.getHandler(activity).sendEmptyMessage(VideoPlayFragment.MSG_CLOSE_COMPLETE);
    }

    @Override
    public void onVideoSizeChanged(int width, int height)
    {
        // The layout is recalculated only when a surface view exists.
        if(VideoActivity.getSurfaceView(activity) != null)
            VideoActivity.setVideoLayout(activity);
    }

    @Override
    public void onDownloadRateChanged(int rate)
    {
        // Local media, as judged by MediaUtils.isNative, shows no rate. Otherwise 512 becomes
        // "512KB/s". The media URI must not be null when this fires.
        if(!MediaUtils.isNative(VideoActivity.getMediaUri(activity).toString()) && VideoActivity.getMediaController(activity) != null)
            VideoActivity.getMediaController(activity).setDownloadRate(String.format("%dKB/s", rate));
    }

    final VideoActivity activity;

    public VideoPlayerListener(VideoActivity activity)
    {
        this.activity = activity;
    }
}
