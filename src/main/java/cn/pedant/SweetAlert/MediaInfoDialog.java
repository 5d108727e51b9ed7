/*
 * Info dialog for one video, built on the plain base dialog. Size, stars and image may be set
 * before or after showing: the setters store the value and, once onCreateViews has found the
 * views, also apply it. A third button is routed through this class's onClick to its own listener,
 * while confirm and cancel go to the base listeners.
 */
package cn.pedant.SweetAlert;

import android.content.Context;
import android.net.Uri;
import android.view.View;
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
public class MediaInfoDialog extends BaseSweetDialog<MediaInfoDialog> {

    private TextView sizeTextView;
    private RatingBar ratingBar;
    private ImageView customImage;
    private Button deleteLibButton;
    private String sizeText;
    /**
     * Kept so onCreateViews can re-apply it; it is 0 until set.
     */
    private float stars;
    /**
     * A value of 0 means no resource image, and a Uri, when set, takes precedence.
     */
    private int customImageResId;
    private Uri customImageUri;
    private MediaInfoDialog.OnSweetClickListener deleteLibClickListener;

    public MediaInfoDialog(Context context, int alertType) {
        super(context, R.layout.media_info_dialog);
        this.alertType = alertType;
        setFadeOut(new MediaInfoFadeOutListener(this), new MediaInfoAlphaAnimation(this));
    }

    @Override
    protected void onCreateViews() {
        sizeTextView = (TextView) findViewById(R.id.size_text);
        ratingBar = (RatingBar) findViewById(R.id.rating);
        customImage = (ImageView) findViewById(R.id.custom_image);
        deleteLibButton = (Button) findViewById(R.id.delete_lib_button);
        // This dialog is the button's listener, so its onClick override sees the third button.
        deleteLibButton.setOnClickListener(this);

        // only the custom image type shows the image
        customImage.setVisibility(alertType == CUSTOM_IMAGE_TYPE ? View.VISIBLE : View.GONE);
        // Re-applies values set before the views existed. The image visibility just above is fixed
        // from alertType here and is not changed afterwards.
        setSizeText(sizeText);
        setStars(stars);
        // The Uri wins over the resource id, so a resource id set first and a Uri set later shows
        // the Uri.
        if (customImageUri != null) {
            setCustomImage(customImageUri);
        } else if (customImageResId != 0) {
            setCustomImage(customImageResId);
        }
    }

    public MediaInfoDialog setSizeText(String text) {
        sizeText = text;
        if (sizeTextView != null && sizeText != null) {
            sizeTextView.setText(sizeText);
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
        // Clears the Uri so that onCreateViews applies this resource id.
        customImageUri = null;
        if (customImage != null) {
            customImage.setImageResource(resourceId);
        }
        return this;
    }

    public MediaInfoDialog setCustomImage(Uri uri) {
        // Leaves customImageResId in place, but the Uri takes precedence in onCreateViews.
        customImageUri = uri;
        if (customImage != null) {
            customImage.setImageURI(uri);
        }
        return this;
    }

    public MediaInfoDialog setDeleteLibClickListener(MediaInfoDialog.OnSweetClickListener listener) {
        deleteLibClickListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Other buttons go to the base handling, and the delete button with no listener just
        // closes with animation.
        if (v.getId() != R.id.delete_lib_button) {
            super.onClick(v);
        } else if (deleteLibClickListener != null) {
            deleteLibClickListener.onClick(this);
        } else {
            dismissWithAnimation();
        }
    }

    public interface OnSweetClickListener extends SweetClickListener<MediaInfoDialog> {
        public void onClick(MediaInfoDialog mediaInfoDialog);
    }
}
