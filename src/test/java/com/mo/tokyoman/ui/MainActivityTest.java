/*
 * Robolectric tests of the main screen over three library rows inserted straight into the media
 * provider before the activity starts. setUp turns the lock off, clears the first-scan flag,
 * inserts two unplayed videos and one played favourite, binds the scanner and player services and
 * waits until the total count shows 3. The tests then click menu rows and filter rows and read the
 * counts, the scan box and the title. Shadow records of started activities and services show what
 * each click launched. waitUntil is a shared polling helper that other screen tests also import.
 */
package com.mo.tokyoman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mo.tokyoman.BoundServices;
import com.mo.tokyoman.R;
import com.mo.tokyoman.playfile.service.PlayFileService;
import com.mo.tokyoman.service.MediaScannerService;
import com.obderia.provider.MediaStore;
import com.ralrorix.reddotface.view.DragLayout;
import com.tordevia.oplayer.OPreference;
import com.tordevia.oplayer.OPreference.FirsWhat;
import com.tordevia.oplayer.ui.player.PlayerService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** The main screen's side menu, scan box, Back and exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private ShadowApplication app;

    @Before
    public void setUp() {
        // Preferences are changed before the activity is built so that its startup reads these
        // values.
        OPreference.setLockEnable(false);
        OPreference.setFirstWhat(FirsWhat.PREF_KEY_FIRST_SCAN, false);
        // two unplayed videos, one played favourite
        addVideo("a", 0, 0f);
        addVideo("b", 0, 0f);
        // Play status 1 and rating 5 make this row the played favourite; the other two stay
        // unplayed with no rating.
        addVideo("c", 1, 5f);
        BoundServices.bind(MediaScannerService.class, PlayerService.class);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app = shadowOf(RuntimeEnvironment.getApplication());
        // The counts fill in off the main thread, so the test polls until all three rows are
        // counted before any test reads them.
        waitUntil(() -> "3".equals(text(R.id.media_count)));
    }

    @Test
    public void menuRowsOpenTheirScreensScanBoxBackAndExit() {
        // Each row must start exactly one activity, because clickAndNextScreen pops only the next
        // one from the queue.
        assertEquals(LanActivity.class.getName(), clickAndNextScreen(R.id.lan_operate));
        assertEquals(PathsManagerActivity.class.getName(), clickAndNextScreen(R.id.folder_operate));
        assertEquals(MoreOperateActivity.class.getName(), clickAndNextScreen(R.id.more_operate));
        assertEquals(LoginActivity.class.getName(), clickAndNextScreen(R.id.user_setting));

        // Clearing the record drops services started at launch, so the next started service is the
        // one the scan box sent.
        app.clearStartedServices();
        CheckBox scan = (CheckBox) activity.findViewById(R.id.toggle_scan_btn);
        scan.performClick();
        Intent scanCmd = app.getNextStartedService();
        assertEquals(MediaScannerService.class.getName(), scanCmd.getComponent().getClassName());
        assertEquals(MediaScannerService.EXTRA_FLAG_LIBRARY, scanCmd.getStringExtra("extra_flag"));
        // A second click on a running scan stops it and reports this with a toast.
        scan.performClick();
        assertEquals(activity.getString(R.string.stop_scan), ShadowToast.getTextOfLatestToast());

        DragLayout menu = (DragLayout) activity.findViewById(R.id.draglayout);
        activity.findViewById(R.id.scan_indicator_img).performClick();
        // One second of main-looper time lets the drawer's open animation settle before its status
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(DragLayout.Status.Open, menu.getStatus());
        // With the menu open, Back closes the menu instead of finishing the screen.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(DragLayout.Status.Close, menu.getStatus());
        assertFalse(activity.isFinishing());

        app.clearStartedServices();
        // Finishing the screen sends PlayFileService a start intent carrying the stop flag and
        // then stops the scanner, in that order of the shadow's records.
        activity.finish();
        Intent stopPlay = app.getNextStartedService();
        assertEquals(PlayFileService.class.getName(), stopPlay.getComponent().getClassName());
        assertTrue(stopPlay.getBooleanExtra(PlayFileService.STOP_SERVICE_KEY, false));
        assertEquals(MediaScannerService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
    }

    /** Each library filter row shows its own title and its list's count; the totals stay. */
    @Test
    public void libraryFilterRowsSetTitleAndCount() {
        assertEquals("2", text(R.id.unplay_count));
        assertEquals("1", text(R.id.liked_count));

        activity.findViewById(R.id.unplay_operate).performClick();
        // While a filter is active the scan box's text shows the filtered list's size: 2 unplayed,
        // 1 favourite, 3 in all.
        waitUntil(() -> "2".equals(text(R.id.toggle_scan_btn)));
        assertEquals(activity.getString(R.string.tip_unplay), text(R.id.title_text));

        activity.findViewById(R.id.liked_operate).performClick();
        waitUntil(() -> "1".equals(text(R.id.toggle_scan_btn)));
        assertEquals(activity.getString(R.string.tip_favorite), text(R.id.title_text));

        activity.findViewById(R.id.all_operate).performClick();
        waitUntil(() -> "3".equals(text(R.id.toggle_scan_btn)));
        assertEquals(activity.getString(R.string.tip_all), text(R.id.title_text));
        // The total counter keeps 3 under every filter, because it counts the library and not the
        // list shown.
        assertEquals("3", text(R.id.media_count));
    }

    private String clickAndNextScreen(int rowId) {
        activity.findViewById(rowId).performClick();
        // Returns the class name of the next activity the shadow recorded as started; this fails
        // with a NullPointerException if the click started none.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void addVideo(String title, int playStatus, float rating) {
        ContentValues values = new ContentValues();
        // Only _data and title identify the row; play_status and rating are the two fields the
        // unplayed and favourite filters read.
        values.put("_data", "/sdcard/Movies/" + title + ".mp4");
        values.put("title", title);
        values.put("play_status", playStatus);
        values.put("rating", rating);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.CONTENT_URI, values);
    }

    /**
     * Polls for at most about 3 seconds: up to 300 rounds of running the main looper's queued work
     * and sleeping 10 ms, then it fails with "timed out" if the condition is still false.
     */
    static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            // Idling the main looper runs posted UI updates, which background work hands back to
            // the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
