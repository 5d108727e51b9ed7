/*
 * Platform ValueAnimator counterpart of the size listener: each frame stores the animated Float as
 * the cell's size and invalidates the view so it redraws.
 */
package unnamed;

import android.animation.ValueAnimator;

import haibison.android.lockpattern.widget.LockPatternView;
import haibison.android.lockpattern.widget.LockPatternView.CellState;

public class CellSizeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final LockPatternView view;
	final LockPatternView.CellState state;
	
	public CellSizeUpdateListener(LockPatternView view, LockPatternView.CellState state) {
		this.view = view;
		this.state = state;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The unboxing cast assumes the animator produces Float values.
		state.size = (Float) animation.getAnimatedValue();
		view.invalidate();
	}
}
