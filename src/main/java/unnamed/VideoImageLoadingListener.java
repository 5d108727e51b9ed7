/*
 * Only the start and complete callbacks act. Failure, cancellation or a load that never reports
 * leave the tag null from the start callback. Every callback that touches the view checks it for
 * null first.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ralrorix.reddotface.adapter.VideoAdapter;

/**
 * Tags a thumbnail view with the uri it has shown, so that binding the same row again skips the
 * load; a failed load leaves no tag, so the next bind tries again.
 */
public class VideoImageLoadingListener implements ImageLoadingListener {
    public VideoImageLoadingListener(VideoAdapter adapter) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Until this load completes the view shows no uri for sure.
        if (view != null) {
            // For example, a row reused for another uri loses its old tag here, so a rebind that
            // happens mid-load starts a new load instead of skipping.
            view.setTag(null);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (view != null) {
            // The tag holds the uri string itself, so a caller can compare it with the uri it
            // wants using equals.
            view.setTag(imageUri);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
