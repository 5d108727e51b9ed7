/*
 * Shows the video library as an animated grid backed by a content-provider cursor, and switches
 * between all, unplayed and favourite views while remembering each view's scroll position.
 * onCreate builds the notification style once, and onCreateView queries the all-videos set and
 * wraps the VideoAdapter in a swing-in animation adapter. setLibraryState swaps the adapter's
 * cursor when another view is picked. As a scanner observer, update toggles the activity's
 * progress state at scan start and end, shows a slide-in notification for each found item and
 * requeries. The static accessors at the end expose private state to the listener and runnable
 * classes.
 */
package com.mo.tokyoman.ui;

import android.app.Fragment;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.pedant.SweetAlert.MediaInfoDialog;

import com.ralrorix.reddotface.adapter.VideoAdapter;
import com.gitonway.lee.niftynotification.lib.Configuration;
import com.gitonway.lee.niftynotification.lib.Effects;
import com.gitonway.lee.niftynotification.lib.Manager;
import com.gitonway.lee.niftynotification.lib.NiftyNotificationView;
import com.mo.tokyoman.R;
import com.mo.tokyoman.service.MediaScannerService;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.tordevia.oplayer.po.VideoMedia;
import com.tordevia.oplayer.util.FileUtils;
import com.obderia.provider.MediaStore;

import unnamed.ScrollToAllPositionRunnable;
import unnamed.ScrollToUnplayPositionRunnable;
import unnamed.ScrollToFavoritePositionRunnable;
import unnamed.TiebaClickListener;
import unnamed.AddFavoriteClickListener;
import unnamed.DeleteMediaClickListener;
import unnamed.DeleteServerFileClickListener;

public class MediaLibFragment extends Fragment implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		MediaScannerService.IMediaScannerObserver {

	public static final int REQUEST_CODE = 100;
	/**
	 * Used for the notification animation, the notification display time and the grid's initial
	 * animation delay.
	 */
	private static final int ANIM_DURATION_MS = 300;
	private static final String TAG = "MediaLibFragment";
	public MainActivity mainActivity;
    public GridView gridView;
	private VideoAdapter videoAdapter;
	private MediaInfoDialog infoDialog;
	/**
	 * Starts at ALL to match the query that onCreateView runs.
	 */
	private LibraryState libraryState = LibraryState.ALL;
	private NiftyNotificationView notificationView;
	Configuration notificationConfig ;
	/**
	 * First visible grid positions, one per view, saved in setLibraryState when that view is left
	 * and read back through the static getters by the scroll runnables.
	 */
	private int allScrollPosition =0 ;
	private int unplayScrollPosition = 0;
	private int favoriteScrollPosition = 0;
	private int newScrollPosition = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a MainActivity, or this cast throws ClassCastException.
		mainActivity = (MainActivity) getActivity();
		// Built once and reused for every scan notification; its view height matches the main
		// action bar height.
		notificationConfig = new Configuration.Builder()
				.setAnimDuration(ANIM_DURATION_MS)                                 // 动画时间,in milliseconds
				.setDispalyDuration(ANIM_DURATION_MS)               // 显示时间 ,in milliseconds
				.setBackgroundColor("#FFBDC3C7")                                  //背景色
				.setTextColor("#FF444444")                                  //文字颜色,十六进制颜色值
				.setIconBackgroundColor("#EEEEEE")                          //图标背景颜色,十六进制颜色值
				.setTextPadding(5)
				.setViewHeight(getResources().getDimensionPixelSize(R.dimen.main_action_bar_height))
				.setTextLines(2)
				.setTextGravity(Gravity.CENTER)               // 文字 重心
				.build();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_library, container,
				false);
		gridView = (GridView) v.findViewById(R.id.fragment_video_library_gridview);
		View emptyView = v.findViewById(R.id.fragment_video_library_empty);
		View help = v.findViewById(R.id.checkHelp);
		help.setOnClickListener(new TiebaClickListener(this));
		gridView.setEmptyView(emptyView);
		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this);
		// queryLibrary with one argument sorts descending, so the initial grid is ordered by
		// "rating DESC , title".
		Cursor cursor = queryLibrary(LibraryState.ALL);
		videoAdapter = new VideoAdapter(mainActivity, cursor, true);
		final SwingBottomInAnimationAdapter swingBottomInAnimationAdapter =
				new SwingBottomInAnimationAdapter(videoAdapter);
		swingBottomInAnimationAdapter.setAbsListView(gridView);
		assert swingBottomInAnimationAdapter.getViewAnimator() != null;
		swingBottomInAnimationAdapter.getViewAnimator().setInitialDelayMillis(ANIM_DURATION_MS);
		gridView.setAdapter(swingBottomInAnimationAdapter);
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The next onCreateView queries again with a new adapter, so this view's cursor closes.
		videoAdapter.changeCursor(null);
	}

	@Override
	public void update(int what, VideoMedia media) {
		switch (what) {
			case MediaScannerService.SCAN_STATUS_START:
				mainActivity.setProgressState(true);
				break;
			case MediaScannerService.SCAN_STATUS_RUNNING: // a media item was found
				if (videoAdapter != null && media != null && isAdded()) {
					// A notification is shown only while the fragment is resumed, the item has a
					// thumbnail path, and the scanner has not been asked to stop.
					if (isResumed()&&!TextUtils.isEmpty(media.thumb_path)&&mainActivity.getMediaScannerService().getNeedState()!= MediaScannerService.SCAN_STATE_STOP) {
						BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), media.thumb_path);
						notificationView = NiftyNotificationView.build(mainActivity, media.getName(), Effects.slideIn, R.id.instant_notification, notificationConfig)
								.setIcon(bitmapDrawable);
						notificationView.show();
					}
					// Only ALL and UNPLAY are refreshed during a scan, and the query passes
					// descending=false, so the order is null and the provider's default order
					// applies until a sorted requery.
					if (libraryState==LibraryState.ALL||libraryState==LibraryState.UNPLAY){
						Cursor cursor = queryLibrary(libraryState,false);
						videoAdapter.changeCursor(cursor);
						mainActivity.setMediaCount(videoAdapter.getCount(), libraryState);
					}					
				}
				break;
			case MediaScannerService.SCAN_STATUS_END:
				mainActivity.setProgressState(false);
				break;
			// Requeries the current view with the default descending sort and then pushes the new
			// count to the activity.
			case MainActivity.UPDATE_THUMBNAIL_STATIC: // reload from the database
				if (videoAdapter != null) {
					Cursor cursor = queryLibrary(libraryState);
					videoAdapter.changeCursor(cursor);
					mainActivity.setMediaCount(videoAdapter.getCount(), libraryState);
				}
				break;
			default:
				break;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Relies on onCreateView having created videoAdapter before the fragment resumes.
		mainActivity.setMediaCount(videoAdapter.getCount(), libraryState);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		VideoMedia mv = videoAdapter.getItem(position);
		mainActivity.playVideo(mv);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, final View view, int position,
			long id)
    {
		final VideoMedia mv = videoAdapter.getItem(position);
		// The confirm button goes to DeleteServerFileClickListener, the extra delete button to
		// DeleteMediaClickListener, and the cancel button is used to favourite the item through
		// AddFavoriteClickListener.
		infoDialog = new MediaInfoDialog(
				mainActivity, MediaInfoDialog.CUSTOM_IMAGE_TYPE)
				.setTitleText(mv.getName())
				.setSizeText(
						getString(R.string.file_size_head,
								FileUtils.showFileSize(mv.file_size)))
				.setContentText(getString(R.string.file_location_head, mv.getPath()))
				.setStars(mv.stars)
				.setConfirmText(getString(R.string.file_and_server_delete))
				.setConfirmClickListener(new DeleteServerFileClickListener(this, mv))
				.setDeleteLibClickListener(new DeleteMediaClickListener(this, mv))
				.setCancelText(getString(R.string.favourite_the_media))
				.setCancelClickListener(new AddFavoriteClickListener(this, mv));
		infoDialog.setCanceledOnTouchOutside(true);
		if (TextUtils.isEmpty(mv.thumb_path)) {
			infoDialog.setCustomImage(R.drawable.mario);
		} else {
			Uri uri = Uri.parse("file://" + mv.thumb_path);
			infoDialog.setCustomImage(uri);
		}
		infoDialog.show();
		return true;
	}

	public void setLibraryState(LibraryState libraryState)
	{
		// Picking the view already shown does nothing, so no requery happens and the scroll
		// position is kept.
		if(this.libraryState != libraryState)
		{
			// The position is saved under the old state before the cursor changes, because the
			// grid still shows the old data at this point.
			switch (this.libraryState){
				case ALL:
					allScrollPosition = gridView.getFirstVisiblePosition();
					break;
				case UNPLAY:
					unplayScrollPosition = gridView.getFirstVisiblePosition();
					break;
				case FAVORITE:
					favoriteScrollPosition = gridView.getFirstVisiblePosition();
					break;
				case NEW:
					newScrollPosition = gridView.getFirstVisiblePosition();
					break;
			}
			// For NEW, queryLibrary returns null, so the adapter is left with no cursor.
			Cursor cursor = queryLibrary(libraryState);
			videoAdapter.changeCursor(cursor);
			// The restore is posted so that it runs after the grid has handled the new cursor. NEW
			// has no restore.
			switch (libraryState){
				case ALL:
					gridView.post(new ScrollToAllPositionRunnable(this));
					break;
				case UNPLAY:
					gridView.post(new ScrollToUnplayPositionRunnable(this));
					break;
				case FAVORITE:
					gridView.post(new ScrollToFavoritePositionRunnable(this));
					break;
				case NEW:

					break;
			}
			this.libraryState = libraryState;
			mainActivity.setMediaCount(videoAdapter.getCount(), this.libraryState);
		}
	}

	/**
	 * With descending set, ALL sorts by rating descending and then by title, and UNPLAY and
	 * FAVORITE sort by title descending. With it cleared, the order is null. The FAVORITE filter
	 * "rating> 4.9" lets a 5 through but not a 4.9.
	 */
	private Cursor queryLibrary(LibraryState libraryState,boolean descending){
		final String SORT_MODEL_NAME_SQL = "title DESC";
		String sortOrder = null;
		if (descending){
			sortOrder = SORT_MODEL_NAME_SQL;
		}
		Cursor cursor = null;
		switch (libraryState) {
			case ALL:
				String orderBy = sortOrder;
				if (descending){
					orderBy = "rating DESC , title";
				}
				cursor = mainActivity.getContentResolver().query(MediaStore.Video.Media.CONTENT_URI_JOIN,
						null, null, null, orderBy);
				break;
			case UNPLAY:
				cursor = mainActivity.getContentResolver().query(MediaStore.Video.Media.CONTENT_URI_JOIN,
						null,
						"play_status= 0 ",
						null, sortOrder);
				break;
			case FAVORITE:
				cursor = mainActivity.getContentResolver().query(MediaStore.Video.Media.CONTENT_URI_JOIN,
						null,
						"rating> 4.9 ",
						null, sortOrder);
				break;
			case NEW:
				break;
		}
		return cursor;
	}
	private Cursor queryLibrary(LibraryState libraryState) {
		return queryLibrary(libraryState,true);
	}

	public void stopScan() {
		// The null checks make this a no-op when there is no activity or no scanner service.
		if (mainActivity != null && mainActivity.getMediaScannerService() != null) {
			mainActivity.getMediaScannerService().stop();
			// Clears the notification library's manager so queued scan notifications stop along
			// with the scan.
			Manager.getInstance().clear();
		}
	}

	/**
	 * These static accessors give the scroll runnables and click listeners access to private
	 * fields and the private query.
	 */
	public static int getAllScrollPosition(MediaLibFragment mediaLibFragment) {
		return mediaLibFragment.allScrollPosition;
	}

	public static Cursor queryLibrary(MediaLibFragment mediaLibFragment, LibraryState state) {
		return mediaLibFragment.queryLibrary(state);
	}

	public static int getUnplayScrollPosition(MediaLibFragment mediaLibFragment) {
		return mediaLibFragment.unplayScrollPosition;
	}

	public static int getFavoriteScrollPosition(MediaLibFragment mediaLibFragment) {
		return mediaLibFragment.favoriteScrollPosition;
	}

	public static LibraryState getLibraryState(MediaLibFragment mediaLibFragment) {
		return mediaLibFragment.libraryState;
	}

	public static VideoAdapter getVideoAdapter(MediaLibFragment mediaLibFragment) {
		return mediaLibFragment.videoAdapter;
	}

	public enum LibraryState {
		ALL,
		UNPLAY,
		FAVORITE,
		/**
		 * queryLibrary returns a null cursor for NEW, and no scroll position is restored for it.
		 */
		@Deprecated
		NEW
	}
}
