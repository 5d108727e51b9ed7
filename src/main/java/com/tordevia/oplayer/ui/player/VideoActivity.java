/*
 * Reads the playback options from the launching intent, builds the views and registers broadcast
 * receivers in onCreate, binds PlayerService in onStart and unbinds it in onStop. The media opens
 * through the MSG_START_PLAYBACK message on the activity's handler. The surface callback sends
 * that message once the service is bound. Helper classes in the unnamed package do the handler,
 * receiver and service work and reach this activity's state only through the static accessors at
 * the end. The created flag gates every later lifecycle method, so an instance that finished early
 * in onCreate never touches views, receivers or the service.
 */
package com.tordevia.oplayer.ui.player;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mo.tokyoman.R;
import com.tordevia.oplayer.OPreference;
import com.tordevia.oplayer.ui.vitamio.InitActivity;
import com.tordevia.oplayer.util.ImageUtils;
import com.tordevia.oplayer.util.IntentHelper;
import com.tordevia.oplayer.util.ToastUtils;

import io.vov.vitamio.Vitamio;
import io.vov.vitamio.utils.Log;
import io.vov.vitamio.widget.OutlineTextView;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BatteryReceiver;
import unnamed.ResumePlaybackReceiver;
import unnamed.ScreenStateReceiver;
import unnamed.SubtitleHandler;
import unnamed.VideoActivityHandler;
import unnamed.VideoPlayerListener;
import unnamed.VideoServiceConnection;

/**
 * The full-screen player for a video handed over by an ACTION_VIEW intent. It binds PlayerService
 * and opens the intent's URI once both the service and the surface are there. Before Vitamio is set
 * up it goes through InitActivity, which starts it again.
 */
public class VideoActivity extends Activity implements MediaController.MediaPlayerControl, VideoView.SurfaceCallback {

    /**
     * Result code that exitWithResult hands back when the intent carries no playable URI; it also
     * makes applyResult show the cannot-play toast.
     */
    public static final int RESULT_FAILED = -7;

    /**
     * The filters are static and shared by every instance; only the receivers are created per
     * activity.
     */
    private static final IntentFilter USER_PRESENT_FILTER = new IntentFilter(Intent.ACTION_USER_PRESENT);
    private static final IntentFilter SCREEN_FILTER = new IntentFilter(Intent.ACTION_SCREEN_ON);
    private static final IntentFilter BATTERY_FILTER = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

    static {
        // One filter carries both screen on and screen off, so the single screen receiver hears
        // both changes.
        SCREEN_FILTER.addAction(Intent.ACTION_SCREEN_OFF);
    }

    /**
     * Set only at the end of onCreate, and stays false when onCreate bailed out for Vitamio set-up
     * or a missing URI; every lifecycle method then returns at once.
     */
    private boolean created = false;
    /**
     * True between onResume and onPause; needsResume reads it.
     */
    private boolean resumed = false;
    private Uri mediaUri;
    private String displayName, subPath, batteryLevel;
    private boolean needLock, fromStart, saveUri, subShown, hwCodec;
    /**
     * Fraction of the duration to start at; -1 when the intent gives none, which resumePosition
     * treats as "use the saved position".
     */
    private float startPosition;
    /**
     * loopCount defaults to 1 and getRepeatCount counts it down by one per call; parentId defaults
     * to 0.
     */
    private int loopCount, parentId;
    /**
     * Passed to saveProgress with the position and set from outside through setPlaybackCompleted.
     */
    private boolean playbackCompleted = false;
    /**
     * Set from outside through setCloseComplete; onResume reopens the media when it is true and
     * the player is not initialized.
     */
    private boolean closeComplete = false;
    /**
     * Starts in the fit-inside mode; toggleVideoMode changes it and lays the view out again.
     */
    private int videoMode = VideoView.VIDEO_LAYOUT_SCALE;

    private VideoView surfaceView;
    private View loadingView;
    private TextView loadingText;
    private OutlineTextView subtitleText;
    private ImageView subtitleImage;
    private View videoRoot;

    private MediaController mediaController;
    private PlayerService playerService;
    private ServiceConnection serviceConnection;
    /**
     * Cleared in onStop right after unbinding, so unbindService runs at most once per binding.
     */
    private boolean serviceBound = false;
    private boolean surfaceCreated = false;
    /**
     * Shared with the helper classes through getOpenLock so they can serialise opening the media.
     */
    private final Object openLock = new Object();
    /**
     * Guards the open: reOpen sets it false so the next start message opens again, and
     * markOpenFailed sets it true so it does not.
     */
    private final AtomicBoolean listenerAttached = new AtomicBoolean(false);
    private final Handler handler = new VideoActivityHandler(this);
    private final Handler subtitleHandler = new SubtitleHandler(this);
    /**
     * One listener instance per activity, handed out by getPlayerListener.
     */
    private final PlayerService.VPlayerListener playerListener = new VideoPlayerListener(this);

    /**
     * Flips on each manageReceivers call, so the first call registers and the second unregisters.
     */
    private boolean receiversRegistered = false;
    private ScreenStateReceiver screenReceiver;
    private ResumePlaybackReceiver userPresentReceiver;
    private BatteryReceiver batteryReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When Vitamio still has to be set up, this activity has already finished, so nothing else
        // runs and created stays false.
        if (!checkVitamioLibs())
            return;
        serviceConnection = new VideoServiceConnection(this);
        // Makes the volume keys change the music stream during playback.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // A missing URI ends the activity with RESULT_FAILED inside parseIntent, before any view
        // exists.
        if (!parseIntent(getIntent()))
            return;
        hwCodec = OPreference.isHwCodec();
        setContentView(R.layout.activity_video_player);
        // Clears the window background so nothing is drawn behind the video layout.
        getWindow().setBackgroundDrawable(null);
        videoRoot = findViewById(R.id.video_root);
        surfaceView = (VideoView) findViewById(R.id.video);
        // The hardware codec preference decides the surface type, and this activity receives the
        // surface callbacks.
        surfaceView.initialize(this, this, hwCodec);
        subtitleText = (OutlineTextView) findViewById(R.id.subtitle_text);
        subtitleImage = (ImageView) findViewById(R.id.subtitle_image);
        loadingView = findViewById(R.id.video_loading);
        loadingText = (TextView) findViewById(R.id.video_loading_text);
        // This is the first call after creation, so it registers the three receivers; onDestroy
        // calls it again to unregister them.
        manageReceivers();
        created = true;
    }

    /**
     * Until Vitamio is set up, InitActivity runs first and starts this activity again with the same
     * intent and "fromVitamioInitActivity".
     */
    private boolean checkVitamioLibs() {
        // Checking the extra set on the restart lets a launch from InitActivity through, even if
        // Vitamio still reports itself uninitialized, instead of sending it back to InitActivity
        // again.
        if (!Vitamio.isInitialized(this) && !getIntent().getBooleanExtra("fromVitamioInitActivity", false)) {
            Intent i = new Intent(this, InitActivity.class);
            // The original extras and data go along, so the restarted activity gets the same
            // intent; package and class name tell InitActivity which activity to start.
            i.putExtras(getIntent());
            i.setData(getIntent().getData());
            i.putExtra("package", getPackageName());
            i.putExtra("className", getClass().getName());
            startActivity(i);
            finish();
            return false;
        }
        return true;
    }

    private boolean parseIntent(Intent intent) {
        // IntentHelper turns the intent into a URI; null means there is nothing to play.
        Uri uri = IntentHelper.getIntentUri(intent);
        if (uri == null) {
            exitWithResult(this, RESULT_FAILED);
            return false;
        }
        mediaUri = uri;
        // Defaults when the extras are absent: no screen lock, no forced start from the beginning,
        // position saved, no explicit start, one play, subtitles shown.
        needLock = intent.getBooleanExtra("lockScreen", false);
        displayName = intent.getStringExtra("displayName");
        fromStart = intent.getBooleanExtra("fromStart", false);
        saveUri = intent.getBooleanExtra("saveUri", true);
        startPosition = intent.getFloatExtra("startPosition", -1);
        loopCount = intent.getIntExtra("loopCount", 1);
        parentId = intent.getIntExtra("parentId", 0);
        subPath = intent.getStringExtra("subPath");
        subShown = intent.getBooleanExtra("subShown", true);
        Log.i("L: %b, N: %s, S: %b, P: %f, LP: %d", needLock, displayName, fromStart, startPosition, loopCount);
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!created)
            return;
        Intent intent = new Intent(this, PlayerService.class);
        // The codec choice rides on the bind intent, and BIND_AUTO_CREATE creates the service if
        // it is not running.
        intent.putExtra("isHWCodec", hwCodec);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (!created)
            return;
        if (isInitialized()) {
            // While the keyguard is up, playback is not started here.
            if (!((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode())
                startPlayer();
        } else if (closeComplete) {
            // The player was closed, so the media is opened again from the saved position.
            reOpen();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        if (!created)
            return;
        if (isInitialized()) {
            // The position is saved before stopping, so it records where the user left off.
            savePosition();
            if (playerService.isPlaying())
                stopPlayer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!created)
            return;
        // The surface is released before unbinding, while playerService is still set.
        if (isInitialized())
            playerService.releaseSurface();
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!created)
            return;
        manageReceivers();
        // The service and its context are released only when it is not playing.
        if (isInitialized() && !playerService.isPlaying()) {
            playerService.release();
            playerService.releaseContext();
        }
        // The controller is released whether or not the service was ever initialized.
        if (mediaController != null)
            mediaController.release();
    }

    /**
     * Registers the screen, user-present and battery receivers on the first call and unregisters
     * them on the next.
     */
    private void manageReceivers() {
        if (!receiversRegistered) {
            screenReceiver = new ScreenStateReceiver(this, null);
            registerReceiver(screenReceiver, SCREEN_FILTER);
            userPresentReceiver = new ResumePlaybackReceiver(this, null);
            registerReceiver(userPresentReceiver, USER_PRESENT_FILTER);
            batteryReceiver = new BatteryReceiver(this, null);
            registerReceiver(batteryReceiver, BATTERY_FILTER);
            receiversRegistered = true;
        } else {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the flag is cleared either way.
            try {
                unregisterReceiver(screenReceiver);
                unregisterReceiver(userPresentReceiver);
                unregisterReceiver(batteryReceiver);
            } catch (IllegalArgumentException e) {
                // not registered
            }
            receiversRegistered = false;
        }
    }

    /**
     * Opens the same media again after it was closed, from the saved position.
     */
    private void reOpen() {
        // Example: a saved position of 0.4 becomes startPosition, and with fromStart false
        // resumePosition returns 0.4.
        startPosition = PlayerService.lastPosition(mediaUri);
        fromStart = false;
        closeComplete = false;
        listenerAttached.set(false);
        // With the service bound and the surface present the start message goes out now; while the
        // surface is gone, onSurfaceCreated sends it when the surface comes back.
        if (serviceBound && surfaceCreated)
            handler.sendEmptyMessage(VideoPlayFragment.MSG_START_PLAYBACK);
    }

    private boolean isInitialized() {
        // The media counts as open only after onCreate has finished, the service is connected, and
        // the service reports itself initialized.
        return created && playerService != null && playerService.isInitialized();
    }

    public void startPlayer() {
        // Starting is skipped while the service is buffering and when it is already playing.
        if (isInitialized() && !playerService.isBuffering()) {
            Log.i("VideoActivity#startPlayer");
            if (!playerService.isPlaying())
                playerService.start();
        }
    }

    public void stopPlayer() {
        if (isInitialized())
            playerService.stop();
    }

    /**
     * Saves the position under the URI unless the intent said not to (saveUri false).
     */
    private void savePosition() {
        // Nothing is saved before the service connects or when the URI is missing.
        if (playerService != null && mediaUri != null && saveUri)
            PlayerService.saveProgress(playerService, mediaUri, playbackCompleted);
    }

    /**
     * From the start (1.1), an explicit position strictly between 0 and 1, or the saved one.
     */
    private float resumePosition() {
        // 1.1 lies outside the 0-to-1 range used for real positions.
        if (fromStart)
            return 1.1f;
        // Example: the default -1, or 0, or 1.0 all fall back to the saved position, while 0.25 is
        // used as given.
        if (startPosition <= 0 || startPosition >= 1)
            return PlayerService.lastPosition(mediaUri);
        return startPosition;
    }

    private void applyResult(int resultCode) {
        // Pending buffer-progress messages are dropped so none arrive after the result is set.
        handler.removeMessages(VideoPlayFragment.MSG_BUFFER_PROGRESS);
        Intent intent = new Intent();
        intent.putExtra("filePath", String.valueOf(mediaUri));
        if (isInitialized()) {
            // The position goes back as a fraction: 30000 ms into a 120000 ms video gives 0.25.
            intent.putExtra("position", (double) playerService.getCurrentPosition() / playerService.getDuration());
            intent.putExtra("duration", playerService.getDuration());
            savePosition();
        }
        // Only the failure code shows the toast; any other result code leaves silently.
        if (resultCode == RESULT_FAILED)
            ToastUtils.showLongToast(R.string.video_cannot_play);
        setResult(resultCode, intent);
    }

    private void applyPlayerSettings() {
        if (isInitialized()) {
            // Runs only with open media, since the service has to exist to take the subtitle
            // settings.
            PlayerService.configure(playerService, subShown, subPath);
            VP.applyTitleStyle(subtitleText);
        }
    }

    private void layoutVideo() {
        VideoView.layout(surfaceView, playerService, videoMode);
    }

    private void createMediaController() {
        if (mediaController != null) {
            // A controller being replaced hands its lock state to the new one, so recreating it
            // keeps the screen locked or unlocked as the user left it.
            needLock = mediaController.isLocked();
            mediaController.release();
        }
        mediaController = new MediaController(this, needLock);
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(videoRoot);
        String name = displayName;
        // With no display name from the intent the last URI segment is shown, and an empty string
        // when that is null too.
        if (name == null)
            name = mediaUri.getLastPathSegment();
        mediaController.setFileName(name == null ? "" : name);
        // A battery level received before this controller existed is shown at once.
        if (batteryLevel != null)
            mediaController.setBatteryLevel(batteryLevel);
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        Log.i("onSurfaceCreated");
        surfaceCreated = true;
        // The start message goes out only once the service is bound.
        if (serviceBound)
            handler.sendEmptyMessage(VideoPlayFragment.MSG_START_PLAYBACK);
        // The new holder goes to the service whenever one is connected, even when no start message
        // is sent.
        if (playerService != null)
            playerService.setDisplay(holder);
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A size change lays the video out again only once the service is connected.
        if (playerService != null)
            layoutVideo();
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        Log.i("onSurfaceDestroyed");
        // Cleared first, so a reOpen while the surface is gone does not send the start message.
        surfaceCreated = false;
        PlayerService.onSurfaceDestroyed(playerService);
    }

    @Override
    public void start() {
        if (isInitialized())
            playerService.start();
    }

    @Override
    public void pause() {
        if (isInitialized())
            playerService.stop();
    }

    @Override
    public void stop() {
        // Stop from the controller acts as the back key, so the activity leaves instead of idling.
        onBackPressed();
    }

    @Override
    public void seekTo(long pos) {
        if (isInitialized())
            playerService.seekTo((float) ((double) pos / playerService.getDuration()));
    }

    @Override
    public boolean isPlaying() {
        return isInitialized() && playerService.isPlaying();
    }

    @Override
    public long getDuration() {
        return isInitialized() ? playerService.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return isInitialized() ? playerService.getCurrentPosition() : 0;
    }

    @Override
    public int getBufferPercentage() {
        // The service's buffer progress is cut down to a whole percent.
        return isInitialized() ? (int) playerService.getBufferProgress() : 0;
    }

    @Override
    public void previous() {
    }

    @Override
    public void next() {
        // A video handed over by another app is not in the library: there is no next one.
    }

    @Override
    public long goForward() {
        return 0;
    }

    @Override
    public long goBack() {
        return 0;
    }

    @Override
    public void toggleVideoMode(int mode) {
        // The mode is kept, so later surface changes lay out in it too.
        videoMode = mode;
        layoutVideo();
    }

    @Override
    public void showMenu() {
    }

    @Override
    public void removeLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Saves the current frame as a JPEG under the cache's Snapshot folder.
     */
    @Override
    public void snapshot() {
        // With no open media, the helper gets null instead of a frame.
        ImageUtils.saveSnapshot(this, isInitialized() ? playerService.getCurrentFrame() : null);
    }

    /**
     * A pinch scales the picture; with no video size known yet it stays as it is.
     */
    @Override
    public float scale(float scaleFactor) {
        // The size check also keeps VideoView.scale from dividing by a zero height.
        if (playerService.getVideoWidth() <= 0 || playerService.getVideoHeight() <= 0)
            return 1f;
        return VideoView.scale(surfaceView, playerService, videoMode, scaleFactor);
    }

    // Accessors for the helper classes in the unnamed package.
    public static Object getOpenLock(VideoActivity a) {
        return a.openLock;
    }

    public static AtomicBoolean getListenerAttached(VideoActivity a) {
        return a.listenerAttached;
    }

    public static PlayerService getPlayerService(VideoActivity a) {
        return a.playerService;
    }

    public static void setPlayerService(VideoActivity a, PlayerService service) {
        a.playerService = service;
    }

    public static void setServiceBound(VideoActivity a, boolean bound) {
        a.serviceBound = bound;
    }

    public static boolean isSurfaceCreated(VideoActivity a) {
        return a.surfaceCreated;
    }

    public static PlayerService.VPlayerListener getPlayerListener(VideoActivity a) {
        return a.playerListener;
    }

    public static Uri getMediaUri(VideoActivity a) {
        return a.mediaUri;
    }

    public static void setMediaUri(VideoActivity a, Uri uri) {
        a.mediaUri = uri;
    }

    public static VideoView getSurfaceView(VideoActivity a) {
        return a.surfaceView;
    }

    public static String getDisplayName(VideoActivity a) {
        return a.displayName;
    }

    public static boolean getSaveUri(VideoActivity a) {
        return a.saveUri;
    }

    public static float getStartPosition(VideoActivity a) {
        // Hands out the resolved start position, not the raw intent value.
        return a.resumePosition();
    }

    public static int getParentId(VideoActivity a) {
        return a.parentId;
    }

    public static boolean isHwCodec(VideoActivity a) {
        return a.hwCodec;
    }

    public static Handler getHandler(VideoActivity a) {
        return a.handler;
    }

    public static Handler getSubtitleHandler(VideoActivity a) {
        return a.subtitleHandler;
    }

    public static OutlineTextView getSubtitleText(VideoActivity a) {
        return a.subtitleText;
    }

    public static ImageView getSubtitleImage(VideoActivity a) {
        return a.subtitleImage;
    }

    public static TextView getLoadingText(VideoActivity a) {
        return a.loadingText;
    }

    public static void setLoadingVisibility(VideoActivity a, int visibility) {
        a.loadingView.setVisibility(visibility);
    }

    /**
     * Applies the player settings (buffer, quality, subtitles) once the media is open.
     */
    public static void refreshVideoInfo(VideoActivity a) {
        a.applyPlayerSettings();
    }

    public static void setVideoLayout(VideoActivity a) {
        a.layoutVideo();
    }

    public static void attachMediaController(VideoActivity a) {
        // Each call replaces the controller and carries over its lock state.
        a.createMediaController();
    }

    public static MediaController getMediaController(VideoActivity a) {
        return a.mediaController;
    }

    /**
     * Sets the result and finishes; a failed open also says that the video cannot be played.
     */
    public static void exitWithResult(VideoActivity a, int resultCode) {
        // The result is set before finish so the caller receives it.
        a.applyResult(resultCode);
        a.finish();
    }

    /**
     * After a failed open, message 0 does not open the media again.
     */
    public static void markOpenFailed(VideoActivity a) {
        // Uses the same flag that reOpen clears.
        a.listenerAttached.set(true);
    }

    public static void setPlaybackCompleted(VideoActivity a, boolean completed) {
        a.playbackCompleted = completed;
    }

    public static void setCloseComplete(VideoActivity a, boolean complete) {
        a.closeComplete = complete;
    }

    /**
     * The loop count from the intent: 0 repeats for ever.
     */
    public static int getRepeatMode(VideoActivity a) {
        return a.loopCount;
    }

    /**
     * The plays left, counting this one off: each call lowers the count by one and returns the
     * value before.
     */
    public static int getRepeatCount(VideoActivity a) {
        // Example: with loopCount 2, successive calls return 2, then 1, then 0, leaving -1 behind.
        return a.loopCount--;
    }

    /**
     * The screen is unlocked while this player is in front with its media open.
     */
    public static boolean needsResume(VideoActivity a) {
        return a.resumed && a.isInitialized();
    }

    public static void setBatteryLevel(VideoActivity a, String level) {
        // Cached so that createMediaController can show it on a controller built later.
        a.batteryLevel = level;
    }

    public static void updateBatteryView(VideoActivity a) {
        // Before a controller exists, the level is only cached.
        if (a.mediaController != null && a.batteryLevel != null)
            a.mediaController.setBatteryLevel(a.batteryLevel);
    }
}
