/*
 * Covers the purchase screen. Each of the three purchase rows opens a PayTypeDialog, and each pay
 * button closes it, shows the pay prompt and saves a PayRecord with the price and status of the
 * order. BmobPay.setTestResult switches the billing answer between unpaid and paid, and the @After
 * method switches it back to unpaid. Other tests check that the member-count banner stays empty
 * and the stored count stays unchanged without the online parameter, and that an unknown licence
 * is refused without changing the VIP type. Stored rows are read back through synchronous Bmob
 * queries.
 */
package com.mo.tokyoman.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.listener.FindListener;
import cn.pedant.SweetAlert.LicenseActiveDialog;

import com.bmob.pay.tool.BmobPay;
import com.mo.tokyoman.R;
import com.mo.tokyoman.remote.Information;
import com.mo.tokyoman.remote.PayRecord;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buy VIP (billing answers unpaid) and licence activation (no licence exists). */
@RunWith(RobolectricTestRunner.class)
public class BuyMeBeerActivityTest {

    @After
    public void reset() {
        // This keeps billing unpaid for whichever test runs next.
        BmobPay.setTestResult(false);
    }

    @Test
    public void everyRowAndPayTypeReachesBillingAndEachOrderIsSavedWithItsStatus() {
        ActivityController<BuyMeBeerActivity> controller = Robolectric.buildActivity(BuyMeBeerActivity.class).setup();
        BuyMeBeerActivity activity = controller.get();
        // Three rows times two channels gives six orders, all answered unpaid.
        for (int row : new int[] { R.id.buy_beer, R.id.apply_trial, R.id.apply_vip }) {
            for (int button : new int[] { R.id.payByali, R.id.payBywechat }) {
                PayTypeDialog dialog = openPayDialog(activity, row);
                dialog.findViewById(button).performClick();
                assertFalse(dialog.isShowing());
                assertEquals(activity.getString(R.string.pay_prompt), ShadowToast.getTextOfLatestToast());
            }
        }
        // None of the unpaid orders may broadcast a VIP type change.
        assertNoVipChange(activity);
        // Back closes the pay dialog without paying
        PayTypeDialog dialog = openPayDialog(activity, R.id.buy_beer);
        dialog.cancel();
        // The dismissal runs on the main looper, so a second of looper time lets it finish before
        // the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());

        // only the pay stand-in's test hook pays: the order succeeds and its VIP type is broadcast
        BmobPay.setTestResult(true);
        openPayDialog(activity, R.id.buy_beer).findViewById(R.id.payByali).performClick();
        List<Intent> sent = shadowOf(activity).getBroadcastIntents();
        // The paid order's broadcast is the last one sent, and it carries VIP type 2 under
        // vip_type_key. The default of 0 would show that the extra is missing.
        assertEquals("user_type_changed", sent.get(sent.size() - 1).getAction());
        assertEquals(2, sent.get(sent.size() - 1).getIntExtra("vip_type_key", 0));

        controller.pause().stop().destroy();
        // A TreeSet sorts the record strings, so the expected text does not depend on query order.
        // Identical records collapse into one entry.
        Set<String> records = new TreeSet<>();
        for (PayRecord record : payRecords(activity)) {
            records.add(record.getVip() + " " + record.getChannel() + " " + record.getPrice() + " " + record.getStatus());
        }
        // Each row has one price for both channels. The single SUCCESS entry is the paid order,
        // and the cancelled dialog contributes nothing.
        assertEquals("[买啤酒 微信支付 10.0 NOTPAY, 买啤酒 支付宝 10.0 NOTPAY, 买啤酒 支付宝 10.0 SUCCESS, 白金会员 微信支付 128.0 NOTPAY, "
                + "白金会员 支付宝 128.0 NOTPAY, 试用 微信支付 1.0 NOTPAY, 试用 支付宝 1.0 NOTPAY]", records.toString());
    }

    /** With no umeng online parameter the member count is neither shown nor bumped. */
    @Test
    public void memberCountBannerNeedsTheOnlineParameter() {
        Information count = new Information();
        count.setName("member_count");
        count.setValue(40);
        // The count row is saved before the activity is built, so the screen can find it during
        // setup.
        count.save(RuntimeEnvironment.getApplication());
        BuyMeBeerActivity activity = Robolectric.buildActivity(BuyMeBeerActivity.class).setup().get();
        assertEquals("", ((TextView) activity.findViewById(R.id.member_count_info)).getText().toString());
        // The stored value is still 40, so nothing was added.
        assertEquals(40, information(activity).get(0).getValue());
    }

    @Test
    public void licenceActivationIsRefused() {
        BuyMeBeerActivity activity = Robolectric.buildActivity(BuyMeBeerActivity.class).setup().get();
        activity.findViewById(R.id.active_license).performClick();
        LicenseActiveDialog dialog = (LicenseActiveDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_license)).setText("TM-0001-ABCD");
        dialog.findViewById(R.id.confirm_button).performClick();
        // A refused licence switches the dialog to its error type and leaves it open instead of
        // closing it.
        assertEquals(LicenseActiveDialog.ERROR_TYPE, dialog.getAlerType());
        assertEquals(activity.getString(R.string.license_not_exist), dialog.getContentText());
        assertTrue(dialog.isShowing());
        assertNoVipChange(activity);
    }

    private static void assertNoVipChange(BuyMeBeerActivity activity) {
        // Every broadcast the activity sent is scanned, not just the last one.
        for (Intent sent : shadowOf(activity).getBroadcastIntents()) {
            assertFalse("user_type_changed".equals(sent.getAction()));
        }
    }

    private static PayTypeDialog openPayDialog(BuyMeBeerActivity activity, int row) {
        activity.findViewById(row).performClick();
        // The cast fails if the row click opened any other kind of dialog.
        PayTypeDialog dialog = (PayTypeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static List<PayRecord> payRecords(BuyMeBeerActivity activity) {
        final List<PayRecord> found = new ArrayList<>();
        // As with information below, the list is returned right after the query, and a query error
        // fails the test.
        new BmobQuery<PayRecord>().findObjects(activity, new FindListener<PayRecord>() {
            @Override
            public void onSuccess(List<PayRecord> list) {
                found.addAll(list);
            }

            @Override
            public void onError(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        return found;
    }

    private static List<Information> information(BuyMeBeerActivity activity) {
        final List<Information> found = new ArrayList<>();
        new BmobQuery<Information>().findObjects(activity, new FindListener<Information>() {
            @Override
            public void onSuccess(List<Information> list) {
                found.addAll(list);
            }

            @Override
            public void onError(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        return found;
    }
}
