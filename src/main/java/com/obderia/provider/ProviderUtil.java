/*
 * Static helpers that read and write three content-provider tables through the app's MediaStore
 * URIs: servers with their credentials, video media rows with their thumbnails, and library paths.
 * Each method builds a URI from a content URI, sometimes appending a name, an id or an encoded
 * path. It then runs one or more ContentResolver queries, inserts, updates or deletes, and closes
 * any cursor it opened. No state is kept between calls. Adding a library path first goes through
 * removeChild and deletePath, so a stored folder replaces any stored paths beneath it.
 */
package com.obderia.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.mo.tokyoman.Application;
import com.mo.tokyoman.R;
import com.mo.tokyoman.playfile.util.ServerItem;

import java.util.ArrayList;

public class ProviderUtil {
	/**
	 * Looks up credentials for the server whose name is appended to the server URI, skipping rows
	 * whose _user is the empty string; the result is {user, password} or null.
	 */
	public final static String[] getAuthentication(Context context, String name) {
		Uri uri = Uri.withAppendedPath(MediaStore.Server.CONTENT_URI, name);

		String[] auth = null;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { "_user", "_password" },
				"_user<>''", 
				null, null);
		if (cursor.moveToNext()) {
			auth = new String[2];
			auth[0] = cursor.getString(0);
			auth[1] = cursor.getString(1);
			// TextUtils.isEmpty is true for both null and "", so a row with a null user also
			// yields null.
			if (TextUtils.isEmpty(auth[0])) auth = null;
		}
		if (cursor != null)
			cursor.close();
		return auth;
	}

	/**
	 * The column order in the projection fixes the ServerItem constructor argument order; an empty
	 * table gives an empty list, not null.
	 */
	public final static ArrayList<ServerItem> getServers(Context context) {
		Uri uri = MediaStore.Server.CONTENT_URI;
		Cursor cursor = context.getContentResolver().query(uri, new String[] 
				{ 
				"_server",
				"_address",
				"_path",
				"_user",
				"_password",
				}, 
				null, 
				null, null);
		ArrayList<ServerItem> servers = new ArrayList<ServerItem>();
		while (cursor.moveToNext()) {
			servers.add(new ServerItem(cursor.getString(0), 
					cursor.getString(1), 
					cursor.getString(2), 
					cursor.getString(3), 
					cursor.getString(4)));
		}
		if (cursor != null) 
			cursor.close();
		return servers;
	}

	public final static void insertServer(Context context, ServerItem item) {
		// The other overload takes path before address, so the getters are passed in that order
		// rather than in column order.
		insertServer(context, item.getName(), 
				item.getPath(), 
				item.getAddress(), 
				item.getUser(), 
				item.getPassword());
	}

	public final static boolean isServerEmpty(Context context) {
		Uri uri = MediaStore.Server.CONTENT_URI;
		Cursor cursor = context.getContentResolver().query(uri, new String[] { "count(*)" }, null, null, null);
		try {
			if ((cursor != null) && (cursor.moveToNext())) {
				// A count of zero reports empty; so does a missing cursor or row, via the fallback
				// below.
				return cursor.getInt(0) > 0 ? false : true;
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return true;
	}

	public final static boolean isServerExist(Context context, ServerItem item) {
		// Name and address are bound as selection arguments, so either being null returns false
		// without querying.
		if (item.getName() == null || item.getAddress() == null) {
			return false;
		}
		Uri uri = MediaStore.Server.CONTENT_URI;
		Cursor cursor = context.getContentResolver().query(uri, null, "_server=? and _address=? ", 
				new String[] { item.getName(), item.getAddress() }, null);
		try {
			if ((cursor != null) && (cursor.moveToNext())) {
				return true;
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return false;
	}

	/**
	 * Writes one server row as given; no duplicate check is made here, and isServerExist is a
	 * separate call.
	 */
	public final static void insertServer(Context context, String server, String path, String address, String user, String pass) {
		ContentValues values = new ContentValues();
		values.put("_server", server);
		values.put("_path", path);
		values.put("_address", address);
		values.put("_user", user);
		values.put("_password", pass);
		context.getContentResolver().insert(MediaStore.Server.CONTENT_URI, values);
	}

	public final static void deleteServer(Context context, String name) {
		// The name is appended as is, without Uri.encode, unlike the SMB and library paths below.
		Uri uri = Uri.withAppendedPath(MediaStore.Server.CONTENT_URI, name);
		context.getContentResolver().delete(uri, null, null);
	}

	public final static boolean isHaveThumbnailForSMB(Context context, String smbPath) {
		// Uri.encode turns slashes and other reserved characters into escapes, so the whole SMB
		// path becomes a single path segment.
		Uri uri = Uri.withAppendedPath(MediaStore.Video.Thumbnails.CONTENT_URI_BY_SMB_PATH, Uri.encode(smbPath));
		Cursor cursor = context.getContentResolver().query(uri, new String[] { "count(*)" }, null, null, null);
		try {
			if ((cursor != null) && (cursor.moveToNext())) {
				return cursor.getInt(0) > 0 ? true : false;
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return false;
	}

	/* Media */

	public final static void deleteMedia(Context context, long id) {
		Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.CONTENT_URI, "" + id);
		context.getContentResolver().delete(uri, null, null);
		// The thumbnail row is addressed by the same id as the media row, e.g. id 42 removes
		// .../42 from both tables.
		context.getContentResolver().delete(Uri.withAppendedPath(MediaStore.Video.Thumbnails.CONTENT_URI, "" + id), null, null);
	}

	public final static boolean deleteAllMedia(Context context) {
		context.getContentResolver().delete(MediaStore.Video.Media.CONTENT_URI, null, null);
		context.getContentResolver().delete(MediaStore.Video.Thumbnails.CONTENT_URI, null, null);
		// Both tables are cleared before the result of Application.deleteAllThumbnail is returned.
		return Application.deleteAllThumbnail();
	}

	public final static void updateMediaPlayStatus(Context context, long id) {
		// Ids of zero or below are ignored by this and the other media updaters.
		if (id <= 0) {
			return;
		}
		Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.CONTENT_URI, "" + id);
		Cursor cursor = context.getContentResolver().query(uri, new String[] { "play_status" },
				null, null, null);
		if (cursor.moveToNext()) {
			int playStatus = cursor.getInt(0);
			cursor.close();
			ContentValues values = new ContentValues();
			// Read-modify-write increment, e.g. a stored play_status of 3 is written back as 4.
			playStatus++;
			values.put("play_status", playStatus);
			context.getContentResolver().update(uri, values, null, null);
		}
		if (cursor != null)
			cursor.close();
	}

	public final static void updateMediaPlayBookMark(Context context, long id, float bookmark) {
		if (id <= 0) {
			return;
		}
		Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.CONTENT_URI, "" + id);
		ContentValues values = new ContentValues();
		values.put("bookmark", bookmark);
		context.getContentResolver().update(uri, values, null, null);
	}

	public final static float getMediaPlayBookMark(Context context, long id) {
		if (id <= 0) {
			return 0;
		}
		float bookmark = 0f;
		Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.CONTENT_URI, "" + id);
		Cursor cursor = context.getContentResolver().query(uri, new String[] { "bookmark" },
				null, null, null);
		// A missing row leaves the bookmark at 0, the same value returned for an invalid id.
		if (cursor.moveToNext()) {
			bookmark = cursor.getFloat(0);
		}
		if (cursor != null)
			cursor.close();
		return bookmark;
	}

	public final static void updateMediaRating(Context context, long id, float rating) {
		if (id <= 0) {
			return;
		}
		Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.CONTENT_URI, "" + id);
		ContentValues values = new ContentValues();
		values.put("rating", rating);
		context.getContentResolver().update(uri, values, null, null);
	}

	public final static void addFavorite(Context context, long id) {
		// The integer resource favorite_rate is widened to float and stored as the rating.
		updateMediaRating(context, id, context.getResources().getInteger(R.integer.favorite_rate));
	}

	public final static boolean isMediaInLibrary(Context context, String path) {
		Uri uri = MediaStore.Video.Media.CONTENT_URI;
		// Matches only an exact _data value, not a prefix.
		Cursor cursor = context.getContentResolver().query(uri, new String[] { "_id" },
				"_data=? ", new String[] { path }, null);
		try {
			if ((cursor != null) && (cursor.moveToNext())) {
				return true;
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return false;
	}

	/* Library path */
	public final static boolean isPathContained(Context context, String path) {
		Uri uri = MediaStore.LibraryPath.CONTENT_URI;
		Cursor cursor = context.getContentResolver().query(uri, new String[] { "_path" }, null, null, null);
		try {
			if (cursor != null) {
				// Returns true as soon as path starts with any stored library path, e.g. stored
				// "/sdcard/Movies" contains "/sdcard/Movies/a.mp4".
				while (cursor.moveToNext())
					if (path.startsWith(cursor.getString(0))) {
						return true;
					}
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return false;
	}

	public final static boolean isPathEmpty(Context context) {
		Uri uri = MediaStore.LibraryPath.CONTENT_URI;
		Cursor cursor = context.getContentResolver().query(uri, new String[] { "count(*)" }, null, null, null);
		try {
			if ((cursor != null) && (cursor.moveToNext())) {
				return cursor.getInt(0) > 0 ? false : true;
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return true;
	}

	/**
	 * Deletes path itself and, for a folder (ending in "/"), every stored library path inside it,
	 * and returns how many were deleted.
	 */
	public final static int removeChild(Context context, String path) {
		int removeCount = 0;
		Uri uri = MediaStore.LibraryPath.CONTENT_URI;
		Cursor cursor = context.getContentResolver().query(uri, new String[] { "_path" }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String childPath = cursor.getString(0);
				// With "/a/" both "/a/" and "/a/b/c" are removed; with "/a" only an exact "/a" is
				// removed, because prefix matching needs the trailing slash.
				if (childPath.equals(path) || (path.endsWith("/") && childPath.startsWith(path))) {
					// Each match is deleted separately through deletePath while this cursor stays
					// open.
					deletePath(context, childPath);
					removeCount++;
				}
			}
			cursor.close();
		}
		return removeCount;
	}

	public final static void insertPath(Context context, String server, String path) {
		// Clearing the path and its children first keeps the same path from being stored twice and
		// lets a folder replace its stored subpaths.
		removeChild(context, path);
		ContentValues values = new ContentValues();
		values.put("_server", server);
		values.put("_path", path);
		context.getContentResolver().insert(MediaStore.LibraryPath.CONTENT_URI, values);
	}

	public final static int deletePath(Context context, String path) {
		// Returns the row count reported by the resolver for the encoded path segment.
		Uri uri = Uri.withAppendedPath(MediaStore.LibraryPath.CONTENT_URI, Uri.encode(path));
		return context.getContentResolver().delete(uri, null, null);
	}
}
