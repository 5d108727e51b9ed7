/*
 * Shows the signed-in user's name and email, and offers email binding and logout. With no current
 * TmUser it opens the login screen and closes itself. Binding runs BindEmailActivity for a result
 * and then re-reads the email. Logout ends the session, broadcasts "user_info_changed" and closes
 * the screen.
 */
package com.mo.tokyoman.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.bmob.v3.BmobUser;

import com.mo.tokyoman.R;
import com.mo.tokyoman.remote.TmUser;
import com.mo.tokyoman.ui.base.BaseBaseActivity;

public class UserCenterActivity extends BaseBaseActivity implements View.OnClickListener {


    public static final int BIND_EMAIL_REQUEST = 1;
    TextView usernameView;
    TextView emailView;
    Button logoutButton;
    Button bindEmailButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);

        usernameView = (TextView) findViewById(R.id.username);
        emailView = (TextView) findViewById(R.id.email);
        logoutButton = (Button) findViewById(R.id.logout_btn);
        logoutButton.setOnClickListener(this);
        bindEmailButton = (Button) findViewById(R.id.bind_email_btn);
        bindEmailButton.setOnClickListener(this);

        TmUser user = BmobUser.getCurrentUser(this, TmUser.class);
        if (user == null) {

            startActivity(LoginActivity.createIntent(this));
            // Calling finish after startActivity takes this screen off the back stack, so Back
            // from the login screen does not return to an empty user center.
            finish();
        } else {
            usernameView.setText(user.getUsername());
            // An empty or null email leaves the view with its layout text.
            if (!TextUtils.isEmpty(user.getEmail()))
                emailView.setText(user.getEmail());

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_email_btn:
                startActivityForResult(BindEmailActivity.createIntent(this), BIND_EMAIL_REQUEST);
                break;
            case R.id.logout_btn: {
                TmUser.logOut(this);
                // Sent after logOut, so screens that listen for this action see the logged-out
                // state.
                sendBroadcast(new Intent("user_info_changed"));
                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case BIND_EMAIL_REQUEST:
                // The email is re-read whatever the result code, so even a cancelled bind
                // refreshes the view from the stored user.
                final TmUser user = BmobUser.getCurrentUser(this, TmUser.class);
                if (user != null) {
                    emailView.setText(user.getEmail());
                }
                break;

            default:
                break;
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, UserCenterActivity.class);
    }
}
