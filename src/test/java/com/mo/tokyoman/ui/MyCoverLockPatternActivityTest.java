/*
 * Checks the pattern lock that covers the main screen. With the lock preference on, starting
 * MainActivity launches the compare-pattern screen. The test builds that screen from the captured
 * intent, hands patterns straight to its listener through draw, and polls the retry count and
 * finishing state with waitUntil instead of asserting at once. The cover's result is handed back
 * to MainActivity by hand, because Robolectric does not deliver it on its own. tearDown clears the
 * lock preference and the static Application.isLocked flag, so later tests in the same JVM do not
 * start locked.
 */
package com.mo.tokyoman.ui;

import static com.mo.tokyoman.ui.MainActivityTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mo.tokyoman.Application;
import com.mo.tokyoman.BoundServices;
import com.mo.tokyoman.R;
import com.mo.tokyoman.service.MediaScannerService;
import com.tordevia.oplayer.OPreference;
import com.tordevia.oplayer.OPreference.FirsWhat;
import com.tordevia.oplayer.ui.player.PlayerService;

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
import org.robolectric.android.controller.ActivityController;

/** With the lock on, the main screen is covered until the saved pattern is drawn. */
@RunWith(RobolectricTestRunner.class)
public class MyCoverLockPatternActivityTest {

    /**
     * WRONG shares only its last cell, (1, 2), with SAVED, so it can never match the stored
     * pattern.
     */
    private static final List<Cell> SAVED = Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(0, 2), Cell.of(1, 2));
    private static final List<Cell> WRONG = Arrays.asList(Cell.of(2, 0), Cell.of(2, 1), Cell.of(2, 2), Cell.of(1, 2));

    @After
    public void tearDown() {
        // Both values are process-wide, so they must be reset here even when an assertion fails
        // part way through.
        OPreference.setLockEnable(false);
        Application.isLocked = false;
    }

    @Test
    public void rightPatternGoesOnRetriesUsedUpCloseTheApp() {
        OPreference.setFirstWhat(FirsWhat.PREF_KEY_FIRST_SCAN, false);
        // This is set before startMain because the compare intent is expected to be the first
        // activity MainActivity starts.
        OPreference.setLockEnable(true);
        MainActivity main = startMain();
        // The stored value is the SHA-1 text of the cell list. It is written before the cover
        // screen is built, so the cover compares against SAVED.
        AlpSettings.Security.setPattern(main, LockPatternUtils.patternToSha1(SAVED).toCharArray());

        // the right pattern: RESULT_OK, the main screen stays, the lock is released when the cover goes
        Intent compare = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCoverLockPatternActivity.class.getName(), compare.getComponent().getClassName());
        assertEquals(MyCoverLockPatternActivity.ACTION_COMPARE_PATTERN, compare.getAction());
        // The cover is built from a copy of the captured intent, so it receives
        // ACTION_COMPARE_PATTERN exactly as MainActivity sent it.
        ActivityController<MyCoverLockPatternActivity> cover = Robolectric.buildActivity(
                MyCoverLockPatternActivity.class, new Intent(compare)).setup();
        assertTrue(Application.isLocked);
        draw(cover.get(), WRONG);
        // A single wrong draw raises the retry count to 1 and leaves the cover open.
        waitUntil(() -> MyCoverLockPatternActivity.getRetryCount(cover.get()) == 1);
        assertFalse(cover.get().isFinishing());
        draw(cover.get(), SAVED);
        waitUntil(() -> cover.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cover.get()).getResultCode());
        // This stands in for onActivityResult, passing MainActivity the cover's code and data.
        shadowOf(main).receiveResult(compare, Activity.RESULT_OK, shadowOf(cover.get()).getResultIntent());
        assertFalse(main.isFinishing());
        // The lock is only released once the cover is destroyed, which is why the isLocked check
        // comes after destroy.
        cover.pause().stop().destroy();
        assertFalse(Application.isLocked);

        // wrong patterns until the retries are used up: result 2, and the app closes
        main = startMain();
        compare = shadowOf(main).getNextStartedActivity();
        MyCoverLockPatternActivity second = Robolectric.buildActivity(
                MyCoverLockPatternActivity.class, new Intent(compare)).setup().get();
        // The limit is the lock library's default resource value. If it were 3, the loop would
        // draw WRONG three times and expect counts 1, 2 and 3.
        int maxRetries = main.getResources().getInteger(R.integer.alp_42447968_pkey_display_max_retries_default);
        for (int i = 1; i <= maxRetries; i++) {
            assertFalse(second.isFinishing());
            draw(second, WRONG);
            // This copy is needed because the lambda can only capture an effectively final
            // variable.
            int tries = i;
            waitUntil(() -> MyCoverLockPatternActivity.getRetryCount(second) == tries);
        }
        waitUntil(second::isFinishing);
        // When the retries run out, the cover finishes with result code 2, and MainActivity
        // finishes too.
        assertEquals(2, shadowOf(second).getResultCode());
        assertTrue(main.isFinishing());
    }

    private static MainActivity startMain() {
        // The two services are registered with BoundServices before MainActivity is set up,
        // because the main screen binds them during setup.
        BoundServices.bind(MediaScannerService.class, PlayerService.class);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Draws a pattern as the lock view reports it to the screen's listener. */
    static void draw(MyCoverLockPatternActivity activity, List<Cell> pattern) {
        // onPatternStart comes first, following the order in which the lock view reports a
        // drawing.
        MyCoverLockPatternActivity.getPatternListener(activity).onPatternStart();
        MyCoverLockPatternActivity.getPatternListener(activity).onPatternDetected(pattern);
    }
}
