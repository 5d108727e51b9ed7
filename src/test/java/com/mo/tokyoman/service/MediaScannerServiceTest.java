/*
 * Runs the real PlayFileService (local HTTP) and MediaScannerService under Robolectric against the
 * loopback Samba share. setUp waits for the application to finish initialising and for the HTTP
 * port, then registers an observer that records every status code and each reported VideoMedia. A
 * test queues a scan through a static *Cmd method, which only starts a service intent.
 * runNextCommand delivers that intent to the scanner controller, and waitForEnd polls until the
 * scan is over. tearDown destroys the scanner and sends the HTTP service its stop command.
 */
package com.mo.tokyoman.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.mo.tokyoman.Application;
import com.mo.tokyoman.R;
import com.mo.tokyoman.playfile.service.PlayFileService;
import com.mo.tokyoman.playfile.util.FileUtil;
import com.mo.tokyoman.playfile.util.SMBFileItem;
import com.obderia.provider.MediaStore;
import com.obderia.provider.ProviderUtil;
import com.tordevia.oplayer.po.VideoMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** The scanner walks library paths on the loopback Samba into the provider, thumbnails over local HTTP. */
@RunWith(RobolectricTestRunner.class)
public class MediaScannerServiceTest {

    static final String MOVIES = "smb://127.0.0.1/public/Movies/";
    static final String CLIP = MOVIES + "clip.mp4";

    private final Application app = (Application) RuntimeEnvironment.getApplication();
    private ServiceController<PlayFileService> http;
    private ServiceController<MediaScannerService> scanner;
    private final List<Integer> events = new ArrayList<Integer>();
    private final List<VideoMedia> found = new ArrayList<VideoMedia>();

    @Before
    public void setUp() {
        // The scanner is built only after Application.isInitFinish turns true, so it never races
        // the application's own startup.
        waitLong(() -> Application.isInitFinish);
        // The port is zeroed first so that the next wait sees the value set by this new
        // PlayFileService, not one left over from an earlier test.
        FileUtil.port = 0;
        http = Robolectric.buildService(PlayFileService.class).create();
        waitLong(() -> FileUtil.port != 0);
        scanner = Robolectric.buildService(MediaScannerService.class).create();
        // The observer runs for every status change. Codes go to events in order, and non-null
        // videos go to found, which the tests compare against.
        scanner.get().addObserver((what, vm) -> {
            events.add(what);
            if (vm != null) {
                found.add(vm);
            }
        });
    }

    @After
    public void tearDown() {
        scanner.destroy();
        // The HTTP service gets a start command carrying STOP_SERVICE_KEY before it is destroyed.
        http.withIntent(PlayFileService.createIntent(app).putExtra(PlayFileService.STOP_SERVICE_KEY, true))
                .startCommand(0, 1).destroy();
    }

    @Test
    public void scanOfALibraryPathStoresTheVideoWithSizeAndThumbnailAndReportsToObservers() {
        ProviderUtil.insertPath(app, "127.0.0.1", MOVIES);
        MediaScannerService.scanLibraryCmd(app);
        runNextCommand();
        // The next service started after the scan command is PlayFileService, which the scan
        // itself started to serve thumbnails.
        assertEquals(PlayFileService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        waitForEnd();

        assertEquals("[0, 1, 2]", events.toString());
        assertEquals(CLIP, found.get(0).getPath());
        assertNotNull(found.get(0).thumb_path);
        assertEquals(app.getString(R.string.scan_complete_hint), ShadowToast.getTextOfLatestToast());
        Cursor videos = query(MediaStore.Video.Media.CONTENT_URI_JOIN);
        assertEquals(1, videos.getCount());
        videos.moveToFirst();
        // The joined cursor is read by index: column 2 is the smb path, 1 the file name, 5 the
        // size (300000 for the clip), and 3 the local thumbnail file, which must not be empty.
        assertEquals(CLIP, videos.getString(2));
        assertEquals("clip.mp4", videos.getString(1));
        assertEquals(300000L, videos.getLong(5));
        assertNotNull(videos.getString(3));
        assertTrue(new File(videos.getString(3)).length() > 0);
        videos.close();
        assertTrue(ProviderUtil.isHaveThumbnailForSMB(app, CLIP));
    }

    /** Scanning the stored path again, or storing it again, leaves one video, one thumbnail and one path. */
    @Test
    public void rescanOfAPathAlreadyInTheLibraryAddsNoDuplicate() {
        // Inserting and scanning the same path twice. The second pass must find the stored rows
        // and report no new video, which is why found still holds one entry.
        for (int i = 0; i < 2; i++) {
            ProviderUtil.insertPath(app, "127.0.0.1", MOVIES);
            MediaScannerService.scanPathCmd(app, MOVIES);
            runNextCommand();
            waitForEnd();
        }
        assertEquals(1, count(MediaStore.Video.Media.CONTENT_URI));
        assertEquals(1, count(MediaStore.Video.Thumbnails.CONTENT_URI));
        assertEquals(1, count(MediaStore.LibraryPath.CONTENT_URI));
        assertEquals(1, found.size());
    }

    /** A second command that comes before the first scan's thread runs joins that scan: one start, one end. */
    @Test
    public void twoCommandsInARowRunOneScan() {
        MediaScannerService.scanPathCmd(app, MOVIES);
        MediaScannerService.scanPathCmd(app, MOVIES);
        // Both intents are taken out before either is delivered, so the second command arrives
        // while the first scan is still pending.
        Intent first = shadowOf(app).getNextStartedService();
        Intent second = shadowOf(app).getNextStartedService();
        scanner.withIntent(first).startCommand(0, 1);
        scanner.withIntent(second).startCommand(0, 2);
        waitForEnd();
        assertEquals("[0, 1, 2]", events.toString());
    }

    /** Destroyed while files are still queued, the scan drops them and still ends. */
    @Test
    public void scanDestroyedWithFilesQueuedStillEnds() {
        ArrayList<SMBFileItem> files = new ArrayList<SMBFileItem>();
        files.add(new SMBFileItem("clip.mp4", CLIP, true));
        files.add(new SMBFileItem("other.mp4", MOVIES + "other.mp4", true));
        MediaScannerService service = scanner.get();
        // the scan thread takes the service's lock after each item: holding it parks the scan after the first
        synchronized (service) {
            MediaScannerService.scanSmbFileItemsCmd(app, files);
            runNextCommand();
            // Seeing START while still holding the lock shows the scan thread is running and
            // parked. destroy therefore lands while the second file is still queued.
            waitLong(() -> events.contains(MediaScannerService.SCAN_STATUS_START));
            scanner.destroy();
            scanner = Robolectric.buildService(MediaScannerService.class).create(); // for tearDown
        }
        // Leaving the synchronized block releases the scan thread. The destroyed service's own
        // state must still reach END.
        waitLong(() -> service.getScanState() == MediaScannerService.SCAN_STATUS_END);
    }

    private void runNextCommand() {
        Intent command = shadowOf(app).getNextStartedService();
        // Started intents for other services, queued by an earlier scan, are skipped until the
        // scanner's own command.
        while (!MediaScannerService.class.getName().equals(command.getComponent().getClassName())) {
            command = shadowOf(app).getNextStartedService(); // the local HTTP server's start, by the last scan
        }
        // events is cleared for each command, while found keeps growing across the whole test.
        events.clear();
        scanner.withIntent(command).startCommand(0, 1);
    }

    private void waitForEnd() {
        // END reaches the observers, and the state goes back to idle (END lets the next scan start)
        waitLong(() -> events.contains(MediaScannerService.SCAN_STATUS_END)
                && scanner.get().getScanState() == MediaScannerService.SCAN_STATUS_END);
    }

    /** Waits up to 20 s for work on the Samba share, running the main looper meanwhile. */
    public static void waitLong(BooleanSupplier done) {
        // At most 200 rounds of 100 ms. The main looper is idled each round because results posted
        // to the main thread, such as observer events and toasts, only run when it idles.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle and check after the loop, so a condition met during the final sleep still
        // passes, and a timeout fails with "timed out".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private Cursor query(Uri uri) {
        // Returns an open cursor, which the caller must close.
        return app.getContentResolver().query(uri, null, null, null, null);
    }

    private int count(Uri uri) {
        Cursor c = query(uri);
        int n = c.getCount();
        c.close();
        return n;
    }
}
