/*
 * Keeps the video fragment's screen mode in step with a sliding-up panel. Collapsing or hiding
 * forces portrait and leaves fullscreen. Expanding enters fullscreen. Anchoring enters fullscreen,
 * may start the player, and restarts progress updates. Orientation changes go through the
 * fragment's UI handler as MSG_SENSOR_ORIENTATION, and the callbacks remove or send those messages
 * so a stale one doesn't fire after the panel has moved. Dragging on the main activity's layout is
 * enabled in every settled state except expanded.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import com.tordevia.oplayer.ui.player.VideoPlayFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class SlidingPanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    final VideoPlayFragment fragment;
    
    public SlidingPanelListener(VideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Positions during a slide are ignored. Only the settled states below take action.
     */
    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelCollapsed(View view) {
        // Drops any pending MSG_SENSOR_ORIENTATION, then forces portrait and leaves fullscreen.
        VideoPlayFragment.getUiHandler(fragment).removeMessages(VideoPlayFragment.MSG_SENSOR_ORIENTATION);
        VideoPlayFragment.getMainActivity(fragment).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        VideoPlayFragment.setFullscreenFor(fragment, false);
        VideoPlayFragment.getMainActivity(fragment).setDragLayoutEnable(true);
    }

    @Override
    public void onPanelExpanded(View view) {
        // Fullscreen is set before the orientation message is considered.
        VideoPlayFragment.setFullscreenFor(fragment, true);
        // MSG_SENSOR_ORIENTATION is sent only when the current orientation is portrait.
        if (fragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            VideoPlayFragment.getUiHandler(fragment).sendEmptyMessage(VideoPlayFragment.MSG_SENSOR_ORIENTATION);
        }
        // Expanded is the only state that turns off dragging on the main layout.
        VideoPlayFragment.getMainActivity(fragment).setDragLayoutEnable(false);
    }

    @Override
    public void onPanelAnchored(View view) {
        // Remove-then-send keeps at most one MSG_SENSOR_ORIENTATION and one MSG_UPDATE_PROGRESS
        // queued.
        VideoPlayFragment.getUiHandler(fragment).removeMessages(VideoPlayFragment.MSG_SENSOR_ORIENTATION);
        if (VideoPlayFragment.isLandscape(fragment)) {
            VideoPlayFragment.getUiHandler(fragment).sendEmptyMessage(VideoPlayFragment.MSG_SENSOR_ORIENTATION);
            // The landscape flag is cleared only after MSG_SENSOR_ORIENTATION is sent.
            VideoPlayFragment.setLandscape(fragment, false);
        }
        if (VideoPlayFragment.checkPlayerReady(fragment)) {
            fragment.startPlayer();
        }
        // Anchored also counts as fullscreen, just like expanded.
        VideoPlayFragment.setFullscreenFor(fragment, true);
        VideoPlayFragment.getMainActivity(fragment).setDragLayoutEnable(true);
        VideoPlayFragment.getUiHandler(fragment).removeMessages(VideoPlayFragment.MSG_UPDATE_PROGRESS);
        VideoPlayFragment.getUiHandler(fragment).sendEmptyMessage(VideoPlayFragment.MSG_UPDATE_PROGRESS);
    }

    @Override
    public void onPanelHidden(View view) {
        // Playback is stopped or deferred first, then the same reset as collapse runs, and
        // MSG_UPDATE_PROGRESS is also cancelled.
        VideoPlayFragment.stopAndReleaseOrDefer(fragment);
        VideoPlayFragment.getUiHandler(fragment).removeMessages(VideoPlayFragment.MSG_SENSOR_ORIENTATION);
        VideoPlayFragment.getMainActivity(fragment).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        VideoPlayFragment.setFullscreenFor(fragment, false);
        VideoPlayFragment.getMainActivity(fragment).setDragLayoutEnable(true);
        VideoPlayFragment.getUiHandler(fragment).removeMessages(VideoPlayFragment.MSG_UPDATE_PROGRESS);
    }
}
