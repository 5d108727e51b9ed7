/*
 * One tutorial page: it inflates the page layout and sets its image view's background to the
 * resource id given through setImg.
 */
package com.mo.tokyoman.ui.welcome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mo.tokyoman.R;

public class WelcomeFragment extends Fragment {

	int imageResId;
	View rootView = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.welcome_fragment, null);
		((ImageView) rootView.findViewById(R.id.guide_image)).setBackgroundResource(imageResId);
		return rootView;
	}

	/**
	 * Must be called before the view is created; with no call the id stays 0.
	 */
	public void setImg(int resId) {
		imageResId = resId;
	}
}
