/*
 * Builds a sweet-alert dialog from the add_video_dialog layout and adds no views or listeners of
 * its own, leaving texts, buttons and the animated close to the base class.
 */
package cn.pedant.SweetAlert;

import android.content.Context;

import unnamed.AddVideoAlphaAnimation;
import unnamed.AddVideoFadeOutListener;

/**
 * Asks the user to add some videos to the empty library. Confirm runs the confirm listener;
 * cancel just closes the dialog.
 */
public class AddVideoDialog extends BaseSweetDialog<AddVideoDialog> {

    public AddVideoDialog(Context context, int alertType) {
        super(context, R.layout.add_video_dialog);
        this.alertType = alertType;
        // This must run in the constructor, because cancel and dismissWithAnimation start the fade
        // and the modal-out animation whose listener it sets.
        setFadeOut(new AddVideoFadeOutListener(this), new AddVideoAlphaAnimation(this));
    }

    public interface OnSweetClickListener extends SweetClickListener<AddVideoDialog> {
        public void onClick(AddVideoDialog addVideoDialog);
    }
}
