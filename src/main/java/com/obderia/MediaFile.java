/*
 * Classifies a path as video by looking up its lower-cased extension in a fixed table built once
 * in the static initializer; isVideo and getMimeType share the same extension rule.
 */
package com.obderia;

import java.util.HashMap;
import java.util.Locale;

/**
 * Tells video files by their extension and gives their MIME type.
 */
public class MediaFile {

	/**
	 * Keys are lower-case extensions without the dot; several keys share one type, such as mp4,
	 * m4v and f4v.
	 */
	private static final HashMap<String, String> VIDEO_MIME_TYPES = new HashMap<String, String>();

	static {
		addVideoType("mp4", "video/mp4");
		addVideoType("m4v", "video/mp4");
		addVideoType("3gp", "video/3gpp");
		addVideoType("3gpp", "video/3gpp");
		addVideoType("3g2", "video/3gpp2");
		addVideoType("mkv", "video/x-matroska");
		addVideoType("webm", "video/webm");
		addVideoType("ts", "video/mp2ts");
		addVideoType("avi", "video/avi");
		addVideoType("wmv", "video/x-ms-wmv");
		addVideoType("asf", "video/x-ms-asf");
		addVideoType("flv", "video/x-flv");
		addVideoType("f4v", "video/mp4");
		addVideoType("mov", "video/quicktime");
		addVideoType("mpg", "video/mpeg");
		addVideoType("mpeg", "video/mpeg");
		addVideoType("vob", "video/mpeg");
		addVideoType("rm", "video/x-pn-realvideo");
		addVideoType("rmvb", "video/x-pn-realvideo");
	}

	private MediaFile() {
	}

	private static void addVideoType(String extension, String mimeType) {
		VIDEO_MIME_TYPES.put(extension, mimeType);
	}

	/**
	 * The lower-case extension after the last dot of the last path segment, or null.
	 */
	private static String getExtension(String path) {
		if (path == null) {
			return null;
		}
		int dot = path.lastIndexOf('.');
		// A dot before the last slash belongs to a directory name: "/dir.v1/movie" gives null,
		// while "/a/B.MKV" gives "mkv".
		if (dot < 0 || dot < path.lastIndexOf('/')) {
			return null;
		}
		// Locale.US keeps the lowering independent of the device language.
		return path.substring(dot + 1).toLowerCase(Locale.US);
	}

	public static boolean isVideo(String path) {
		String extension = getExtension(path);
		return extension != null && VIDEO_MIME_TYPES.containsKey(extension);
	}

	/**
	 * The MIME type of a video path, or null when the path is not a video.
	 */
	public static String getMimeType(String path) {
		String extension = getExtension(path);
		// Extensions missing from the table also give null, because get finds no key.
		return extension == null ? null : VIDEO_MIME_TYPES.get(extension);
	}
}
