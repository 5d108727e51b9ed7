/*
 * Handles the confirm click in a media info dialog. It marks the held video as a favorite through
 * the provider, asks the fragment to refresh its thumbnails, and then dismisses the dialog with
 * its animation.
 */
package unnamed;

import cn.pedant.SweetAlert.MediaInfoDialog;

import com.mo.tokyoman.ui.MainActivity;
import com.mo.tokyoman.ui.MediaLibFragment;
import com.tordevia.oplayer.po.VideoMedia;
import com.obderia.provider.ProviderUtil;

public class AddFavoriteClickListener implements MediaInfoDialog.OnSweetClickListener {

    final MediaLibFragment fragment;
    final VideoMedia media;

    public AddFavoriteClickListener(MediaLibFragment fragment, VideoMedia media) {
        this.fragment = fragment;
        this.media = media;
    }

    @Override
    public void onClick(MediaInfoDialog dialog) {
        ProviderUtil.addFavorite(fragment.mainActivity, media._id);
        // The refresh comes after the provider write, so the thumbnails are redrawn from the
        // updated favorite state.
        fragment.update(MainActivity.UPDATE_THUMBNAIL_STATIC, null);
        dialog.dismissWithAnimation();
    }
}
