package unnamed;

import android.util.Log;

import haibison.android.lockpattern.util.LoadingDialog;

/**
	 * {@link Runnable} to show the dialog of a {@link LoadingDialog}.
	 * 
	 */
	public class ShowDialogRunnable implements Runnable
	{
		final LoadingDialog dialog;
		
		public ShowDialogRunnable(LoadingDialog dialog) {
			this.dialog = dialog;
		}
		
		/**
		 * Shows the dialog only while a(dialog) is false. An exception from show() is logged and
		 * not rethrown.
		 */
		@Override
		public void run()
		{
			if (!LoadingDialog.a(dialog))
			{
				try
				{
					LoadingDialog.b(dialog).show();
				}
				catch (Throwable t)
				{
					Log.e(LoadingDialog.a(), "onPreExecute() - show dialog: " + t);
				}
			}
		}
	}
