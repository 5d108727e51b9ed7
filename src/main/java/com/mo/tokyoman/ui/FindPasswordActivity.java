/*
 * Shows an email field and a reset button. The button's click handling is a
 * ResetPasswordClickListener built with this activity.
 */
package com.mo.tokyoman.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.mo.tokyoman.R;
import com.mo.tokyoman.ui.base.BaseActivity;

import unnamed.ResetPasswordClickListener;

public class FindPasswordActivity extends BaseActivity {

	/**
	 * This field is public so code holding the activity, such as the listener set in onCreate, can
	 * read the entered email.
	 */
	public EditText emailInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);

		getActionBar().setDisplayShowHomeEnabled(false);

		emailInput = (EditText) findViewById(R.id.email_input);

		findViewById(R.id.button_reset).setOnClickListener(new ResetPasswordClickListener(this));
	}

	public static Intent createIntent(Context context) {
		return new Intent(context, FindPasswordActivity.class);
	}
}
