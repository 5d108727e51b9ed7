/*
 * Robolectric tests of how the main screen learns and shows the VIP type held in the installation
 * record. startMain builds the screen and advances the main looper past the delayed refresh. The
 * tests prepare a cached or server-side installation, start the screen, and check the stored rows,
 * the user_type_changed broadcast, the static UserUtil.vipType and the menu's label. They also
 * drive the trial purchase and log out from other screens while the main screen stays alive, to
 * see the label change. resetVip puts the static VIP state and the payment stub back after every
 * test.
 */
package com.mo.tokyoman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import com.bmob.pay.tool.BmobPay;
import com.mo.tokyoman.BoundServices;
import com.mo.tokyoman.R;
import com.mo.tokyoman.remote.BmobUtil;
import com.mo.tokyoman.remote.TmBmobInstallation;
import com.mo.tokyoman.remote.UserUtil;
import com.mo.tokyoman.service.MediaScannerService;
import com.mo.tokyoman.ui.pay.BuyMeBeerActivity;
import com.tordevia.oplayer.OPreference;
import com.tordevia.oplayer.OPreference.FirsWhat;
import com.tordevia.oplayer.ui.player.PlayerService;

import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The VIP refresh two seconds after the main screen starts; the menu's VIP label after a purchase and log out. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityVipRefreshTest {

    private final android.app.Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetVip() {
        // These are static fields and outlive a single test, so each test must start from no VIP
        // and the payment stub's false result.
        UserUtil.vipType = 0;
        UserUtil.ProbationaryVipStartTime = null;
        BmobPay.setTestResult(false);
    }

    @Test
    public void cachedInstallationIsPushedAndTheNextStartBroadcastsItsVipType() {
        // Saves a plain installation to the server first, so that the cached one is pushed onto an
        // existing row and the row count stays 1.
        new TmBmobInstallation(app).save(app);
        TmBmobInstallation cached = new TmBmobInstallation(app);
        cached.setVipType(2);
        // The object under the "installation" key is the locally cached installation that the
        // startup refresh uploads and then removes.
        BmobUtil.saveObject("installation", cached);

        ActivityController<MainActivity> first = startMain();
        // After the refresh the cache entry is gone, and its VIP type 2 is on the single server
        // row.
        assertNull(BmobUtil.getObject("installation"));
        List<TmBmobInstallation> rows = installations();
        assertEquals(1, rows.size());
        assertEquals(2, rows.get(0).getVipType());
        assertEquals(app.getString(R.string.msg_user_vip_month), vipLabel(first.get()));
        first.pause().stop().destroy();

        // Clearing the static type makes the second start prove that it takes type 2 back from the
        // server and does not reuse the first run's value.
        UserUtil.vipType = 0;
        MainActivity next = startMain().get();
        Intent changed = null;
        // The loop keeps the last user_type_changed broadcast, because the first start may have
        // sent one as well.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("user_type_changed".equals(sent.getAction())) {
                changed = sent;
            }
        }
        assertEquals(2, changed.getIntExtra("vip_type_key", 0));
        assertEquals(2, UserUtil.vipType);
        assertEquals(app.getString(R.string.msg_user_vip_month), vipLabel(next));
    }

    @Test
    public void aTrialStartedAnHourAgoIsLabelledRunning() {
        TmBmobInstallation cached = new TmBmobInstallation(app);
        cached.setVipType(1);
        // 3600 * 1000 ms is one hour, a trial start that is still in progress.
        cached.setProbationaryStartTime(new Date(System.currentTimeMillis() - 3600 * 1000));
        BmobUtil.saveObject("installation", cached);
        assertEquals(app.getString(R.string.tip_vip_probationary), vipLabel(startMain().get()));
    }

    @Test
    public void aTrialBoughtByABeerVipKeepsTheBeerVip() {
        MainActivity main = startMainAsBeerVip();
        // The payment stub is set to succeed before the trial is bought, so the purchase path runs
        // to completion.
        BmobPay.setTestResult(true);
        BuyMeBeerActivity pay = Robolectric.buildActivity(BuyMeBeerActivity.class).setup().get();
        pay.findViewById(R.id.apply_trial).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.payByali).performClick();
        // Idling runs the purchase's posted work, so the installation row, the static type and the
        // label are all updated before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Buying a trial while already a type-2 VIP must leave type 2 in place, not lower it to
        // the trial's type.
        assertEquals(2, installations().get(0).getVipType());
        assertEquals(2, UserUtil.vipType);
        assertEquals(app.getString(R.string.msg_user_vip_month), vipLabel(main));
    }

    @Test
    public void logOutClearsTheVipLabel() {
        MainActivity main = startMainAsBeerVip();
        // Sign-up logs the new user in, so the user centre that follows has a logged-in user to
        // log out.
        LoginActivityTest.signUp(app, "gina", "pw", "gina@example.com");
        Robolectric.buildActivity(UserCenterActivity.class).setup().get().findViewById(R.id.logout_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After log out the main screen's label is empty text, not a VIP string.
        assertEquals("", vipLabel(main));
    }

    /** The device's installation on the server is a beer VIP's, which the menu shows. */
    private MainActivity startMainAsBeerVip() {
        TmBmobInstallation beer = new TmBmobInstallation(app);
        beer.setVipType(2);
        // The type-2 installation is saved on the server, not cached, so the startup refresh reads
        // it from there.
        beer.save(app);
        MainActivity main = startMain().get();
        assertEquals(app.getString(R.string.msg_user_vip_month), vipLabel(main));
        return main;
    }

    private ActivityController<MainActivity> startMain() {
        OPreference.setLockEnable(false);
        OPreference.setFirstWhat(FirsWhat.PREF_KEY_FIRST_SCAN, false);
        BoundServices.bind(MediaScannerService.class, PlayerService.class);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // 2100 ms is the two-second delay of the VIP refresh plus a 100 ms margin, so the refresh
        // has run when startMain returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        return main;
    }

    private static String vipLabel(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.vip_type)).getText().toString();
    }

    private List<TmBmobInstallation> installations() {
        // Reads every stored installation row through the helper of the registration test.
        return RegistActivityTest.installations(app);
    }
}
