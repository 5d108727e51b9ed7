/*
 * A dialog on BaseInputDialog with address, user and password fields for connecting to a server.
 * The fields are only looked up in onCreateViews, so the getters work only after the views exist.
 * On success the dialog schedules AddServerDismissTask one second later instead of acting at once.
 */
package cn.pedant.SweetAlert;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.AddServerAlphaAnimation;
import unnamed.AddServerDismissTask;
import unnamed.AddServerFadeOutListener;

public class AddServerDialog extends BaseInputDialog<AddServerDialog> {

    private EditText addressEdit;
    private EditText userEdit;
    private EditText passwordEdit;
    private TextView tvTitle;

    private Drawable drawable;

    public AddServerDialog(Context context) {
        super(context, R.layout.add_server_dialog);
        alertType = NORMAL_TYPE;
        // Both the fade-out listener and the alpha animation receive this dialog, so they can act
        // on it when the fade runs.
        setFadeOut(new AddServerFadeOutListener(this), new AddServerAlphaAnimation(this));
    }

    public String getPath() {
        return "smb://" + addressEdit.getText().toString();
    }

    public String getAddress() {
        return addressEdit.getText().toString();
    }

    public String getUser() {
        return userEdit.getText().toString();
    }

    public String getPassword() {
        return passwordEdit.getText().toString();
    }

    @Override
    protected void onCreateViews() {
        super.onCreateViews();
        addressEdit = (EditText) findViewById(R.id.et_address);
        userEdit = (EditText)findViewById(R.id.et_user);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        tvTitle = (TextView)findViewById(R.id.tv_title);
        // Replaces whatever title the layout defines with the connect_to_server string.
        tvTitle.setText(R.string.connect_to_server);
    }

    @Override
    protected void onSuccess() {
        // The task is posted on contentView's queue with a 1000 ms delay, so it runs on the view's
        // thread after that pause.
        contentView.postDelayed(new AddServerDismissTask(this), 1000L);
    }

    /**
     * Narrows the generic click listener to this dialog type, so handlers receive an
     * AddServerDialog without casting.
     */
    public interface OnSweetClickListener extends SweetClickListener<AddServerDialog> {
        public void onClick(AddServerDialog sweetAlertDialog);
    }
}
