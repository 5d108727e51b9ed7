/*
 * Broadcast receiver that reads each incoming intent's action and tests it against the stop-scan
 * action string.
 */
package com.mo.tokyoman.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LibraryOperateReceiver extends BroadcastReceiver {
	public final static String ACTION_STOP_SCAN = "com.mo.tokyoman.stop_scan";
	public final static String ACTION_UPDATE_LIBRARY = "com.mo.tokyoman.update_library";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Calling equals on the constant keeps an intent with a null action from throwing.
		if (ACTION_STOP_SCAN.equals(action)) {
		} 
	}
}
