/*
 * Cancels the owning LoadingDialog task when its dialog is cancelled.
 */
package unnamed;

import android.content.DialogInterface;

import haibison.android.lockpattern.util.LoadingDialog;

/**
	 * The listener to cancel this task.
	 * 
	 */
	public class LoadingDialogCancelListener implements DialogInterface.OnCancelListener
	{
		final LoadingDialog dialog;
		
		public LoadingDialogCancelListener(LoadingDialog dialog) {
			this.dialog = dialog;
		}
		
		@Override
		public void onCancel(DialogInterface dialog)
		{
			// this.dialog is the task object, not the Android dialog passed in as the parameter,
			// and true is passed to its cancel.
			this.dialog.cancel(true);
		}
	}
