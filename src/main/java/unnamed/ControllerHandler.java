/*
 * Runs timed UI work for a media controller by message code. Code 1 hides the controller. Code 2
 * refreshes the progress and reschedules itself. Code 3 hides the system UI when the panel is
 * closed. Code 4 updates a clock every second. Codes 5 and 6 hide the info and hint views.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tordevia.oplayer.ui.player.MediaController;
import com.tordevia.oplayer.util.StringUtils;

import java.lang.ref.WeakReference;

public class ControllerHandler extends Handler {
    /**
     * Held weakly so that queued delayed messages don't keep a discarded controller alive. Once
     * the controller is collected, every message is ignored and the self-rescheduling codes 2 and
     * 4 stop.
     */
    private WeakReference<MediaController> controllerRef;
    
    public ControllerHandler(MediaController controller) {
        controllerRef = new WeakReference<MediaController>(controller);
    }

    @Override
    public void handleMessage(Message msg) {
        MediaController controller = controllerRef.get();
        if (controller != null) {
            long pos;
            switch (msg.what) {
                case 1:
                    controller.hide();
                    return;
                case 2:
                    pos = MediaController.setProgress(controller);
                    // Keep refreshing the progress on each full second while visible and not dragging
                    if (!MediaController.isDragging(controller) && MediaController.isPanelShowing(controller)) {
                        // Schedules the next update for the next full second of playback. For
                        // example, at position 12300 the delay is 1000 - 300 = 700 ms, so the next
                        // update lands at 13000.
                        sendMessageDelayed(obtainMessage(2), 1000L - pos % 1000L);
                        MediaController.updatePausePlay(controller);
                        return;
                    }
                    return;
                case 3:
                    if (!MediaController.isPanelShowing(controller)) {
                        MediaController.showSystemUi(controller, false);
                        return;
                    }
                    return;
                case 4:
                    MediaController.getClockView(controller).setText(StringUtils.currentTimeString());
                    // Reschedules itself every second, so the clock keeps updating for as long as
                    // the controller is reachable.
                    sendEmptyMessageDelayed(4, 1000);
                    return;
                case 5:
                    MediaController.getInfoView(controller).setVisibility(View.GONE);
                    return;
                case 6:
                    MediaController.getHintView(controller).setVisibility(View.GONE);
                    return;
                default:
                    return;
            }
        }
    }
}
