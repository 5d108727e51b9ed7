/*
 * Drives one FloatAnimator frame by frame: each run measures the time elapsed since the start,
 * then either finishes the animation or sets a new interpolated value and reposts itself on the
 * animator's Handler.
 */
package unnamed;

import android.os.Handler;

import haibison.android.lockpattern.util.FloatAnimator;

/**
	 * The runnable for frame-ticker.
	 * 
	 */
	public class AnimatorFrameRunnable implements Runnable
	{
		final FloatAnimator animator;
		
		public AnimatorFrameRunnable(FloatAnimator animator) {
			this.animator = animator;
		}
		
		@Override
		public void run()
		{
			// A null handler means the animator is stopped, so this tick does nothing and is not
			// reposted.
			Handler handler = FloatAnimator.getHandler(animator);
			if (handler != null)
			{
				long elapsedTime = System.currentTimeMillis() - FloatAnimator.getStartTime(animator);
				// Clearing the handler before notifying ends the loop; for example, a duration of
				// 200 ms with 201 ms elapsed finishes the animation.
				if (elapsedTime > FloatAnimator.getDuration(animator))
				{
					FloatAnimator.setHandler(animator, null);

					animator.notifyAnimationEnd();
				}
				else
				{
					// Linear interpolation: start 0, end 10, duration 200 and elapsed 50 give 0.25
					// and the value 2.5; a zero duration jumps straight to the end value.
					float elapsedPercent = FloatAnimator.getDuration(animator) > 0
							? (float) elapsedTime / FloatAnimator.getDuration(animator)
							: 1.0F;
					float redundant = FloatAnimator.getEndValue(animator) - FloatAnimator.getStartValue(animator);
					FloatAnimator.setAnimatedValue(animator, FloatAnimator.getStartValue(animator) + elapsedPercent
							* redundant);
					animator.notifyAnimationUpdate();

					// Reposts with a 1 ms delay, so ticks continue until the elapsed time passes
					// the duration.
					handler.postDelayed(this, 1);
				}
			}
		}
	}
