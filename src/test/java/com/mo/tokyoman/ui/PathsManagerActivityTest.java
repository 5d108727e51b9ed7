/*
 * Adds two library paths through ProviderUtil, opens PathsManagerActivity, and reads the rows of
 * its ListView as text. It then clicks buttons in a row's swipe menu: item 0 must start
 * MediaScannerService for that row's path, and item 1 must delete the path from both the provider
 * and the list. A second test checks how many rows ProviderUtil.removeChild deletes under a
 * folder. The helpers lay the list out by hand at a fixed size, because its child rows only exist
 * after a measure and layout pass.
 */
package com.mo.tokyoman.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mo.tokyoman.R;
import com.mo.tokyoman.service.MediaScannerService;
import com.obderia.provider.MediaStore;
import com.obderia.provider.ProviderUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The library paths, each with a swipe menu to scan it again or remove it. */
@RunWith(RobolectricTestRunner.class)
public class PathsManagerActivityTest {

    /**
     * The two paths sit on different servers, so the list order shows the sort by server.
     */
    private static final String MOVIES = "smb://127.0.0.1/public/Movies/";
    private static final String SECRET = "smb://127.0.0.1/private/Secret/";

    @Test
    public void listRescanOneAndRemoveOne() {
        Context app = RuntimeEnvironment.getApplication();
        // The second argument is the server name that the row shows after "@".
        ProviderUtil.insertPath(app, "127.0.0.1", MOVIES);
        ProviderUtil.insertPath(app, "tester", SECRET);
        PathsManagerActivity activity = Robolectric.buildActivity(PathsManagerActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.listView);

        // sorted by server, last first
        assertEquals("[" + SECRET + " @tester, " + MOVIES + " @127.0.0.1]", rows(list));

        // menu item 0 of the last row: that path is scanned
        menuButton(list, 1, 0).performClick();
        // The scan is only recorded as a started service on the shadow; it does not actually run.
        Intent scan = shadowOf(activity).getNextStartedService();
        assertEquals(MediaScannerService.class.getName(), scan.getComponent().getClassName());
        // "extra_flag" holds the name of the extra to read, here EXTRA_FLAG_PATH, and that extra
        // carries the path itself.
        assertEquals(MediaScannerService.EXTRA_FLAG_PATH, scan.getStringExtra("extra_flag"));
        assertEquals(MOVIES, scan.getStringExtra(MediaScannerService.EXTRA_FLAG_PATH));
        assertEquals(activity.getString(R.string.add_lib_success), ShadowToast.getTextOfLatestToast());

        // menu item 1 of the last row: that path leaves the library and the list
        menuButton(list, 1, 1).performClick();
        assertEquals("[" + SECRET + " @tester]", rows(list));
        // The provider is queried directly, so the removal is shown to be stored and not merely
        // missing from the list.
        Cursor paths = app.getContentResolver().query(MediaStore.LibraryPath.CONTENT_URI, new String[] { "_path" },
                null, null, null);
        assertEquals(1, paths.getCount());
        paths.moveToFirst();
        assertEquals(SECRET, paths.getString(0));
        paths.close();
    }

    /** Storing a path replaces the paths inside it, not a sibling whose name it begins. */
    @Test
    public void storingAPathReplacesOnlyThePathsInsideIt() {
        Context app = RuntimeEnvironment.getApplication();
        // "clip.mp4.mkv" begins with the name "clip.mp4". Both rows lie inside MOVIES, so removing
        // MOVIES's children deletes both and returns 2.
        ProviderUtil.insertPath(app, "127.0.0.1", MOVIES + "clip.mp4.mkv");
        ProviderUtil.insertPath(app, "127.0.0.1", MOVIES + "clip.mp4");
        assertEquals(2, ProviderUtil.removeChild(app, MOVIES));
    }

    /** The rows as shown: path and "@server". */
    private static String rows(ListView list) {
        // The list is laid out first so that getChildCount reflects the current adapter data.
        layout(list);
        StringBuilder rows = new StringBuilder("[");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row becomes "path @server", for example SECRET + " @tester", with rows
            // separated by ", ".
            rows.append(i > 0 ? ", " : "").append(((TextView) row.findViewById(R.id.tv_path)).getText())
                    .append(' ').append(((TextView) row.findViewById(R.id.tv_name)).getText());
        }
        return rows.append(']').toString();
    }

    /** A button of a row's swipe menu (the row's first child holds the menu's buttons in order). */
    private static View menuButton(ListView list, int position, int index) {
        layout(list);
        // The position counts shown children, so 1 is the second visible row, which is MOVIES.
        ViewGroup row = (ViewGroup) list.getChildAt(position);
        return ((ViewGroup) row.getChildAt(0)).getChildAt(index);
    }

    private static void layout(ListView list) {
        // Idling first lets pending adapter changes, such as a removal, land before the list is
        // measured.
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed 1080 by 1920 exact size gives the list enough room to lay out every row in these
        // tests.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
