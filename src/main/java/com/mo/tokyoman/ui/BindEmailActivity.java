/*
 * Shows an email field and a bind button. The button's click handling is an EmailBindClickListener
 * built with this activity.
 */
package com.mo.tokyoman.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.mo.tokyoman.R;
import com.mo.tokyoman.ui.base.BaseActivity;

import unnamed.EmailBindClickListener;

public class BindEmailActivity extends BaseActivity {
	
	public static final int RESULT_FAILED = 2;
	public static final int RESULT_SUCCESS = 1;
	
	/**
	 * This field is public so code holding the activity, such as the listener set in onCreate, can
	 * reach the field.
	 */
	public EditText emailInput;
	
	Button bindButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_email);
		
		// This hides only the action bar's home icon.
		getActionBar().setDisplayShowHomeEnabled(false);
		
		emailInput = (EditText) findViewById(R.id.email_input);
		bindButton = (Button) findViewById(R.id.button_bind);
		
		bindButton.setOnClickListener(new EmailBindClickListener(this));
	}

	public static Intent createIntent(Context context) {
		return new Intent(context, BindEmailActivity.class);
	}
}
