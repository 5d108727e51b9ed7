/*
 * Runs video playback inside a sliding panel: play() checks and resets the UI, realPlay() and
 * loadIntentExtras() turn the media into intent extras and field state, and MSG_START_PLAYBACK is
 * posted once both the surface exists and the player service is bound. The fragment serves as the
 * media controller's control interface by forwarding to PlayerService, guarding most calls with
 * isPlayerReady(). Progress, bookmarks and a thumbnail (when none exists yet) are written whenever
 * progress is saved on pause, release or result. Orientation, panel state and window flags are
 * kept in step, and receivers registered in onCreate are unregistered in onDestroy by the same
 * toggling method. Static accessors expose private state to helper classes.
 */
package com.tordevia.oplayer.ui.player;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.KeyguardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.ProgressHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.Application;
import com.mo.tokyoman.R;
import com.mo.tokyoman.playfile.util.FileUtil;
import com.mo.tokyoman.remote.UserUtil;
import com.mo.tokyoman.service.MediaScannerService;
import com.mo.tokyoman.ui.MainActivity;
import com.mo.tokyoman.ui.MyCoverLockPatternActivity;
import com.tordevia.oplayer.OPreference;
import com.tordevia.oplayer.exception.Logger;
import com.tordevia.oplayer.po.VideoMedia;
import com.tordevia.oplayer.util.ApplicationUtils;
import com.tordevia.oplayer.util.DeviceUtils;
import com.tordevia.oplayer.util.ImageUtils;
import com.tordevia.oplayer.util.IntentHelper;
import com.tordevia.oplayer.util.PreferenceUtils;
import com.tordevia.oplayer.util.StringUtils;
import com.tordevia.oplayer.util.ToastUtils;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.obderia.MediaFile;
import com.obderia.provider.MediaStore;
import com.obderia.provider.ProviderUtil;

import io.vov.vitamio.ThumbnailUtils;
import io.vov.vitamio.utils.FileUtils;
import io.vov.vitamio.utils.Log;
import io.vov.vitamio.widget.OutlineTextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.PanelBatteryReceiver;
import unnamed.PanelBuyBeerClickListener;
import unnamed.ColorCycleTimer;
import unnamed.FragmentServiceConnection;
import unnamed.PlayerHandler;
import unnamed.RatingChangeListener;
import unnamed.RatingToggleListener;
import unnamed.ResumeReceiver;
import unnamed.PanelScreenStateReceiver;
import unnamed.SlidingPanelListener;
import unnamed.SmbFileCheckTask;
import unnamed.PanelSubtitleHandler;
import unnamed.PanelPlayerListener;

/**
 * 所有播放逻辑Fragment实现，与activity实现分离
 */
@SuppressLint({"HandlerLeak"})
public class VideoPlayFragment extends Fragment implements View.OnClickListener, MediaController.MediaPlayerControl, VideoView.SurfaceCallback {

    private static final String TAG = "VideoPlayFragment";
    public static final String KEY_VIDEO_ID = "key_video_id";
    public static final int RESULT_FAILED = -7;
    private static final int REQUEST_LOCK_PATTERN = 2;
    // Handler message codes: the first six run 0 through 5 by increment, and the rest sit at 11 to
    // 13, 21 to 22 and 23 to 25, so no two codes collide.
    public static final int MSG_START_PLAYBACK = 0;
    public static final int MSG_OPEN_START = MSG_START_PLAYBACK + 1;
    public static final int MSG_OPEN_SUCCESS = MSG_OPEN_START + 1;
    public static final int MSG_OPEN_FAILED = MSG_OPEN_SUCCESS + 1;
    public static final int MSG_RELOAD_SURFACE = MSG_OPEN_FAILED + 1;
    public static final int MSG_APPLY_SETTINGS = MSG_RELOAD_SURFACE + 1;
    public static final int MSG_BUFFER_START = 11;
    public static final int MSG_BUFFER_PROGRESS = 12;
    public static final int MSG_BUFFER_COMPLETE = 13;
    public static final int MSG_CLOSE_START = 21;
    public static final int MSG_CLOSE_COMPLETE = 22;

    public static final int MSG_SHOW_PANEL = 23;
    public static final int MSG_SENSOR_ORIENTATION = 24;
    public static final int MSG_UPDATE_PROGRESS = 25;


    // Scale of seekBar; updateProgress maps position over duration onto 0 to 1000 with a literal
    // 1000 that has to match this value.
    private static final int PROGRESS_MAX = 1000;
    // Thumbnail capture is skipped within 20 seconds of either end of the video; see
    // captureThumbnail.
    private static final long THUMBNAIL_MIN_POSITION_MS = 20000;

    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVE = 1;

    // The filters are built once per class; SCREEN_FILTER gains the screen-off action in the
    // static block, so a single receiver gets both screen broadcasts.
    private static final IntentFilter USER_PRESENT_FILTER = new IntentFilter(Intent.ACTION_USER_PRESENT);
    private static final IntentFilter SCREEN_FILTER = new IntentFilter(Intent.ACTION_SCREEN_ON);

    static {
        SCREEN_FILTER.addAction(Intent.ACTION_SCREEN_OFF);
    }

    private static final IntentFilter HEADSET_FILTER = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
    private static final IntentFilter BATTERY_FILTER = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

    private OutlineTextView titleView;
    private ImageView posterView;
    private ImageView thumbnailView, rotateButton;
    private TextView titleText, hintText;
    private RatingBar ratingBar;
    private CheckBox favoriteCheckBox;
    private ProgressBar seekBar;

    private TextView infoText;
    private View anchorView, videoContainer, toolbarContainer, loadingView;
    private VideoView videoView;
    private View controlsContainer;


    // Non-null only while the loading view is shown; setHideTimer creates and cancels it.
    private CountDownTimer hideTimer;
    private ProgressHelper progressHelper;

    private Uri videoUri;
    private String subPath, displayName;

    private String smbPath;
    // lockScreen carries the controller's lock state across controller rebuilds and reloads; the
    // other three flags are read from the intent in loadIntentExtras.
    private boolean fromStart, lockScreen, subShown, saveUri;

    // Fraction of the duration taken from the intent, -1 when absent; getResumePosition uses it
    // only when strictly between 0 and 1.
    private float startPosition;
    // Read from the intent with a default of 1 and lowered through decrementLoopCount.
    private int loopCount;
    private long videoId;
    private int parentId;
    // Set through setWatched and reset to false on every load; while true, saveProgress stores a
    // bookmark of 1.0 instead of the current fraction.
    private boolean watched;

    private String batteryLevel;
    // initialized becomes true near the end of onCreate and gates every isPlayerReady check;
    // playPending marks a release requested before the player was ready and is cleared by play().
    private boolean initialized, playPending;

    private VideoMedia currentMedia;

    private MediaController mediaController;


    private MainActivity activity;

    private SlidingUpPanelLayout slidingPanel;

    // Decides whether the next registerReceivers call registers or unregisters.
    private boolean receiversRegistered = false;
    private PlayerService playerService;

    private PanelScreenStateReceiver screenOnReceiver;
    private ResumeReceiver userPresentReceiver;
    private VideoPlayFragment$HeadsetPlugReceiver headsetReceiver;
    private PanelBatteryReceiver batteryReceiver;

    // Package-visible so the headset receiver can record and read it.
    boolean wasPlayingBeforeUnplug = false;
    private ServiceConnection serviceConnection;
    private boolean userPaused = false;
    // Read once per fragment instance, then passed to both the service intent and VideoView so
    // both use the same codec choice.
    private boolean hwCodec = OPreference.isHwCodec();
    private boolean landscape = false;
    private Handler playHandler = new PanelSubtitleHandler(this);
    // Cleared on each new load in realPlay and reloadMedia; helpers reach it through getReadyFlag.
    private AtomicBoolean ready = new AtomicBoolean(Boolean.FALSE);
    private boolean surfaceCreated = false;
    private boolean serviceBound = false;
    // Handed to helpers through getLock; this class itself does not synchronize on it.
    private Object lock = new Object();
    private Handler uiHandler = new PlayerHandler(this);
    // Stays -1 until next() picks a following video; sendResult reports it under KEY_VIDEO_ID.
    private int currentVideoId = -1;
    // Counter read and advanced through getProgressTicks and nextProgressTick; starting at -1
    // makes the first nextProgressTick return 0.
    private int cycleIndex = -1;
    private PlayerService.VPlayerListener playerListener = new PanelPlayerListener(this);
    // Passed to VideoView.layout and VideoView.scale; toggleVideoMode replaces it.
    private int videoAspectMode = 1;

    // Must run before any play, orientation or back handling, since those methods read
    // slidingPanel without a null check.
    public void setSlidingUpPanel(SlidingUpPanelLayout panel) {
        slidingPanel = panel;
        slidingPanel.setPanelSlideListener(new SlidingPanelListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
        serviceConnection = new FragmentServiceConnection(this);
        // The service is bound with the codec choice as an extra; BIND_AUTO_CREATE creates it if
        // needed and FragmentServiceConnection receives the connection callbacks.
        final Intent intent = new Intent(activity, PlayerService.class);
        intent.putExtra("isHWCodec", hwCodec);
        activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // Hardware volume keys then change the music stream while this activity is in front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // This first call registers all four receivers, as receiversRegistered starts false; the
        // call in onDestroy unregisters them.
        registerReceivers();
        // Set only after binding and registration, so isPlayerReady reports false for any callback
        // arriving earlier.
        initialized = true;
        progressHelper = new ProgressHelper(activity);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The window background is removed so nothing is drawn behind the video views.
        activity.getWindow().setBackgroundDrawable(null);

        anchorView = view.findViewById(R.id.videoSurfaceContainer);
        videoView = (VideoView) view.findViewById(R.id.surface);
        // This fragment, which implements VideoView.SurfaceCallback, is passed in with the codec
        // choice.
        videoView.initialize(activity, this, hwCodec);
        controlsContainer = view.findViewById(R.id.playerControlsContainer);
        titleView = (OutlineTextView) view.findViewById(R.id.text_title);
        posterView = (ImageView) view.findViewById(R.id.image_poster);
        infoText = (TextView) view.findViewById(R.id.text_download_info);
        loadingView = view.findViewById(R.id.container_download_info);


        toolbarContainer = view.findViewById(R.id.mini_bar_toolbar_container);

        // Looks up the same id as anchorView, so both fields name one view.
        videoContainer = view.findViewById(R.id.videoSurfaceContainer);
        thumbnailView = (ImageView) view.findViewById(R.id.thumbnail);
        thumbnailView.setOnClickListener(this);
        titleText = (TextView) view.findViewById(R.id.title);
        hintText = (TextView) view.findViewById(R.id.hint_title);
        rotateButton = (ImageView) view.findViewById(R.id.rotate);
        rotateButton.setOnClickListener(this);

        ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);

        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        favoriteCheckBox = (CheckBox) view.findViewById(R.id.favorite);

        // progressHelper was created in onCreate, which runs before this method.
        progressHelper.setProgressWheel((ProgressWheel) view.findViewById(R.id.loading));

        seekBar = (ProgressBar) view.findViewById(R.id.progress);
        seekBar.setMax(PROGRESS_MAX);

        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_play_fragment, container, false);
    }

    // Builds the intent that realPlay consumes: the data URI is the path passed through
    // FileUtil.smb2httpReqPath, and the extras path, videoId and displayName are read back by
    // loadIntentExtras into smbPath, videoId and displayName.
    public static Intent createIntent(Context context, VideoMedia videoMedia) {
        Intent intent = new Intent(context, VideoPlayFragment.class);

        intent.setData((Uri.parse(FileUtil.smb2httpReqPath(videoMedia.getPath()))));
        intent.putExtra("path", videoMedia.path);
        intent.putExtra("videoId", videoMedia._id);
        intent.putExtra("displayName", videoMedia.title);
        return intent;
    }


    // Hands the media to any app that handles ACTION_VIEW for the file's MIME type; paths
    // MediaFile does not classify as video are ignored.
    public static void requestOtherPlayer(Context context, VideoMedia currentMedia) {
        if (MediaFile.isVideo(currentMedia.getPath())) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(FileUtil.smb2httpReqPath(currentMedia.getPath()));
            intent.setDataAndType(uri, MediaFile.getMimeType(currentMedia.getPath()));
            context.startActivity(intent);
        }
    }

    public void play(VideoMedia videoMedia) {
        if (activity.isFinishing()) {
            return;
        }
        // Asking again for the video already playing only shows a toast; the same video while
        // paused or stopped is loaded again.
        if (videoMedia._id == videoId && isPlaying()) {
            ToastUtils.showToast(R.string.notice_current_playing2);
            return;
        }

        // When UserUtil refuses playback, a warning dialog is shown and no state changes.
        if(!UserUtil.isPlayAllowed()){
            new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.upgrage_also_available))
                    .setContentText(getString(R.string.upgrade_message))
                    .setConfirmText(getString(R.string.ok))
                    .setConfirmClickListener(new PanelBuyBeerClickListener(this))
                    .show();

            return;
        }

        // A new play drops any deferred release, so start() goes straight to the service.
        playPending = false;
        currentMedia = videoMedia;
        // The media scanner is paused while a video plays; the activity may return no scanner.
        if (getMediaScannerService() != null) {
            getMediaScannerService().pause();
        }
        // resetUi reads currentMedia, so it has to follow the assignment above.
        resetUi();
        realPlay(createIntent(activity, currentMedia));
        updateFileNameField();
    }

    private void resetUi() {
        seekBar.setProgress(0);
        // A stored thumbnail path is shown as a file URI; without one the placeholder poster is
        // used.
        if(!TextUtils.isEmpty(currentMedia.thumb_path)){
            thumbnailView.setImageURI(Uri.parse("file://"+currentMedia.thumb_path));
        }else{
            thumbnailView.setImageResource(R.drawable.ic_media_video_poster);
        }
        ratingBar.setRating(currentMedia.stars);
        ratingBar.setTag(currentMedia.stars);

        // The listener is detached first so that the programmatic setChecked below does not reach
        // RatingToggleListener.
        favoriteCheckBox.setOnCheckedChangeListener(null);
        // The box is checked when the rating reaches the top star: with a maximum of 5 the
        // threshold is 4.9, so 5 stars check it and 4.5 do not.
        if(currentMedia.stars>(getResources().getInteger(R.integer.max_star_rating)-0.1)){
            favoriteCheckBox.setChecked(true);
        }else{
            favoriteCheckBox.setChecked(false);
        }
        favoriteCheckBox.setOnCheckedChangeListener(new RatingToggleListener(this));

        titleText.setText(currentMedia.title);
        hintText.setText(R.string.notice_seek_on_ready);


        // A hidden or anchored panel is brought to collapsed; an expanded one stays expanded.
        if (slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }


    }

    private MediaScannerService getMediaScannerService() {
        return activity.getMediaScannerService();
    }

    public void realPlay(Intent intent) {
        // The activity's intent is replaced, so reloadMedia later reads these extras back.
        activity.setIntent(intent);
        // Any video already loaded has its progress saved and its player freed before the new
        // extras are read.
        if (isPlayerReady()) {
            saveProgress();
            playerService.release();
            playerService.releaseContext();
        }
        loadIntentExtras(intent);
        if (anchorView != null)
            anchorView.invalidate();
        if (ready != null)
            ready.set(false);

        // Without a surface nothing is posted here; onSurfaceCreated posts the same message once
        // the surface exists and the service is bound.
        if (surfaceCreated)
            uiHandler.sendEmptyMessage(MSG_START_PLAYBACK);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.thumbnail:

                // Tapping the thumbnail hands the current URI to another app and collapses the
                // panel.
                openWithExternalPlayer();
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                break;
            case R.id.rotate:
                // Requesting landscape leads to onConfigurationChanged, which enters fullscreen
                // while the panel is visible.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;

        }
    }

    // Saves progress and frees the player when it is ready; otherwise sets playPending, so the
    // next start() call performs this release instead of resuming playback.
    private void releaseOrDefer() {
        if (isPlayerReady()) {
            saveProgress();
            playerService.release();
            playerService.releaseContext();
        } else {
            playPending = true;
        }
    }

    private void createMediaController() {
        // A controller that is currently shown is kept; otherwise the old one's lock state is
        // carried into a fresh controller anchored on the video container.
        if (mediaController != null) {
            if (mediaController.isShown())
                return;
            lockScreen = mediaController.isLocked();
            mediaController.release();
        }
        mediaController = new MediaController(activity, lockScreen);
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(anchorView);
        // A new controller starts without a file name or battery level, so both are pushed into
        // it.
        updateFileNameField();
        updateBatteryLevel();
    }

    // Called when leaving fullscreen: resets the controller's video mode, remembers its lock state
    // for the next createMediaController, then releases it while the field still points at it.
    private void saveMediaControllerState() {
        if (mediaController != null) {
            mediaController.resetVideoMode();
            lockScreen = mediaController.isLocked();
            mediaController.release();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts only when the keyguard is not restricting input, so returning to a
        // locked screen does not start the video behind it.
        if (initialized && isPlayerReady() && !((KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode()) {
            startPlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause of a ready player saves progress, and running playback is stopped; onResume
        // restarts it.
        if (initialized && isPlayerReady()) {
            saveProgress();
            if (playerService != null && playerService.isPlaying()) {
                stopPlaying();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // registerReceivers here unregisters, since onCreate registered them; then the player is
        // released or the release deferred, the controller released, and the service unbound at
        // most once.
        if (initialized) {
            registerReceivers();
            releaseOrDefer();
            if (mediaController != null) {
                mediaController.release();
            }
            if (serviceBound) {
                activity.unbindService(serviceConnection);
                serviceBound = false;
            }

        }
    }

    /**
     * 自动全屏用
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Fullscreen is entered only for a landscape change with a visible panel whose requested
        // orientation is LANDSCAPE or SENSOR, and left only for a portrait change with PORTRAIT
        // requested; any other change only reaches the superclass.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                && slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {

            int orientation = activity.getRequestedOrientation();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
                setFullscreen(true);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
            if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setFullscreen(false);
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void showMenu() {

    }


    // Copies the intent into field state, with these defaults for missing extras: fromStart false,
    // saveUri true, startPosition -1, loopCount 1, parentId 0, subShown true, videoId -1.
    private void loadIntentExtras(Intent intent) {
        Uri u = IntentHelper.getIntentUri(intent);
        // Without a URI the load ends here with RESULT_FAILED, and every field below keeps its
        // previous value.
        if (u == null) {

            finishWithCode(RESULT_FAILED);
            return;
        }
        String uu = u.toString();
        videoUri = uu.equals(u.toString()) ? u : Uri.parse(uu);

        lockScreen = intent.getBooleanExtra("lockScreen", false);
        displayName = intent.getStringExtra("displayName");
        fromStart = intent.getBooleanExtra("fromStart", false);
        saveUri = intent.getBooleanExtra("saveUri", true);
        startPosition = intent.getFloatExtra("startPosition", -1);
        loopCount = intent.getIntExtra("loopCount", 1);
        parentId = intent.getIntExtra("parentId", 0);
        subPath = intent.getStringExtra("subPath");
        subShown = intent.getBooleanExtra("subShown", true);
        videoId = intent.getLongExtra("videoId", -1);
        smbPath = intent.getStringExtra("path");
        // A new video has not been played to the end yet.
        watched = false;
        Log.i("L: %b, N: %s, S: %b, P: %f, LP: %d", lockScreen, displayName, fromStart, startPosition, loopCount);
    }


    // Toggles on receiversRegistered: when clear it registers four receivers on the activity, when
    // set it unregisters them.
    private void registerReceivers() {
        if (!receiversRegistered) {
            screenOnReceiver = new PanelScreenStateReceiver(this, null);
            activity.registerReceiver(screenOnReceiver, SCREEN_FILTER);

            userPresentReceiver = new ResumeReceiver(this, null);
            activity.registerReceiver(userPresentReceiver, USER_PRESENT_FILTER);

            batteryReceiver = new PanelBatteryReceiver(this, null);
            activity.registerReceiver(batteryReceiver, BATTERY_FILTER);

            headsetReceiver = new VideoPlayFragment$HeadsetPlugReceiver(this);
            activity.registerReceiver(headsetReceiver, HEADSET_FILTER);
            receiversRegistered = true;
        } else {
            // If one unregister throws, the receivers after it in this list are skipped, and the
            // flag is still cleared.
            try {
                if (screenOnReceiver != null)
                    activity.unregisterReceiver(screenOnReceiver);
                if (userPresentReceiver != null)
                    activity.unregisterReceiver(userPresentReceiver);
                if (headsetReceiver != null)
                    activity.unregisterReceiver(headsetReceiver);
                if (batteryReceiver != null)
                    activity.unregisterReceiver(batteryReceiver);
            } catch (IllegalArgumentException ilex) {
                // receiver was not registered
            }
            receiversRegistered = false;
        }
    }


    private void updateFileNameField() {
        if (videoUri != null && mediaController != null) {
            String fileName;
            // A missing or file scheme goes through FileUtils.getName on the whole string; other
            // schemes use the last path segment, so a URI ending in /movies/a.mp4 gives a.mp4.
            if (videoUri.getScheme() == null || videoUri.getScheme().equals("file")) {
                fileName = FileUtils.getName(videoUri.toString());
            } else {
                fileName = videoUri.getLastPathSegment();
            }
            if (fileName == null)
                fileName = "null";
            // displayName falls back to the file name only when unset, and the fallback stays in
            // the field for later calls.
            if (displayName == null)
                displayName = fileName;
            mediaController.setFileName(displayName);
        }
    }

    private void sendResult(int resultCode) {
        // Queued buffer-progress messages are removed before the result is built.
        uiHandler.removeMessages(MSG_BUFFER_PROGRESS);
        Intent intent = new Intent();
        intent.putExtra("filePath", videoUri.toString());
        intent.putExtra(KEY_VIDEO_ID, currentVideoId);
        if (isPlayerReady()) {
            // Position is sent as a fraction: 30000 ms played of 120000 ms gives 0.25; duration is
            // sent as the service returns it.
            intent.putExtra("position", (double) playerService.getCurrentPosition() / playerService.getDuration());
            intent.putExtra("duration", playerService.getDuration());
            saveProgress();
        }
        switch (resultCode) {
            // Only RESULT_FAILED starts an SmbFileCheckTask on the shared thread pool with the
            // current media.
            case RESULT_FAILED:

                SmbFileCheckTask task = new SmbFileCheckTask(this);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,currentMedia);
                break;
        }
        // An expanded panel stays; any other state is hidden.
        if (slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }

        // The result goes onto the activity; this method does not finish it.
        activity.setResult(resultCode, intent);

    }

    private void finishWithCode(int code) {

        sendResult(code);
    }

    // Frees the player only on devices where DeviceUtils.hasICS returns false.
    private void releasePlayerIfOld() {
        if (playerService != null && !DeviceUtils.hasICS()) {
            playerService.release();
            playerService.releaseContext();
        }
    }

    // Reopens url through the activity's current intent: the resume position comes from the
    // preference stored under the URI string plus ".last", and the lock state from the current
    // controller when one exists.
    private void reloadMedia(Uri url, String name, boolean start) {
        if (isPlayerReady()) {
            saveProgress();
            playerService.release();
            playerService.releaseContext();
        }

        Intent intent = activity.getIntent();
        if (mediaController != null)
            intent.putExtra("lockScreen", mediaController.isLocked());

        intent.putExtra("startPosition", PreferenceUtils.getFloat(videoUri + ".last", 7.7f));
        intent.putExtra("fromStart", start);
        intent.putExtra("displayName", name);
        intent.setData(url);

        loadIntentExtras(intent);
        videoUri = url;
        if (anchorView != null)
            anchorView.invalidate();
        // Unlike realPlay, this does not post MSG_START_PLAYBACK.
        if (ready != null)
            ready.set(false);
    }

    // Reloads the current URI and name, with fromStart false so the saved position applies.
    public void reOpen() {
        reloadMedia(videoUri, displayName, false);
    }

    public void startPlayer() {
        // Does nothing while the player is not ready, is buffering, or is already playing.
        if (isPlayerReady() && !playerService.isBuffering()) {
            Log.i("VideoActivity#startPlayer");
            if (!playerService.isPlaying()) {
                playerService.start();
            }
        }
    }

    // Uses the service's stop; onResume and the headset receiver later resume through startPlayer.
    public void stopPlaying() {
        if (isPlayerReady())
            playerService.stop();
    }

    private void updateBatteryLevel() {
        if (mediaController != null) {
            mediaController.setBatteryLevel(batteryLevel);
        }
    }

    private boolean isTopActivity() {
        return ApplicationUtils.isTopActivity(activity, activity.getClass().getName());
    }


    public void fileDeleted(long deletedId) {
        // The panel is hidden only when the deleted id matches the loaded video.
        if (videoId == deletedId) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        }
    }

    private void launchLockPattern() {
        // Starts the pattern comparison screen for a result under REQUEST_LOCK_PATTERN.
        startActivityForResult(
                new Intent(
                        MyCoverLockPatternActivity.ACTION_COMPARE_PATTERN,
                        null,
                        activity,
                        MyCoverLockPatternActivity.class),
                REQUEST_LOCK_PATTERN);
    }


    // Applies subtitle visibility and path to the service, sets a 10-pixel bottom margin on the
    // controls container, styles the subtitle view and lays out the video again; all of it is
    // skipped until the player is ready.
    private void configurePlayer() {
        if (isPlayerReady()) {
            PlayerService.configure(playerService, subShown, subPath);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) controlsContainer.getLayoutParams();
            layoutParams.bottomMargin = 10;
            controlsContainer.setLayoutParams(layoutParams);

            VP.applyTitleStyle(titleView);
            if (videoView != null && isPlayerReady())
                updateVideoLayout();
        }
    }

    // All three must hold: onCreate has finished, the service is connected, and the service
    // reports itself initialized.
    private boolean isPlayerReady() {
        return initialized && playerService != null && playerService.isInitialized();
    }


    // Returns the position even when the duration is unknown, but moves the seek bar only for a
    // positive duration.
    private long updateProgress() {
        long position = 0;
        if (playerService != null) {
            position = getCurrentPosition();
            long duration = getDuration();
            if (duration > 0) {
                // 30000 ms of 120000 ms gives 1000 * 30000 / 120000 = 250 on the 0 to 1000 scale.
                long pos = 1000L * position / duration;
                seekBar.setProgress((int) pos);
            }
        }
        return position;
    }

    private void adjustVideoHeight(boolean checkContainerHeight) {
        Point point = getDisplaySize();
        int videoHeight;
        final int screenHeight = point.y;
        final int screenWidth = point.x;

        // Requires a connected service; callers are toggleOrientation and setFullscreen(false).
        videoHeight = playerService.getVideoHeight();
        int calculatedHeight = 0;
        int videoWidth = playerService.getVideoWidth();
        if (videoWidth > 0 && videoHeight > 0) {
            // Keeps the video's aspect at full screen width: a 1920x1080 video on a 1080-wide
            // screen gives 1080 * 1080 / 1920 = 607 after integer division.
            calculatedHeight = screenWidth * videoHeight / videoWidth;
        } else {
            // An unknown size falls back to 16:9 plus 4 pixels: 1080 wide gives 607 + 4 = 611.
            calculatedHeight = screenWidth * 9 / 16 + 4;
        }
        videoContainer.getLayoutParams().height = calculatedHeight;
        videoContainer.requestLayout();
        // The anchor point is the video height as a share of the screen height minus the bottom
        // scroll area, such as 611 over 1920 minus 400, which is about 0.4.
        float umanoAnchorPoint = (float) calculatedHeight / (screenHeight - activity.getResources().getDimension(R.dimen.players_bar_srollview_height));
        slidingPanel.setAnchorPoint(umanoAnchorPoint);
        Logger.d("umanoAnchorPoint:" + umanoAnchorPoint);
        // The parallax offset is the bar height divided by that share: a 56-pixel bar over 0.4
        // gives 140.
        slidingPanel.setParalaxOffset((int) (activity.getResources().getDimension(R.dimen.players_bar_height) / umanoAnchorPoint));

        // collapsed panel in portrait also needs a re-layout
        final boolean needReLayout = slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // Passing true posts MSG_SHOW_PANEL regardless of panel state.
        if (needReLayout || checkContainerHeight) {
            uiHandler.sendEmptyMessage(MSG_SHOW_PANEL);
        }
    }


    private void toggleOrientation() {

        int orientation = getResources().getConfiguration().orientation;
        // In landscape the landscape orientation is locked in; in portrait only the video height
        // is recomputed.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            adjustVideoHeight(false);
        }

    }

    @SuppressWarnings("deprecation")
    private Point getDisplaySize() {
        WindowManager wm = activity.getWindowManager();

        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point;
    }


    // The timer runs with an effectively unbounded duration, ticking every period from resources
    // until canceled; enabling it twice keeps the first timer.
    private void setHideTimer(boolean enable) {
        if (enable) {
            if (hideTimer == null) {
                hideTimer = new ColorCycleTimer(this, Long.MAX_VALUE, getResources().getInteger(R.integer.video_player_preparing_thumb_bg_period));
                hideTimer.start();
            }
        } else {
            if (hideTimer != null) {
                hideTimer.cancel();
            }
            hideTimer = null;
        }
    }


    private void applyControlsVisibility(int visibility) {
        // The hide timer runs exactly while the loading view is visible; without the view nothing
        // changes.
        if (loadingView != null) {
            loadingView.setVisibility(visibility);
            setHideTimer(visibility == View.VISIBLE);
        }
    }


    private void setFullscreen(boolean enable) {
        if (enable) {
            // Fullscreen hides the system bar and forces landscape unless it is already requested.
            setSystemUiFlags(true);
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            toolbarContainer.setVisibility(View.GONE);

            // The container fills its parent, replacing the height adjustVideoHeight set for
            // portrait.
            ViewGroup.LayoutParams layoutParams = videoContainer.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoContainer.requestLayout();


            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

            updateVideoLayout();
            // The controller is built after the layout change so it anchors on the resized
            // container.
            createMediaController();
        } else {
            setSystemUiFlags(false);

            toolbarContainer.setVisibility(View.VISIBLE);
            // adjustVideoHeight(true) restores the aspect height and posts MSG_SHOW_PANEL every
            // time.
            adjustVideoHeight(true);
            updateVideoLayout();
            saveMediaControllerState();
        }

    }

    private void setWindowFlags(boolean enable) {
        // From API 19 the translucent status and navigation flags change together; below 19
        // nothing changes.
        if (Build.VERSION.SDK_INT >= 19) {
            if (!enable) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }

        }

    }

    // FLAG_FULLSCREEN and translucency are set oppositely: fullscreen on clears the translucent
    // bars, fullscreen off makes them translucent.
    private void setSystemUiFlags(boolean enable) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (enable) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            setWindowFlags(!enable);
        }
    }

    private void updateVideoLayout() {
        VideoView.layout(videoView, playerService, videoAspectMode);
    }

    private void saveProgress() {
        // The bookmark is the played fraction, 30000 of 120000 ms giving 0.25, or 1.0 once
        // watched; play status and a thumbnail attempt follow each save.
        if (playerService != null && videoUri != null) {
            PlayerService.saveProgress(playerService, videoUri, watched);
            if (watched)
                ProviderUtil.updateMediaPlayBookMark(activity, videoId, 1.0f);
            else
                ProviderUtil.updateMediaPlayBookMark(activity, videoId, (float) ((double) playerService.getCurrentPosition() / playerService.getDuration()));
            ProviderUtil.updateMediaPlayStatus(activity, videoId);

            captureThumbnail();
        }
    }

    /**
     * 截取视频缩略图
     */
    private void captureThumbnail() {
        if (playerService != null) {
            long position = playerService.getCurrentPosition();
            long duration = playerService.getDuration();
            // With a 100000 ms video at 85000 ms only 15000 ms remain, under the 20000 ms margin,
            // so no capture happens.
            if (position < THUMBNAIL_MIN_POSITION_MS || duration - position < THUMBNAIL_MIN_POSITION_MS) {
                return;
            }
            Uri uri = Uri.withAppendedPath(MediaStore.Video.Thumbnails.CONTENT_URI, "" + videoId);
            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);

            // A frame is grabbed only when no thumbnail row exists for videoId, so an existing
            // thumbnail is never replaced.
            if (cursor == null || cursor.getCount() < 1) {


                Bitmap bitmap = playerService.getCurrentFrame();
                if (bitmap == null) {
                    if (cursor != null) {
                        cursor.close();
                    }
                    return;
                }
                // option 2: recycle the input frame
                bitmap = ThumbnailUtils.extractThumbnail(bitmap, 212, 160, 2);


                // A random UUID file name in the app's thumbnail directory keeps captures from
                // overwriting each other.
                File outPutFile = new File(Application.OPLAYER_VIDEO_THUMB, UUID.randomUUID().toString());
                String absolutePath = outPutFile.getAbsolutePath();

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(outPutFile);
                    // Written as JPEG at quality 100.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();

                } catch (FileNotFoundException e) {
                    if (Logger.getIsLog()) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    if (Logger.getIsLog()) {
                        e.printStackTrace();
                    }
                }
                if (bitmap != null) {
                    // The scaled bitmap is recycled once written and cannot be drawn afterwards.
                    bitmap.recycle();
                }

                ContentValues values = new ContentValues();
                // The row holds the written file path, the owning video id and the share path from
                // the intent's path extra.
                values.put("_data", absolutePath);
                values.put("video_id", videoId);
                values.put("smb_path", smbPath);

                // A file that could not be written gets no row, so a later capture can try again.
                Uri result = outPutFile.exists() ? activity.getContentResolver().insert(MediaStore.Video.Thumbnails.CONTENT_URI, values) : null;
                if (result != null) {
                    ((MainActivity) getActivity()).updateThumbnail();
                }

            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    private float getResumePosition() {
        // fromStart takes precedence, then an intent startPosition strictly between 0 and 1 such
        // as 0.4; the default -1 or a value of 1.0 falls through to the stored bookmark.
        if (fromStart)
            return 1.1F;
        else if (!(startPosition <= 0) && !(startPosition >= 1))
            return startPosition;
        else {
            float mediaPlayBookMark = ProviderUtil.getMediaPlayBookMark(activity, videoId);
            return mediaPlayBookMark;
        }
    }

    @Override
    public int getBufferPercentage() {
        // The service reports buffering as a percentage, 0 to 100. It returns 0 until the
        // player is ready.
        return isPlayerReady() ? (int) playerService.getBufferProgress() : 0;
    }

    @Override
    public long getCurrentPosition() {
        // Before the player is ready the position is estimated as resume fraction times duration,
        // 0.25 of 120000 giving 30000; with no service it is 0.
        return isPlayerReady() ? playerService.getCurrentPosition() : playerService == null ? 0 : (long) (getResumePosition() * playerService.getDuration());
    }

    @Override
    public long getDuration() {
        // Reports 0 until the player is ready, which keeps updateProgress from moving the seek
        // bar.
        return isPlayerReady() ? playerService.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return isPlayerReady() ? playerService.isPlaying() : false;
    }

    @Override
    public void pause() {
        // Uses the service's stop, the same call as stopPlaying.
        if (isPlayerReady())
            playerService.stop();
    }

    @Override
    public void seekTo(long pos) {
        // Milliseconds become a fraction of the duration: seeking to 30000 in a 120000 ms video
        // passes 0.25.
        if (isPlayerReady())
            playerService.seekTo((float) ((double) pos / playerService.getDuration()));


    }

    @Override
    public void start() {
        if (isPlayerReady()) {
            // A pending release takes priority, so start() releases the player instead of resuming
            // it.
            if (playPending)
                releaseOrDefer();
            else
                playerService.start();
        }
    }

    @Override
    public void previous() {
    }

    @Override
    public void next() {
        // Only a positive videoId is looked up; the provider's next URI with that id appended
        // yields the following video as its first row.
        if (videoId > 0) {
            Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.CONTENT_NEXT_URI, "" + videoId);
            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);

            if (cursor != null && cursor.moveToNext()) {
                VideoMedia videoMedia = new VideoMedia(cursor);

                cursor.close();
                // Recorded before play() so sendResult reports the id of the video moved to.
                currentVideoId = (int) videoMedia._id;
                play(videoMedia);
            } else if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public float scale(float scaleFactor) {
        // Uses the current aspect mode and returns VideoView.scale's result.
        return VideoView.scale(videoView, playerService, videoAspectMode, scaleFactor);
    }

    @Override
    public void snapshot() {
        // The current frame is handed to ImageUtils.saveSnapshot for storage.
        Bitmap bitmap = playerService.getCurrentFrame();
        ImageUtils.saveSnapshot(activity, bitmap);
    }


    // Time of the last press that showed the exit toast; starting at 0 makes the first press with
    // a hidden panel show the toast.
    private long lastBackPressTime = 0;

    /**
     * Back key handling: leaves landscape or anchors the expanded panel, hides a visible panel,
     * otherwise exits on a second press within two seconds.
     */
    public void onActivityBackpressed() {

        if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
            }
        } else if (slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);

        } else {
            // A first press at time t shows the toast; a second at t + 1500 ms finishes the
            // activity, while one at t + 2500 ms shows the toast again and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(activity, R.string.notice_double_click_normal_exit, Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                activity.finish();
            }
        }
    }

    @Override
    public void toggleVideoMode(int mode) {
        // The new mode persists for later layout and scale calls.
        videoAspectMode = mode;
        updateVideoLayout();
    }

    @Override
    public void stop() {
        // Stopping is routed through the activity's back handling.
        activity.onBackPressed();
    }

    @Override
    public long goForward() {
        // Returns 0 without seeking, as does goBack.
        return 0;
    }

    @Override
    public long goBack() {
        return 0;
    }

    @Override
    public void removeLoadingView() {
        // Hides the loading view directly, without going through applyControlsVisibility.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        Logger.i("onSurfaceCreated");
        surfaceCreated = true;
        // With the service bound, a play requested before the surface existed starts now.
        if (serviceBound)
            uiHandler.sendEmptyMessage(MSG_START_PLAYBACK);
        // Attaching the holder lets the service render into the new surface.
        if (playerService != null)
            playerService.setDisplay(holder);
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A size or format change lays the video out again when a service exists.
        if (playerService != null)
            updateVideoLayout();
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        Log.i("onSurfaceDestroyed");
        // Surface loss is forwarded to PlayerService.onSurfaceDestroyed with the current service
        // reference.
        PlayerService.onSurfaceDestroyed(playerService);
    }

    private void openWithExternalPlayer() {
        // Uses videoUri as loaded, with a MIME type taken from its string; nothing happens before
        // a video is loaded.
        if (videoUri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(videoUri, MediaFile.getMimeType(videoUri.toString()));
            startActivity(intent);
        }
    }

    // Accessors for the helper classes in the unnamed package.
    public static MainActivity getMainActivity(VideoPlayFragment f) {
        return f.activity;
    }

    public static Handler getUiHandler(VideoPlayFragment f) {
        return f.uiHandler;
    }

    public static Handler getSubtitleHandler(VideoPlayFragment f) {
        return f.playHandler;
    }

    public static PlayerService getPlayer(VideoPlayFragment f) {
        return f.playerService;
    }

    public static void setPlayerService(VideoPlayFragment f, PlayerService service) {
        f.playerService = service;
    }

    public static void setServiceBound(VideoPlayFragment f, boolean bound) {
        f.serviceBound = bound;
    }

    public static boolean isSurfaceCreated(VideoPlayFragment f) {
        return f.surfaceCreated;
    }

    public static Object getLock(VideoPlayFragment f) {
        return f.lock;
    }

    public static AtomicBoolean getReadyFlag(VideoPlayFragment f) {
        return f.ready;
    }

    public static PlayerService.VPlayerListener getPlayerListener(VideoPlayFragment f) {
        return f.playerListener;
    }

    public static Uri getVideoUri(VideoPlayFragment f) {
        return f.videoUri;
    }

    public static void setVideoUri(VideoPlayFragment f, Uri uri) {
        f.videoUri = uri;
    }

    public static VideoView getSurfaceView(VideoPlayFragment f) {
        return f.videoView;
    }

    public static OutlineTextView getSubtitleText(VideoPlayFragment f) {
        return f.titleView;
    }

    public static ImageView getPosterView(VideoPlayFragment f) {
        return f.posterView;
    }

    public static String getDisplayName(VideoPlayFragment f) {
        return f.displayName;
    }

    // Returns the resume fraction from getResumePosition, not the seek bar value.
    public static float getProgress(VideoPlayFragment f) {
        return f.getResumePosition();
    }

    public static boolean isSaveUri(VideoPlayFragment f) {
        return f.saveUri;
    }

    public static int getParentId(VideoPlayFragment f) {
        return f.parentId;
    }

    public static boolean isHwCodec(VideoPlayFragment f) {
        return f.hwCodec;
    }

    public static TextView getInfoText(VideoPlayFragment f) {
        return f.infoText;
    }

    // Also starts or stops the hide timer along with the loading view.
    public static void setControlsVisibility(VideoPlayFragment f, int visibility) {
        f.applyControlsVisibility(visibility);
    }

    public static boolean checkPlayerReady(VideoPlayFragment f) {
        return f.isPlayerReady();
    }

    public static boolean isPlayPending(VideoPlayFragment f) {
        return f.playPending;
    }

    // Only calls releaseOrDefer: frees a ready player after saving progress, or marks the release
    // as pending.
    public static void stopAndReleaseOrDefer(VideoPlayFragment f) {
        f.releaseOrDefer();
    }

    public static void applyPlayerSettings(VideoPlayFragment f) {
        f.configurePlayer();
    }

    public static void refreshVideoLayout(VideoPlayFragment f) {
        f.updateVideoLayout();
    }

    public static boolean isLandscape(VideoPlayFragment f) {
        return f.landscape;
    }

    public static void setLandscape(VideoPlayFragment f, boolean landscape) {
        f.landscape = landscape;
    }

    public static void handleOrientationToggle(VideoPlayFragment f) {
        f.toggleOrientation();
    }

    public static TextView getHintText(VideoPlayFragment f) {
        return f.hintText;
    }

    // Goes through sendResult, which sets the activity's result without finishing it.
    public static void finishFromFragment(VideoPlayFragment f, int code) {
        f.finishWithCode(code);
    }

    public static MediaScannerService getScanner(VideoPlayFragment f) {
        return f.getMediaScannerService();
    }

    public static void setUserPaused(VideoPlayFragment f, boolean paused) {
        f.userPaused = paused;
    }

    public static SlidingUpPanelLayout getSlidingPanel(VideoPlayFragment f) {
        return f.slidingPanel;
    }

    // Moves the seek bar as a side effect and returns the current position.
    public static long pollProgress(VideoPlayFragment f) {
        return f.updateProgress();
    }

    public static ProgressBar getSeekBar(VideoPlayFragment f) {
        return f.seekBar;
    }

    public static void setWatched(VideoPlayFragment f, boolean watched) {
        f.watched = watched;
    }

    public static int getLoopCount(VideoPlayFragment f) {
        return f.loopCount;
    }

    // Decrements first and returns the new count: a count of 1 returns 0.
    public static int decrementLoopCount(VideoPlayFragment f) {
        return --f.loopCount;
    }

    public static MediaController getMediaController(VideoPlayFragment f) {
        return f.mediaController;
    }

    public static void setBatteryLevel(VideoPlayFragment f, String level) {
        f.batteryLevel = level;
    }

    public static void refreshBatteryLevel(VideoPlayFragment f) {
        f.updateBatteryLevel();
    }

    public static ProgressHelper getProgressHelper(VideoPlayFragment f) {
        return f.progressHelper;
    }

    public static int getProgressTicks(VideoPlayFragment f) {
        return f.cycleIndex;
    }

    public static void setProgressTicks(VideoPlayFragment f, int ticks) {
        f.cycleIndex = ticks;
    }

    // Increments first: from the initial -1 the first call returns 0.
    public static int nextProgressTick(VideoPlayFragment f) {
        return ++f.cycleIndex;
    }

    public static RatingBar getRatingBar(VideoPlayFragment f) {
        return f.ratingBar;
    }

    public static long getVideoId(VideoPlayFragment f) {
        return f.videoId;
    }

    public static CheckBox getFavoriteCheckBox(VideoPlayFragment f) {
        return f.favoriteCheckBox;
    }

    public static ImageView getThumbnailView(VideoPlayFragment f) {
        return f.thumbnailView;
    }

    public static TextView getTitleText(VideoPlayFragment f) {
        return f.titleText;
    }

    public static VideoMedia getCurrentMedia(VideoPlayFragment f) {
        return f.currentMedia;
    }

    public static void setFullscreenFor(VideoPlayFragment f, boolean enable) {
        f.setFullscreen(enable);
    }

    public static boolean checkTopActivity(VideoPlayFragment f) {
        return f.isTopActivity();
    }

    public static void launchLockPatternFor(VideoPlayFragment f) {
        f.launchLockPattern();
    }

    public static void openExternal(VideoPlayFragment f) {
        f.openWithExternalPlayer();
    }

    public static void updateFileName(VideoPlayFragment f) {
        f.updateFileNameField();
    }
}
