/*
 * Signs up a user through LoginActivityTest.signUp, opens UserCenterActivity and checks that it
 * says no email is bound. The test then follows the bind button into BindEmailActivity built from
 * the intent the centre started. After submitting an address it checks the success toast, the
 * RESULT_SUCCESS code and that the screen finishes. Finally it hands that result back to the
 * centre with receiveResult and checks that the email label now shows the address.
 */
package com.mo.tokyoman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mo.tokyoman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Bind an email from the user centre, which then shows it. */
@RunWith(RobolectricTestRunner.class)
public class BindEmailActivityTest {

    @Test
    public void boundEmailComesBackToTheUserCentre() {
        LoginActivityTest.signUp(RuntimeEnvironment.getApplication(), "gina", "pw", null);
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        TextView email = centre.findViewById(R.id.email);
        assertEquals(centre.getString(R.string.email_not_bound), email.getText().toString());

        centre.findViewById(R.id.bind_email_btn).performClick();
        // The bind screen is started from the centre's own intent, so it gets whatever extras the
        // centre put in it.
        Intent bind = shadowOf(centre).getNextStartedActivity();
        BindEmailActivity activity = Robolectric.buildActivity(BindEmailActivity.class, bind).setup().get();
        ((EditText) activity.findViewById(R.id.email_input)).setText("gina@example.com");
        activity.findViewById(R.id.button_bind).performClick();
        assertEquals(activity.getString(R.string.bind_email_success), ShadowToast.getTextOfLatestToast());
        assertEquals(BindEmailActivity.RESULT_SUCCESS, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // The original intent and the result code are passed with no data, so the label's new text
        // cannot come from result data.
        shadowOf(centre).receiveResult(bind, shadowOf(activity).getResultCode(), null);
        assertEquals("gina@example.com", email.getText().toString());
    }
}
