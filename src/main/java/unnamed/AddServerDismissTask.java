/*
 * Runnable that, when run, starts the animated dismissal of the dialog it was built with.
 */
package unnamed;

import cn.pedant.SweetAlert.AddServerDialog;

public class AddServerDismissTask implements Runnable {
    final AddServerDialog dialog;

    public AddServerDismissTask(AddServerDialog dialog) {

        this.dialog = dialog;
    }


    @Override
    public void run() {
        dialog.dismissWithAnimation();

    }


}
