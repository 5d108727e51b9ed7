package com.mo.tokyoman.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.mo.tokyoman.R;
import com.mo.tokyoman.ui.base.BaseActivity;

/**
 * Hosts the LAN screens. It starts by placing a ServerManagerFragment in container_server. Back
 * presses go to a registered FileBrowserFragment while that fragment is visible, and otherwise get
 * the default handling.
 */
public class LanActivity extends BaseActivity {

	private FileBrowserFragment browserFragment;
	private ServerManagerFragment serverFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		configureTitle();
		setContentView(R.layout.activity_lan);
		serverFragment = new ServerManagerFragment();
		showFragment(serverFragment);
	}

	private void configureTitle() {
		// The platform's action bar title view is found by its resource name in the "android"
		// package.
		int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
		TextView actionBarTextView = (TextView) findViewById(titleId);
		// A TextView marquee scrolls only while focused or selected, hence the focus flags. A
		// repeat limit of -1 makes it scroll without end.
		actionBarTextView.setFocusable(true);
		actionBarTextView.setFocusableInTouchMode(true);
		actionBarTextView.setSingleLine();
		actionBarTextView.setMarqueeRepeatLimit(-1);
		actionBarTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		// When the browser is not visible, or was never registered, the default back handling
		// runs.
		if (browserFragment != null && browserFragment.isVisible()) {
			browserFragment.onBackPressed();
			return;
		}
		super.onBackPressed();
	}

	public void registOnBackPressed(FileBrowserFragment fragment) {
		// Each FileBrowserFragment registers itself in its onCreate, so the most recent
		// registration replaces any earlier one.
		this.browserFragment = fragment;
	}

	private void showFragment(Fragment fragment) {
		FragmentManager supportManager = getFragmentManager();
		FragmentTransaction transaction = supportManager.beginTransaction();
		// replace removes whatever fragment is already in the container. This transaction is not
		// added to the back stack.
		transaction.replace(R.id.container_server, fragment);
		transaction.commit();
	}

	public static Intent createIntent(Context context) {
		return new Intent(context, LanActivity.class);
	}
}
