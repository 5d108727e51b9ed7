/*
 * Serves SMB files to local players over HTTP. run opens the server on FileUtil.port, writes back
 * the port actually bound and registers this object for requests. Each request maps its URI back
 * to an SMB path through FileUtil, opens the file with the stored credentials and streams it with
 * its MIME type and length. The last served path and file are kept in static fields shared with
 * the rest of the app.
 */
package com.mo.tokyoman.playfile.util;

import com.obderia.MediaFile;
import com.tordevia.oplayer.exception.Logger;

import org.cybergarage.http.HTTPRequest;
import org.cybergarage.http.HTTPResponse;
import org.cybergarage.http.HTTPServerList;
import org.cybergarage.http.HTTPStatus;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import jcifs.smb.SmbFile;

/**
 * Local HTTP server for players that read only HTTP: a GET of FileUtil.smb2httpReqPath(path)
 * answers with the bytes of that SMB file, or with the requested part of them (206) when the
 * request has a Range header, so players can seek.
 */
public class FileServer extends Thread implements HTTPRequestListener {
	/**
	 * The SMB path and the file served most recently, so that a delete can close it first.
	 */
	public static String myFilePath;
	public static SmbFile currentFile;

	private static final String DEFAULT_MIME_TYPE = "application/octet-stream";

	/**
	 * Made with the server, so the service that stops it always finds a list.
	 */
	private HTTPServerList httpServerList = new HTTPServerList();

	public HTTPServerList getHttpServerList() {
		return httpServerList;
	}

	/**
	 * Opens the port and starts answering; the server keeps running on its own threads.
	 */
	@Override
	public void run() {
		// If the port cannot be opened, run logs the failure and returns without listening.
		if (!httpServerList.open(FileUtil.port)) {
			Logger.d("FileServer", "cannot open port " + FileUtil.port);
			return;
		}
		// With a port of 0 a free port is picked, and reading it back makes smb2httpReqPath build
		// URLs for the port really in use, so URLs are right only after this line.
		FileUtil.port = httpServerList.getHTTPServer(0).getBindPort();
		// The listener is added only after a successful open, and requests then arrive on the
		// server's threads rather than on this one.
		httpServerList.addRequestListener(this);
		httpServerList.start();
		Logger.d("FileServer", "serving on port " + FileUtil.port);
	}

	@Override
	public void httpRequestRecieved(HTTPRequest httpRequest) {
		String path = FileUtil.httpReqPath2smb(httpRequest.getURI());
		// Only GET and HEAD requests for a /smb= path are served; anything else gets a 400.
		if (path == null || !(httpRequest.isGetRequest() || httpRequest.isHeadRequest())) {
			httpRequest.returnBadRequest();
			return;
		}
		InputStream in = null;
		try {
			SmbFile file = FileUtil.getSmbFile(path);
			if (!file.isFile()) {
				httpRequest.returnResponse(HTTPStatus.NOT_FOUND);
				return;
			}
			// The length is read before the stream opens and is sent as Content-Length.
			long length = file.length();
			in = file.getInputStream();
			// These are written from request threads without locking, so the newest request wins.
			myFilePath = path;
			currentFile = file;
			String mimeType = MediaFile.getMimeType(path);
			HTTPResponse response = new HTTPResponse();
			response.setStatusCode(HTTPStatus.OK);
			// Falls back to octet-stream when MediaFile gives no type for the path.
			response.setContentType(mimeType != null ? mimeType : DEFAULT_MIME_TYPE);
			response.setContentLength(length);
			// post answers a Range request with that part of the stream (206)
			response.setContentInputStream(in);
			httpRequest.post(response);
		} catch (MalformedURLException e) {
			// A malformed SMB URL gets a 400; this exception is caught before IOException, which
			// it extends, so it does not become a 404.
			httpRequest.returnBadRequest();
		} catch (IOException e) {
			// SmbException: missing file, no access or no server
			if (Logger.getIsLog()) {
				e.printStackTrace();
			}
			// Any other SMB failure is answered as not found.
			httpRequest.returnResponse(HTTPStatus.NOT_FOUND);
		} finally {
			// The stream is closed on every path, including failures after it was opened.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// the stream is done with either way
				}
			}
		}
	}
}
