/*
 * Confirm-button listener for path-load error dialogs: it opens the help screen through
 * UiUtil.helpMe, using the host context of the task's fragment, then dismisses the dialog with
 * animation.
 */
package unnamed;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.ui.FileBrowserFragment;
import com.mo.tokyoman.ui.base.UiUtil;

class PathErrorHelpListener implements SweetAlertDialog.OnSweetClickListener {
    final SmbPathLoadTask task;

    PathErrorHelpListener(SmbPathLoadTask loadPathTask) {
        task = loadPathTask;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        UiUtil.helpMe(FileBrowserFragment.getHostContext(task.fragment));
        dialog.dismissWithAnimation();
    }
}
