/*
 * Confirm handler for the add-video prompt. It opens the main activity's drag layout, animates the
 * folder-add button, and dismisses the prompt with its animation.
 */
package unnamed;

import cn.pedant.SweetAlert.AddVideoDialog;

import com.mo.tokyoman.R;
import com.mo.tokyoman.ui.MainActivity;

class ScanPromptClickListener implements AddVideoDialog.OnSweetClickListener {
    final ScanPromptRunnable parent;

    ScanPromptClickListener(ScanPromptRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(AddVideoDialog dialog) {

        MainActivity.getDragLayout(parent.activity).open();
        MainActivity.animateView(parent.activity, parent.activity.findViewById(R.id.folder_add_btn));
        dialog.dismissWithAnimation();
    }
}
