/*
 * Hosts the main screen: a drag-out side panel with library filters, counts and account labels, a
 * media library fragment in the main container, and a video player fragment in a sliding-up panel.
 * onCreate can gate entry behind a lock-pattern activity, starts the playback and scanner
 * services, binds the scanner, posts delayed runnables and registers two broadcast receivers.
 * Account state from Bmob queries and broadcasts flows into updateVipType or updateUser, which
 * write the shared UserUtil.vipType and the header labels. Static accessors let the helper
 * listeners and tasks reach private fields. finish stops the services, and onDestroy releases the
 * receivers and the binding.
 */
package com.mo.tokyoman.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobInstallation;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;

import com.ralrorix.reddotface.view.DragLayout;
import com.ralrorix.reddotface.view.DragLayout.Status;
import com.mo.tokyoman.Application;
import com.mo.tokyoman.R;
import com.mo.tokyoman.playfile.service.PlayFileService;
import com.mo.tokyoman.remote.BmobUtil;
import com.mo.tokyoman.remote.TmBmobInstallation;
import com.mo.tokyoman.remote.TmUser;
import com.mo.tokyoman.remote.UserUtil;
import com.mo.tokyoman.service.MediaScannerService;
import com.mo.tokyoman.ui.MediaLibFragment.LibraryState;
import com.mo.tokyoman.ui.base.BaseBaseActivity;
import com.mo.tokyoman.ui.base.UiUtil;
import com.mo.tokyoman.ui.pay.BuyMeBeerActivity;
import com.tordevia.oplayer.OPreference;
import com.tordevia.oplayer.OPreference.FirsWhat;
import com.tordevia.oplayer.po.VideoMedia;
import com.tordevia.oplayer.ui.player.VideoPlayFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.update.UmengUpdateAgent;

import java.util.Date;

import unnamed.MediaScanServiceConnection;
import unnamed.ScanPromptRunnable;
import unnamed.MainRefreshRunnable;
import unnamed.InstallationFindListener;
import unnamed.VipTypeFindListener;
import unnamed.UserVipFindListener;
import unnamed.DragAlphaListener;
import unnamed.ScanToggleListener;
import unnamed.RegistCheckFindListener;
import unnamed.VideoCountTask;

public class MainActivity extends BaseBaseActivity implements View.OnClickListener {

	/**
	 * Update code that updateThumbnail passes to MediaLibFragment.update, always with a null
	 * payload.
	 */
	public static final int UPDATE_THUMBNAIL_STATIC = 4;
	/**
	 * Request code checked in onActivityResult to handle the lock-pattern result.
	 */
	private static final int REQUEST_LOCK_PATTERN = 2;
	private static final boolean DEFAULT_ENABLED = true;

	/**
	 * Created at field initialization so the same instance is passed to bindService in onCreate
	 * and to unbindService in onDestroy.
	 */
	private ServiceConnection serviceConnection = new MediaScanServiceConnection(this);

	private VideoPlayFragment videoPlayFragment;

	public TextView allCountText;
	public TextView unplayCountText;
	public TextView favoriteCountText;
	private SlidingUpPanelLayout slidingPanel;

	private MediaLibFragment mediaLibFragment;

	private DragLayout dragLayout;

	private ImageView progressImage;
	private CheckBox progressCheckBox;

	private View titleBarView;
	private TextView titleText;

	TextView userNameText;
	TextView vipTypeText;

	/**
	 * Null until setScannerService assigns it; onDestroy unbinds only when it is non-null.
	 */
	private MediaScannerService mediaScannerService;

	public MediaScannerService getMediaScannerService() {
		return mediaScannerService;
	}

	private BroadcastReceiver libraryReceiver;
	private BroadcastReceiver userStateReceiver;

	PushAgent pushAgent;

	/**
	 * Time of the last back press that showed the exit toast; a second press within 2000 ms
	 * finishes the activity.
	 */
	private long lastBackPressTime = 0L;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 进入应用时加锁的界面，并判断是否已经加锁了

		if (OPreference.isLockEnabled() && !Application.isLocked) {

			// Launched only when locking is enabled and Application.isLocked is false. onCreate
			// keeps setting up underneath, and onActivityResult finishes the activity on a
			// cancelled, failed or forgotten-pattern result.
			Intent intent = new Intent(
					MyCoverLockPatternActivity.ACTION_COMPARE_PATTERN,
					null,
					this, MyCoverLockPatternActivity.class);
			startActivityForResult(intent, REQUEST_LOCK_PATTERN);

		}

		UmengUpdateAgent.update(this);

		MobclickAgent.updateOnlineConfig(this);

		pushAgent = PushAgent.getInstance(this);

		// Push is enabled here only if it is off; finish disables it again.
		if (!pushAgent.isEnabled()) {
			pushAgent.enable();
		}

		// 初始化 Bmob SDK
		Bmob.initialize(this, Application.BOMB_APPLICATION_ID);

		// The layout must be set before every findViewById below and before the fragment
		// transactions that target its containers.
		setContentView(R.layout.activity_main);

		slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);

		// The player fragment receives the sliding panel and is placed in the panel's frame
		// layout.
		videoPlayFragment = new VideoPlayFragment();
		videoPlayFragment.setSlidingUpPanel(slidingPanel);

		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.sliding_framelayout, videoPlayFragment);
		transaction.commit();

		// Must run before the postDelayed calls below, which are scheduled on dragLayout.
		initDragLayout();

		initViews();

		// The scanner is both started and bound, so it keeps running as a started service after
		// the binding ends; finish stops both services.
		startService(PlayFileService.createIntent(this));

		startService(MediaScannerService.createIntent(this));
		bindService(new Intent(this, MediaScannerService.class),
				serviceConnection, BIND_AUTO_CREATE);

		if (OPreference.isFirstWhat(FirsWhat.PREF_KEY_FIRST_TOKYO)) {

			OPreference.setFirstWhat(FirsWhat.PREF_KEY_FIRST_TOKYO, false);
		}

		// On a first-scan launch a prompt runnable is posted after 1000 ms; otherwise the Wi-Fi
		// check runs at once.
		if (OPreference.isFirstWhat(FirsWhat.PREF_KEY_FIRST_SCAN)) {

			dragLayout.postDelayed(new ScanPromptRunnable(this), 1000);

		} else {

			// 开机无网络的情况下提醒连接wifi
			UiUtil.checkAndAlertWiFi(this);
		}

		dragLayout.postDelayed(new MainRefreshRunnable(this), 2000);

		// Receivers are registered last, after the views and fragments they update exist.
		registerLibraryReceivers();
	}

	/**
	 * Each receiver listens for two actions; both are registered on this activity's context and
	 * unregistered in onDestroy.
	 */
	private void registerLibraryReceivers() {
		libraryReceiver = new MainActivity$LibraryOperateReceiver(this);
		IntentFilter filter = new IntentFilter(
				MainActivity$LibraryOperateReceiver.ACTION_STOP_SCAN);
		filter.addAction(MainActivity$LibraryOperateReceiver.ACTION_UPDATE_LIBRARY);
		registerReceiver(libraryReceiver, filter);

		// the broadcast receiver to receive vip type changed
		userStateReceiver = new MainActivity$UserStateChangedReceiver(this);
		IntentFilter stateFilter = new IntentFilter(
				MainActivity$UserStateChangedReceiver.USER_TYPE_CHANGED);
		stateFilter.addAction(MainActivity$UserStateChangedReceiver.USER_INFO_CHANGED);
		registerReceiver(userStateReceiver, stateFilter);
	}

	/**
	 * Account state comes from one of three sources. A logged-in user wins and goes to updateUser.
	 * Otherwise a cached installation object supplies the VIP type directly. Otherwise this
	 * device's installation row is queried and VipTypeFindListener handles the result. A cached
	 * installation also triggers a background query for its row, and the device-token check runs
	 * at the end unless the activity is finishing.
	 */
	private void refreshUserState() {

		// Drops calls that arrive after finish has started.
		if (isFinishing()) {
			return;
		}

		TmBmobInstallation bmobInstallation = (TmBmobInstallation) BmobUtil
				.getObject("installation");

		if (bmobInstallation != null) {
			// Called for its effect before the installation id is read; the returned object is not
			// kept.
			TmBmobInstallation.getCurrentInstallation(this);
			BmobQuery<BmobInstallation> query = BmobInstallation.getQuery();
			String installationId = TmBmobInstallation
					.getInstallationId(this);
			query.addWhereEqualTo("installationId", installationId);

			// The listener is handed the cached installation along with the query result.
			query.findObjects(this, new InstallationFindListener(this,
					bmobInstallation));

		}

		TmUser currentUser = BmobUser.getCurrentUser(this, TmUser.class);

		if (currentUser != null) {

			updateUser(currentUser);
		} else {

			if (bmobInstallation != null) {

				int vipType = bmobInstallation.getVipType();

				// Type 1 also needs the trial start time, which updateVipType compares against
				// UserUtil.oneDay, so it is copied into UserUtil before that call.
				if (vipType == 1) {

					UserUtil.ProbationaryVipStartTime = bmobInstallation
							.getProbationaryStartTime();
				}

				updateVipType(vipType);

			} else {

				TmBmobInstallation.getCurrentInstallation(this);

				// 获取当前设备信息
				BmobQuery<BmobInstallation> query = BmobInstallation.getQuery();

				String installationId = TmBmobInstallation
						.getInstallationId(this);

				query.addWhereEqualTo("installationId", installationId);

				query.findObjects(this, new VipTypeFindListener(this));

			}

		}

		syncDeviceToken();

	}

	private void syncDeviceToken() {
		// Uses the stored token first and falls back to the push registration id; if both are
		// empty, no query is made.
		String deviceToken = OPreference.getDeviceToken();

		if (TextUtils.isEmpty(deviceToken)) {
			deviceToken = UmengRegistrar.getRegistrationId(this);
		}

		if (!TextUtils.isEmpty(deviceToken)) {
			BmobQuery query = new BmobQuery();
			query.addWhereEqualTo("deviceToken", deviceToken);

			query.findObjects(this, new UserVipFindListener(this));
		}
	}

	public void setDragLayoutEnable(boolean enable) {

		dragLayout.setEnable(enable);
	}

	@Override
	public void onBackPressed() {

		// Back closes an open side panel first. Otherwise, whenever the player fragment exists,
		// the press goes to it, so the double-press exit branch runs only while videoPlayFragment
		// is null.
		if (dragLayout.getStatus() == Status.Open) {

			dragLayout.close(true);

		} else if (videoPlayFragment != null) {

			videoPlayFragment.onActivityBackpressed();

		} else {

			// Example: presses at t=0 and t=1500 ms finish the activity. Presses at t=0 and t=2500
			// ms only show the toast again and reset the timer.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {

				Toast.makeText(this, R.string.msg_double_press_exit,
						Toast.LENGTH_SHORT).show();

				lastBackPressTime = System.currentTimeMillis();

			} else {

				finish();
			}
		}
	}

	@Override
	public void finish() {
		// The play service is sent an intent carrying the stop_service_by_user extra instead of a
		// stopService call, while the scanner service is stopped directly.
		Intent playService = PlayFileService.createIntent(this);
		playService.putExtra("stop_service_by_user", true);
		startService(playService);

		stopService(MediaScannerService.createIntent(this));

		if (pushAgent != null) {

			pushAgent.disable();
		}

		super.finish();
	}

	/**
	 * Does nothing while the player fragment is null.
	 */
	public void playVideo(VideoMedia video) {

		if (videoPlayFragment != null) {

			videoPlayFragment.play(video);
		}
	}

	public void updateThumbnail() {

		// Reached from LibraryOperateReceiver on the update-library broadcast; does nothing before
		// initViews has created the fragment.
		if (mediaLibFragment != null) {

			mediaLibFragment.update(UPDATE_THUMBNAIL_STATIC, null);
		}
	}

	public void onFileDeleted(long vId) {

		if (videoPlayFragment != null) {

			videoPlayFragment.fileDeleted(vId);
		}
	}

	private void initDragLayout() {
		dragLayout = (DragLayout) findViewById(R.id.draglayout);
		dragLayout.setDragListener(new DragAlphaListener(this));
	}

	public static MediaScannerService getScannerService(MainActivity activity) {
		return activity.mediaScannerService;
	}

	/**
	 * Static setter used by helper classes to fill the private scanner field; it returns its
	 * argument.
	 */
	public static MediaScannerService setScannerService(MainActivity activity,
			MediaScannerService service) {

		activity.mediaScannerService = service;
		return service;
	}

	private void showFragment(Fragment fragment) {

		FragmentTransaction transaction = getFragmentManager()
				.beginTransaction();

		// replace swaps out any fragment already in fragment_container; commit is asynchronous, so
		// the fragment attaches later.
		transaction.replace(R.id.fragment_container, fragment);

		transaction.commit();
	}

	public void setTitle(String title) {

		titleText.setText(title);
	}

	@Override
	public void setTitle(int sId) {
		titleText.setText(sId);
	}

	/**
	 * The listener is detached while setChecked runs and then reattached. Otherwise these
	 * programmatic updates would reach ScanToggleListener as if the user had toggled the box.
	 */
	public void setProgressState(boolean running) {

		if (running) {

			Animation scaleAnim = AnimationUtils.loadAnimation(this,
					R.anim.scale_anim);
			progressImage.startAnimation(scaleAnim);

			progressCheckBox.setOnCheckedChangeListener(null);
			progressCheckBox.setChecked(true);
			progressCheckBox.setOnCheckedChangeListener(checkedChangeListener);

		} else {

			progressImage.clearAnimation();

			progressCheckBox.setOnCheckedChangeListener(null);
			progressCheckBox.setChecked(false);
			progressCheckBox.setOnCheckedChangeListener(checkedChangeListener);
		}
	}

	public void setMediaCount(int count, LibraryState state) {
		// Starts a new VideoCountTask with the given count; initViews starts the first one with
		// -1.
		new VideoCountTask(this).execute(count);
	}

	/**
	 * Sets the scan toggle text and all three filter counts to zero; called on the update-library
	 * broadcast.
	 */
	public void resetMediaCount() {

		progressCheckBox.setText("0");
		allCountText.setText("0");
		unplayCountText.setText("0");
		favoriteCountText.setText("0");
	}

	/**
	 * Kept in a field so setProgressState reattaches the same instance. Field initializers run
	 * before onCreate, so it exists before progressCheckBox is looked up.
	 */
	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new ScanToggleListener(
			this);

	public void setTitleVisibility(boolean showTitle) {

		if (showTitle) {

			titleBarView.setVisibility(View.VISIBLE);
		} else {

			titleBarView.setVisibility(View.GONE);
		}
	}

	/**
	 * Looks up the header, count and menu views, shows the library fragment and routes clicks to
	 * onClick. The scan checkbox gets no checked-change listener here; it is attached only on the
	 * first setProgressState call.
	 */
	private void initViews() {
		progressImage = (ImageView) findViewById(R.id.scan_indicator_img);
		titleText = (TextView) findViewById(R.id.title_text);
		titleBarView = findViewById(R.id.title_bar);

		mediaLibFragment = new MediaLibFragment();
		showFragment(mediaLibFragment);

		userNameText = (TextView) findViewById(R.id.user_name);
		vipTypeText = (TextView) findViewById(R.id.vip_type);

		userNameText.setOnClickListener(this);

		allCountText = (TextView) findViewById(R.id.media_count);
		unplayCountText = (TextView) findViewById(R.id.unplay_count);
		favoriteCountText = (TextView) findViewById(R.id.liked_count);

		findViewById(R.id.all_operate).setOnClickListener(this);
		findViewById(R.id.unplay_operate).setOnClickListener(this);
		findViewById(R.id.liked_operate).setOnClickListener(this);

		findViewById(R.id.lan_operate).setOnClickListener(this);
		findViewById(R.id.folder_operate).setOnClickListener(this);

		findViewById(R.id.more_operate).setOnClickListener(this);

		findViewById(R.id.user_setting).setOnClickListener(this);

		progressCheckBox = (CheckBox) findViewById(R.id.toggle_scan_btn);

		progressImage.setOnClickListener(this);

		// The first count task runs with -1, unlike the real counts later passed through
		// setMediaCount.
		new VideoCountTask(this).execute(-1);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.scan_indicator_img:
			dragLayout.open();
			break;

		case R.id.user_name:

			// With a type above 1 and no logged-in user, this device's installation row is queried
			// and RegistCheckFindListener takes over. The break skips the purchase screen; every
			// other case opens BuyMeBeerActivity.
			if (UserUtil.vipType > 1
					&& BmobUser.getCurrentUser(this, TmUser.class) == null) {

				TmBmobInstallation.getCurrentInstallation(this);

				// 获取当前设备信息
				BmobQuery<BmobInstallation> query = BmobInstallation
						.getQuery();

				String installationId = TmBmobInstallation
						.getInstallationId(this);

				query.addWhereEqualTo("installationId", installationId);

				query.findObjects(this,
						new RegistCheckFindListener(this));

				break;
			}

			startActivity(BuyMeBeerActivity.createIntent(this));

			break;

		case R.id.user_setting:
			// No cached user opens the login screen; otherwise the user center opens.
			TmUser user = BmobUser.getCurrentUser(this, TmUser.class);

			if (user == null) {

				startActivity(LoginActivity.createIntent(this));

			} else {

				startActivity(UserCenterActivity.createIntent(this));
			}

			break;

		case R.id.more_operate:

			// Goes through startNewActivity so the sliding player panel is hidden first.
			startNewActivity(MoreOperateActivity.createIntent(this));

			break;

		case R.id.all_operate:

			// Each filter option switches the fragment's library state, retitles the bar and
			// closes the drag panel.
			mediaLibFragment.setLibraryState(LibraryState.ALL);

			setTitle(R.string.tip_all);

			dragLayout.close();
			break;
		case R.id.unplay_operate:

			mediaLibFragment.setLibraryState(LibraryState.UNPLAY);

			setTitle(R.string.tip_unplay);

			dragLayout.close();

			break;
		case R.id.liked_operate:

			mediaLibFragment.setLibraryState(LibraryState.FAVORITE);

			setTitle(R.string.tip_favorite);

			dragLayout.close();
			break;

		case R.id.lan_operate:

			startNewActivity(LanActivity.createIntent(this));

			break;
		case R.id.folder_operate:

			startNewActivity(PathsManagerActivity.createIntent(this));

			break;

		default:
			break;
		}
	}

	/**
	 * Writes the shared UserUtil.vipType, then updates both labels. Any type of 1 or above marks
	 * the name as activated in red. Type 1 shows as probationary only if now minus the stored
	 * start time is below UserUtil.oneDay; a null start time shows as expired. Types outside 0 to
	 * 4 leave vipTypeText unchanged.
	 */
	void updateVipType(int vipType) {
		UserUtil.vipType = vipType;

		if (vipType >= 1) {
			userNameText.setText(R.string.msg_my_activation);
			userNameText.setTextColor(Color.RED);

		} else {
			userNameText.setText(R.string.msg_my_unactivation);
			userNameText.setTextColor(Color.WHITE);
		}

		switch (vipType) {
		case 0:

			vipTypeText.setText("");
			break;
		case 1:

			if (UserUtil.ProbationaryVipStartTime != null) {

				Date now = new Date();

				long intervalTime = now.getTime()
						- UserUtil.ProbationaryVipStartTime.getTime();

				if (intervalTime < UserUtil.oneDay) {

					vipTypeText.setText(R.string.tip_vip_probationary);
				} else vipTypeText.setText(R.string.tip_vip_expire);

			} else {

				vipTypeText.setText(R.string.tip_vip_expire);
			}

			break;

		case 2:

			vipTypeText.setText(R.string.msg_user_vip_month);
			break;
		case 3:

			vipTypeText.setText(R.string.msg_user_vip_year);
			break;

		case 4:

			vipTypeText.setText(R.string.msg_user_vip_forever);

			break;
		}
	}

	/**
	 * A null user resets to type 0 through updateVipType. Otherwise the user name replaces the
	 * activation text and the type label is set per type. Unlike updateVipType, type 1 shows as
	 * probationary without a start-time check, and type 0 leaves vipTypeText as it was.
	 */
	void updateUser(TmUser user) {

		if (user == null) {
			UserUtil.vipType = 0;
			updateVipType(UserUtil.vipType);
		} else {
			UserUtil.vipType = user.getVipType();
			userNameText.setText(user.getUsername());
			userNameText.setTextColor(Color.RED);

			switch (user.getVipType()) {

			case 1:

				vipTypeText.setText(R.string.tip_vip_probationary);

				break;
			case 2:

				vipTypeText.setText(R.string.msg_user_vip_month);
				break;
			case 3:

				vipTypeText.setText(R.string.msg_user_vip_year);
				break;

			case 4:

				vipTypeText.setText(R.string.msg_user_vip_forever);

				break;
			}

		}
	}

	/**
	 * Plays the tooken animation resource on the given view; outside code reaches it through
	 * animateView.
	 */
	private void startViewAnimation(View view) {

		Animation scaleAnim = AnimationUtils.loadAnimation(this, R.anim.tooken);
		view.startAnimation(scaleAnim);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {

		case REQUEST_LOCK_PATTERN:
			// Cancelled, failed and forgotten-pattern results all finish the activity; any other
			// result lets it continue.
			switch (resultCode) {

			case RESULT_CANCELED:
				finish();
				break;

			case MyCoverLockPatternActivity.RESULT_FAILED:
				finish();
				break;

			case MyCoverLockPatternActivity.RESULT_FORGOT_PATTERN:
				finish();
				break;

			default:
				break;
			}

			if (null != data) {
				data.getIntExtra(
						MyCoverLockPatternActivity.EXTRA_RETRY_COUNT, 0);
			}

			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {

		if (libraryReceiver != null) {
			unregisterReceiver(libraryReceiver);
		}

		// The fragment is removed as a scanner observer before unbinding; both steps are skipped
		// if the service field was never set.
		if (mediaScannerService != null) {

			mediaScannerService.deleteObserver(mediaLibFragment);
			unbindService(serviceConnection);
		}

		// unregister the user state changed receiver
		unregisterReceiver(userStateReceiver);

		super.onDestroy();
	}

	public static void animateView(MainActivity activity, View v) {

		activity.startViewAnimation(v);
	}

	public static MediaLibFragment getMediaLibFragment(MainActivity activity) {

		return activity.mediaLibFragment;
	}

	public static DragLayout getDragLayout(MainActivity activity) {

		return activity.dragLayout;
	}

	/**
	 * Lets helper classes run the private refreshUserState.
	 */
	public static void triggerUserRefresh(MainActivity activity) {

		activity.refreshUserState();
	}

	public static ImageView getProgressImage(MainActivity activity) {

		return activity.progressImage;
	}

	public static CheckBox getProgressCheckBox(MainActivity activity) {

		return activity.progressCheckBox;
	}

	/**
	 * Hides the sliding player panel before launching another screen, then calls the base
	 * startActivity.
	 */
	public void startNewActivity(Intent intent) {

		if (slidingPanel != null) {

			slidingPanel.setPanelState(PanelState.HIDDEN);
		}

		super.startActivity(intent);
	}

	public static Intent createIntent(Context context) {
		return new Intent(context, MainActivity.class);
	}
}
