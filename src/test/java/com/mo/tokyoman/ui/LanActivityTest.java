/*
 * Drives LanActivity under Robolectric against the loopback Samba share, with ConnectivityManager
 * reporting Wi-Fi as connected. Each test stores servers through ProviderUtil, starts the screen
 * and works either the server grid (ServerManagerFragment) or the file browser
 * (FileBrowserFragment), both hosted in R.id.container_server. It clicks grid items, menu items,
 * action-mode items and dialog buttons. Network work finishes off the main thread, so waitUntil
 * polls while idling the main looper, and results are read back from the grids, the empty-view
 * text, the latest dialog and the provider. tearDown clears the play-gate values that one test
 * changes.
 */
package com.mo.tokyoman.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.text.Html;
import android.view.ActionMode;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.pedant.SweetAlert.AddServerDialog;
import cn.pedant.SweetAlert.LoginServerDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.BoundServices;
import com.mo.tokyoman.R;
import com.mo.tokyoman.playfile.util.FileUtil;
import com.mo.tokyoman.playfile.util.SMBFileItem;
import com.mo.tokyoman.playfile.util.ServerItem;
import com.mo.tokyoman.remote.UserUtil;
import com.mo.tokyoman.service.MediaScannerService;
import com.obderia.provider.ProviderUtil;
import com.tordevia.oplayer.OPreference;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The LAN screen (server grid, then the file browser) against the loopback Samba:
 * smb://127.0.0.1/public/ (guest) and smb://127.0.0.1/private/ (tester/tester).
 */
@RunWith(RobolectricTestRunner.class)
public class LanActivityTest {

    static {
        // Nothing answers NetBIOS on loopback: one short try per query keeps the share search and
        // the 249-address scan to seconds. jcifs reads them once, when it first resolves a name in
        // the JVM; surefire's argLine can set them whatever the order of the test classes.
        jcifs.Config.setProperty("jcifs.netbios.retryTimeout", "100");
        jcifs.Config.setProperty("jcifs.netbios.retryCount", "1");
    }

    private static final String ROOT = "smb://127.0.0.1/";
    private Context app;
    private LanActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every test runs with a connected Wi-Fi network.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // BoundServices.bind is called for MediaScannerService before any screen starts.
        BoundServices.bind(MediaScannerService.class);
    }

    @After
    public void tearDown() {
        // Only the play-gate test changes these values. Zeroing them keeps later tests from
        // starting with used-up plays.
        UserUtil.vipType = 0;
        OPreference.writeFirstToday(0);
        OPreference.setPlayCount(0);
    }

    @Test
    public void openingListsTheSavedServersAndFinishesTheShareSearch() throws Exception {
        // Two saved servers, only the first at a real share. Both must show on the grid by name.
        ProviderUtil.insertServer(app, new ServerItem("NAS", "127.0.0.1", ROOT, null, null));
        ProviderUtil.insertServer(app, new ServerItem("OTHER", "127.0.0.3", null, null, null));
        start();
        assertEquals(Arrays.asList("NAS", "OTHER"), servers());
        // no NetBIOS browse on loopback: the search ends without finding more
        TextView status = (TextView) serverFragment().getView().findViewById(R.id.tv_empty);
        // search_finish holds HTML, so the expected text goes through Html.fromHtml to match what
        // the TextView displays.
        String finished = Html.fromHtml(app.getString(R.string.search_finish)).toString();
        waitUntil(() -> finished.equals(status.getText().toString()));
        assertEquals(2, serverGrid().getCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void subnetScanOverTheLoopbackPrefixRunsToItsResult() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.2"));
        shadowOf(wifi).setConnectionInfo(info);
        start();
        shadowOf(activity).clickMenuItem(R.id.menu_scan);
        idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The sweep gets 15 s instead of the default 8 s, since it tries every address in the
        // prefix.
        waitUntil(() -> !progress.isShowing(), 15000);
        // every 127.0.0.x answers ping, none has a NetBIOS name: the "nothing found" help, not the
        // "address outside the LAN" error
        assertEquals(app.getString(R.string.ping_result_empty), content(ShadowDialog.getLatestDialog()));
        assertEquals(0, serverGrid().getCount());
    }

    @Test
    public void addingAServerByAddressOpensTheBrowserOnItsShares() throws Exception {
        start();
        // An address with an empty user and password logs in as guest.
        AddServerDialog dialog = openAddDialog("127.0.0.1", "", "");
        dialog.findViewById(R.id.confirm_button).performClick();
        waitUntil(() -> current() instanceof FileBrowserFragment && fileGrid().getCount() > 0);
        assertEquals(Arrays.asList("private/", "public/"), files());
        // The add dialog turns to the success type, while the browser already shows the two
        // shares.
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, dialog.getAlerType());
        activity.onBackPressed();
        idle();
        // adding it again opens it again, and the tile still shows once
        openAddDialog("127.0.0.1", "", "").findViewById(R.id.confirm_button).performClick();
        waitUntil(() -> current() instanceof FileBrowserFragment && fileGrid().getCount() > 0);
        activity.onBackPressed();
        idle();
        assertEquals(Arrays.asList("127.0.0.1"), servers());
        // Adding the same address twice leaves one tile and one provider row.
        assertEquals(1, ProviderUtil.getServers(app).size());
    }

    @Test
    public void selectAllAndDeleteWorkOnTheCheckedServers() throws Exception {
        ProviderUtil.insertServer(app, new ServerItem("A", "127.0.0.3", null, null, null));
        ProviderUtil.insertServer(app, new ServerItem("B", "127.0.0.4", null, null, null));
        start();
        GridView grid = serverGrid();
        // Checking a tile starts the grid's multi-choice action mode. Idling lets the mode come up
        // before actionMode reads it.
        grid.setItemChecked(0, true);
        idle();
        // Select-all checks both tiles. Unchecking position 0 leaves only B checked, so delete
        // removes B, keeps A and shows the delete toast.
        actionMode(grid).getMenu().performIdentifierAction(R.id.action_slelect, 0);
        assertEquals(2, grid.getCheckedItemCount());
        grid.setItemChecked(0, false);
        actionMode(grid).getMenu().performIdentifierAction(R.id.action_delete, 0);
        idle();
        assertEquals(Arrays.asList("A"), servers());
        assertEquals(1, ProviderUtil.getServers(app).size());
        assertEquals(app.getString(R.string.server_delete_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void browsingListsFoldersFirstAndBackWalksUp() throws Exception {
        openSaved(ROOT);
        assertEquals(Arrays.asList("private/", "public/"), files());
        open("public/");
        // the server lists readme.txt before Movies/ (other tests may add files next to them)
        assertEquals("Movies/", files().get(0));
        assertTrue(files().contains("readme.txt"));
        open("Movies/");
        assertEquals(Arrays.asList("Empty/", "clip.mp4"), files());
        // The title shows the full smb path of the folder being browsed.
        assertEquals(ROOT + "public/Movies/", activity.getTitle().toString());
        // Each Back step waits for the folder above, recognised by its first entry: Movies/ inside
        // public, then private/ at the root.
        back("Movies/");
        back("private/");
        // One more Back leaves the browser for the server grid.
        activity.onBackPressed();
        idle();
        assertTrue(current() instanceof ServerManagerFragment);
    }

    @Test
    public void loggingInToThePrivateShareStoresTheCredentials() throws Exception {
        openSaved(ROOT);
        click("private/");
        // Opening private/ without stored credentials brings up the login dialog, while the
        // browser's empty view shows the pending-auth text.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof LoginServerDialog);
        LoginServerDialog login = (LoginServerDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.file_pending_auth), emptyText());
        ((EditText) login.findViewById(R.id.et_user)).setText("tester");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        login.findViewById(R.id.confirm_button).performClick();
        // A wrong password turns the login dialog into an error and stores nothing for the host.
        waitUntil(() -> login.getAlerType() == SweetAlertDialog.ERROR_TYPE);
        assertNull(ProviderUtil.getAuthentication(app, "127.0.0.1"));

        // right credentials, but the share's folder is gone: the dialog shows the error too
        ((EditText) login.findViewById(R.id.et_password)).setText("tester");
        // Renaming the share's folder on disk makes the login fail even with the right password.
        // The finally block renames it back so the next step and later tests find it.
        File share = new File("target/samba/private"), away = new File("target/samba/private-away");
        assertTrue(share.renameTo(away));
        try {
            login.findViewById(R.id.confirm_button).performClick();
            waitUntil(() -> login.getAlerType() == SweetAlertDialog.ERROR_TYPE);
        } finally {
            away.renameTo(share);
        }
        assertNull(ProviderUtil.getAuthentication(app, "127.0.0.1"));

        // With the folder back, the same confirm succeeds, lists Secret/ and stores tester/tester
        // for 127.0.0.1.
        login.findViewById(R.id.confirm_button).performClick();
        waitUntil(() -> login.getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        assertEquals(Arrays.asList("Secret/"), files());
        assertArrayEquals(new String[] {"tester", "tester"}, ProviderUtil.getAuthentication(app, "127.0.0.1"));
        // Back leaves the share; opening it again logs in with the stored credentials
        back("private/");
        open("private/");
        assertEquals(Arrays.asList("Secret/"), files());
    }

    @Test
    public void addingSelectedItemsToTheLibraryScansAndStoresThem() throws Exception {
        openSaved(ROOT + "public/");
        GridView grid = fileGrid();
        // Position 0 in public is Movies/. Checking it and choosing scan adds that folder to the
        // library.
        grid.setItemChecked(0, true);
        idle();
        actionMode(grid).getMenu().performIdentifierAction(R.id.action_scan, 0);
        idle();
        String movies = ROOT + "public/Movies/";
        // isPathContained counts the clip inside the added folder as covered, but not readme.txt
        // beside it.
        assertTrue(ProviderUtil.isPathContained(app, movies + "clip.mp4"));
        assertFalse(ProviderUtil.isPathContained(app, ROOT + "public/readme.txt"));
        ArrayList<SMBFileItem> scanned = null;
        // Drains every started service intent and keeps the last one carrying a file list, so the
        // check sees exactly what the scan command was given: the single Movies/ folder.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (i.hasExtra(MediaScannerService.EXTRA_FLAG_FILES)) {
                scanned = i.getParcelableArrayListExtra(MediaScannerService.EXTRA_FLAG_FILES);
            }
        }
        assertEquals(1, scanned.size());
        assertEquals(movies, scanned.get(0).getPath());
        // a path already in the library is not added again
        grid.setItemChecked(0, true);
        idle();
        actionMode(grid).getMenu().performIdentifierAction(R.id.action_scan, 0);
        assertEquals(app.getString(R.string.some_paths_in_already), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBrowsedVideoPlaysInAnotherAppOnlyWhenThePlayGateAllows() throws Exception {
        openSaved(ROOT + "public/Movies/");
        // a free user past the day's plays
        UserUtil.vipType = 0;
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // today % 365 + 1 is never today (day 100 gives 101, day 365 gives 1). With the last play
        // today and a count of 10, UserUtilTest shows a free user is refused.
        OPreference.writeFirstToday(today % 365 + 1);
        OPreference.writeToday(today);
        OPreference.setPlayCount(10);
        click("clip.mp4");
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.not_allow_play_title),
                ((TextView) refused.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        // A refusal shows a not_allow_play_title dialog and starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // vipType 2 passes the gate. The clip then opens in another app as ACTION_VIEW of the HTTP
        // address FileUtil.smb2httpReqPath gives for the smb path, typed video/mp4.
        UserUtil.vipType = 2;
        click("clip.mp4");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(FileUtil.smb2httpReqPath(ROOT + "public/Movies/clip.mp4")), view.getData());
        assertEquals("video/mp4", view.getType());
    }

    @Test
    public void addServerReportsLogonFailureAccessDeniedAndAnUnreachableHost() throws Exception {
        start();
        // A bad password for the private share turns the add dialog into an error.
        AddServerDialog dialog = openAddDialog("127.0.0.1/private/", "tester", "bad");
        dialog.findViewById(R.id.confirm_button).performClick();
        waitUntil(() -> dialog.getAlerType() == SweetAlertDialog.ERROR_TYPE);
        // without a password: access denied, the user may retry
        ((EditText) dialog.findViewById(R.id.et_password)).setText("");
        dialog.findViewById(R.id.confirm_button).performClick();
        waitUntil(() -> dialog.getAlerType() == SweetAlertDialog.ERROR_TYPE);
        // Access denied keeps the dialog open so the user can edit and retry.
        assertTrue(dialog.isShowing());
        // nothing listens on 127.0.0.9
        ((EditText) dialog.findViewById(R.id.et_address)).setText("127.0.0.9");
        dialog.findViewById(R.id.confirm_button).performClick();
        // An unreachable host replaces the add dialog with a separate read-failed dialog whose
        // content includes the error code. Nothing is saved, and the server grid stays in place.
        waitUntil(() -> ShadowDialog.getLatestDialog() != dialog);
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.read_failed),
                ((TextView) error.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        assertTrue(content(error).contains(app.getString(R.string.error_code, -1073741823)));
        assertTrue(ProviderUtil.getServers(app).isEmpty());
        assertTrue(current() instanceof ServerManagerFragment);
    }

    @Test
    public void browsingAnEmptyFolderOrAnUnreachableServerSaysSo() throws Exception {
        // A saved server on an address where nothing listens, opened later from the grid.
        ProviderUtil.insertServer(app, new ServerItem("GONE", "127.0.0.9", "smb://127.0.0.9/", null, null));
        openSaved(ROOT + "public/Movies/");
        open("Empty/");
        assertEquals(0, fileGrid().getCount());
        // An empty folder shows an empty grid and the empty_file_null text.
        assertEquals(app.getString(R.string.empty_file_null), emptyText());
        back("Empty/");

        activity.onBackPressed();
        idle();
        openTile("GONE");
        // Opening the unreachable tile shows a server_connect_error dialog and leaves the
        // browser's grid empty.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        assertEquals(app.getString(R.string.server_connect_error),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString());
        assertEquals(0, fileGrid().getCount());
    }

    // --- driving the screen

    private void start() {
        // setup takes the activity through create, start and resume. Idling then runs any work it
        // posted to the main looper.
        activity = Robolectric.buildActivity(LanActivity.class).setup().get();
        idle();
    }

    /** Starts the screen with one saved server at path and opens its tile. */
    private void openSaved(String path) throws Exception {
        ProviderUtil.insertServer(app, new ServerItem("127.0.0.1", "127.0.0.1", path, null, null));
        start();
        openTile("127.0.0.1");
        // The first listing must have entries, so path cannot be an empty folder.
        waitUntil(() -> fileGrid().getCount() > 0);
    }

    private void openTile(String name) throws Exception {
        int position = servers().indexOf(name);
        serverGrid().performItemClick(null, position, position);
        idle();
        // Done once the browser has replaced the server grid and the empty view no longer shows
        // the searching label, meaning the first listing has ended.
        waitUntil(() -> current() instanceof FileBrowserFragment
                && !emptyText().equals(app.getString(R.string.file_searching_label)));
    }

    private AddServerDialog openAddDialog(String address, String user, String password) {
        shadowOf(activity).clickMenuItem(R.id.menu_add_manual);
        idle();
        // The add-server dialog is the latest dialog after the menu click. The three fields are
        // filled before the caller presses confirm.
        AddServerDialog dialog = (AddServerDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_address)).setText(address);
        ((EditText) dialog.findViewById(R.id.et_user)).setText(user);
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        return dialog;
    }

    private void click(String name) {
        // Clicks an item by its current position in the adapter, found by name.
        int position = files().indexOf(name);
        fileGrid().performItemClick(null, position, position);
        idle();
    }

    /** Opens a folder and waits for its listing to end. */
    private void open(String folder) throws Exception {
        click(folder);
        waitUntil(() -> !emptyText().equals(app.getString(R.string.file_searching_label)));
    }

    /** Back, until the folder above shows with this entry first. */
    private void back(String first) throws Exception {
        activity.onBackPressed();
        // The click's listing runs off the main thread. Waiting for a given first entry tells the
        // folder above apart from the one just left.
        waitUntil(() -> fileGrid().getCount() > 0 && files().get(0).equals(first));
    }

    private Fragment current() {
        // Both fragments sit in R.id.container_server. Whichever is there now decides which grid
        // the helpers read.
        return activity.getFragmentManager().findFragmentById(R.id.container_server);
    }

    private ServerManagerFragment serverFragment() {
        return (ServerManagerFragment) current();
    }

    private GridView serverGrid() {
        return (GridView) current().getView().findViewById(R.id.gv_server);
    }

    private GridView fileGrid() {
        return (GridView) current().getView().findViewById(R.id.file_browser_grid);
    }

    private String emptyText() {
        return ((TextView) current().getView().findViewById(R.id.empty_view)).getText().toString();
    }

    private List<String> servers() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < serverGrid().getCount(); i++) {
            // Names come from the adapter's ServerItem objects, not from tile views, so tiles that
            // are not laid out still count.
            names.add(((ServerItem) serverGrid().getItemAtPosition(i)).getName());
        }
        return names;
    }

    private List<String> files() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < fileGrid().getCount(); i++) {
            names.add(((SMBFileItem) fileGrid().getItemAtPosition(i)).getName());
        }
        return names;
    }

    private static String content(Dialog dialog) {
        return ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString();
    }

    /** The grid's multi-choice action mode, whose menu the user taps. */
    private static ActionMode actionMode(AbsListView grid) throws Exception {
        // AbsListView keeps its multi-choice action mode in a private field, so it is read by
        // reflection to reach the menu the user would tap.
        Field mode = AbsListView.class.getDeclaredField("mChoiceActionMode");
        mode.setAccessible(true);
        return (ActionMode) mode.get(grid);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The default wait is 8 s.
        waitUntil(condition, 8000);
    }

    private static void waitUntil(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // Polls every 20 ms, idling the main looper each round so results posted back from worker
        // threads get applied. The final call asserts, so a timeout fails the test instead of
        // passing silently.
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.call());
    }
}
