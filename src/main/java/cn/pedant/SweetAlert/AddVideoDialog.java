package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;

import unnamed.AddVideoAlphaAnimation;
import unnamed.AddVideoFadeOutListener;

/**
 * Asks the user to add some videos to the empty library. Confirm runs the confirm listener;
 * cancel just closes the dialog.
 */
public class AddVideoDialog extends Dialog implements View.OnClickListener {

    private View contentView;
    private Button confirmButton;
    private Button cancelButton;
    private AddVideoDialog.OnSweetClickListener confirmClickListener;
    private boolean dismissing;
    private int alertType;

    private AnimationSet modalInAnimation;
    private AnimationSet modalOutAnimation;
    private Animation fadeOutAnimation;

    public static final int NORMAL_TYPE = 0;

    public AddVideoDialog(Context context, int alertType) {
        super(context, R.style.alert_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        this.alertType = alertType;
        modalInAnimation = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        modalOutAnimation = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        modalOutAnimation.setAnimationListener(new AddVideoFadeOutListener(this));
        fadeOutAnimation = new AddVideoAlphaAnimation(this);
        fadeOutAnimation.setDuration(120);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_video_dialog);
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        cancelButton = (Button) findViewById(R.id.cancel_button);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public int getAlerType() {
        return alertType;
    }

    public AddVideoDialog setConfirmClickListener(AddVideoDialog.OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    @Override
    protected void onStart() {
        contentView.startAnimation(modalInAnimation);
    }

    @Override
    public void cancel() {
        startDismissAnimation(true);
    }

    public void dismissWithAnimation() {
        startDismissAnimation(false);
    }

    /**
     * Start dismiss animation and given the reason is cancel or not.
     */
    private void startDismissAnimation(boolean isCancel) {
        dismissing = isCancel;
        confirmButton.startAnimation(fadeOutAnimation);
        contentView.startAnimation(modalOutAnimation);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_button && confirmClickListener != null) {
            confirmClickListener.onClick(this);
        } else {
            dismissWithAnimation();
        }
    }

    // Static access to the dialog's content view, its cancel flag and the un-animated
    // cancel/dismiss, for the fade-out listener
    public static View a(AddVideoDialog dialog) {
        return dialog.contentView;
    }

    public static boolean b(AddVideoDialog dialog) {
        return dialog.dismissing;
    }

    public static void c(AddVideoDialog dialog) {
        dialog.superCancel();
    }

    public static void d(AddVideoDialog dialog) {
        dialog.superDismiss();
    }

    private void superCancel() {
        super.cancel();
    }

    private void superDismiss() {
        super.dismiss();
    }

    public interface OnSweetClickListener {
        public void onClick(AddVideoDialog addVideoDialog);
    }
}
