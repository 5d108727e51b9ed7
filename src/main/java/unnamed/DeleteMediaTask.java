package unnamed;

import android.os.AsyncTask;

import com.mo.tokyoman.R;
import com.mo.tokyoman.playfile.util.FileServer;
import com.mo.tokyoman.playfile.util.FileUtil;
import com.mo.tokyoman.ui.MediaLibFragment;
import com.tordevia.oplayer.exception.Logger;
import com.tordevia.oplayer.po.VideoMedia;
import com.tordevia.oplayer.util.FileUtils;
import com.tordevia.oplayer.util.ToastUtils;
import com.obderia.provider.ProviderUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

/**
 * Deletes one library video on a background thread: the file is removed over SMB, then its
 * provider row and thumbnail, and on the UI thread the fragment's list, the media count and the
 * main activity are updated. The outcome is a Boolean plus failureReason, which tells a file that
 * was already gone (row still cleaned up and list refreshed) from a delete that failed (only a
 * toast).
 */
public class DeleteMediaTask extends AsyncTask<VideoMedia, String, Boolean> {
    private static final int RESULT_MISSING = 0x0001;
    private static final int RESULT_FAILED = 0x0002;
    final MediaLibFragment fragment;
    /**
     * Stays -1 for a delete that left the file in place and for SMB or URL errors, all of which
     * show delete_failed; only a missing file sets RESULT_MISSING.
     */
    int failureReason = -1;
    /**
     * Set in the background before the existence check and read in showResult to report which row
     * was deleted.
     */
    private long mediaId;

    DeleteMediaTask(MediaLibFragment mediaLibFragment) {
        fragment = mediaLibFragment;
    }

    @Override
    protected Boolean doInBackground(VideoMedia[] videoMedias) {
        return deleteMedia(videoMedias);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showResult(result);
    }

    protected void showResult(Boolean result) {
        if(result) {
            ToastUtils.showToast(R.string.file_deleted);
            // The library is requeried with the current state so the removed row disappears, and
            // the count is then taken from the new cursor.
            MediaLibFragment.getVideoAdapter(fragment).changeCursor(MediaLibFragment.queryLibrary(fragment, MediaLibFragment.getLibraryState(fragment)));
            fragment.mainActivity.onFileDeleted(mediaId);
            fragment.mainActivity.setMediaCount(MediaLibFragment.getVideoAdapter(fragment).getCount(), MediaLibFragment.getLibraryState(fragment));
        } else {
            if (failureReason == RESULT_MISSING) {
                ToastUtils.showToast(R.string.cant_delete_file);
                MediaLibFragment.getVideoAdapter(fragment).changeCursor(MediaLibFragment.queryLibrary(fragment, MediaLibFragment.getLibraryState(fragment)));
                fragment.mainActivity.setMediaCount(MediaLibFragment.getVideoAdapter(fragment).getCount(), MediaLibFragment.getLibraryState(fragment));
            } else {
                ToastUtils.showToast(R.string.delete_failed);
            }
        }
        super.onPostExecute(result);
    }

    protected Boolean deleteMedia(VideoMedia... videoMedia) {
        InputStream fin;
        try {
            SmbFile sf;
            // Only the first element is used; an empty array throws before anything is deleted.
            VideoMedia media = videoMedia[0];
            if (media.getPath().equals(FileServer.myFilePath) && FileServer.currentFile != null) {
                // the file is being served right now, close its stream before deleting
                sf = FileServer.currentFile;
                if (sf != null) {
                    try {
                        fin = sf.getInputStream();
                        if (fin != null)
                            fin.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            } else {
                sf = FileUtil.getSmbFile(media.getPath());
            }
            mediaId = media._id;
            if (sf.exists()) {
                sf.delete();
                // The row and thumbnail are removed only once the file is confirmed gone; if it
                // still exists the method returns false with failureReason unchanged.
                if (!sf.exists()) {
                    ProviderUtil.deleteMedia(fragment.mainActivity, mediaId);
                    FileUtils.deleteFile(media.thumb_path);
                    return true;
                }
                return false;
            } else {
                // The file no longer exists, so the stale row and thumbnail are dropped anyway;
                // the result is still false but flagged RESULT_MISSING so the list gets refreshed.
                ProviderUtil.deleteMedia(fragment.mainActivity, mediaId);
                FileUtils.deleteFile(media.thumb_path);
                failureReason = RESULT_MISSING;
                return false;
            }
        } catch (SmbException e) {
            if (Logger.getIsLog())
                e.printStackTrace();
            return false;
        } catch (MalformedURLException e) {
            if (Logger.getIsLog())
                e.printStackTrace();
            return false;
        }
    }
}
