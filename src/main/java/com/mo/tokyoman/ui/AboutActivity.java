/*
 * Shows the about screen: the label under app_version gets the installed version name, and taps on
 * the tieba link, the website link and the update button are all handled by this activity's
 * onClick.
 */
package com.mo.tokyoman.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mo.tokyoman.R;
import com.mo.tokyoman.ui.base.BaseActivity;
import com.mo.tokyoman.ui.base.UiUtil;
import com.tordevia.oplayer.exception.Logger;
import com.umeng.update.UmengUpdateAgent;

import unnamed.AboutUpdateListener;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		
		TextView version = (TextView) findViewById(R.id.app_version);
		try {
			// The label reads the app_version string followed by versionName from this package's
			// own PackageInfo. If the lookup throws, the label keeps whatever text the layout gave
			// it.
			version.setText(getString(R.string.app_version) + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// The stack trace is printed only when Logger.getIsLog() is true; otherwise the
			// failure passes silently.
			if (Logger.getIsLog()) e.printStackTrace();
		}

		TextView tieba = (TextView) findViewById(R.id.site_tieba);
		tieba.setOnClickListener(this);

		TextView website = (TextView) findViewById(R.id.site_website);
		// The label is built by joining two string resources with nothing in between.
		website.setText(getString(R.string.give_proposal) + getString(R.string.official_website));
		website.setOnClickListener(this);
		
		findViewById(R.id.btn_version_update).setOnClickListener(this);
	}
	
	public static Intent createIntent(Context context) {
		return new Intent(context, AboutActivity.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_version_update:
			// The listener is registered before the check starts, so it is already in place when
			// the result for this activity arrives.
			UmengUpdateAgent.setUpdateListener(new AboutUpdateListener(this));
			UmengUpdateAgent.forceUpdate(this);
			break;
		case R.id.site_tieba:
			UiUtil.goTieba(this);
			break;

		case R.id.site_website:
			UiUtil.goOfficialWebsite(this);
			break;
		}
	}
}
