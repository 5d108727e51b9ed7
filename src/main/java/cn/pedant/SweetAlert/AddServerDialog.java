package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

import unnamed.AddServerAlphaAnimation;
import unnamed.AddServerDismissTask;
import unnamed.AddServerFadeOutListener;

public class AddServerDialog extends Dialog implements View.OnClickListener {

    private View contentView;
    private TextView titleTextView;
    private TextView contentTextView;
    private EditText addressEdit;
    private EditText userEdit;
    private EditText passwordEdit;
    private String titleText;
    private String contentText;
    private boolean showCancelButton;
    private boolean showContentText;
    private String cancelText;
    private String confirmText;
    private AddServerDialog.OnSweetClickListener cancelClickListener;
    private AddServerDialog.OnSweetClickListener confirmClickListener;
    private boolean dismissing;

    private FrameLayout errorFrame;
    private FrameLayout successFrame;
    private FrameLayout progressFrame;

    private SuccessTickView successTick;
    private ImageView errorX;
    private View maskLeft;
    private View maskRight;
    private Button confirmButton;
    private Button cancelButton;
    private View inputFrame;
    private TextView tvTitle;
    private int alertType;

    private Drawable drawable;

    private ProgressHelper progressHelper;

    private Animation errorFrameInAnimation;
    private AnimationSet errorXInAnimation;
    private Animation successBowAnimation;
    private AnimationSet successMaskAnimation;
    private AnimationSet modalInAnimation;
    private AnimationSet modalOutAnimation;
    private Animation fadeOutAnimation;

    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int CUSTOM_IMAGE_TYPE = 4;
    public static final int PROGRESS_TYPE = 5;

    public AddServerDialog(Context context) {
        super(context, R.style.alert_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        progressHelper = new ProgressHelper(context);
        alertType = NORMAL_TYPE;
        errorFrameInAnimation = OptAnimationLoader.loadAnimation(getContext(), R.anim.error_frame_in);
        errorXInAnimation = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.error_x_in);
        // on API 10 and below, drop the alpha part of the error X animation
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            List<Animation> childAnims = errorXInAnimation.getAnimations();
            int idx = 0;
            for (; idx < childAnims.size(); idx++) {
                if (childAnims.get(idx) instanceof AlphaAnimation) {
                    break;
                }
            }
            if (idx < childAnims.size()) {
                childAnims.remove(idx);
            }
        }
        successBowAnimation = OptAnimationLoader.loadAnimation(getContext(), R.anim.success_bow_roate);
        successMaskAnimation = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.success_mask_layout);
        modalInAnimation = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        modalOutAnimation = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        modalOutAnimation.setAnimationListener(new AddServerFadeOutListener(this));
        fadeOutAnimation = new AddServerAlphaAnimation(this);
        fadeOutAnimation.setDuration(120);
    }

    public String getPath() {
        return "smb://" + addressEdit.getText().toString();
    }

    public String getAddress() {
        return addressEdit.getText().toString();
    }

    public String getUser() {
        return userEdit.getText().toString();
    }

    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_server_dialog);
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        titleTextView = (TextView) findViewById(R.id.title_text);
        contentTextView = (TextView) findViewById(R.id.content_text);
        errorFrame = (FrameLayout) findViewById(R.id.error_frame);
        errorX = (ImageView) errorFrame.findViewById(R.id.error_x);
        successFrame = (FrameLayout) findViewById(R.id.success_frame);
        progressFrame = (FrameLayout) findViewById(R.id.progress_dialog);
        successTick = (SuccessTickView) successFrame.findViewById(R.id.success_tick);
        maskLeft = successFrame.findViewById(R.id.mask_left);
        maskRight = successFrame.findViewById(R.id.mask_right);
        inputFrame = findViewById(R.id.input_frame);
        addressEdit = (EditText) findViewById(R.id.et_address);
        userEdit = (EditText)findViewById(R.id.et_user);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        tvTitle = (TextView)findViewById(R.id.tv_title);
        tvTitle.setText(R.string.connect_to_server);

        confirmButton = (Button) findViewById(R.id.confirm_button);
        cancelButton = (Button) findViewById(R.id.cancel_button);

        progressHelper.setProgressWheel((ProgressWheel) findViewById(R.id.progressWheel));

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        setTitleText(titleText);
        setContentText(contentText);
        setCancelText(cancelText);
        setConfirmText(confirmText);
        changeAlertType(alertType, true);
    }

    private void restore() {
        inputFrame.setVisibility(View.VISIBLE);
        errorFrame.setVisibility(View.GONE);
        successFrame.setVisibility(View.GONE);
        progressFrame.setVisibility(View.GONE);
        confirmButton.setVisibility(View.VISIBLE);

        confirmButton.setBackgroundResource(R.drawable.blue_button_background);
        errorFrame.clearAnimation();
        errorX.clearAnimation();
        successTick.clearAnimation();
        maskLeft.clearAnimation();
        maskRight.clearAnimation();
    }

    private void playAnimation() {
        if (alertType == ERROR_TYPE) {
            errorFrame.startAnimation(errorFrameInAnimation);
            errorX.startAnimation(errorXInAnimation);
        } else if (alertType == SUCCESS_TYPE) {
            successTick.startTickAnim();
            maskRight.startAnimation(successBowAnimation);
        }
    }

    private void changeAlertType(int alertType, boolean fromCreate) {
        this.alertType = alertType;
        // call after created views
        if (contentView != null) {
            if (!fromCreate) {
                // restore all of views state before apply alert type
                restore();
            }

            switch (this.alertType) {
                case ERROR_TYPE:
                    addressEdit.setVisibility(View.VISIBLE);
                    userEdit.setVisibility(View.VISIBLE);
                    passwordEdit.setVisibility(View.VISIBLE);
                    errorFrame.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS_TYPE:
                    addressEdit.setVisibility(View.VISIBLE);
                    userEdit.setVisibility(View.VISIBLE);
                    passwordEdit.setVisibility(View.VISIBLE);
                    successFrame.setVisibility(View.VISIBLE);
                    // initial rotate layout of success mask
                    maskLeft.startAnimation(successMaskAnimation.getAnimations().get(0));
                    maskRight.startAnimation(successMaskAnimation.getAnimations().get(1));
                    contentView.postDelayed(new AddServerDismissTask(this), 1000L);
                    break;
                case PROGRESS_TYPE:
                    progressFrame.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.GONE);
                    addressEdit.setVisibility(View.GONE);
                    userEdit.setVisibility(View.GONE);
                    passwordEdit.setVisibility(View.GONE);
                    break;
                case CUSTOM_IMAGE_TYPE:
                case NORMAL_TYPE:
                default:
                    break;
            }

            if (!fromCreate) {
                // trigger alert type animation
                playAnimation();
            }
        }
    }

    public int getAlerType() {
        return alertType;
    }

    public void changeAlertType(int alertType) {
        changeAlertType(alertType, false);
    }

    public String getTitleText() {
        return titleText;
    }

    public AddServerDialog setTitleText(String text) {
        titleText = text;
        if (titleTextView != null && titleText != null) {
            titleTextView.setText(titleText);
            titleTextView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public String getContentText() {
        return contentText;
    }

    public AddServerDialog setContentText(String text) {
        contentText = text;
        if (contentTextView != null && contentText != null) {
            showContentText(true);
            contentTextView.setText(contentText);
        }
        return this;
    }

    public boolean isShowCancelButton() {
        return showCancelButton;
    }

    public AddServerDialog showCancelButton(boolean isShow) {
        showCancelButton = isShow;
        if (cancelButton != null) {
            cancelButton.setVisibility(showCancelButton ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public boolean isShowContentText() {
        return showContentText;
    }

    public AddServerDialog showContentText(boolean isShow) {
        showContentText = isShow;
        if (contentTextView != null) {
            contentTextView.setVisibility(showContentText ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public String getCancelText() {
        return cancelText;
    }

    public AddServerDialog setCancelText(String text) {
        cancelText = text;
        if (cancelButton != null && cancelText != null) {
            showCancelButton(true);
            cancelButton.setText(cancelText);
        }
        return this;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public AddServerDialog setConfirmText(String text) {
        confirmText = text;
        if (confirmButton != null && confirmText != null) {
            confirmButton.setText(confirmText);
        }
        return this;
    }

    public AddServerDialog setCancelClickListener(AddServerDialog.OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public AddServerDialog setConfirmClickListener(AddServerDialog.OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    @Override
    protected void onStart() {
        contentView.startAnimation(modalInAnimation);
        playAnimation();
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
        if (v.getId() == R.id.cancel_button) {
            if (cancelClickListener != null) {
                cancelClickListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        } else if (v.getId() == R.id.confirm_button) {
            if (confirmClickListener != null) {
                confirmClickListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        }
    }

    // Static access to the dialog's internal state and to the un-animated cancel/dismiss
    public static View getContentView(AddServerDialog dialog) {
        return dialog.contentView;
    }

    public static boolean isDismissing(AddServerDialog dialog) {
        return dialog.dismissing;
    }

    public static void callSuperCancel(AddServerDialog dialog) {
        dialog.superCancel();
    }

    public static void callSuperDismiss(AddServerDialog dialog) {
        dialog.superDismiss();
    }

    // The short names that the fade-out helpers call
    public static View a(AddServerDialog dialog) { return getContentView(dialog); }

    public static boolean b(AddServerDialog dialog) { return isDismissing(dialog); }

    public static void c(AddServerDialog dialog) { callSuperCancel(dialog); }

    public static void d(AddServerDialog dialog) { callSuperDismiss(dialog); }

    /**
     * Calls Dialog.cancel() directly, bypassing the animated override.
     */
    private void superCancel() {
        super.cancel();
    }

    /**
     * Calls Dialog.dismiss() directly.
     */
    private void superDismiss() {
        super.dismiss();
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    public interface OnSweetClickListener {
        public void onClick(AddServerDialog sweetAlertDialog);
    }
}
