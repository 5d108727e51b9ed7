/*
 * Prepares the player UI for the fragment's current media, checks on a background thread that the
 * media's SMB path can be read, and then either starts playback or reports the problem.
 * onPreExecute fills in the seek bar, thumbnail, rating, favorite box and title. checkSmbFile
 * records the media it was given and may set error. handleResult runs on the main thread and reads
 * both fields to choose between playing, a missing-file toast and a cannot-play toast.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.mo.tokyoman.R;
import com.mo.tokyoman.playfile.util.FileUtil;
import com.tordevia.oplayer.exception.Logger;
import com.tordevia.oplayer.po.VideoMedia;
import com.tordevia.oplayer.ui.player.VideoPlayFragment;
import com.tordevia.oplayer.util.ToastUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.net.MalformedURLException;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

public class LoadMediaTask extends AsyncTask<VideoMedia, Object, Boolean> {
	
	final VideoPlayFragment fragment;

	LoadMediaTask(VideoPlayFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Set to "no_exists" only when the file is unreadable and absent. For every other failure it
	 * stays null, and handleResult reports those as unplayable.
	 */
	String error;
	/**
	 * The media passed to execute, kept so handleResult can build the play intent or name the path
	 * in a toast.
	 */
	VideoMedia media;

	@Override
	protected Boolean doInBackground(VideoMedia... media) {
		return checkSmbFile(media);
	}

	@Override
	protected void onPostExecute(Boolean success) {
		handleResult(success);
	}

	@Override
	protected void onPreExecute() {
		VideoPlayFragment.getSeekBar(fragment).setProgress(0);
		if (!TextUtils.isEmpty(VideoPlayFragment.getCurrentMedia(fragment).thumb_path)) 
			VideoPlayFragment.getThumbnailView(fragment).setImageURI(Uri.parse("file://" + VideoPlayFragment.getCurrentMedia(fragment).thumb_path));
		else
			VideoPlayFragment.getThumbnailView(fragment).setImageResource(R.drawable.default_video);
		
		VideoPlayFragment.getRatingBar(fragment).setRating(VideoPlayFragment.getCurrentMedia(fragment).stars);
		VideoPlayFragment.getRatingBar(fragment).setTag(VideoPlayFragment.getCurrentMedia(fragment).stars);
		// The listener is removed before setChecked, so restoring the box from stored stars does
		// not fire RatingCheckListener and write a rating back.
		VideoPlayFragment.getFavoriteCheckBox(fragment).setOnCheckedChangeListener(null);
		// Stars within 0.1 of the configured maximum count as favorite. For example, with a
		// maximum of 5 the threshold is 4.9, so 4.95 checks the box and 4.8 leaves it unchecked.
		if (VideoPlayFragment.getCurrentMedia(fragment).stars > fragment.getResources().getInteger(R.integer.player_ratingbar_star)-0.1) {
			VideoPlayFragment.getFavoriteCheckBox(fragment).setChecked(true);
		} else {
			VideoPlayFragment.getFavoriteCheckBox(fragment).setChecked(false);
		}
		VideoPlayFragment.getFavoriteCheckBox(fragment).setOnCheckedChangeListener(new RatingCheckListener(this));
		VideoPlayFragment.getTitleText(fragment).setText(VideoPlayFragment.getCurrentMedia(fragment).title);
		VideoPlayFragment.getHintText(fragment).setText(R.string.loading);
		// An expanded panel is left as it is; any other state is collapsed.
		if(VideoPlayFragment.getSlidingPanel(fragment).getPanelState() != com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.EXPANDED){
			VideoPlayFragment.getSlidingPanel(fragment).setPanelState(PanelState.COLLAPSED);
		}
	}

	protected Boolean checkSmbFile(VideoMedia... media) {
		try {
			// Only the first argument is used, so execute needs at least one media.
			this.media = (VideoMedia) media[0];
			SmbFile smbFile = FileUtil.getSmbFile(this.media.path);
			if (smbFile.canRead()) {
				return true;
			} else
				if (!smbFile.exists()) {
					error = "no_exists";
				}
		} catch (MalformedURLException e) {
			// A bad URL or an SMB error is printed only when logging is on, and the method then
			// falls through to false.
			if (Logger.getIsLog())
				e.printStackTrace();
		} catch (SmbException e) {
			if (Logger.getIsLog())
				e.printStackTrace();
		}
		return false;
	}

	protected void handleResult(final Boolean success) {
		if (success) {
			// On success, playback starts from an intent built for the checked media, and then the
			// displayed file name is updated.
			Intent intent = VideoPlayFragment.createIntent(VideoPlayFragment.getMainActivity(fragment), media);
			fragment.realPlay(intent);
			VideoPlayFragment.updateFileName(fragment);
		} else if ("no_exists".equals(error)) {
			ToastUtils.showLongToast(fragment.getString(R.string.no_file, media.path));
			if(VideoPlayFragment.getSlidingPanel(fragment).getPanelState() != com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.EXPANDED){
				VideoPlayFragment.getSlidingPanel(fragment).setPanelState(PanelState.HIDDEN);
			}
		} else {
			ToastUtils.showLongToast(fragment.getString(R.string.player_cant_play, media.path));
			if(VideoPlayFragment.getSlidingPanel(fragment).getPanelState() != com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState.EXPANDED){
				VideoPlayFragment.getSlidingPanel(fragment).setPanelState(PanelState.HIDDEN);
			}
		}
		super.onPostExecute(success);
	}
}
