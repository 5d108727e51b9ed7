package com.mo.tokyoman.service;

import android.os.Binder;

/**
 * Hands bound clients the service object directly, so clients can call it only in the same
 * process.
 */
public class MediaScannerService$MediaScannerServiceBinder extends Binder {
	final MediaScannerService service;

	public MediaScannerService$MediaScannerServiceBinder(MediaScannerService service) {
		this.service = service;
	}

	public MediaScannerService getService() {
		return service;
	}
}
