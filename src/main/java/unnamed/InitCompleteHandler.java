/*
 * Handles the completion signal: it dismisses the progress dialog, relaunches the activity named
 * in the launching intent with that intent's data and extras when the target is in this app, and
 * then finishes the init activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tordevia.oplayer.ui.vitamio.InitActivity;

public class InitCompleteHandler extends Handler {
	
	final InitActivity activity;

	public InitCompleteHandler(InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		InitActivity.getProgressDialog(activity).dismiss();
		Intent it = activity.getIntent();
		String packageName = it.getStringExtra("package");
		// A relaunch happens only when the package extra equals this app's package; any other
		// value, or none, just finishes.
		if (activity.getPackageName().equals(packageName)) {
			Intent i = new Intent();
			i.setClassName(packageName, it.getStringExtra("className"));
			i.setData(it.getData());
			i.putExtras(it);
			i.putExtra("fromVitamioInitActivity", true);
			activity.startActivity(i);
		}
		activity.finish();
	}
	
}
