/*
 * On confirm, starts a DeleteMediaTask built with the fragment and passes it the held video. The
 * dialog is dismissed at once, without waiting for the task to end.
 */
package unnamed;

import cn.pedant.SweetAlert.MediaInfoDialog;

import com.mo.tokyoman.ui.MediaLibFragment;
import com.tordevia.oplayer.po.VideoMedia;

public class DeleteServerFileClickListener implements MediaInfoDialog.OnSweetClickListener {

    final MediaLibFragment fragment;
    final VideoMedia media;

    public DeleteServerFileClickListener(MediaLibFragment fragment, VideoMedia media) {
        this.fragment = fragment;
        this.media = media;
    }

    @Override
    public void onClick(MediaInfoDialog dialog) {
        new DeleteMediaTask(this.fragment).execute(this.media);
        dialog.dismissWithAnimation();
    }
}
