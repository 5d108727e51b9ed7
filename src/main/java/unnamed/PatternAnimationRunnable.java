/*
 * Runs a 192 ms size animation that takes one cell from the activated dot size back to the normal
 * dot size, using the view's fast-out-slow-in interpolator.
 */
package unnamed;

import haibison.android.lockpattern.widget.LockPatternView;
import haibison.android.lockpattern.widget.LockPatternView.CellState;

public class PatternAnimationRunnable implements Runnable {
	final LockPatternView view;
	final LockPatternView.CellState state;
	
	public PatternAnimationRunnable(LockPatternView view, LockPatternView.CellState state) {
		this.view = view;
		this.state = state;
	}
	
	@Override
	public void run() {
		// The null end action means nothing runs after this animation.
		LockPatternView.startSizeAnimation(view, LockPatternView.getDotSizeActivated(view), LockPatternView.getDotSize(view), 192L,
				LockPatternView.getFastOutSlowInInterpolator(view), state, null);
	}
}
