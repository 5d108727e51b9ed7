/*
 * Shows a login form. Both the password field's editor action and the login button route to
 * attemptLogin through the static doLogin, and the forgot link goes to FindPasswordClickListener.
 * attemptLogin checks that both fields are filled, then builds a TmUser and calls login with a
 * LoginSaveListener.
 */
package com.mo.tokyoman.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mo.tokyoman.R;
import com.mo.tokyoman.remote.TmUser;
import com.mo.tokyoman.ui.base.BaseBaseActivity;

import java.util.Locale;

import unnamed.LoginEditorActionListener;
import unnamed.LoginClickListener;
import unnamed.FindPasswordClickListener;
import unnamed.LoginSaveListener;

public class LoginActivity extends BaseBaseActivity {

	private EditText usernameInput;

	private EditText passwordInput;

	private Button loginButton;

	private TextView forgotLink;

	/**
	 * Static entry points let the listeners built with this activity reach its private method and
	 * field.
	 */
	public static void doLogin(LoginActivity activity) {
		activity.attemptLogin();
	}

	public static EditText getPasswordInput(LoginActivity activity) {
		return activity.passwordInput;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		usernameInput = (EditText) findViewById(R.id.username_input);
		passwordInput = (EditText) findViewById(R.id.password_input);
		passwordInput.setOnEditorActionListener(new LoginEditorActionListener(this));
		loginButton = (Button) findViewById(R.id.button_login);
		loginButton.setOnClickListener(new LoginClickListener(this));
		forgotLink = (TextView) findViewById(R.id.tv_forgot);
		forgotLink.setOnClickListener(new FindPasswordClickListener(this));
	}

	private void attemptLogin() {
		// The username is checked first and the method returns on the first empty field, so at
		// most one error is shown at a time.
		if (TextUtils.isEmpty(usernameInput.getText())) {
			usernameInput.setError(getString(R.string.hint_username_no_input));
			return;
		}
		if (TextUtils.isEmpty(passwordInput.getText())) {
			passwordInput.setError(getString(R.string.hint_password_no_input));
			return;
		}
		TmUser tmUser = new TmUser();
		tmUser.setUsername(usernameInput.getText().toString().toLowerCase(Locale.ENGLISH));
		tmUser.setPassword(passwordInput.getText().toString());
		// The outcome of the login is handled by LoginSaveListener, which is built with this
		// activity.
		tmUser.login(LoginActivity.this, new LoginSaveListener(LoginActivity.this));
	}

	public static Intent createIntent(Context context) {
		return new Intent(context, LoginActivity.class);
	}
}
