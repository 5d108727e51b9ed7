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
		
		/**
		 * Does nothing once the handler is null. Past the time limit it notifies the end and stops
		 * reposting. Otherwise the value is start plus fraction times the range. For example, 50
		 * of 200 gives 0.25, and from 0 to 100 that gives 25. It then reposts after 1.
		 */
		@Override
		public void run()
		{
			Handler handler = FloatAnimator.a(animator);
			if (handler != null)
			{
				long elapsedTime = System.currentTimeMillis() - FloatAnimator.b(animator);
				if (elapsedTime > FloatAnimator.c(animator))
				{
					FloatAnimator.a(animator, null);

					animator.notifyAnimationEnd();
				}
				else
				{
					float elapsedPercent = FloatAnimator.c(animator) > 0
							? (float) elapsedTime / (float) FloatAnimator.c(animator)
							: 1.0F;
					float redundant = FloatAnimator.d(animator) - FloatAnimator.e(animator);
					FloatAnimator.a(animator, FloatAnimator.e(animator) + elapsedPercent
							* redundant);
					animator.notifyAnimationUpdate();

					handler.postDelayed(this, 1);
				}
			}
		}
	}
