/*
 * Plays library videos in the main screen's sliding panel. setUp starts the local HTTP server,
 * binds the scanner and player services, builds MainActivity, takes the VideoPlayFragment in the
 * sliding frame layout together with its PlayerService, and fires the surface callbacks. Tests
 * insert rows with addVideo and start them with MainActivity.playVideo. waitUntil polls in real
 * time for the engine and server threads, while idle, advance and settleUntil move only the main
 * looper's clock. Static state such as the VIP type, the probation start, the lock flag, the first
 * day and the play count is set in tests and reset in tearDown, which also stops the server.
 */
package com.tordevia.oplayer.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mo.tokyoman.BoundServices;
import com.mo.tokyoman.R;
import com.mo.tokyoman.playfile.service.PlayFileService;
import com.mo.tokyoman.playfile.util.FileUtil;
import com.mo.tokyoman.remote.UserUtil;
import com.mo.tokyoman.service.MediaScannerService;
import com.mo.tokyoman.ui.MainActivity;
import com.mo.tokyoman.ui.MyCoverLockPatternActivity;
import com.obderia.provider.MediaStore;
import com.obderia.provider.ProviderUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tordevia.oplayer.OPreference;
import com.tordevia.oplayer.po.VideoMedia;
import com.tordevia.oplayer.util.PreferenceUtils;

import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import unnamed.SlidingPanelListener;

/**
 * A library video played in the main screen's sliding panel, read by the player engine from the
 * app's local HTTP server, which serves it from the loopback Samba.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayFragmentTest {

    /**
     * This path is package-visible because VideoActivityTest plays the same clip.
     */
    static final String CLIP = "smb://127.0.0.1/public/Movies/clip.mp4";

    private ServiceController<PlayFileService> http;
    private ActivityController<MainActivity> main;
    private MainActivity activity;
    private VideoPlayFragment fragment;
    private PlayerService service;

    @Before
    public void setUp() throws Exception {
        // The default is VIP type 2 so the daily play limit does not block playback. Tests lower
        // it where they need the limit.
        UserUtil.vipType = 2;
        OPreference.setLockEnable(false);
        // As in VideoActivityTest, the port is cleared so the wait below sees the new server's
        // port.
        FileUtil.port = 0;
        http = Robolectric.buildService(PlayFileService.class).create();
        waitUntil(() -> FileUtil.port != 0);
        BoundServices.bind(MediaScannerService.class, PlayerService.class);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        fragment = (VideoPlayFragment) activity.getFragmentManager().findFragmentById(R.id.sliding_framelayout);
        // Idling lets the fragment finish binding the player before getPlayer is checked for null.
        idle();
        service = VideoPlayFragment.getPlayer(fragment);
        assertNotNull(service);
        // the panel's surface comes up as on a device
        VideoView surface = (VideoView) fragment.getView().findViewById(R.id.surface);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    @After
    public void tearDown() {
        // These statics outlive the test, so they go back to their zero values here.
        UserUtil.vipType = 0;
        UserUtil.ProbationaryVipStartTime = null;
        OPreference.setLockEnable(false);
        OPreference.writeFirstToday(0);
        OPreference.setPlayCount(0);
        // The stop intent goes through startCommand before destroy, so the server thread ends
        // before the next test.
        http.withIntent(PlayFileService.createIntent(activity).putExtra(PlayFileService.STOP_SERVICE_KEY, true))
                .startCommand(0, 1).destroy();
    }

    @Test
    public void playIsRefusedWithTheUpgradeDialogPastTheDailyCountAndOpensTheServedStreamWhenAllowed() throws Exception {
        VideoMedia clip = addVideo(CLIP, 0f);
        // Type 0 is a non-VIP user, subject to the daily count.
        UserUtil.vipType = 0;
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // The first day is set to a day other than today: day 100 gives 101, and day 365 wraps to
        // 1.
        OPreference.writeFirstToday(today % 365 + 1);
        OPreference.writeToday(today);
        // With 10 plays already counted today, the next play is refused.
        OPreference.setPlayCount(10);
        activity.playVideo(clip);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.upgrage_also_available),
                ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        // The refused play never gives the service a URI.
        assertNull(service.getUri());

        UserUtil.vipType = 2;
        activity.playVideo(clip);
        waitUntil(() -> service.isPlaying());
        assertEquals(Uri.parse(FileUtil.smb2httpReqPath(CLIP)), service.getUri());
        // The expected duration comes from the 300000-byte available_size that addVideo stores,
        // divided by the engine's nominal byte rate and converted to milliseconds.
        assertEquals(300000L * 1000 / io.vov.vitamio.MediaPlayer.NOMINAL_BYTES_PER_SECOND, service.getDuration());
        assertEquals(activity.getString(R.string.play), VideoPlayFragment.getHintText(fragment).getText().toString());
        assertEquals("clip.mp4", VideoPlayFragment.getTitleText(fragment).getText().toString());
    }

    @Test
    public void controllerPlayPauseStepRatioLockSnapshotAndNext() throws Exception {
        playToStart(addVideo(CLIP, 0f));
        // next is inserted after clip, so the controller's next button moves to it.
        VideoMedia next = addVideo("smb://127.0.0.1/public/Movies/next.mp4", 0f);
        // the panel reports its expansion once its slide is drawn, which Robolectric does not draw
        new SlidingPanelListener(fragment).onPanelExpanded(fragment.getView());
        idle();
        MediaController controller = VideoPlayFragment.getMediaController(fragment);
        assertNotNull(controller);
        // The controller shows the title of the file that is playing.
        assertEquals("clip.mp4", ((TextView) controller.findViewById(R.id.mediacontroller_file_name)).getText().toString());

        controller.findViewById(R.id.mediacontroller_play_pause).performClick();
        assertFalse(service.isPlaying());
        controller.findViewById(R.id.mediacontroller_play_pause).performClick();
        assertTrue(service.isPlaying());
        // +35 s from the start of a 1.1 s clip lands at its end
        controller.findViewById(R.id.mediacontroller_step).performClick();
        assertEquals(service.getDuration(), service.getCurrentPosition());

        VideoView surface = VideoPlayFragment.getSurfaceView(fragment);
        int width = surface.getLayoutParams().width, height = surface.getLayoutParams().height;
        controller.findViewById(R.id.mediacontroller_screen_size).performClick();
        // The screen-size button must change at least one dimension of the surface's layout.
        assertTrue(width != surface.getLayoutParams().width || height != surface.getLayoutParams().height);

        controller.findViewById(R.id.mediacontroller_lock).performClick();
        assertTrue(controller.isLocked());
        controller.findViewById(R.id.mediacontroller_lock).performClick();
        assertFalse(controller.isLocked());

        // a snapshot is a JPEG in the cache's Snapshot folder
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        controller.findViewById(R.id.mediacontroller_snapshot).performClick();
        java.io.File[] shots = new java.io.File(com.mo.tokyoman.Application.OPLAYER_CACHE_BASE + "/Snapshot").listFiles();
        assertTrue(shots != null && shots.length == 1 && shots[0].getName().endsWith(".jpg") && shots[0].length() > 0);

        controller.findViewById(R.id.mediacontroller_next).performClick();
        // Next switches the fragment to the following row's ID and title before the new URI is
        // checked.
        assertEquals(next._id, VideoPlayFragment.getVideoId(fragment));
        assertEquals("next.mp4", VideoPlayFragment.getTitleText(fragment).getText().toString());
        idle();
        assertEquals(Uri.parse(FileUtil.smb2httpReqPath(next.path)), service.getUri());
        // it is not on the share: the open fails and the check says so
        waitUntil(() -> activity.getString(R.string.no_file, next.path).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void engineSubtitlesReachTheOutlineTextAndTheImageView() throws Exception {
        playToStart(addVideo(CLIP, 0f));
        // The leading and trailing spaces and the newline are trimmed off the shown text.
        service.onTimedText(" Hello there \n");
        idle();
        assertEquals("Hello there", VideoPlayFragment.getSubtitleText(fragment).getText().toString());
        // The buffer is 2 by 1 pixels at 4 bytes each, so 8 bytes. An image subtitle hides the
        // text view and shows the poster view with a drawable.
        service.onTimedTextUpdate(new byte[2 * 1 * 4], 2, 1);
        idle();
        assertEquals(View.GONE, VideoPlayFragment.getSubtitleText(fragment).getVisibility());
        assertEquals(View.VISIBLE, VideoPlayFragment.getPosterView(fragment).getVisibility());
        assertNotNull(VideoPlayFragment.getPosterView(fragment).getDrawable());
    }

    @Test
    public void resumePositionIsSavedAndReadUnderOneKeyAndAWatchedVideoIsBookmarkedWhole() throws Exception {
        VideoMedia clip = addVideo(CLIP, 0f);
        playToStart(clip);
        // 500 ms passes on the looper clock while playing, and pausing MainActivity saves the
        // position.
        advance(500);
        main.pause();
        String key = FileUtil.smb2httpReqPath(CLIP);
        float saved = ProviderUtil.getMediaPlayBookMark(activity, clip._id);
        // The bookmark is the fraction 500 / duration, within 0.02. The same value is stored under
        // the URL plus ".last" in preferences.
        assertEquals(500f / service.getDuration(), saved, 0.02f);
        assertEquals(saved, PreferenceUtils.getFloat(key + ".last", -1f), 0.0001f);
        // opened again, it starts where it stopped
        activity.playVideo(clip);
        waitUntil(() -> service.isInitialized());
        // Opening the clip again seeks to the saved point, within 25 ms of 500.
        assertEquals(500, service.getCurrentPosition(), 25);

        main.resume();
        // 2000 ms more runs past the end of the clip, so both stores hold 1.0, the bookmark for a
        // whole video, and the result is RESULT_OK.
        advance(2000);
        assertEquals(1.0f, ProviderUtil.getMediaPlayBookMark(activity, clip._id), 0f);
        assertEquals(1.0f, PreferenceUtils.getFloat(key + ".last", -1f), 0f);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void ratingBarAndFavouriteBoxWriteTheProviderByTheToggleRule() throws Exception {
        VideoMedia clip = addVideo(CLIP, 2f);
        playToStart(clip);
        RatingBar rating = VideoPlayFragment.getRatingBar(fragment);
        // One DPAD_RIGHT step raises the rating above 2, and the bar writes the new value to the
        // provider.
        rating.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(rating.getRating() > 2f);
        assertEquals(rating.getRating(), storedRating(clip), 0f);

        CheckBox favourite = VideoPlayFragment.getFavoriteCheckBox(fragment);
        favourite.performClick();
        // Checking the favourite box stores the maximum, 5. Unchecking it stores the clip's loaded
        // rating of 2, not the value the key press set.
        assertEquals(5f, storedRating(clip), 0f);
        favourite.performClick();
        assertEquals(2f, storedRating(clip), 0f);

        // rule: within 0.1 of the maximum is a favourite; unchecking a maximum rating halves it
        activity.playVideo(addVideo(CLIP, 4.85f));
        assertFalse(favourite.isChecked());
        VideoMedia top = addVideo(CLIP, 4.95f);
        activity.playVideo(top);
        assertTrue(favourite.isChecked());
        favourite.performClick();
        assertEquals(2.5f, storedRating(top), 0f);
    }

    @Test
    public void aCallStopsPlaybackAndScreenOffStopsAndStartsTheCoverLock() throws Exception {
        playToStart(addVideo(CLIP, 0f));
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call stops playback once the main looper runs the state change.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        idle();
        assertFalse(service.isPlaying());
        // The call state goes back to idle before playback is restarted below.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, null);

        fragment.startPlayer();
        assertTrue(service.isPlaying());
        OPreference.setLockEnable(true);
        // Earlier started activities are cleared, so the next one read is the activity started by
        // the screen-off broadcast.
        shadowOf(activity).clearNextStartedActivities();
        // Turning the screen off with the lock on pauses playback and starts the compare-pattern
        // cover.
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertFalse(service.isPlaying());
        Intent lock = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCoverLockPatternActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(MyCoverLockPatternActivity.ACTION_COMPARE_PATTERN, lock.getAction());
    }

    @Test
    public void resumePositionRules() throws Exception {
        VideoMedia clip = addVideo(CLIP, 0f);
        // A stored bookmark of 0.4 becomes the start point when the intent gives none.
        ProviderUtil.updateMediaPlayBookMark(activity, clip._id, 0.4f);
        Intent intent = VideoPlayFragment.createIntent(activity, clip);
        fragment.realPlay(intent);
        assertEquals(0.4f, VideoPlayFragment.getProgress(fragment), 0f);
        // An explicit start position of 0.25 overrides the bookmark.
        fragment.realPlay(new Intent(intent).putExtra("startPosition", 0.25f));
        assertEquals(0.25f, VideoPlayFragment.getProgress(fragment), 0f);
        // A start position of 1, the end of the video, falls back to the bookmark of 0.4.
        fragment.realPlay(new Intent(intent).putExtra("startPosition", 1f));
        assertEquals(0.4f, VideoPlayFragment.getProgress(fragment), 0f);
        // With fromStart set, the stored progress value is 1.1, whatever start position is also
        // passed.
        fragment.realPlay(new Intent(intent).putExtra("startPosition", 0.25f).putExtra("fromStart", true));
        assertEquals(1.1f, VideoPlayFragment.getProgress(fragment), 0f);
        // from the start, the engine is not asked to seek
        waitUntil(() -> service.isInitialized());
        assertEquals(0, service.getCurrentPosition());
    }

    @Test
    public void turningToLandscapeKeepsTheActivityAndThePlayingVideoWithThePanelFullScreen() throws Exception {
        playToStart(addVideo(CLIP, 0f));
        // Playing a video brings the panel to ANCHORED.
        SlidingUpPanelLayout panel = VideoPlayFragment.getSlidingPanel(fragment);
        settleUntil(panel, SlidingUpPanelLayout.PanelState.ANCHORED);
        RuntimeEnvironment.setQualifiers("+land");
        // The activity object stays the same through the configuration change, and in landscape
        // the panel settles at EXPANDED while the video keeps playing.
        main.configurationChange();
        settleUntil(panel, SlidingUpPanelLayout.PanelState.EXPANDED);
        assertTrue(main.get() == activity && service.isPlaying());
    }

    @Test
    public void backHidesThePanelForGoodAndThenExitsOnASecondQuickPress() throws Exception {
        playToStart(addVideo(CLIP, 0f));
        SlidingUpPanelLayout panel = VideoPlayFragment.getSlidingPanel(fragment);
        settleUntil(panel, SlidingUpPanelLayout.PanelState.ANCHORED);
        activity.onBackPressed();
        // The first back press hides the panel and stops playback. Running the full 60 frames with
        // a null state then confirms the panel stays HIDDEN.
        settleUntil(panel, SlidingUpPanelLayout.PanelState.HIDDEN);
        settleUntil(panel, null);
        assertEquals(SlidingUpPanelLayout.PanelState.HIDDEN, panel.getPanelState());
        assertFalse(service.isPlaying());

        activity.onBackPressed();
        // The second back press only shows the double-press notice.
        assertEquals(activity.getString(R.string.notice_double_click_normal_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Earlier started services are cleared, so the next one read is the one started on exit.
        shadowOf(activity.getApplication()).clearStartedServices();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The third quick press finishes the activity, sends PlayFileService its stop extra and
        // stops MediaScannerService.
        assertTrue(shadowOf(activity.getApplication()).getNextStartedService().getBooleanExtra(PlayFileService.STOP_SERVICE_KEY, false));
        assertEquals(MediaScannerService.class.getName(),
                shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    /** A library row as the scanner inserts it, read back as the library list reads it. */
    private VideoMedia addVideo(String path, float rating) {
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("title", path.substring(path.lastIndexOf('/') + 1));
        // 300000 bytes is the size the engine's duration is derived from.
        values.put("available_size", 300000);
        values.put("rating", rating);
        Uri row = activity.getContentResolver().insert(MediaStore.Video.Media.CONTENT_URI, values);
        long id = Long.parseLong(row.getLastPathSegment());
        Cursor cursor = activity.getContentResolver().query(
                Uri.withAppendedPath(MediaStore.Video.Media.CONTENT_NEXT_URI, "" + (id - 1)), null, null, null, null);
        cursor.moveToFirst();
        VideoMedia media = new VideoMedia(cursor);
        cursor.close();
        return media;
    }

    private float storedRating(VideoMedia media) {
        // The rating is read straight from the provider, not from the VideoMedia object.
        Cursor cursor = activity.getContentResolver().query(
                Uri.withAppendedPath(MediaStore.Video.Media.CONTENT_URI, "" + media._id), new String[] {"rating"},
                null, null, null);
        cursor.moveToFirst();
        float rating = cursor.getFloat(0);
        cursor.close();
        return rating;
    }

    private void playToStart(VideoMedia media) throws Exception {
        activity.playVideo(media);
        waitUntil(() -> service.isPlaying());
    }

    /** The panel slides as it is drawn, frame by frame, until it reaches the state (or for a second with none). */
    private static void settleUntil(SlidingUpPanelLayout panel, SlidingUpPanelLayout.PanelState state) {
        // Each pass calls computeScroll, as a drawn frame would, then advances 16 ms, for up to 60
        // frames or about a second. With a null state the loop never ends early.
        for (int frame = 0; frame < 60 && panel.getPanelState() != state; frame++) {
            panel.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
        }
        assertTrue(state == null || panel.getPanelState() == state);
    }

    /** Playback time passes only on the test's clock. */
    private static void advance(long ms) {
        // Time moves in 100 ms steps, so callbacks due along the way run in order. A value that is
        // not a multiple of 100 rounds up, so 250 runs three steps.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The engine's reader and the HTTP server run on threads of their own, in real time. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // This tries up to 200 times, 25 ms apart, or about 5 seconds, idling the main looper each
        // time so work posted by the other threads runs. The final assertion fails if the
        // condition never became true.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            idle();
            Thread.sleep(25);
        }
        assertTrue(condition.call());
    }
}
