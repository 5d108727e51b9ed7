/*
 * Shows the add-video prompt on the main activity when run, and wires its confirm button to
 * ScanPromptClickListener.
 */
package unnamed;

import cn.pedant.SweetAlert.AddVideoDialog;

import com.mo.tokyoman.ui.MainActivity;

public class ScanPromptRunnable implements Runnable {

    final MainActivity activity;

    public ScanPromptRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skipped once the activity is finishing, since showing a dialog on a closing activity can
        // throw.
        if (!activity.isFinishing()) {
            new AddVideoDialog(activity, 0)
                    .setConfirmClickListener(new ScanPromptClickListener(this)).show();
        }
    }
}
