/*
 * Deletes one video from the library when the dialog is confirmed. It removes the provider row and
 * the thumbnail file, requeries the library so the adapter holds a fresh cursor, and updates the
 * main activity's media count.
 */
package unnamed;

import cn.pedant.SweetAlert.MediaInfoDialog;

import com.mo.tokyoman.ui.MediaLibFragment;
import com.tordevia.oplayer.po.VideoMedia;
import com.tordevia.oplayer.util.FileUtils;
import com.obderia.provider.ProviderUtil;

public class DeleteMediaClickListener implements MediaInfoDialog.OnSweetClickListener {

    final MediaLibFragment fragment;
    final VideoMedia media;

    public DeleteMediaClickListener(MediaLibFragment fragment, VideoMedia media) {
        this.fragment = fragment;
        this.media = media;
    }

    @Override
    public void onClick(MediaInfoDialog dialog) {
        ProviderUtil.deleteMedia(fragment.mainActivity, media._id);
        FileUtils.deleteFile(media.thumb_path);
        // The requery reuses the fragment's current library state, so the list stays on the same
        // view. The count on the next line is read from the adapter after the cursor swap, so it
        // already excludes the deleted video.
        MediaLibFragment.getVideoAdapter(fragment).changeCursor(
                MediaLibFragment.queryLibrary(fragment, MediaLibFragment.getLibraryState(fragment)));
        fragment.mainActivity.setMediaCount(MediaLibFragment.getVideoAdapter(fragment).getCount(),
                MediaLibFragment.getLibraryState(fragment));
        dialog.dismissWithAnimation();
    }
}
