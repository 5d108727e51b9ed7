/*
 * Holds the content URIs that callers pass to a ContentResolver to reach MediaProvider's tables;
 * each is the shared authority prefix plus a table path, and some take a trailing id, name or path
 * segment.
 */
package com.obderia.provider;

import android.net.Uri;

/**
 * The contract of MediaProvider: the URIs of its tables under the authority
 * "me.tokyo.man.mediaprovider".
 */
public final class MediaStore {

	/**
	 * Must match the authority under which the provider is declared, or the resolver finds no
	 * provider for these URIs.
	 */
	public static final String AUTHORITY = "me.tokyo.man.mediaprovider";

	/**
	 * Ends in a slash so each table path is appended directly.
	 */
	private static final String CONTENT_AUTHORITY_SLASH = "content://" + AUTHORITY + "/";

	private MediaStore() {
	}

	public static final class Video {

		/**
		 * The videos table. A row's URI is CONTENT_URI plus "/" and its _id.
		 */
		public static final class Media {
			/**
			 * For example, the row with _id 42 is this URI followed by "/42".
			 */
			public static final Uri CONTENT_URI = Uri.parse(CONTENT_AUTHORITY_SLASH + "videos/media");
			/**
			 * Videos joined with their thumbnails; the columns are _id, title, _data, the
			 * thumbnail's _data, rating and available_size, in that order.
			 */
			public static final Uri CONTENT_URI_JOIN = Uri.parse(CONTENT_AUTHORITY_SLASH + "videos/media/join");
			/**
			 * Plus "/" and an _id: the video that follows that one, in the join's columns.
			 */
			public static final Uri CONTENT_NEXT_URI = Uri.parse(CONTENT_AUTHORITY_SLASH + "videos/next");
		}

		/**
		 * The videothumbnails table. CONTENT_URI plus "/" and a video _id selects that video's
		 * thumbnail; CONTENT_URI_BY_SMB_PATH plus "/" and an encoded SMB path selects by path.
		 */
		public static final class Thumbnails {
			public static final Uri CONTENT_URI = Uri.parse(CONTENT_AUTHORITY_SLASH + "videos/thumbnails");
			/**
			 * Both thumbnail URIs share the videos/thumbnails prefix; this one adds the segment
			 * "path" before the encoded SMB path.
			 */
			public static final Uri CONTENT_URI_BY_SMB_PATH = Uri.parse(CONTENT_AUTHORITY_SLASH + "videos/thumbnails/path");
		}
	}

	/**
	 * The smb_server table; CONTENT_URI plus "/" and a server name selects by _server.
	 */
	public static final class Server {
		public static final Uri CONTENT_URI = Uri.parse(CONTENT_AUTHORITY_SLASH + "server/smb");
	}

	/**
	 * The library_path table; CONTENT_URI plus "/" and an encoded path selects by _path.
	 */
	public static final class LibraryPath {
		public static final Uri CONTENT_URI = Uri.parse(CONTENT_AUTHORITY_SLASH + "path/library");
	}
}
