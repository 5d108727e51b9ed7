/*
 * Drives the video screen from message codes defined on the fragment: player initialization,
 * opening, buffering, closing, panel and orientation changes, and playback-progress polling. It
 * reads and changes the fragment's state only through the fragment's static accessors. Two
 * messages reschedule themselves: buffering progress every second, and playback progress aligned
 * to the next whole second.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.mo.tokyoman.R;
import com.tordevia.oplayer.exception.Logger;
import com.tordevia.oplayer.ui.player.VideoPlayFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

/**
 * Handles player events posted by PanelPlayerListener. Every message is dropped once the fragment
 * is detached.
 */
public class PlayerHandler extends Handler {
	
	final VideoPlayFragment fragment;

	public PlayerHandler(VideoPlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		Logger.d("VideoPlayFragment", "msg.what:" + msg.what);
		if(!fragment.isAdded()) 
			return;
		
		switch (msg.what) {
		case VideoPlayFragment.MSG_START_PLAYBACK: // initialize player
			// The ready flag is set under the lock before initialization, so only the first
			// MSG_START_PLAYBACK initializes the player and later ones do nothing.
			synchronized (VideoPlayFragment.getLock(fragment)) {
				// A player must exist. Without one the flag stays false, so a later
				// MSG_START_PLAYBACK can still initialize.
				if (!VideoPlayFragment.getReadyFlag(fragment).get() && VideoPlayFragment.getPlayer(fragment) != null) {
					VideoPlayFragment.getReadyFlag(fragment).set(true);
					VideoPlayFragment.getPlayer(fragment).setVPlayerListener(VideoPlayFragment.getPlayerListener(fragment));
					// An already initialized player supplies its own URI, which replaces the
					// fragment's.
					if (VideoPlayFragment.getPlayer(fragment).isInitialized())
						VideoPlayFragment.setVideoUri(fragment, VideoPlayFragment.getPlayer(fragment).getUri());
					// The surface holder is attached before initialize, and only when a surface
					// view exists.
					if (VideoPlayFragment.getSurfaceView(fragment) != null)
						VideoPlayFragment.getPlayer(fragment).setDisplay(VideoPlayFragment.getSurfaceView(fragment).getHolder());
					// With no URI, the listener and display are set but nothing is opened.
					if (VideoPlayFragment.getVideoUri(fragment) != null) {
						VideoPlayFragment.getPlayer(fragment).initialize(VideoPlayFragment.getVideoUri(fragment), VideoPlayFragment.getDisplayName(fragment), VideoPlayFragment.getProgress(fragment),
								VideoPlayFragment.isSaveUri(fragment), VideoPlayFragment.getPlayerListener(fragment), VideoPlayFragment.getParentId(fragment),
								VideoPlayFragment.isHwCodec(fragment));
					}
				}
			}
			break;

		case VideoPlayFragment.MSG_OPEN_START:
			VideoPlayFragment.getInfoText(fragment).setText(R.string.player_loading_media);
			VideoPlayFragment.setControlsVisibility(fragment, View.VISIBLE);
			break;

		case VideoPlayFragment.MSG_OPEN_SUCCESS:
			// Ignored unless the fragment reports the player ready.
			if (VideoPlayFragment.checkPlayerReady(fragment)) {
				// When a play is pending, stopAndReleaseOrDefer runs and the settings, layout and
				// start below are skipped.
				if(VideoPlayFragment.isPlayPending(fragment)){
					VideoPlayFragment.stopAndReleaseOrDefer(fragment);
					break;
				}
				VideoPlayFragment.applyPlayerSettings(fragment);
				VideoPlayFragment.setControlsVisibility(fragment, View.GONE);
				VideoPlayFragment.refreshVideoLayout(fragment);
				// Playback starts only while the fragment is resumed; otherwise settings and
				// layout are applied and the player is not started.
				if (fragment.isResumed()) {
					VideoPlayFragment.getPlayer(fragment).start();
					VideoPlayFragment.setLandscape(fragment, true);
					VideoPlayFragment.handleOrientationToggle(fragment);
					VideoPlayFragment.getHintText(fragment).setText(R.string.play);
				}
			}
			break;

		case VideoPlayFragment.MSG_OPEN_FAILED:
			VideoPlayFragment.finishFromFragment(fragment, VideoPlayFragment.RESULT_FAILED);
			break;

		case VideoPlayFragment.MSG_RELOAD_SURFACE:
			if (VideoPlayFragment.getSurfaceView(fragment) != null) {
				// Hides and reshows the surface view, then reinitializes it against the main
				// activity.
				VideoPlayFragment.getSurfaceView(fragment).setVisibility(View.GONE);
				VideoPlayFragment.getSurfaceView(fragment).setVisibility(View.VISIBLE);
				VideoPlayFragment.getSurfaceView(fragment).initialize(VideoPlayFragment.getMainActivity(fragment), fragment, false);
			}
			break;

		case VideoPlayFragment.MSG_APPLY_SETTINGS:
			VideoPlayFragment.applyPlayerSettings(fragment);
			break;

		case VideoPlayFragment.MSG_BUFFER_START:
			VideoPlayFragment.setControlsVisibility(fragment, View.VISIBLE);
			// Starts the buffering poll, a MSG_BUFFER_PROGRESS every second.
			VideoPlayFragment.getUiHandler(fragment).sendEmptyMessageDelayed(VideoPlayFragment.MSG_BUFFER_PROGRESS, 1000);
			break;

		case VideoPlayFragment.MSG_BUFFER_PROGRESS:
			if(VideoPlayFragment.isPlayPending(fragment)){
				VideoPlayFragment.getUiHandler(fragment).removeMessages(VideoPlayFragment.MSG_BUFFER_PROGRESS);
				break;
			}

			// Once the buffer reaches 100 percent, the poll ends without rescheduling.
			if (VideoPlayFragment.getPlayer(fragment).getBufferProgress() >= 100) {
				break;
			}
			if (fragment.isAdded())
				VideoPlayFragment.getInfoText(fragment).setText(fragment.getString(R.string.buffering_percent, VideoPlayFragment.getPlayer(fragment).getBufferProgress()));
			// Reschedules itself until progress reaches 100, a play is pending, or MSG_BUFFER_COMPLETE
			// removes it.
			VideoPlayFragment.getUiHandler(fragment).sendEmptyMessageDelayed(VideoPlayFragment.MSG_BUFFER_PROGRESS, 1000);
			// Each poll also stops playback, so it stays stopped while buffering continues.
			fragment.stopPlaying();
			break;

		case VideoPlayFragment.MSG_BUFFER_COMPLETE:
			VideoPlayFragment.setControlsVisibility(fragment, View.GONE);
			// Removing any queued MSG_BUFFER_PROGRESS ends the buffering poll.
			VideoPlayFragment.getUiHandler(fragment).removeMessages(VideoPlayFragment.MSG_BUFFER_PROGRESS);
			break;

		case VideoPlayFragment.MSG_CLOSE_START:
			VideoPlayFragment.getInfoText(fragment).setText(R.string.player_loading_file);
			VideoPlayFragment.setControlsVisibility(fragment, View.VISIBLE);
			break;

		case VideoPlayFragment.MSG_CLOSE_COMPLETE:
			// Closing marks playback as paused by the user and resumes the scanner if there is
			// one.
			VideoPlayFragment.setUserPaused(fragment, true);
			if (VideoPlayFragment.getScanner(fragment) != null)
				VideoPlayFragment.getScanner(fragment).resume();
			break;

		case VideoPlayFragment.MSG_SHOW_PANEL: // show panel, unless it was hidden
			if (VideoPlayFragment.getSlidingPanel(fragment).getPanelState() != PanelState.HIDDEN)
				VideoPlayFragment.getSlidingPanel(fragment).setPanelState(PanelState.ANCHORED);
			break;

		case VideoPlayFragment.MSG_SENSOR_ORIENTATION:
			VideoPlayFragment.getMainActivity(fragment).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			break;

		case VideoPlayFragment.MSG_UPDATE_PROGRESS: // update progress once per second while the seek bar is shown
			// The delay lines the next update up with the next multiple of 1000 in position; for
			// example, a pos of 12340 gives a delay of 1000 - 340 = 660. Polling stops once the
			// panel is hidden or the seek bar is not visible.
			long pos = VideoPlayFragment.pollProgress(fragment);
			if (VideoPlayFragment.getSlidingPanel(fragment).getPanelState() != PanelState.HIDDEN && VideoPlayFragment.getSeekBar(fragment).getVisibility() == View.VISIBLE) {
				sendMessageDelayed(obtainMessage(VideoPlayFragment.MSG_UPDATE_PROGRESS), 1000 - (pos % 1000));
			}
			break;

		default:
			break;
		}
	}
}
