/*
 * Tests RegistActivity against the Bmob user store. An existing account is created with
 * LoginActivityTest.signUp and then logged out, and a device installation is saved with VIP type
 * 2. The first test checks that the name field flags a taken name when it loses focus, and that a
 * successful registration copies the installation's VIP type and ID and marks the installation
 * registered. The second test walks through the field rules one at a time. fill clears old errors,
 * enters the three fields and clicks submit. installations reads every installation row,
 * collecting whatever the query listener delivers before findObjects returns.
 */
package com.mo.tokyoman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import cn.bmob.v3.BmobInstallation;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.FindListener;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.R;
import com.mo.tokyoman.remote.TmBmobInstallation;
import com.mo.tokyoman.remote.TmUser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register; the new account takes this device's VIP and marks its installation registered. */
@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {

    /**
     * Set by start. Each test calls start first, and the field helpers read it.
     */
    private RegistActivity activity;

    private void start() {
        activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
    }

    @Test
    public void takenNameIsFlaggedOnFocusLossAndRegisteringSignsUpWithTheDevicesVip() {
        start();
        // This account's name differs from "Bob" only in case, so the focus check treats names
        // without regard to case.
        LoginActivityTest.signUp(activity, "bob", "pw", null);
        // Logging out makes sure the current user after registration is the new account and not
        // this one.
        BmobUser.logOut(activity);
        TmBmobInstallation installation = new TmBmobInstallation(activity);
        installation.setVipType(2);
        installation.save(activity);

        EditText name = field(R.id.username);
        name.setText("Bob");
        // The listener is called directly with hasFocus false, which is what leaving the field
        // does.
        name.getOnFocusChangeListener().onFocusChange(name, false);
        assertEquals(activity.getString(R.string.user_name_registed), name.getError().toString());

        fill("Carol", "pw", "pw");
        // The dialog that appears after a successful registration is a SweetAlertDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
        TmUser user = BmobUser.getCurrentUser(activity, TmUser.class);
        // The name was typed as "Carol" but is stored in lower case.
        assertEquals("carol", user.getUsername());
        assertEquals(2, user.getVipType());
        assertEquals(BmobInstallation.getInstallationId(activity), user.getInstallationId());
        assertTrue(installations().get(0).isRegisted());
        // The first broadcast the activity sends after registering is user_info_changed.
        assertEquals("user_info_changed", shadowOf(activity).getBroadcastIntents().get(0).getAction());
    }

    /** The first failing rule shows its error and nothing is signed up; no installation record, no account. */
    @Test
    public void fieldRules() {
        start();
        fill("", "", "");
        // Each fill breaks one rule further down the order, so the error shown is the first rule
        // that fails.
        assertEquals(activity.getString(R.string.enter_username), field(R.id.username).getError().toString());
        fill("dave", "", "");
        assertEquals(activity.getString(R.string.enter_password), field(R.id.password).getError().toString());
        fill("dave", "pw", "");
        assertEquals(activity.getString(R.string.enter_password), field(R.id.confirm).getError().toString());
        // A one-character name passes the emptiness checks but fails the username rules.
        fill("d", "pw", "pw");
        assertEquals(activity.getString(R.string.username_rules), field(R.id.username).getError().toString());
        fill("dave", "pw", "px");
        assertEquals(activity.getString(R.string.passwords_inconsistent), field(R.id.confirm).getError().toString());
        // All fields are valid here, but this test saved no installation record, so sign-up fails
        // with the failure toast and no one is logged in.
        fill("dave", "pw", "pw");
        assertEquals("注册失败:", ShadowToast.getTextOfLatestToast());
        assertNull(BmobUser.getCurrentUser(activity));
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private void fill(String name, String password, String confirm) {
        for (int id : new int[] { R.id.username, R.id.password, R.id.confirm }) {
            // Old errors are cleared so each assertion only sees an error set by the latest
            // submit.
            field(id).setError(null);
        }
        field(R.id.username).setText(name);
        field(R.id.password).setText(password);
        field(R.id.confirm).setText(confirm);
        activity.findViewById(R.id.regist_submit).performClick();
    }

    private List<TmBmobInstallation> installations() {
        return installations(activity);
    }

    /** The installation rows in the store. */
    static List<TmBmobInstallation> installations(android.content.Context context) {
        final List<TmBmobInstallation> found = new ArrayList<>();
        // The list is returned right after this call, so only results delivered before findObjects
        // returns are counted. A query error becomes a test failure.
        BmobInstallation.getQuery().findObjects(context, new FindListener<TmBmobInstallation>() {
            @Override
            public void onSuccess(List<TmBmobInstallation> list) {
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
