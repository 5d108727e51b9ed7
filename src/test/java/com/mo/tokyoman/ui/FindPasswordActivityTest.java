/*
 * Builds FindPasswordActivity and registers an account with an email through
 * LoginActivityTest.signUp. It then presses reset twice: once with a badly formed address, then
 * with the registered one. The bad address gives only a format toast and no dialog. The good one
 * gives a success dialog, and confirming that dialog finishes the screen.
 */
package com.mo.tokyoman.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mo.tokyoman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Find password by email. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

    @Test
    public void badEmailIsRefusedAndAKnownOneIsAnswered() {
        FindPasswordActivity activity = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        LoginActivityTest.signUp(activity, "erin", "pw", "erin@example.com");
        EditText email = activity.findViewById(R.id.email_input);

        // An address without "@" fails the format check before any dialog opens.
        email.setText("erin.example.com");
        activity.findViewById(R.id.button_reset).performClick();
        assertEquals(activity.getString(R.string.email_format_unmatched), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        email.setText("erin@example.com");
        activity.findViewById(R.id.button_reset).performClick();
        SweetAlertDialog answer = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, answer.getAlerType());
        assertEquals(activity.getString(R.string.find_password_ok), answer.getContentText());
        // The dialog's confirm button is what closes the screen.
        answer.findViewById(R.id.confirm_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
