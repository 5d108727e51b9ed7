/*
 * Robolectric tests of the main screen's media-library grid, run against rows inserted straight
 * into the media provider and against files in a local directory used as the SMB share. Each test
 * inserts its rows, then start() binds the services, builds the main screen and takes the library
 * fragment's grid. The tests act through filter rows, long presses that open the media-info
 * dialog, the scanner service and broadcasts. They read the result back from the laid-out grid
 * cells, the counters and the provider. Native graphics mode is set for the whole class because
 * the info dialog decodes a real JPEG thumbnail.
 */
package com.mo.tokyoman.ui;

import static com.mo.tokyoman.service.MediaScannerServiceTest.waitLong;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.mo.tokyoman.Application;
import com.mo.tokyoman.BoundServices;
import com.mo.tokyoman.R;
import com.mo.tokyoman.playfile.util.SMBFileItem;
import com.mo.tokyoman.service.MediaScannerService;
import com.obderia.provider.MediaStore;
import com.obderia.provider.ProviderUtil;
import com.tordevia.oplayer.OPreference;
import com.tordevia.oplayer.OPreference.FirsWhat;
import com.tordevia.oplayer.ui.player.PlayerService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The library grid, media info, the counts, and the scan's stop, from the main screen. Native graphics:
 * the info dialog decodes the thumbnail file (ImageView.setImageURI), which Robolectric's legacy graphics cannot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaLibFragmentTest {

    /**
     * The tests expect this path to correspond to target/samba/public/Movies/clip.mp4 on disk,
     * which a scan of the picked Movies folder adds and library-only delete leaves in place.
     */
    private static final String CLIP = "smb://127.0.0.1/public/Movies/clip.mp4";

    private final Context app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private GridView grid;

    @Before
    public void setUp() {
        OPreference.setLockEnable(false);
        OPreference.setFirstWhat(FirsWhat.PREF_KEY_FIRST_SCAN, false);
        // The application's initialisation runs in the background, and every test waits for it
        // before inserting rows or starting the screen.
        waitLong(() -> Application.isInitFinish);
    }

    @Test
    public void listShowsAllUnplayedAndFavouriteWithThumbnails() throws Exception {
        String thumb = addVideoWithThumbnail(CLIP, "a");
        long played = addVideo("smb://127.0.0.1/public/b.mp4", "b");
        long liked = addVideo("smb://127.0.0.1/public/c.mp4", "c");
        ProviderUtil.updateMediaPlayStatus(app, played);
        ProviderUtil.addFavorite(app, liked);
        start();

        // The expected order puts the favourite first, then the unplayed video, then the played
        // one.
        assertEquals("[c, a, b]", shown().toString());
        View cell = grid.getChildAt(1);
        // Position 1 holds "a", the only row with a thumbnail; the cell's icon tag becomes the
        // thumbnail's file URI once it has loaded in the background.
        waitLong(() -> ("file://" + thumb).equals(cell.findViewById(R.id.fileIcon).getTag()));
        activity.findViewById(R.id.unplay_operate).performClick();
        assertEquals("[c, a]", shown().toString());
        activity.findViewById(R.id.liked_operate).performClick();
        assertEquals("[c]", shown().toString());
        activity.findViewById(R.id.all_operate).performClick();
        assertEquals("[c, a, b]", shown().toString());

        // the grid's cursor closes with its view
        Cursor rows = MediaLibFragment.getVideoAdapter(MainActivity.getMediaLibFragment(activity)).getCursor();
        controller.destroy();
        assertTrue(rows.isClosed());
    }

    @Test
    public void mediaInfoDeletesFromTheLibraryOrTheServerAndMarksFavourite() throws Exception {
        String thumb = addVideoWithThumbnail(CLIP, "clip.mp4");
        // A name made from nanoTime cannot clash with a file from an earlier run; the finally
        // block removes it if a step fails.
        File onServer = new File("target/samba/public/j35-" + System.nanoTime() + ".mp4");
        try {
            java.nio.file.Files.write(onServer.toPath(), new byte[1000]);
            // Writable for every user, so the delete on the share is not refused by file
            // permissions.
            onServer.setWritable(true, false);
            addVideo("smb://127.0.0.1/public/" + onServer.getName(), onServer.getName());
            start();

            Dialog info = longPress("clip.mp4");
            // The row's available_size is 300000 bytes, and 300000 / 1024 = 292.97 when rounded to
            // two places, which is the size the dialog shows.
            assertEquals("Size: 292.97 KB", text(info, R.id.size_text));
            assertEquals("Location: " + CLIP, text(info, R.id.content_text));

            // favourite: the favourite counter and list take it
            info.findViewById(R.id.cancel_button).performClick();
            waitLong(() -> "1".equals(activity.favoriteCountText.getText().toString()));
            activity.findViewById(R.id.liked_operate).performClick();
            assertEquals("[clip.mp4]", shown().toString());
            activity.findViewById(R.id.all_operate).performClick();

            // delete from the library only: row, thumbnail row and file go; the video stays on the server
            longPress("clip.mp4").findViewById(R.id.delete_lib_button).performClick();
            waitLong(() -> "1".equals(activity.allCountText.getText().toString()));
            assertEquals("[" + onServer.getName() + "]", shown().toString());
            // Both the provider row and the thumbnail row are checked by path, because the video's
            // id is gone after the delete.
            assertFalse(ProviderUtil.isMediaInLibrary(activity, CLIP));
            assertFalse(ProviderUtil.isHaveThumbnailForSMB(activity, CLIP));
            assertFalse(new File(thumb).exists());
            assertTrue(new File("target/samba/public/Movies/clip.mp4").exists());

            // delete on the server too
            longPress(onServer.getName()).findViewById(R.id.confirm_button).performClick();
            // The file on disk and the deletion toast are checked together, because the delete on
            // the share finishes off the main thread.
            waitLong(() -> !onServer.exists()
                    && activity.getString(R.string.file_deleted).equals(ShadowToast.getTextOfLatestToast()));
            waitLong(() -> "0".equals(activity.allCountText.getText().toString()));
            assertEquals("[]", shown().toString());
        } finally {
            onServer.delete();
        }
    }

    /** The counters follow the filters: play_status starts at 0, one play leaves unplayed, 4.5 stars is no favourite. */
    @Test
    public void countsTakeDefaultPlayStatusAndTheFavouriteRate() {
        long a = addVideo("smb://127.0.0.1/public/a.mp4", "a");
        long b = addVideo("smb://127.0.0.1/public/b.mp4", "b");
        addVideo("smb://127.0.0.1/public/c.mp4", "c");
        // A rating of 4.5 through updateMediaRating is not enough for the favourite count, which
        // stays 0 until addFavorite is called.
        ProviderUtil.updateMediaRating(app, a, 4.5f);
        start();
        waitLong(() -> "3".equals(activity.allCountText.getText().toString()));
        assertEquals("3", activity.unplayCountText.getText().toString());
        assertEquals("0", activity.favoriteCountText.getText().toString());
        // Without a filter, the scan box's text shows the size of the full list.
        assertEquals("3", MainActivity.getProgressCheckBox(activity).getText().toString());

        ProviderUtil.updateMediaPlayStatus(activity, b);
        ProviderUtil.addFavorite(activity, a);
        activity.updateThumbnail(); // as the player does after a play or a rating
        waitLong(() -> "2".equals(activity.unplayCountText.getText().toString()));
        assertEquals("1", activity.favoriteCountText.getText().toString());
        assertEquals("3", activity.allCountText.getText().toString());
    }

    /**
     * The stop_scan broadcast (clear library, scan box off) stops a scan of items picked on the LAN screen: the
     * rest is skipped, the scan still ends and the indicator goes off; the next scan is not stopped by it and its
     * video reaches the grid and the counters.
     */
    @Test
    public void stopScanBroadcastStopsTheScanAndTheNextScanRunsAgain() {
        start();
        MediaScannerService service = activity.getMediaScannerService();
        CheckBox indicator = MainActivity.getProgressCheckBox(activity);
        ArrayList<SMBFileItem> picked = new ArrayList<SMBFileItem>();
        // The text file is first in the list so that the scan parks after that item and never
        // reaches the Movies folder while the lock is held.
        picked.add(new SMBFileItem("readme.txt", "smb://127.0.0.1/public/readme.txt", true));
        picked.add(new SMBFileItem("Movies", "smb://127.0.0.1/public/Movies/", false));
        // the scan thread takes the service's lock after each item: holding it parks the scan after the first
        synchronized (service) {
            MediaScannerService.scanSmbFileItemsCmd(activity, picked);
            // A started service is only recorded by Robolectric, so the test hands the recorded
            // intent to onStartCommand itself; start ids 1 and 2 keep the two scans apart.
            service.onStartCommand(lastStartedService(), 0, 1);
            waitLong(indicator::isChecked);
            activity.sendBroadcast(new Intent("com.mo.tokyoman.stop_scan"));
            // The receiver runs on the main looper, so idling delivers the stop while the scan
            // thread is still parked on the lock.
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitLong(() -> !indicator.isChecked() && service.getScanState() == MediaScannerService.SCAN_STATUS_END);
        assertEquals(activity.getString(R.string.scan_complete_hint), ShadowToast.getTextOfLatestToast());
        // The stopped scan never reached Movies, so clip.mp4 is not in the library.
        assertFalse(ProviderUtil.isMediaInLibrary(activity, CLIP));

        MediaScannerService.scanSmbFileItemsCmd(activity, picked);
        service.onStartCommand(lastStartedService(), 0, 2);
        // The total reaching 1 and the indicator going off show that the second scan ran to its
        // end and was not stopped by the earlier broadcast.
        waitLong(() -> "1".equals(activity.allCountText.getText().toString()) && !indicator.isChecked());
        assertEquals("[clip.mp4]", shown().toString());
    }

    private void start() {
        BoundServices.bind(MediaScannerService.class, PlayerService.class);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        grid = MainActivity.getMediaLibFragment(activity).gridView;
    }

    private Intent lastStartedService() {
        Intent last = null;
        // Drains the shadow's queue of started services and keeps the last; this gives null if
        // nothing was started.
        for (Intent next; (next = shadowOf(activity).getNextStartedService()) != null; last = next) {
        }
        return last;
    }

    private Dialog longPress(String title) {
        List<String> titles = shown();
        int position = titles.indexOf(title);
        // The grid's long-click listener is called directly with the cell and id at the title's
        // position; it must return true to report the press as handled.
        assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(position), position,
                grid.getItemIdAtPosition(position)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is checked by its title, so a dialog left over from an earlier press cannot
        // be taken by mistake.
        assertEquals(title, text(dialog, R.id.title_text));
        return dialog;
    }

    /** The titles in the grid's cells, as laid out on screen. */
    private List<String> shown() {
        // Idling first applies posted adapter updates, so the cells reflect the latest cursor.
        shadowOf(Looper.getMainLooper()).idle();
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // An explicit measure and layout at 1080 by 1920 makes the grid build child views for its
        // current data; only cells that fit this area exist, so only those titles are read.
        grid.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.title1)).getText().toString());
        }
        return titles;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private long addVideo(String path, String title) {
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("title", title);
        values.put("available_size", 300000L);
        Uri row = resolver.insert(MediaStore.Video.Media.CONTENT_URI, values);
        // The id is the last segment of the inserted row's URI.
        return Long.parseLong(row.getLastPathSegment());
    }

    /** A video row with a thumbnail file and row, as a scan leaves them; gives the thumbnail's path. */
    private String addVideoWithThumbnail(String path, String title) throws Exception {
        long id = addVideo(path, title);
        // The file is named "t" plus the video id, under the application's thumbnail directory.
        File thumb = new File(Application.OPLAYER_VIDEO_THUMB, "t" + id);
        FileOutputStream out = new FileOutputStream(thumb);
        // A 16 by 9 bitmap saved as JPEG at quality 90 gives the dialog a real image to decode.
        Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        ContentValues values = new ContentValues();
        values.put("_data", thumb.getAbsolutePath());
        values.put("video_id", id);
        values.put("smb_path", path);
        // The thumbnail row links the file to both the video id and the SMB path, which
        // isHaveThumbnailForSMB later checks after a delete.
        resolver.insert(MediaStore.Video.Thumbnails.CONTENT_URI, values);
        return thumb.getAbsolutePath();
    }
}
