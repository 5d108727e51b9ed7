// Stand-in for Vitamio's io.vov.vitamio.utils.FileUtils (not served): file names from media URIs.
package io.vov.vitamio.utils;

import java.io.File;

import android.net.Uri;
import android.text.TextUtils;

public class FileUtils {
	private static final String FILE_SCHEME = "file://";

	/** The decoded path of a URI ("file://" dropped), or null for an empty one. */
	public static String getPath(String uri) {
		if (TextUtils.isEmpty(uri)) {
			return null;
		}
		if (uri.startsWith(FILE_SCHEME)) {
			uri = uri.substring(FILE_SCHEME.length());
		}
		return Uri.decode(uri);
	}

	/** The last path segment of the decoded URI, e.g. "a.mkv" for "http://h:1/smb=smb%3A%2F%2Fs%2Fa.mkv". */
	public static String getName(String uri) {
		String path = getPath(uri);
		return path == null ? null : new File(path).getName();
	}
}
