package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ralrorix.reddotface.adapter.FileAdapter;

/**
 * Marks a file icon with the thumbnail uri once it has loaded, so FileAdapter does not load the
 * same thumbnail again; a failed load leaves the mark off and is tried again on the next bind.
 */
public class FileImageLoadingListener implements ImageLoadingListener {
    public FileImageLoadingListener(FileAdapter fileAdapter) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        view.setTag(null);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        view.setTag(imageUri);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
