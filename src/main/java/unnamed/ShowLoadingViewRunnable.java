package unnamed;

import android.view.View;

import haibison.android.lockpattern.util.LoadingView;

public class ShowLoadingViewRunnable implements Runnable
	{
		final LoadingView view;
		
		public ShowLoadingViewRunnable(LoadingView view) {
			this.view = view;
		}
		
		/**
		 * Makes the view visible only while the task has not finished.
		 */
		@Override
		public void run()
		{
			if (!LoadingView.isFinished(view))
				LoadingView.getView(view).setVisibility(View.VISIBLE);
		}
	}
