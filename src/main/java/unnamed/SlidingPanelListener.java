package unnamed;

import android.view.View;

import com.tordevia.oplayer.ui.player.VideoPlayFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class SlidingPanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    final VideoPlayFragment fragment;
    
    public SlidingPanelListener(VideoPlayFragment f) {
        fragment = f;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelCollapsed(View view) {
        // Drops any pending message 24, then forces portrait (1) and leaves fullscreen.
        VideoPlayFragment.getUiHandler(fragment).removeMessages(24);
        VideoPlayFragment.getMainActivity(fragment).setRequestedOrientation(1);
        VideoPlayFragment.setFullscreenFor(fragment, false);
        VideoPlayFragment.getMainActivity(fragment).setDragLayoutEnable(true);
    }

    @Override
    public void onPanelExpanded(View view) {
        VideoPlayFragment.setFullscreenFor(fragment, true);
        // Message 24 is sent only when the current orientation is portrait (1).
        if (fragment.getResources().getConfiguration().orientation == 1) {
            VideoPlayFragment.getUiHandler(fragment).sendEmptyMessage(24);
        }
        VideoPlayFragment.getMainActivity(fragment).setDragLayoutEnable(false);
    }

    @Override
    public void onPanelAnchored(View view) {
        // Remove-then-send keeps at most one message 24 and one message 25 queued.
        VideoPlayFragment.getUiHandler(fragment).removeMessages(24);
        if (VideoPlayFragment.isLandscape(fragment)) {
            VideoPlayFragment.getUiHandler(fragment).sendEmptyMessage(24);
            // The landscape flag is cleared only after message 24 is sent.
            VideoPlayFragment.setLandscape(fragment, false);
        }
        if (VideoPlayFragment.checkPlayerReady(fragment)) {
            fragment.startPlayer();
        }
        VideoPlayFragment.setFullscreenFor(fragment, true);
        VideoPlayFragment.getMainActivity(fragment).setDragLayoutEnable(true);
        VideoPlayFragment.getUiHandler(fragment).removeMessages(25);
        VideoPlayFragment.getUiHandler(fragment).sendEmptyMessage(25);
    }

    @Override
    public void onPanelHidden(View view) {
        // Playback is stopped or deferred first, then the same reset as collapse runs, and message
        // 25 is also cancelled.
        VideoPlayFragment.stopAndReleaseOrDefer(fragment);
        VideoPlayFragment.getUiHandler(fragment).removeMessages(24);
        VideoPlayFragment.getMainActivity(fragment).setRequestedOrientation(1);
        VideoPlayFragment.setFullscreenFor(fragment, false);
        VideoPlayFragment.getMainActivity(fragment).setDragLayoutEnable(true);
        VideoPlayFragment.getUiHandler(fragment).removeMessages(25);
    }
}
