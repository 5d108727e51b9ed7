/*
 * Listens to a FloatAnimator that animates one cell's drawn size. Each update copies the animated
 * value into the cell state and redraws the view, and the optional end action runs when the
 * animation finishes.
 */
package unnamed;

import haibison.android.lockpattern.util.FloatAnimator;
import haibison.android.lockpattern.util.FloatAnimator.SimpleEventListener;
import haibison.android.lockpattern.widget.LockPatternView;
import haibison.android.lockpattern.widget.LockPatternView.CellState;

public class CellSizeAnimatorListener extends FloatAnimator.SimpleEventListener {
	final LockPatternView view;
	final LockPatternView.CellState state;
	final Runnable endAction;
	
	public CellSizeAnimatorListener(LockPatternView view, LockPatternView.CellState state, Runnable endAction) {
		this.view = view;
		this.state = state;
		this.endAction = endAction;
	}
	
	@Override
	public void onAnimationUpdate(FloatAnimator animator) {
		// invalidate requests a redraw so that the new size is painted.
		state.size = animator.getAnimatedValue();
		view.invalidate();
	}
	
	@Override
	public void onAnimationEnd(FloatAnimator animator) {
		// A null end action is allowed.
		if (endAction != null)
			endAction.run();
	}
}
