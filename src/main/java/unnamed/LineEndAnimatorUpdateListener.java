/*
 * Moves the end of a cell's connecting line from a start point to an end point as its animator
 * runs. It stores the interpolated point in the cell state and then redraws the view.
 */
package unnamed;

import android.animation.ValueAnimator;

import haibison.android.lockpattern.widget.LockPatternView;
import haibison.android.lockpattern.widget.LockPatternView.CellState;

public class LineEndAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final LockPatternView view;
	final LockPatternView.CellState state;
	final float startX, endX, startY, endY;
	
	public LineEndAnimatorUpdateListener(LockPatternView view, LockPatternView.CellState state, float startX, float endX, float startY, float endY) {
		this.view = view;
		this.state = state;
		this.startX = startX;
		this.endX = endX;
		this.startY = startY;
		this.endY = endY;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animated value is used as the blend fraction.
		float fraction = (Float) animation.getAnimatedValue();
	
		// Linear blend: startX 10, endX 30 and fraction 0.25 give 0.75*10 + 0.25*30 = 15.
		state.lineEndX = (1 - fraction) * startX + fraction * endX;
		state.lineEndY = (1 - fraction) * startY + fraction * endY;
		view.invalidate();
	}
}
