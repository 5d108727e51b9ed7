package unnamed;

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
 * PlayerHandler and SubtitleHandler2.
 */
public class VideoPlayListener2 implements VPlayerListener {
	
	final VideoPlayFragment fragment;

	public VideoPlayListener2(VideoPlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onHWRenderFailed() {

		// Only below SDK 11 with the hardware codec: the surface is reloaded now and again 200 ms
		// later.
		if (Build.VERSION.SDK_INT < 11 && VideoPlayFragment.isHwCodec(fragment)) {
			VideoPlayFragment.getUiHandler(fragment).sendEmptyMessage(4);
			VideoPlayFragment.getUiHandler(fragment).sendEmptyMessageDelayed(4, 200);
		}
	}

	@Override
	public void onSubChanged(String text) {
		// Text subtitles go as what 0 under "sub_text".
		Message msg = new Message();
		Bundle data = new Bundle();
		data.putString("sub_text", text);
		msg.setData(data);
		msg.what = 0;
		VideoPlayFragment.getSubtitleHandler(fragment).sendMessage(msg);
	}

	@Override
	public void onSubChanged(byte[] pixels, int width, int height) {
		// Image subtitles go as what 1 under "sub_pixels", "sub_width" and "sub_height".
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
		VideoPlayFragment.getUiHandler(fragment).sendEmptyMessage(1);
	}

	@Override
	public void onOpenSuccess() {
		VideoPlayFragment.getUiHandler(fragment).sendEmptyMessage(2);
	}

	@Override
	public void onOpenFailed() {
		VideoPlayFragment.getUiHandler(fragment).sendEmptyMessage(3);
	}

	@Override
	public void onBufferStart() {
		VideoPlayFragment.getUiHandler(fragment).sendEmptyMessage(11);
		// stopPlaying runs directly on the callback thread, not through the handler.
		fragment.stopPlaying();
	}

	@Override
	public void onBufferComplete() {
		VideoPlayFragment.getUiHandler(fragment).sendEmptyMessage(13);
		// Playback restarts only when the player exists and does not report needResume.
		if (VideoPlayFragment.getPlayer(fragment) != null && !VideoPlayFragment.getPlayer(fragment).needResume())
			fragment.startPlayer();
	}

	@Override
	public void onPlaybackComplete() {
		VideoPlayFragment.setWatched(fragment, true);
		// A loop count of 0 means repeat forever and is never decremented. Otherwise the video
		// replays while the decremented count is above 1.
		if (VideoPlayFragment.getLoopCount(fragment) == 0 || VideoPlayFragment.decrementLoopCount(fragment) > 1) {
			VideoPlayFragment.getPlayer(fragment).start();
			VideoPlayFragment.getPlayer(fragment).seekTo(0.0F);
			return;
		}
		if (VideoPlayFragment.getSlidingPanel(fragment).getPanelState() != PanelState.COLLAPSED)
			fragment.onActivityBackpressed();
		VideoPlayFragment.getHintText(fragment).setText(R.string.playback_completed);
		// A finished video exits with -1, while an open failure exits with -7.
		VideoPlayFragment.finishFromFragment(fragment, -1);
	}

	@Override
	public void onCloseStart() {
		VideoPlayFragment.getUiHandler(fragment).sendEmptyMessage(21);
	}

	@Override
	public void onCloseComplete() {
		VideoPlayFragment.getUiHandler(fragment).sendEmptyMessage(22);
	}

	@Override
	public void onVideoSizeChanged(int width, int height) {
		if (VideoPlayFragment.getTitleView(fragment) != null) {
			VideoPlayFragment.refreshVideoLayout(fragment);
		}
	}

	@Override
	public void onDownloadRateChanged(int kbPerSec) {
		// The rate is shown only for non-native URIs when a controller exists. For example, 256 is
		// shown as "256KB/s".
		if (!MediaUtils.isNative(VideoPlayFragment.getVideoUri(fragment).toString()) && VideoPlayFragment.getMediaController(fragment) != null) {
			VideoPlayFragment.getMediaController(fragment).setDownloadRate(String.format("%dKB/s", kbPerSec));
		}
	}
}
