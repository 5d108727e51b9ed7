/*
 * Runs an unbound service that creates and starts a FileServer in onCreate, then in onDestroy
 * stops, closes and clears the server's HTTP server list and interrupts the FileServer. A start
 * intent with the stop extra marks the stop as user-requested before calling stopSelf. Any other
 * destruction starts the service again through createIntent.
 */
package com.mo.tokyoman.playfile.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.mo.tokyoman.playfile.util.FileServer;

import org.cybergarage.http.HTTPServerList;

public class PlayFileService extends Service {
	public static final String STOP_SERVICE_KEY = "stop_service_by_user";
	public static final String CLEAR_SERVER_SMBFILE_KEY = "clear_server_smbfile";
	private FileServer fileServer = null;
	/**
	 * Read by onDestroy to decide whether to restart, and reset to false on every creation.
	 */
	private boolean stoppedByUser = false;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}	
	
	public static Intent createIntent(Context context) {
		return new Intent(context, PlayFileService.class);
	}	
	
	@Override
	public void onCreate() {		
		super.onCreate();
		stoppedByUser = false;
		fileServer = new FileServer();
		fileServer.start();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// A null intent or a missing extra skips this branch and leaves the service running.
		if(intent != null && intent.getBooleanExtra(STOP_SERVICE_KEY, false)) {
			stoppedByUser = true;
			stopSelf();
		}
		return super.onStartCommand(intent, flags, startId);
	}	

	@Override
	public void onDestroy() {		
		super.onDestroy();
		
		HTTPServerList httpServerList = fileServer.getHttpServerList();
		httpServerList.stop();
		httpServerList.close();
		httpServerList.clear();
		fileServer.interrupt();
		//如果不是用户手动退出的服务，在关闭之后再重启服务以恢复服务
		if(!stoppedByUser) {
			startService(createIntent(this));
		}
		
	}

	
}
