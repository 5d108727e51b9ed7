/*
 * Clears a cell's line animator reference when its animation ends, so the cell state no longer
 * points at a finished animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import haibison.android.lockpattern.widget.LockPatternView;
import haibison.android.lockpattern.widget.LockPatternView.CellState;

/**
 * The {@link Animator.AnimatorListener} to clear line animation.
 */
public class LineAnimationEndListener extends AnimatorListenerAdapter {
	final LockPatternView view;
	final LockPatternView.CellState state;
	
	public LineAnimationEndListener(LockPatternView view, LockPatternView.CellState state) {
		this.view = view;
		this.state = state;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		// Without this step, the reference would stay set after the line animation is over.
		state.lineAnimator = null;
	}
}
