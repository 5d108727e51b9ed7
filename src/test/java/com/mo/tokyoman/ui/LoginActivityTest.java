/*
 * Robolectric test of the login screen against an account that a sign-up helper creates. The test
 * signs the account up, logs it out, tries a wrong password through the button, and then the right
 * one through the keyboard's Done action. It checks the error on the field, the toast, the
 * broadcast, the current user and that the screen finishes. The static signUp helper is shared
 * with other screen tests that need an account already stored.
 */
package com.mo.tokyoman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.SaveListener;

import com.mo.tokyoman.R;
import com.mo.tokyoman.remote.TmUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in with the name in any case; a wrong password stays on the screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneLogsIn() {
        // setup() runs the activity through create, start and resume, so its views and listeners
        // exist before any click.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        signUp(activity, "alice", "secret", null);
        // Sign-up leaves the new user logged in, so logging out here makes the later success come
        // from this screen's own login.
        BmobUser.logOut(activity);
        EditText name = activity.findViewById(R.id.username_input);
        EditText password = activity.findViewById(R.id.password_input);

        // The capital first letter differs from the stored lower-case name, so a match here shows
        // the name is compared without regard to case.
        name.setText("Alice");
        password.setText("wrong");
        activity.findViewById(R.id.button_login).performClick();
        assertEquals(activity.getString(R.string.login_password_incorrect), password.getError().toString());
        // A refused login must leave the activity running so the user can retype the password.
        assertFalse(activity.isFinishing());

        password.setText("secret");
        // The Done action on the password field has to start the same login as the button.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(activity.getString(R.string.login_ok), ShadowToast.getTextOfLatestToast());
        // Index 0 is the first broadcast recorded in this test, so no other broadcast may be sent
        // before user_info_changed.
        assertEquals("user_info_changed", shadowOf(activity).getBroadcastIntents().get(0).getAction());
        // The current user keeps the stored lower-case name, not the case that was typed.
        assertEquals("alice", BmobUser.getCurrentUser(activity, TmUser.class).getUsername());
        assertTrue(activity.isFinishing());
    }

    /** A user already in the store (and logged in, as sign-up does). */
    static void signUp(android.content.Context context, String name, String password, String email) {
        TmUser user = new TmUser();
        user.setUsername(name);
        user.setPassword(password);
        user.setEmail(email);
        // onFailure throws so that a refused sign-up fails whichever test called this helper,
        // instead of passing silently with no account.
        user.signUp(context, new SaveListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
    }
}
