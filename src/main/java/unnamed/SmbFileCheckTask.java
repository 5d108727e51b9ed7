/*
 * Checks on a background thread that the media's SMB path can be read. Back on the main thread, a
 * readable file goes to the fragment's external opener; otherwise a toast says why it can't be
 * played. The panel is then hidden unless it is expanded. Every run calls UserUtil.playCountReduce
 * before the check.
 */
package unnamed;

import android.os.AsyncTask;

import com.mo.tokyoman.R;
import com.mo.tokyoman.playfile.util.FileUtil;
import com.mo.tokyoman.remote.UserUtil;
import com.tordevia.oplayer.exception.Logger;
import com.tordevia.oplayer.po.VideoMedia;
import com.tordevia.oplayer.ui.player.VideoPlayFragment;
import com.tordevia.oplayer.util.ToastUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.net.MalformedURLException;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

public class SmbFileCheckTask extends AsyncTask<VideoMedia, Object, Boolean> {
	
	final VideoPlayFragment fragment;

	public SmbFileCheckTask(VideoPlayFragment fragment) {
		this.fragment = fragment;
	}

	String error;
	VideoMedia media;

	@Override
	protected Boolean doInBackground(VideoMedia... media) {
		return checkSmbFile(media);
	}

	@Override
	protected void onPostExecute(Boolean success) {
		handleResult(success);
	}

	protected Boolean checkSmbFile(VideoMedia... media) {
		try {
			// The play count is reduced before the file is checked, so it is spent even when the
			// check then fails.
			UserUtil.playCountReduce();
			this.media = (VideoMedia) media[0];
			SmbFile smbFile = FileUtil.getSmbFile(this.media.path);
			if (smbFile.canRead()) {
				return true;
			} else
				if (!smbFile.exists()) {
					// Only a file that is unreadable and absent sets error; other failures leave
					// it null and are reported as unplayable.
					error = "no_exists";
				}
		} catch (MalformedURLException e) {
			if (Logger.getIsLog())
				e.printStackTrace();
		} catch (SmbException e) {
			if (Logger.getIsLog())
				e.printStackTrace();
		}
		return false;
	}

	protected void handleResult(Boolean success) {
		// Results for a detached fragment are dropped, with no toast and no panel change.
		if (fragment.isAdded()) {
			if (success) {
				ToastUtils.showLongToast(R.string.smb_connecting);
				VideoPlayFragment.openExternal(fragment);
			} else if ("no_exists".equals(error)) {
				ToastUtils.showLongToast(fragment.getString(R.string.no_file, media.path));
			} else {
				ToastUtils.showLongToast(fragment.getString(R.string.player_cant_play, media.path));
			}
			// Runs after every outcome, including success.
			if(VideoPlayFragment.getSlidingPanel(fragment).getPanelState() != com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.EXPANDED){
				VideoPlayFragment.getSlidingPanel(fragment).setPanelState(PanelState.HIDDEN);
			}
			super.onPostExecute(success);
		}
	}
}
