/*
 * Forwards player events to the fragment. Most events become empty messages to the UI handler.
 * Subtitle text and subtitle bitmaps go to the subtitle handler in a bundle. A few callbacks act
 * on the fragment directly: buffering start stops playback, buffer completion may restart it, and
 * playback completion either loops the video or finishes the screen.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import com.mo.tokyoman.R;
import com.tordevia.oplayer.ui.player.PlayerService.VPlayerListener;
import com.tordevia.oplayer.ui.player.VideoPlayFragment;
import com.tordevia.oplayer.util.MediaUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

/**
 * Turns player callbacks into handler messages. The what codes and bundle keys must match
 * PlayerHandler and PanelSubtitleHandler.
 */
public class PanelPlayerListener implements VPlayerListener {
	
	final VideoPlayFragment fragment;

	public PanelPlayerListener(VideoPlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onHWRenderFailed() {

		// The surface is reloaded only on pre-API-11 devices using hardware decoding, once
		// immediately and again after 200 ms.
		if (Build.VERSION.SDK_INT < 11 && VideoPlayFragment.isHwCodec(fragment)) {
			VideoPlayFragment.getUiHandler(fragment).sendEmptyMessage(VideoPlayFragment.MSG_RELOAD_SURFACE);
			VideoPlayFragment.getUiHandler(fragment).sendEmptyMessageDelayed(VideoPlayFragment.MSG_RELOAD_SURFACE, 200);
		}
	}

	@Override
	public void onSubChanged(String text) {
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("sub_text", text);
		msg.setData(data);
		// Text subtitles use what 0; the bitmap overload below uses what 1 and sends the pixels
		// with their width and height.
		msg.what = 0;
		VideoPlayFragment.getSubtitleHandler(fragment).sendMessage(msg);
	}

	@Override
	public void onSubChanged(byte[] pixels, int width, int height) {
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putByteArray("sub_pixels", pixels);
		data.putInt("sub_width", width);
		data.putInt("sub_height", height);
		msg.setData(data);
		msg.what = 1;
		VideoPlayFragment.getSubtitleHandler(fragment).sendMessage(msg);
	}

	@Override
	public void onOpenStart() {
		VideoPlayFragment.getUiHandler(fragment).sendEmptyMessage(VideoPlayFragment.MSG_OPEN_START);
	}

	@Override
	public void onOpenSuccess() {
		VideoPlayFragment.getUiHandler(fragment).sendEmptyMessage(VideoPlayFragment.MSG_OPEN_SUCCESS);
	}

	@Override
	public void onOpenFailed() {
		VideoPlayFragment.getUiHandler(fragment).sendEmptyMessage(VideoPlayFragment.MSG_OPEN_FAILED);
	}

	@Override
	public void onBufferStart() {
		VideoPlayFragment.getUiHandler(fragment).sendEmptyMessage(VideoPlayFragment.MSG_BUFFER_START);
		// Playback stays stopped while buffering; onBufferComplete is the path that restarts it.
		fragment.stopPlaying();
	}

	@Override
	public void onBufferComplete() {
		VideoPlayFragment.getUiHandler(fragment).sendEmptyMessage(VideoPlayFragment.MSG_BUFFER_COMPLETE);
		// Restarts only when a player exists and does not report needResume; otherwise playback
		// stays stopped here.
		if (VideoPlayFragment.getPlayer(fragment) != null && !VideoPlayFragment.getPlayer(fragment).needResume())
			fragment.startPlayer();
	}

	@Override
	public void onPlaybackComplete() {
		VideoPlayFragment.setWatched(fragment, true);
		// A loop count of 0 loops forever. Otherwise the count is decremented, and playback
		// restarts from position 0 while the value returned by decrementLoopCount is above 1.
		if (VideoPlayFragment.getLoopCount(fragment) == 0 || VideoPlayFragment.decrementLoopCount(fragment) > 1) {
			VideoPlayFragment.getPlayer(fragment).start();
			VideoPlayFragment.getPlayer(fragment).seekTo(0.0F);
			return;
		}
		// Any panel state other than collapsed is first backed out through the fragment's back
		// handling before the finish.
		if (VideoPlayFragment.getSlidingPanel(fragment).getPanelState() != PanelState.COLLAPSED)
			fragment.onActivityBackpressed();
		VideoPlayFragment.getHintText(fragment).setText(R.string.playback_completed);
		// A finished video exits with RESULT_OK, while an open failure exits with RESULT_FAILED.
		VideoPlayFragment.finishFromFragment(fragment, Activity.RESULT_OK);
	}

	@Override
	public void onCloseStart() {
		VideoPlayFragment.getUiHandler(fragment).sendEmptyMessage(VideoPlayFragment.MSG_CLOSE_START);
	}

	@Override
	public void onCloseComplete() {
		VideoPlayFragment.getUiHandler(fragment).sendEmptyMessage(VideoPlayFragment.MSG_CLOSE_COMPLETE);
	}

	@Override
	public void onVideoSizeChanged(int width, int height) {
		// The video layout is refreshed only once a surface view exists.
		if (VideoPlayFragment.getSurfaceView(fragment) != null) {
			VideoPlayFragment.refreshVideoLayout(fragment);
		}
	}

	@Override
	public void onDownloadRateChanged(int kbPerSec) {
		// The rate is shown only for non-native URIs and only when a media controller is attached.
		// For example, 512 is displayed as "512KB/s".
		if (!MediaUtils.isNative(VideoPlayFragment.getVideoUri(fragment).toString()) && VideoPlayFragment.getMediaController(fragment) != null) {
			VideoPlayFragment.getMediaController(fragment).setDownloadRate(String.format("%dKB/s", kbPerSec));
		}
	}
}
