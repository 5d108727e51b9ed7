/*
 * Signs up a new account from a form with a username, a password and a confirmation. register
 * checks the fields and then needs an installation record: it takes the one that BmobUtil stores
 * under "installation", or else queries Bmob for the installation whose id matches this device and
 * hands the result to InstallationQueryListener. signUpUser builds a TmUser that copies the
 * installation's VIP type, id and pay order ids, then calls signUp with RegistSaveListener. The
 * listeners live in other classes and reach back through the static accessors, so installation
 * must be set before signUp is called.
 */
package com.mo.tokyoman.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import cn.bmob.v3.BmobInstallation;
import cn.bmob.v3.BmobQuery;

import com.mo.tokyoman.R;
import com.mo.tokyoman.remote.BmobUtil;
import com.mo.tokyoman.remote.TmBmobInstallation;
import com.mo.tokyoman.remote.TmUser;
import com.mo.tokyoman.ui.base.BaseBaseActivity;

import java.util.Locale;

import unnamed.UsernameFocusListener;
import unnamed.RegistEditorActionListener;
import unnamed.RegistClickListener;
import unnamed.InstallationQueryListener;
import unnamed.RegistSaveListener;

public class RegistActivity extends BaseBaseActivity {


    private EditText usernameInput;
    private EditText passwordInput;
    private EditText confirmInput;
    private Button registButton;
    /**
     * Read by signUpUser without a null check, so it must hold a record before the user is built.
     */
    private TmBmobInstallation installation;

    /**
     * Static accessors let the listeners defined in other classes run the form's steps and reach
     * its fields.
     */
    public static void attemptRegister(RegistActivity activity) {
        activity.register();
    }

    public static EditText getUsernameView(RegistActivity activity) {
        return activity.usernameInput;
    }

    public static void setInstallation(RegistActivity activity, TmBmobInstallation installation) {
        activity.installation = installation;
    }

    public static TmBmobInstallation getInstallation(RegistActivity activity) {
        return activity.installation;
    }

    public static void signUp(RegistActivity activity) {
        activity.signUpUser();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);

        usernameInput = (EditText) findViewById(R.id.username);
        usernameInput.setOnFocusChangeListener(new UsernameFocusListener(this));
        passwordInput = (EditText) findViewById(R.id.password);
        confirmInput = (EditText) findViewById(R.id.confirm);
        confirmInput.setOnEditorActionListener(new RegistEditorActionListener(this));
        registButton = (Button) findViewById(R.id.regist_submit);
        registButton.setOnClickListener(new RegistClickListener(this));

    }


    /**
     * Checks run in order, and only the first failing field gets an error. For example, username
     * "a" with password "x" and confirmation "y" reports the username rule, and the mismatch shows
     * only once the username has two or more characters.
     */
    private void register() {
        if (TextUtils.isEmpty(usernameInput.getText())) {
            usernameInput.setError(getString(R.string.enter_username));
        } else if (TextUtils.isEmpty(passwordInput.getText())) {
            passwordInput.setError(getString(R.string.enter_password));
        } else if (TextUtils.isEmpty(confirmInput.getText())) {
            confirmInput.setError(getString(R.string.enter_password));
        } else if (usernameInput.getText().length() < 2) {
            usernameInput.setError(getString(R.string.username_rules));
        } else if (!passwordInput.getText().toString().equals(confirmInput.getText().toString())) {
            confirmInput.setError(getString(R.string.passwords_inconsistent));
        } else {
            installation = (TmBmobInstallation) BmobUtil.getObject("installation");
            // With no stored record, the sign-up waits on the query's listener, and this method
            // returns without creating a user.
            if (installation == null) {
                TmBmobInstallation.getCurrentInstallation(this);
                final BmobQuery query = BmobInstallation.getQuery();
                query.addWhereEqualTo("installationId", TmBmobInstallation.getInstallationId(this));
                query.findObjects(this, new InstallationQueryListener(this));
            } else {
                signUpUser();
            }
        }
    }

    private void signUpUser() {
        final TmUser user = new TmUser();
        // Lower-casing makes "Bob" and "bob" the same account name, and Locale.ENGLISH keeps the
        // result from depending on the case rules of the device locale.
        user.setUsername(usernameInput.getText().toString().toLowerCase(Locale.ENGLISH));
        user.setPassword(passwordInput.getText().toString());
        user.setVipType(installation.getVipType());
        user.setInstallationId(installation.getInstallationId());
        user.setPayOrderIds(installation.getPayOrderIds());
        user.signUp(this, new RegistSaveListener(this));
    }


    public static Intent createIntent(Context context) {
        return new Intent(context, RegistActivity.class);
    }
}
