/*
 * Starts the app the way a user would and checks every step. Shared static state makes the order
 * matter: the first-run flag must be set before the launcher is built, initialization must finish
 * before the folder check, and services must be bound before MainActivity is set up. Each step
 * feeds the next, with the intent recorded from the skip click building the main screen.
 */
package com.mo.tokyoman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mo.tokyoman.service.MediaScannerService;
import com.mo.tokyoman.ui.MainActivity;
import com.tordevia.oplayer.OPreference;
import com.tordevia.oplayer.ui.player.PlayerService;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: the manifest's launcher activity, with the manifest's Application, through the first-run
 * tutorial (skip) to the main screen with its side menu, library list and player panel.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherGoesThroughTheTutorialToTheMainScreen() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Application);
        // OPreference keeps the first Application's preferences: a first run, whatever ran before
        OPreference.setFirstWhat(OPreference.FirsWhat.PREF_KEY_FIRST_TOKYO, true);
        // Polls up to 100 times at 50 ms, so initialization gets about 5 seconds before the
        // assertion below fails.
        for (int i = 0; i < 100 && !Application.isInitFinish; i++) {
            Thread.sleep(50);
        }
        assertTrue(Application.isInitFinish);
        // A directory at OPLAYER_VIDEO_THUMB shows that set-up actually made its folders, not only
        // that the flag was set.
        assertTrue(new File(Application.OPLAYER_VIDEO_THUMB).isDirectory());

        // The launcher class is read from the manifest rather than named, so the test follows
        // whatever activity is declared as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity welcome = Robolectric.buildActivity(launcher, launch).setup().get();
        welcome.findViewById(R.id.skip).performClick();
        // Robolectric records started activities instead of launching them, so the next intent is
        // read from the shadow and then used to build MainActivity.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // Bound before setup, because MainActivity binds these services while it is being created,
        // and its connections need real binders.
        BoundServices.bind(MediaScannerService.class, PlayerService.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity activity = main.get();
        assertNotNull(activity.findViewById(R.id.draglayout));
        assertNotNull(activity.findViewById(R.id.fragment_container));
        assertNotNull(activity.findViewById(R.id.sliding_layout));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.all_operate).getVisibility());
    }
}
