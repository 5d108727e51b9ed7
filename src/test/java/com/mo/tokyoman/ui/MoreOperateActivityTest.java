/*
 * Robolectric tests of the "more" screen: clearing the library, help, About, and the pattern
 * lock's full cycle of creating, changing and turning off. The pattern test follows each started
 * lock screen by hand. It reads the next started intent from a shadow, builds
 * MyLockPatternActivity from a copy of that intent, draws cells with the helper of the
 * lock-pattern test, and feeds the lock screen's result back through receiveResult. The stored
 * pattern is checked as the SHA-1 of the cell list that LockPatternUtils computes. tearDown turns
 * the lock preference off, since it persists between tests.
 */
package com.mo.tokyoman.ui;

import static com.mo.tokyoman.ui.MainActivityTest.waitUntil;
import static com.mo.tokyoman.ui.MyCoverLockPatternActivityTest.draw;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mo.tokyoman.BoundServices;
import com.mo.tokyoman.R;
import com.mo.tokyoman.service.MediaScannerService;
import com.obderia.provider.MediaStore;
import com.tordevia.oplayer.OPreference;
import com.tordevia.oplayer.OPreference.FirsWhat;
import com.tordevia.oplayer.ui.player.PlayerService;

import haibison.android.lockpattern.MyLockPatternActivity;
import haibison.android.lockpattern.util.AlpSettings;
import haibison.android.lockpattern.widget.LockPatternUtils;
import haibison.android.lockpattern.widget.LockPatternView.Cell;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Clear library, help and About; the pattern lock's set-up, change and turning off. */
@RunWith(RobolectricTestRunner.class)
public class MoreOperateActivityTest {

    /**
     * FIRST has four cells and SECOND has five, so the test can take a prefix of FIRST that is
     * shorter than the minimum.
     */
    private static final List<Cell> FIRST = Arrays.asList(Cell.of(0, 0), Cell.of(1, 1), Cell.of(2, 2), Cell.of(2, 1));
    private static final List<Cell> SECOND = Arrays.asList(Cell.of(0, 2), Cell.of(1, 2), Cell.of(2, 2), Cell.of(2, 1), Cell.of(2, 0));

    @After
    public void tearDown() {
        // Tests that enable the lock would otherwise leave it on for the tests that follow.
        OPreference.setLockEnable(false);
    }

    @Test
    public void clearLibraryHelpAndAbout() {
        OPreference.setFirstWhat(FirsWhat.PREF_KEY_FIRST_SCAN, false);
        ContentValues video = new ContentValues();
        video.put("_data", "/sdcard/Movies/a.mp4");
        video.put("title", "a");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.CONTENT_URI, video);
        BoundServices.bind(MediaScannerService.class, PlayerService.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen must have counted its single row before the clear, so the later drop to
        // "0" comes from the clear.
        waitUntil(() -> "1".equals(main.allCountText.getText().toString()));
        MoreOperateActivity more = Robolectric.buildActivity(MoreOperateActivity.class).setup().get();

        // clear: confirm → the library is empty and the main screen's counts go back to 0
        more.findViewById(R.id.clear).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_button).performClick();
        // Idling runs the clear's follow-up on the main thread, which updates the dialog title and
        // the main screen's counter.
        shadowOf(Looper.getMainLooper()).idle();
        Cursor rows = more.getContentResolver().query(MediaStore.Video.Media.CONTENT_URI, null, null, null, null);
        assertEquals(0, rows.getCount());
        rows.close();
        // After confirming, the same dialog shows the deleted title instead of closing.
        assertEquals(more.getString(R.string.deleted), text(confirm.findViewById(R.id.title_text)));
        assertEquals("0", main.allCountText.getText().toString());

        // help: a dialog whose confirm opens the help page
        more.findViewById(R.id.help).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals(more.getString(R.string.title_help_me), text(help.findViewById(R.id.title_text)));
        help.findViewById(R.id.confirm_button).performClick();
        Intent page = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The help page opens as an ACTION_VIEW intent whose data is the about_x string.
        assertEquals(more.getString(R.string.about_x), page.getDataString());

        // About: the version, and the update check answered with the time-out toast
        more.findViewById(R.id.about).performClick();
        Intent about = shadowOf(more).getNextStartedActivity();
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The version label is the app_version string followed by "1.0".
        assertEquals(more.getString(R.string.app_version) + "1.0",
                text(aboutActivity.findViewById(R.id.app_version)));
        aboutActivity.findViewById(R.id.btn_version_update).performClick();
        assertEquals(more.getString(R.string.time_out), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void patternSetUpChangeAndTurnOff() {
        OPreference.setLockEnable(false);
        MoreOperateActivity more = Robolectric.buildActivity(MoreOperateActivity.class).setup().get();
        more.findViewById(R.id.pattern).performClick();
        Intent create = shadowOf(more).getNextStartedActivity();
        assertEquals(MyLockPatternActivity.ACTION_CREATE_PATTERN, create.getAction());

        // too few dots are refused: nothing recorded, Continue stays off
        MyLockPatternActivity lock = Robolectric.buildActivity(MyLockPatternActivity.class, new Intent(create)).setup().get();
        int minDots = more.getResources().getInteger(R.integer.alp_42447968_pkey_display_min_wired_dots_default);
        // One dot fewer than the minimum: with a minimum of 4 this draws three cells; the prefix
        // of FIRST only works for a minimum of at most 5.
        draw(lock, FIRST.subList(0, minDots - 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lock.findViewById(R.id.alp_42447968_button_confirm).isEnabled());
        // A refused pattern leaves no EXTRA_PATTERN in the lock screen's intent.
        assertFalse(lock.getIntent().hasExtra(MyLockPatternActivity.EXTRA_PATTERN));
        assertEquals(more.getResources().getQuantityString(R.plurals.alp_42447968_pmsg_connect_x_dots, minDots, minDots),
                text(lock.findViewById(R.id.alp_42447968_textview_info)));

        // draw, continue, redraw, confirm → saved, lock on, the manager opens
        Intent result = createPattern(lock, FIRST);
        // Passing the RESULT_OK of the create screen back to the more screen is what turns the
        // lock on, shows the toast and opens the manager.
        shadowOf(more).receiveResult(create, Activity.RESULT_OK, result);
        assertTrue(OPreference.isLockEnabled());
        assertEquals(more.getString(R.string.pattern_lock_enable), ShadowToast.getTextOfLatestToast());
        // The stored pattern is the SHA-1 of the cell list as a char array, not the raw cells.
        assertArrayEquals(LockPatternUtils.patternToSha1(FIRST).toCharArray(), AlpSettings.Security.getPattern(more));
        Intent managerIntent = shadowOf(more).getNextStartedActivity();
        assertEquals(PatternLockerManagerActivity.class.getName(), managerIntent.getComponent().getClassName());

        // change: the current pattern, then a new one
        PatternLockerManagerActivity manager = Robolectric.buildActivity(PatternLockerManagerActivity.class, managerIntent).setup().get();
        manager.findViewById(R.id.change_pattern_btn).performClick();
        compare(manager, FIRST);
        // Only after the compare succeeds does the manager start a create screen for the new
        // pattern.
        Intent create2 = shadowOf(manager).getNextStartedActivity();
        assertEquals(MyLockPatternActivity.ACTION_CREATE_PATTERN, create2.getAction());
        result = createPattern(Robolectric.buildActivity(MyLockPatternActivity.class, new Intent(create2)).setup().get(), SECOND);
        shadowOf(manager).receiveResult(create2, Activity.RESULT_OK, result);
        // After a successful change the manager finishes itself, so a fresh manager is built from
        // the same intent for the turn-off step.
        assertTrue(manager.isFinishing());
        assertTrue(OPreference.isLockEnabled());
        assertArrayEquals(LockPatternUtils.patternToSha1(SECOND).toCharArray(), AlpSettings.Security.getPattern(more));

        // turn off: the (new) current pattern, then the lock is off
        manager = Robolectric.buildActivity(PatternLockerManagerActivity.class, managerIntent).setup().get();
        manager.findViewById(R.id.disable_pattern_btn).performClick();
        // Turning off needs the current pattern, which is now SECOND; the first pattern would no
        // longer match.
        compare(manager, SECOND);
        assertFalse(OPreference.isLockEnabled());
        assertEquals(more.getString(R.string.pattern_disabled), ShadowToast.getTextOfLatestToast());
        assertTrue(manager.isFinishing());
        // Turning off starts no further screen after the compare.
        assertNull(shadowOf(manager).getNextStartedActivity());
    }

    /** Runs the compare screen the manager started with the pattern drawn, and hands its result back. */
    private static void compare(PatternLockerManagerActivity manager, List<Cell> pattern) {
        Intent compare = shadowOf(manager).getNextStartedActivity();
        assertEquals(MyLockPatternActivity.ACTION_COMPARE_PATTERN, compare.getAction());
        MyLockPatternActivity lock = Robolectric.buildActivity(MyLockPatternActivity.class, new Intent(compare)).setup().get();
        draw(lock, pattern);
        // The compare screen finishes on its own once the drawn pattern matches, so the test waits
        // for that instead of pressing a button.
        waitUntil(lock::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        shadowOf(manager).receiveResult(compare, Activity.RESULT_OK, shadowOf(lock).getResultIntent());
    }

    /** Draw, Continue, redraw, Confirm on a create screen; gives its result intent. */
    private static Intent createPattern(MyLockPatternActivity lock, List<Cell> pattern) {
        Button confirm = (Button) lock.findViewById(R.id.alp_42447968_button_confirm);
        draw(lock, pattern);
        // Continue is enabled only after an accepted drawing has been processed on the main
        // looper, so the test polls for it.
        waitUntil(confirm::isEnabled);
        confirm.performClick();
        // After Continue the button is off again and shows the confirm label until the pattern is
        // drawn a second time.
        assertFalse(confirm.isEnabled());
        assertEquals(lock.getString(R.string.alp_42447968_cmd_confirm), confirm.getText().toString());
        draw(lock, pattern);
        waitUntil(confirm::isEnabled);
        confirm.performClick();
        // The second Confirm finishes the screen with RESULT_OK, and the result intent carries the
        // new pattern back to the caller.
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        return shadowOf(lock).getResultIntent();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
