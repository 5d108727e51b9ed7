/*
 * Login dialog for one server path, built on the input base with user and password fields. The
 * path and server come from the constructor, and the server also fills the title when the views
 * are made. On success the dialog closes itself one second later through a task posted on the
 * content view.
 */
package cn.pedant.SweetAlert;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.LoginServerAlphaAnimation;
import unnamed.LoginServerDismissTask;
import unnamed.LoginServerFadeOutListener;

/**
 * Asks for a user and password for one server path, with the alert types of the add-server
 * dialog. The path and server given to the constructor go back to the confirm listener through
 * getPath and getServer.
 */
public class LoginServerDialog extends BaseInputDialog<LoginServerDialog> {

    private EditText userEdit;
    private EditText passwordEdit;
    private String path;
    private String server;

    public LoginServerDialog(Context context, int alertType, String path, String server) {
        super(context, R.layout.login_server_dialog);
        this.alertType = alertType;
        this.path = path;
        this.server = server;
        setFadeOut(new LoginServerFadeOutListener(this), new LoginServerAlphaAnimation(this));
    }

    public String getPath() {
        return path;
    }

    public String getServer() {
        return server;
    }

    public String getUser() {
        // Returns the user exactly as typed, spaces included, unlike the trimmed licence.
        return userEdit.getText().toString();
    }

    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    protected void onCreateViews() {
        super.onCreateViews();
        userEdit = (EditText) findViewById(R.id.et_user);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // The server name is formatted into the login_to_server string, so this view shows which
        // server is asked for.
        tvTitle.setText(getContext().getString(R.string.login_to_server, server));
    }

    @Override
    protected void onSuccess() {
        // The 1000 ms delay leaves the success frame on screen for one second before the task
        // runs.
        contentView.postDelayed(new LoginServerDismissTask(this), 1000L);
    }
}
