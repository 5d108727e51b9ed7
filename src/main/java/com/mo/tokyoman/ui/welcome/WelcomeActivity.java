/*
 * Decides at launch between a paged tutorial and the main screen, using OPreference's first-launch
 * flag. On a first launch it fills four tutorial images and wires a pager, skip button and spring
 * indicator. The adapter and listeners receive this activity and read its images, skip button and
 * indicator, or leave for the main screen, through the static accessors. goToMain starts
 * MainActivity and finishes this activity, so back never returns to the tutorial. It also handles
 * the result of a pattern-lock screen request.
 */
package com.mo.tokyoman.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.mo.tokyoman.R;
import com.mo.tokyoman.ui.MainActivity;
import com.mo.tokyoman.ui.MyCoverLockPatternActivity;
import com.tordevia.oplayer.OPreference;
import com.tordevia.oplayer.OPreference.FirsWhat;

import github.chenupt.springindicator.SpringIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.SkipClickListener;
import unnamed.WelcomePageChangeListener;
import unnamed.WelcomePagerAdapter;

public class WelcomeActivity extends FragmentActivity {
    
	private ViewPager viewPager = null;
	private List<Integer> guideImages = null;
	private ImageView skipButton;
	private SpringIndicator indicator;
	public int pendingRequest = -1;
	
	private static final int REQUEST_PATTERN = 2;

	// Accessors used by the listeners and adapter, which live in another package
	public static void startMain(WelcomeActivity activity) {
		activity.goToMain();
	}

	public static List<Integer> getGuideImages(WelcomeActivity activity) {
		return activity.guideImages;
	}

	public static ImageView getSkipButton(WelcomeActivity activity) {
		return activity.skipButton;
	}

	public static SpringIndicator getIndicator(WelcomeActivity activity) {
		return activity.indicator;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_activity);
		// The flag reads true when it was never written, so a fresh install sees the tutorial.
		if (OPreference.isFirstWhat(FirsWhat.PREF_KEY_FIRST_TOKYO)) {
			// Filled before the adapter is created, so the pages exist when the adapter is handed
			// this activity.
			guideImages = new ArrayList<Integer>();
			guideImages.add(R.drawable.tutorial_1);
			guideImages.add(R.drawable.tutorial_2);
			guideImages.add(R.drawable.tutorial_3);
			guideImages.add(R.drawable.tutorial_4);
			viewPager = (ViewPager) findViewById(R.id.viewPager);
			viewPager.setAdapter(new WelcomePagerAdapter(this, getSupportFragmentManager()));
			skipButton = (ImageView) findViewById(R.id.skip);
			skipButton.setOnClickListener(new SkipClickListener(this));
			indicator = (SpringIndicator) findViewById(R.id.indicator);
			indicator.setOnPageChangeListener(new WelcomePageChangeListener(this));
			indicator.setViewPager(viewPager);
		} else {
			// On later launches none of the tutorial views are set up, and the accessors return
			// null.
			goToMain();
		}
	}

	private void goToMain() {
		startActivity(MainActivity.createIntent(this));
		finish();
	}

	/**
	 * For REQUEST_PATTERN, RESULT_OK opens main, while RESULT_FAILED, RESULT_FORGOT_PATTERN and
	 * RESULT_CANCELED close this screen. Any other request code is only passed to super.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only REQUEST_PATTERN is handled; results other than the four listed do nothing here.
		switch (requestCode) {
			case REQUEST_PATTERN : {
				switch (resultCode) {
					case RESULT_OK : {
						goToMain();
						break;
					}
					case MyCoverLockPatternActivity.RESULT_FAILED : {
						finish();
						break;
					}
					case MyCoverLockPatternActivity.RESULT_FORGOT_PATTERN : {
						finish();
						break;
					}
					case RESULT_CANCELED : {
						finish();
					}
					break;
				}
				if (null != data) {
					data.getIntExtra(MyCoverLockPatternActivity.EXTRA_RETRY_COUNT, 0);
				}
			}
		}
		// Runs for every request code, including REQUEST_PATTERN after it was handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
