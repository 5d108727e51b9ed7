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
		 * Makes the view visible only while a(view) returns false.
		 */
		@Override
		public void run()
		{
			if (!LoadingView.a(view))
				LoadingView.b(view).setVisibility(View.VISIBLE);
		}
	}
