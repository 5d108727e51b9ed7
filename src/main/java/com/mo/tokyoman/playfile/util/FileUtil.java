/*
 * Maps SMB paths to URLs on the local HTTP server and back, and opens SmbFiles with stored
 * credentials. smb2httpReqPath and httpReqPath2smb share the /smb= prefix, so one inverts the
 * other once the HTTP stack has decoded the path. getSmbFile looks up the user and password by
 * server name.
 */
package com.mo.tokyoman.playfile.util;

import android.net.Uri;
import android.text.TextUtils;

import com.mo.tokyoman.Application;
import com.obderia.provider.ProviderUtil;

import java.net.MalformedURLException;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbFile;

/**
 * Where FileServer serves SMB files over HTTP, and SmbFile lookups with the credentials stored
 * for their server. The address, the port and the address prefix that the Wi-Fi subnet scan
 * accepts are settings (system properties) that default to this machine.
 */
public class FileUtil {
	/**
	 * Host and port of the local HTTP server in the URLs handed to players. A port of 0 lets
	 * FileServer pick a free one and store it here.
	 */
	public static String ip = System.getProperty("tokyoman.http.ip", "127.0.0.1");
	/**
	 * Read once when the class loads; FileServer.run may overwrite it with the port actually
	 * bound.
	 */
	public static int port = Integer.getInteger("tokyoman.http.port", 8686);

	/**
	 * The subnet scan runs only when this device's Wi-Fi address starts with this prefix; runs and
	 * tests here set tokyoman.lan.prefix to this machine's loopback range.
	 */
	public static String lanPrefix = System.getProperty("tokyoman.lan.prefix", "192.");

	/**
	 * Shared by both directions of the mapping, so a change breaks URLs already handed out.
	 */
	private static final String SMB_REQUEST_PATH = "/smb=";

	/**
	 * The HTTP URL under which FileServer serves the given SMB file, e.g. smb://nas/a b.mp4 gives
	 * http://127.0.0.1:8686/smb=smb://nas/a%20b.mp4.
	 */
	public static String smb2httpReqPath(String smbPath) {
		// Slashes and colons stay literal, while spaces and other reserved characters are
		// percent-encoded.
		return "http://" + ip + ":" + port + SMB_REQUEST_PATH + Uri.encode(smbPath, "/:");
	}

	/**
	 * The SMB path that a request path made by smb2httpReqPath names (already percent-decoded), or
	 * null for any other path.
	 */
	public static String httpReqPath2smb(String requestPath) {
		if (requestPath == null || !requestPath.startsWith(SMB_REQUEST_PATH)) {
			return null;
		}
		return requestPath.substring(SMB_REQUEST_PATH.length());
	}

	/**
	 * The SmbFile for the URL, logged in with the user and password stored for its server when
	 * there are any.
	 */
	public static SmbFile getSmbFile(String url) throws MalformedURLException {
		SmbFile smbFile = new SmbFile(url);
		String server = smbFile.getServer();
		// A URL with no server skips the credentials lookup and is returned without
		// authentication.
		if (!TextUtils.isEmpty(server)) {
			String[] auth = ProviderUtil.getAuthentication(Application.getContext(), server);
			if (auth != null) {
				// auth[0] is used as the user and auth[1] as the password, with no domain.
				smbFile = new SmbFile(url, new NtlmPasswordAuthentication(null, auth[0], auth[1]));
			}
		}
		return smbFile;
	}
}
