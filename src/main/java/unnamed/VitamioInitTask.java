/*
 * Shows a non-cancelable progress dialog, initializes Vitamio with the application context off the
 * main thread, and then signals completion through the activity's init handler.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.mo.tokyoman.R;
import com.tordevia.oplayer.ui.vitamio.InitActivity;

import io.vov.vitamio.Vitamio;

public class VitamioInitTask extends AsyncTask<Object, Object, Object> {
	
	final InitActivity activity;

	public VitamioInitTask(InitActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		InitActivity.setProgressDialog(activity, new ProgressDialog(activity));
		InitActivity.getProgressDialog(activity).setCancelable(false);
		InitActivity.getProgressDialog(activity).setMessage(activity.getText(R.string.vitamio_init_decoders));
		InitActivity.getProgressDialog(activity).show();
	}

	@Override
	protected Object doInBackground(Object... params) {
		Vitamio.initialize(activity.getApplicationContext());
		// The empty message with what 0 is sent from the background thread only after initialize
		// returns, so the handler's thread does the UI work that follows.
		InitActivity.getInitHandler(activity).sendEmptyMessage(0);
		return null;
	}
}
