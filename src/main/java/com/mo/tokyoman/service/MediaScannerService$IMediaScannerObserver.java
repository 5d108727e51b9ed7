package com.mo.tokyoman.service;

import com.tordevia.oplayer.po.VideoMedia;

/**
 * Receives SCAN_STATUS_START, RUNNING or END, with the media only for RUNNING and null otherwise.
 */
public interface MediaScannerService$IMediaScannerObserver {
	public void update(int what, VideoMedia vm);
}
