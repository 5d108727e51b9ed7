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
		 * Shows the dialog only while the task has not finished. An exception from show() is logged and
		 * not rethrown.
		 */
		@Override
		public void run()
		{
			if (!LoadingDialog.isFinished(dialog))
			{
				try
				{
					LoadingDialog.getDialog(dialog).show();
				}
				catch (Throwable t)
				{
					Log.e(LoadingDialog.getLogTag(), "onPreExecute() - show dialog: " + t);
				}
			}
		}
	}
