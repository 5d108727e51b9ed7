/*
 * Creates an account with LoginActivityTest.signUp, which leaves it as the current user, then
 * opens UserCenterActivity and checks that it shows that user's name and email. Clicking logout
 * must clear the current Bmob user, send a user_info_changed broadcast and finish the screen.
 */
package com.mo.tokyoman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import cn.bmob.v3.BmobUser;

import com.mo.tokyoman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user centre shows the logged-in user and logs out. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    @Test
    public void showsTheUserAndLogsOut() {
        // The account is created before the activity is built, because the screen reads the
        // current user during setup.
        LoginActivityTest.signUp(RuntimeEnvironment.getApplication(), "frank", "pw", "frank@example.com");
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        assertEquals("frank", ((TextView) activity.findViewById(R.id.username)).getText().toString());
        assertEquals("frank@example.com", ((TextView) activity.findViewById(R.id.email)).getText().toString());

        activity.findViewById(R.id.logout_btn).performClick();
        assertNull(BmobUser.getCurrentUser(activity));
        // The logout broadcast is the first one the activity sends.
        assertEquals("user_info_changed", shadowOf(activity).getBroadcastIntents().get(0).getAction());
        assertTrue(activity.isFinishing());
    }
}
