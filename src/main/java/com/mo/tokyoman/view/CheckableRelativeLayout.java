/*
 * A RelativeLayout that keeps a checked flag and reports it as the platform's state_checked
 * drawable state, so state selectors can show it. A click toggles the flag.
 */
package com.mo.tokyoman.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
	
	private boolean checked = false;
	private final static int[] checkedStateSet = {
			android.R.attr.state_checked
	};

	public CheckableRelativeLayout(Context context) { 
		super(context);
	}

	public CheckableRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		// Makes onCreateDrawableState run again, so drawables pick up the new state.
		refreshDrawableState();
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}
	
	@Override
	protected int[] onCreateDrawableState(int extraSpace) { 
		// Asks for one extra slot so mergeDrawableStates has room for state_checked.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (isChecked()) { 
			mergeDrawableStates(drawableState, checkedStateSet);
		}
		return drawableState;
	}
	
	@Override
	public boolean performClick() {
		// Toggles before super, so click listeners already see the new state.
		toggle();
		return super.performClick();
	}

}
