/*
 * Bridges an Android Animator's end event to an optional follow-up action supplied at
 * construction, so callers can chain work after an animation finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import haibison.android.lockpattern.widget.LockPatternView;

public class AnimationEndRunnableListener extends AnimatorListenerAdapter {
	final LockPatternView view;
	final Runnable endAction;
	
	public AnimationEndRunnableListener(LockPatternView view, Runnable endAction) {
		this.view = view;
		this.endAction = endAction;
	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		// A null action is allowed, and the end event is then ignored.
		if (endAction != null)
			endAction.run();
	}
}
