/*
 * Builds a Dialog from a layout chosen by the subclass and keeps the texts and flags set before
 * the dialog exists, applying them in onCreate once the views are found. Subclasses find their own
 * views in onCreateViews and wire their fade-out in the constructor through setFadeOut. Button
 * clicks go to the confirm or cancel listener, or close the dialog with animation when no listener
 * is set. cancel and dismissWithAnimation only start the exit animations; the real close comes
 * later through the static helpers the fade-out listener calls.
 */
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.TextView;

/**
 * What the app's sweet-alert style dialogs share: the modal in/out animations, the title, content,
 * cancel and confirm texts, the cancel and confirm listeners, and the animated cancel/dismiss that
 * each dialog's own fade-out helpers finish through a, b, c and d. D is the dialog's own type: the
 * chained setters return it and the listeners receive it.
 */
public abstract class BaseSweetDialog<D extends BaseSweetDialog<D>> extends Dialog implements View.OnClickListener {

    private final int layoutResId;
    /**
     * The window's content view, on which the modal animations run; it is null until onCreate.
     */
    protected View contentView;
    private TextView titleTextView;
    private TextView contentTextView;
    /**
     * Texts are kept in fields so setters may run before onCreate; a null text leaves the view as
     * the layout has it.
     */
    private String titleText;
    private String contentText;
    private boolean showCancelButton;
    private boolean showContentText;
    private String cancelText;
    private String confirmText;
    private SweetClickListener<D> cancelClickListener;
    /**
     * Protected so a subclass can replace it, as the licence dialog does after success.
     */
    protected SweetClickListener<D> confirmClickListener;
    /**
     * Set by startDismissAnimation and read through isCancelled once the exit animation ends, to
     * choose between a real cancel and a real dismiss.
     */
    private boolean cancelled;

    protected Button confirmButton;
    protected Button cancelButton;
    /**
     * Holds one of the *_TYPE constants below, set by the subclass constructors.
     */
    protected int alertType;

    private AnimationSet modalInAnimation;
    private AnimationSet modalOutAnimation;
    private Animation fadeOutAnimation;

    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int CUSTOM_IMAGE_TYPE = 4;
    public static final int PROGRESS_TYPE = 5;

    protected BaseSweetDialog(Context context, int layoutResId) {
        super(context, R.style.alert_dialog);
        // The back key cancels through the animated cancel override, while a touch outside does
        // nothing.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        this.layoutResId = layoutResId;
        modalInAnimation = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        modalOutAnimation = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
    }

    /**
     * Wires the dialog's own fade-out helpers: the listener that ends the modal-out animation and
     * the window fade that runs meanwhile.
     */
    protected void setFadeOut(Animation.AnimationListener fadeOutListener, Animation windowFade) {
        modalOutAnimation.setAnimationListener(fadeOutListener);
        fadeOutAnimation = windowFade;
        // The window fade always runs for 120 ms on the confirm button, whatever duration it came
        // with.
        fadeOutAnimation.setDuration(120);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        // Found through the decor view so the modal animations move the whole content rather than
        // one child.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        titleTextView = (TextView) findViewById(R.id.title_text);
        contentTextView = (TextView) findViewById(R.id.content_text);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        cancelButton = (Button) findViewById(R.id.cancel_button);
        // Runs after the shared views are found and before the texts are applied, so views a
        // subclass finds there are ready when its texts or type are applied.
        onCreateViews();

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Re-applies the texts stored before the views existed; a setCancelText call in a
        // constructor, for example, makes the cancel button visible here.
        setTitleText(titleText);
        setContentText(contentText);
        setCancelText(cancelText);
        setConfirmText(confirmText);
    }

    /**
     * Finds the dialog's own views, after the shared ones and before the texts are applied.
     */
    protected void onCreateViews() {
    }

    public int getAlerType() {
        return alertType;
    }

    public String getTitleText() {
        return titleText;
    }

    public D setTitleText(String text) {
        titleText = text;
        // Before onCreate only the field changes, and a null title leaves the title view
        // untouched.
        if (titleTextView != null && titleText != null) {
            titleTextView.setText(titleText);
            titleTextView.setVisibility(View.VISIBLE);
        }
        return self();
    }

    public String getContentText() {
        return contentText;
    }

    public D setContentText(String text) {
        contentText = text;
        if (contentTextView != null && contentText != null) {
            // Setting a content text also makes the content view visible.
            showContentText(true);
            contentTextView.setText(contentText);
        }
        return self();
    }

    public boolean isShowCancelButton() {
        return showCancelButton;
    }

    public D showCancelButton(boolean isShow) {
        showCancelButton = isShow;
        if (cancelButton != null) {
            cancelButton.setVisibility(showCancelButton ? View.VISIBLE : View.GONE);
        }
        return self();
    }

    public boolean isShowContentText() {
        return showContentText;
    }

    public D showContentText(boolean isShow) {
        showContentText = isShow;
        if (contentTextView != null) {
            contentTextView.setVisibility(showContentText ? View.VISIBLE : View.GONE);
        }
        return self();
    }

    public String getCancelText() {
        return cancelText;
    }

    public D setCancelText(String text) {
        cancelText = text;
        if (cancelButton != null && cancelText != null) {
            // Giving a cancel text shows the cancel button, even after an earlier
            // showCancelButton(false).
            showCancelButton(true);
            cancelButton.setText(cancelText);
        }
        return self();
    }

    public String getConfirmText() {
        return confirmText;
    }

    public D setConfirmText(String text) {
        confirmText = text;
        if (confirmButton != null && confirmText != null) {
            confirmButton.setText(confirmText);
        }
        return self();
    }

    public D setCancelClickListener(SweetClickListener<D> listener) {
        cancelClickListener = listener;
        return self();
    }

    public D setConfirmClickListener(SweetClickListener<D> listener) {
        confirmClickListener = listener;
        return self();
    }

    @Override
    protected void onStart() {
        // Runs on every start, so a dialog shown again animates in again.
        contentView.startAnimation(modalInAnimation);
    }

    @Override
    public void cancel() {
        // Overriding Dialog.cancel makes the back key animate too; the real cancel happens once
        // the modal-out animation ends.
        startDismissAnimation(true);
    }

    public void dismissWithAnimation() {
        startDismissAnimation(false);
    }

    /**
     * Start dismiss animation and given the reason is cancel or not.
     */
    private void startDismissAnimation(boolean isCancel) {
        // Recorded first, so the listener that ends the modal-out animation knows which close to
        // perform.
        cancelled = isCancel;
        // Needs the views from onCreate and the fade from setFadeOut.
        confirmButton.startAnimation(fadeOutAnimation);
        contentView.startAnimation(modalOutAnimation);
    }

    @Override
    public void onClick(View v) {
        // With no listener, either button just closes with animation; with a listener, the
        // listener must close the dialog itself.
        if (v.getId() == R.id.cancel_button) {
            if (cancelClickListener != null) {
                cancelClickListener.onClick(self());
            } else {
                dismissWithAnimation();
            }
        } else if (v.getId() == R.id.confirm_button) {
            if (confirmClickListener != null) {
                confirmClickListener.onClick(self());
            } else {
                dismissWithAnimation();
            }
        }
    }

    /**
     * The cast holds as long as each subclass passes its own type as D, as every dialog here does.
     */
    @SuppressWarnings("unchecked")
    private D self() {
        return (D) this;
    }

    // Static access to the dialog's internal state and to the un-animated cancel/dismiss, for the
    // fade-out helpers
    public static View getContentView(BaseSweetDialog<?> dialog) {
        return dialog.contentView;
    }

    public static boolean isCancelled(BaseSweetDialog<?> dialog) {
        return dialog.cancelled;
    }

    public static void callSuperCancel(BaseSweetDialog<?> dialog) {
        dialog.superCancel();
    }

    public static void callSuperDismiss(BaseSweetDialog<?> dialog) {
        dialog.superDismiss();
    }

    /**
     * Calls Dialog.cancel() directly, bypassing the animated override.
     */
    private void superCancel() {
        // Goes straight to Dialog.cancel; calling this.cancel() here would start the exit
        // animation again.
        super.cancel();
    }

    /**
     * Calls Dialog.dismiss() directly.
     */
    private void superDismiss() {
        super.dismiss();
    }

    /**
     * A confirm or cancel callback; each dialog's OnSweetClickListener names its own type.
     */
    public interface SweetClickListener<D> {
        public void onClick(D dialog);
    }
}
