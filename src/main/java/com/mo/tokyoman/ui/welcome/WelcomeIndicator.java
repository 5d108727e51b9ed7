/*
 * Draws a horizontal row of dot images that marks the current tutorial page, with the first dot
 * active. init builds one fixed-size cell per page, each holding a centered dot, and keeps the
 * dots in a list. play indexes that list, so init must run first. It shrinks the old dot over 100
 * ms, prepares a matching grow set for the new dot, and attaches a listener that is given this
 * view and both dots.
 */
package com.mo.tokyoman.ui.welcome;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mo.tokyoman.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.tordevia.oplayer.util.DisplayUtil;

import java.util.ArrayList;

import unnamed.IndicatorAnimationListener;

public class WelcomeIndicator extends LinearLayout {
    
	ArrayList<ImageView> dots;
	Context context;
	public Bitmap activeBitmap;
	public Bitmap inactiveBitmap;
	public AnimatorSet growSet;
	int dotSize;
	AnimatorSet shrinkSet;

	public WelcomeIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(HORIZONTAL);
		// 44 dp is converted to pixels once; every cell is this size square.
		dotSize = DisplayUtil.dip2px(this.context, 44);
		activeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.indicator_active_bg);
		inactiveBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.indicator_inactive_bg);
	}

	public void init(int count) {
		// Each call adds count new cells; cells added by an earlier call are not removed.
		dots = new ArrayList<ImageView>();
		for (int i = 0; i < count; i++) {
			RelativeLayout rl = new RelativeLayout(context);
			LayoutParams lp_root = new LayoutParams(dotSize, dotSize);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			ImageView iv = new ImageView(context);
			if (i == 0) {
				iv.setImageBitmap(activeBitmap);
				rl.addView(iv, lp);
			} else {
				iv.setImageBitmap(inactiveBitmap);
				// Dots after the first get a 10 dp left margin inside their cell.
				lp.leftMargin = DisplayUtil.dip2px(context, 10);
				rl.addView(iv, lp);
			}
			addView(rl, lp_root);
			dots.add(iv);
		}
	}

	public void play(int startPosition, int endPosition) {
		// Negative or equal positions do nothing, e.g. play(-1, 0) or play(2, 2); a position at or
		// past the dot count throws from dots.get.
		if (startPosition >= 0 && endPosition >= 0 && endPosition != startPosition) {
			ImageView current_view = dots.get(startPosition);
			ImageView next_view = dots.get(endPosition);
			ObjectAnimator shrink_X = ObjectAnimator.ofFloat(current_view, "scaleX", 1.0f, 0.25f);
			ObjectAnimator shrink_Y = ObjectAnimator.ofFloat(current_view, "scaleY", 1.0f, 0.25f);
			// A shrink still running from a quick earlier page change is cancelled before the new
			// set replaces it; the grow set below is handled the same way.
			if (shrinkSet != null && shrinkSet.isRunning()) {
				shrinkSet.cancel();
				shrinkSet = null;
			}
			shrinkSet = new AnimatorSet();
			shrinkSet.play(shrink_X).with(shrink_Y);
			shrinkSet.setDuration(100);

			ObjectAnimator grow_X = ObjectAnimator.ofFloat(next_view, "scaleX", 0.25f, 1.0f);
			ObjectAnimator grow_Y = ObjectAnimator.ofFloat(next_view, "scaleY", 0.25f, 1.0f);
			if (growSet != null && growSet.isRunning()) {
				growSet.cancel();
				growSet = null;
			}
			growSet = new AnimatorSet();
			growSet.play(grow_X).with(grow_Y);
			growSet.setDuration(100);

			// Attached only to the X animator, and growSet is not started here.
			shrink_X.addListener(new IndicatorAnimationListener(this, current_view, next_view));

			shrinkSet.start();
		}
	}

}
