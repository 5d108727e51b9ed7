/*
 * Routes two app-wide broadcasts to the owning MainActivity. A stop-scan request goes to its media
 * library fragment, and a library-update request refreshes thumbnails and sets the count labels to
 * zero. MainActivity registers it in onCreate and unregisters it in onDestroy.
 */
package com.mo.tokyoman.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MainActivity$LibraryOperateReceiver extends BroadcastReceiver{

	public static final String ACTION_STOP_SCAN = "com.mo.tokyoman.stop_scan";
	public static final String ACTION_UPDATE_LIBRARY="com.mo.tokyoman.update_library";
	
	final MainActivity activity;
	
	
	public MainActivity$LibraryOperateReceiver(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		
		
		if(ACTION_STOP_SCAN.equals(action)){
			
			if(MainActivity.getMediaLibFragment(activity)!=null){
				
				MainActivity.getMediaLibFragment(activity).stopScan();
			}
		}else if(ACTION_UPDATE_LIBRARY.equals(action)){
			
			activity.updateThumbnail();
			
			activity.resetMediaCount();
		}
	}
}
