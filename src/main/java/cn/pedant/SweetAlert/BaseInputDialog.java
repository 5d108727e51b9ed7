/*
 * Extends the base dialog with error, success and progress frames inside one layout. onCreateViews
 * finds the frames, onCreate applies the stored alertType without animation, and onStart plays
 * that type's entry animation after the modal-in one. Later calls to changeAlertType first restore
 * every frame to hidden and the input frame to visible. They then show the new type's frame, let
 * the subclass react through onSuccess and showInput, and play the animation. The animations are
 * loaded once in the constructor and reused on every switch.
 */
package cn.pedant.SweetAlert;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

/**
 * A sweet-alert dialog with an input frame and the alert types: the error, success and progress
 * frames with their animations and the progress wheel. What success means to the dialog comes
 * from onSuccess, what the alert type does to the input frame from showInput.
 */
public abstract class BaseInputDialog<D extends BaseInputDialog<D>> extends BaseSweetDialog<D> {

    /**
     * These hold the error, success and progress states, and at most one is visible after
     * changeAlertType; all are null until onCreateViews.
     */
    private FrameLayout errorFrame;
    private FrameLayout successFrame;
    private FrameLayout progressFrame;

    private SuccessTickView successTick;
    private ImageView errorX;
    private View maskLeft;
    private View maskRight;
    private View inputFrame;

    /**
     * Created in the constructor before any view exists; the wheel is attached only in
     * onCreateViews, so getProgressHelper already works on a dialog that has not been shown.
     */
    private ProgressHelper progressHelper;

    /**
     * Loaded once and restarted on every switch to ERROR_TYPE or SUCCESS_TYPE.
     */
    private Animation errorFrameInAnimation;
    private AnimationSet errorXInAnimation;
    private Animation successBowAnimation;
    private AnimationSet successMaskAnimation;

    protected BaseInputDialog(Context context, int layoutResId) {
        super(context, layoutResId);
        progressHelper = new ProgressHelper(context);
        errorFrameInAnimation = OptAnimationLoader.loadAnimation(getContext(), R.anim.error_frame_in);
        errorXInAnimation = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.error_x_in);
        // on API 10 and below, drop the alpha part of the error X animation
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            // Searches for the first AlphaAnimation child; with none, idx ends equal to the size
            // and nothing is removed, and only that first one is ever removed.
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
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes fromCreate as true: the views are fresh, so restore is skipped, and the animation
        // is left to onStart so it follows the modal-in one.
        changeAlertType(alertType, true);
    }

    @Override
    protected void onCreateViews() {
        errorFrame = (FrameLayout) findViewById(R.id.error_frame);
        errorX = (ImageView) errorFrame.findViewById(R.id.error_x);
        successFrame = (FrameLayout) findViewById(R.id.success_frame);
        progressFrame = (FrameLayout) findViewById(R.id.progress_dialog);
        successTick = (SuccessTickView) successFrame.findViewById(R.id.success_tick);
        maskLeft = successFrame.findViewById(R.id.mask_left);
        maskRight = successFrame.findViewById(R.id.mask_right);
        inputFrame = findViewById(R.id.input_frame);

        progressHelper.setProgressWheel((ProgressWheel) findViewById(R.id.progressWheel));
    }

    /**
     * Puts every view back to its state before any type was applied, so a switch from
     * PROGRESS_TYPE to ERROR_TYPE does not leave the progress frame shown or the confirm button
     * hidden. The cancel button follows isShowCancelButton again.
     */
    private void restore() {
        inputFrame.setVisibility(View.VISIBLE);
        errorFrame.setVisibility(View.GONE);
        successFrame.setVisibility(View.GONE);
        progressFrame.setVisibility(View.GONE);
        confirmButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(isShowCancelButton() ? View.VISIBLE : View.GONE);

        confirmButton.setBackgroundResource(R.drawable.blue_button_background);
        // Stops animations left running by the previous type so the frames shown next start from
        // rest.
        errorFrame.clearAnimation();
        errorX.clearAnimation();
        successTick.clearAnimation();
        maskLeft.clearAnimation();
        maskRight.clearAnimation();
    }

    /**
     * Only the error and success types animate; the progress, normal and custom-image types have
     * nothing to play.
     */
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
        // The type is stored even when contentView is still null, so a call made before show only
        // changes the type that onCreate applies later.
        this.alertType = alertType;
        // call after created views
        if (contentView != null) {
            // On a switch after creation the old type's frame and button states are cleared before
            // the new ones are set.
            if (!fromCreate) {
                // restore all of views state before apply alert type
                restore();
            }

            switch (this.alertType) {
                case ERROR_TYPE:
                    errorFrame.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS_TYPE:
                    successFrame.setVisibility(View.VISIBLE);
                    // initial rotate layout of success mask
                    maskLeft.startAnimation(successMaskAnimation.getAnimations().get(0));
                    // Child 0 of the mask set rotates the left mask and child 1 the right one, so
                    // the set must keep that order.
                    maskRight.startAnimation(successMaskAnimation.getAnimations().get(1));
                    // Runs before showInput, so a subclass can swap listeners or change views
                    // before its input frame reacts.
                    onSuccess();
                    break;
                case PROGRESS_TYPE:
                    progressFrame.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.GONE);
                    break;
                case CUSTOM_IMAGE_TYPE:
                case NORMAL_TYPE:
                default:
                    break;
            }
            // Called for every type, NORMAL_TYPE included, so each subclass decides what its
            // fields do.
            showInput(inputFrame, this.alertType);

            // The animation plays only on later switches; at creation onStart plays it instead.
            if (!fromCreate) {
                // trigger alert type animation
                playAnimation();
            }
        }
    }

    /**
     * The public entry point always restores first and then animates. For example,
     * changeAlertType(PROGRESS_TYPE) after a confirm click hides the confirm button and shows the
     * wheel.
     */
    public void changeAlertType(int alertType) {
        changeAlertType(alertType, false);
    }

    /**
     * What the success type does besides its frame, e.g. closing the dialog a little later.
     */
    protected abstract void onSuccess();

    /**
     * Lets the input frame follow the alert type: its fields show on error and success and hide
     * while in progress; other types leave them as they are.
     */
    protected void showInput(View inputFrame, int alertType) {
        // Assumes the input frame is a ViewGroup. PROGRESS_TYPE sets every child to GONE, and a
        // later ERROR_TYPE makes them visible again.
        if (alertType == ERROR_TYPE || alertType == SUCCESS_TYPE || alertType == PROGRESS_TYPE) {
            ViewGroup fields = (ViewGroup) inputFrame;
            for (int i = 0; i < fields.getChildCount(); i++) {
                fields.getChildAt(i).setVisibility(alertType == PROGRESS_TYPE ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after the base onStart has started the modal-in animation, so an error or success
        // dialog animates its icon as it appears.
        playAnimation();
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }
}
