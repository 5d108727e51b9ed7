package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import unnamed.MediaInfoAlphaAnimation;
import unnamed.MediaInfoFadeOutListener;

/**
 * Shows a library video: thumbnail, title, size, location and stars, with three actions:
 * confirm (delete on the server too), delete from the library only, and cancel (favourite).
 */
public class MediaInfoDialog extends Dialog implements View.OnClickListener {

    private View contentView;
    private TextView titleTextView;
    private TextView sizeTextView;
    private TextView contentTextView;
    private RatingBar ratingBar;
    private ImageView customImage;
    private Button confirmButton;
    private Button deleteLibButton;
    private Button cancelButton;
    private String titleText;
    private String sizeText;
    private String contentText;
    private float stars;
    private String cancelText;
    private String confirmText;
    private int customImageResId;
    private Uri customImageUri;
    private MediaInfoDialog.OnSweetClickListener cancelClickListener;
    private MediaInfoDialog.OnSweetClickListener confirmClickListener;
    private MediaInfoDialog.OnSweetClickListener deleteLibClickListener;
    private boolean dismissing;
    private int alertType;

    private AnimationSet modalInAnimation;
    private AnimationSet modalOutAnimation;
    private Animation fadeOutAnimation;

    public static final int NORMAL_TYPE = 0;
    public static final int CUSTOM_IMAGE_TYPE = 4;

    public MediaInfoDialog(Context context, int alertType) {
        super(context, R.style.alert_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        this.alertType = alertType;
        modalInAnimation = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        modalOutAnimation = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        modalOutAnimation.setAnimationListener(new MediaInfoFadeOutListener(this));
        fadeOutAnimation = new MediaInfoAlphaAnimation(this);
        fadeOutAnimation.setDuration(120);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_info_dialog);
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        titleTextView = (TextView) findViewById(R.id.title_text);
        sizeTextView = (TextView) findViewById(R.id.size_text);
        contentTextView = (TextView) findViewById(R.id.content_text);
        ratingBar = (RatingBar) findViewById(R.id.rating);
        customImage = (ImageView) findViewById(R.id.custom_image);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        deleteLibButton = (Button) findViewById(R.id.delete_lib_button);
        cancelButton = (Button) findViewById(R.id.cancel_button);

        confirmButton.setOnClickListener(this);
        deleteLibButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // only the custom image type shows the image
        customImage.setVisibility(alertType == CUSTOM_IMAGE_TYPE ? View.VISIBLE : View.GONE);
        setTitleText(titleText);
        setSizeText(sizeText);
        setContentText(contentText);
        setStars(stars);
        setCancelText(cancelText);
        setConfirmText(confirmText);
        if (customImageUri != null) {
            setCustomImage(customImageUri);
        } else if (customImageResId != 0) {
            setCustomImage(customImageResId);
        }
    }

    public MediaInfoDialog setTitleText(String text) {
        titleText = text;
        if (titleTextView != null && titleText != null) {
            titleTextView.setText(titleText);
        }
        return this;
    }

    public MediaInfoDialog setSizeText(String text) {
        sizeText = text;
        if (sizeTextView != null && sizeText != null) {
            sizeTextView.setText(sizeText);
        }
        return this;
    }

    public MediaInfoDialog setContentText(String text) {
        contentText = text;
        if (contentTextView != null && contentText != null) {
            contentTextView.setText(contentText);
        }
        return this;
    }

    public MediaInfoDialog setStars(float stars) {
        this.stars = stars;
        if (ratingBar != null) {
            ratingBar.setRating(stars);
        }
        return this;
    }

    public MediaInfoDialog setCustomImage(int resourceId) {
        customImageResId = resourceId;
        customImageUri = null;
        if (customImage != null) {
            customImage.setImageResource(resourceId);
        }
        return this;
    }

    public MediaInfoDialog setCustomImage(Uri uri) {
        customImageUri = uri;
        if (customImage != null) {
            customImage.setImageURI(uri);
        }
        return this;
    }

    public MediaInfoDialog setCancelText(String text) {
        cancelText = text;
        if (cancelButton != null && cancelText != null) {
            cancelButton.setText(cancelText);
        }
        return this;
    }

    public MediaInfoDialog setConfirmText(String text) {
        confirmText = text;
        if (confirmButton != null && confirmText != null) {
            confirmButton.setText(confirmText);
        }
        return this;
    }

    public MediaInfoDialog setCancelClickListener(MediaInfoDialog.OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public MediaInfoDialog setConfirmClickListener(MediaInfoDialog.OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    public MediaInfoDialog setDeleteLibClickListener(MediaInfoDialog.OnSweetClickListener listener) {
        deleteLibClickListener = listener;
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
        MediaInfoDialog.OnSweetClickListener listener = null;
        if (v.getId() == R.id.cancel_button) {
            listener = cancelClickListener;
        } else if (v.getId() == R.id.confirm_button) {
            listener = confirmClickListener;
        } else if (v.getId() == R.id.delete_lib_button) {
            listener = deleteLibClickListener;
        }
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismissWithAnimation();
        }
    }

    // Static access to the dialog's content view, its cancel flag and the un-animated
    // cancel/dismiss, for the fade-out listener
    public static View a(MediaInfoDialog dialog) {
        return dialog.contentView;
    }

    public static boolean b(MediaInfoDialog dialog) {
        return dialog.dismissing;
    }

    public static void c(MediaInfoDialog dialog) {
        dialog.superCancel();
    }

    public static void d(MediaInfoDialog dialog) {
        dialog.superDismiss();
    }

    private void superCancel() {
        super.cancel();
    }

    private void superDismiss() {
        super.dismiss();
    }

    public interface OnSweetClickListener {
        public void onClick(MediaInfoDialog mediaInfoDialog);
    }
}
