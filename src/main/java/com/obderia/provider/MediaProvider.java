/*
 * Serves a SQLite database of videos, video thumbnails, library paths, video categories and SMB
 * servers through content URIs. Every entry point first turns the URI into an integer code with
 * URI_MATCHER, then picks a table from that code and, for single-item codes, narrows the statement
 * by the URI's last path segment; unknown codes throw IllegalArgumentException. Writes notify
 * observers only when at least one row changed. openFile runs this class's own query to find a
 * thumbnail's stored _data path, then opens that file. dbHelper is created in onCreate, which the
 * platform runs before the other calls.
 */
package com.obderia.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.tordevia.oplayer.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;

import unnamed.DatabaseHelper;

public class MediaProvider extends ContentProvider {
  /**
   * Database file name and schema version handed to DatabaseHelper in onCreate.
   */
  private static final String DATABASE_NAME = "tokyoMan.db";

  private static final int DATABASE_VERSION = 1;

  /**
   * Codes URI_MATCHER returns for the patterns registered in the static block; the *_ID codes,
   * plus THUMBNAIL_PATH and NEXT_VIDEO, take their key from the URI's last path segment.
   */
  private static final int VIDEOS = 1;
  private static final int VIDEO_ID = 2;

  private static final int THUMBNAILS = 3;
  private static final int THUMBNAIL_ID = 4;
  private static final int THUMBNAIL_PATH = 5;

  private static final int SMB_SERVER = 6;
  private static final int SMB_SERVER_ID = 7;

  private static final int NEXT_VIDEO = 8;

  private static final int LIBRARY_PATH = 9;
  private static final int LIBRARY_PATH_ID = 10;

  private static final int VIDEO_CATEGORY = 11;
  private static final int VIDEO_CATEGORY_ID = 12;
    
  /**
   * VIDEO_JOIN and NEXT_VIDEO bypass SQLiteQueryBuilder and return raw SQL joins of videos with
   * videothumbnails.
   */
  private static final int VIDEO_JOIN = 13;
  /**
   * Built once in the static block; NO_MATCH makes unregistered URIs return -1, which reaches each
   * switch's default branch and throws.
   */
  private static final UriMatcher URI_MATCHER;

  /**
   * Null until onCreate; every read and write gets its database from it.
   */
  private DatabaseHelper dbHelper = null;

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    ParcelFileDescriptor pfd = null;
    String path = null;
    switch(URI_MATCHER.match(uri)) {
      case THUMBNAIL_ID:
        // The last segment is the video id, e.g. videos/thumbnails/12 gives "12", which is
        // appended to MediaStore.Video.Thumbnails.CONTENT_URI.
        String selection = uri.getLastPathSegment();
        Uri requestUri = Uri.withAppendedPath(MediaStore.Video.Thumbnails.CONTENT_URI, selection);
        // Calls this class's query method directly rather than going through a ContentResolver, so
        // requestUri must match a thumbnail pattern in URI_MATCHER or query throws.
        Cursor cursor = query(requestUri, new String[] {
            "_data"
        }, null, null, null);
        // Only the first row's path is used; pfd stays null, and null is returned, when there is
        // no row, the path is empty or the file no longer exists.
        if((cursor != null) && cursor.moveToNext()) {
          path = cursor.getString(0);
        }
        if(cursor != null) {
          cursor.close();
        }

        if(!TextUtils.isEmpty(path)) {
          File f = new File(path);
          if(f.exists()) {
            // Open flags come from the mode letters: "w" starts from MODE_WRITE_ONLY, "r" ORs in
            // MODE_READ_ONLY and "+" ORs in MODE_APPEND.
            int fileMode = 0;
            if(mode.contains("w")) {
              fileMode = ParcelFileDescriptor.MODE_WRITE_ONLY;
            }
            if(mode.contains("r")) {
              fileMode |= ParcelFileDescriptor.MODE_READ_ONLY;
            }
            if(mode.contains("+")) {
              fileMode |= ParcelFileDescriptor.MODE_APPEND;
            }
            pfd = ParcelFileDescriptor.open(f, fileMode);
          }
        }
        break;
      case THUMBNAIL_PATH:
        selection = uri.getLastPathSegment();
        // The SMB path is URI-encoded before being appended, so slashes inside it stay within one
        // segment and match the "*" of the THUMBNAIL_PATH pattern; getLastPathSegment in query
        // decodes it again.
        requestUri = Uri.withAppendedPath(MediaStore.Video.Thumbnails.CONTENT_URI_BY_SMB_PATH, Uri.encode(selection));
        cursor = query(requestUri, new String[] {
            "_data"
        }, null, null, null);
        if((cursor != null) && cursor.moveToNext()) {
          path = cursor.getString(0);
        }
        if(cursor != null) {
          cursor.close();
        }

        if(!TextUtils.isEmpty(path)) {
          File f = new File(path);
          if(f.exists()) {
            int fileMode = 0;
            if(mode.contains("w")) {
              fileMode = ParcelFileDescriptor.MODE_WRITE_ONLY;
            }
            if(mode.contains("r")) {
              fileMode |= ParcelFileDescriptor.MODE_READ_ONLY;
            }
            if(mode.contains("+")) {
              fileMode |= ParcelFileDescriptor.MODE_APPEND;
            }
            pfd = ParcelFileDescriptor.open(f, fileMode);
          }
        }
        break;
      default:
        throw new IllegalArgumentException("Unsupported URI:" + uri);
    }

    return pfd;
  }
    
	@Override
	public boolean onCreate() {
        dbHelper = new DatabaseHelper(this,getContext(), DATABASE_NAME, null, DATABASE_VERSION);
    return true;
	}

	@Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    SQLiteQueryBuilder sqb = new SQLiteQueryBuilder();
    // This switch only picks the table; NEXT_VIDEO and VIDEO_JOIN return from inside it, so the
    // key filters of the second switch never apply to them.
    switch(URI_MATCHER.match(uri)) {
      case VIDEO_ID:
      case VIDEOS:
        sqb.setTables("videos");
        break;
      case THUMBNAILS:
      case THUMBNAIL_ID:
      case THUMBNAIL_PATH:
        sqb.setTables("videothumbnails");
        break;
      case LIBRARY_PATH:
        sqb.setTables("library_path");
        break;
      case VIDEO_CATEGORY:
      case VIDEO_CATEGORY_ID:
        sqb.setTables("video_category");
        break;
      case SMB_SERVER:
      case SMB_SERVER_ID:
        sqb.setTables("smb_server");
        break;
      case NEXT_VIDEO:
        // The single video that follows the given id, joined with its thumbnail
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sortString = " ";
        if (!TextUtils.isEmpty(sortOrder)) {
            sortString = " order by " + sortOrder ;
        } 
        // The # pattern makes the segment digits only; e.g. videos/next/5 with sortOrder
        // "videos._id" yields "where videos._id>5 order by videos._id limit 1", the video after id
        // 5, while without sortOrder SQLite returns whichever qualifying row it reaches first.
        String nextFilter = " where videos._id>"+uri.getLastPathSegment();
        // Columns come in a fixed order and two are named _data (video file at index 2, thumbnail
        // at index 3), so they must be read by position rather than by name.
        String nextSql = "select videos._id ,videos.title,videos._data,videothumbnails._data,videos.rating,videos.available_size" +
                " from videos left outer join videothumbnails on videos._id=videothumbnails.video_id" + nextFilter + sortString + " limit 1 ";
                      
        Cursor cursor = db.rawQuery(nextSql, new String[0]);
        return cursor;
      case VIDEO_JOIN:
        SQLiteDatabase db2 = dbHelper.getWritableDatabase();
        String sort = " ";
        if (!TextUtils.isEmpty(sortOrder)) {
            sort = " order by " + sortOrder ;
        } 
        String where = "";
        // Only the start of selection gets qualified: "rating>?" becomes "where videos.rating>?",
        // so selection must begin with a videos column; its ? marks bind to selectionArgs in
        // rawQuery.
        if (!TextUtils.isEmpty(selection)) {
            where = " where videos." + selection;
        }
        String joinSql = "select videos._id ,videos.title,videos._data,videothumbnails._data,videos.rating,videos.available_size" +
        " from videos left outer join videothumbnails on videos._id=videothumbnails.video_id" + where + sort ;
        Cursor c = db2.rawQuery(joinSql, selectionArgs);
        return c;
      default:
        throw new IllegalArgumentException("Unkown uri " + uri);
    }

    // Adds the key taken from the URI; SQLiteQueryBuilder ANDs these appended conditions with the
    // caller's selection.
    switch(URI_MATCHER.match(uri)) {
      case VIDEO_ID:
        sqb.appendWhere("_id=" + uri.getLastPathSegment());
        break;
      case THUMBNAIL_ID:
        // THUMBNAIL_ID keys on video_id, so videos/thumbnails/12 returns the thumbnail rows of
        // video 12, not the thumbnail whose own _id is 12.
        sqb.appendWhere("video_id=" + uri.getLastPathSegment());
        break;
      case THUMBNAIL_PATH:
        // The path goes through StringUtils.sqliteEscape and is quoted here, whereas SMB_SERVER_ID
        // below uses DatabaseUtils.sqlEscapeString, which adds its own quotes.
        sqb.appendWhere("smb_path='" + StringUtils.sqliteEscape(uri.getLastPathSegment()) + "'");
        break;
      case VIDEO_CATEGORY_ID:
        sqb.appendWhere("_id=" + uri.getLastPathSegment());
        break;
      case SMB_SERVER_ID:
        sqb.appendWhere("_server=" + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment()));
        break;
    }

    SQLiteDatabase db = dbHelper.getWritableDatabase();
    // groupBy, having and limit are null, so every matching row is returned.
    Cursor c = sqb.query(db, projection, selection, selectionArgs, null, null, sortOrder, null);
    return c;
  }
	

	@Override
	public String getType(Uri uri) {
	    // All five video and thumbnail codes, single-item ones included, report the same directory
	    // type; any other code throws, even codes that query accepts.
	    switch (URI_MATCHER.match(uri)) {
        case VIDEOS:
        case VIDEO_ID:
        case THUMBNAILS:
        case THUMBNAIL_ID:
        case THUMBNAIL_PATH:
            return "vnd.android.cursor.dir/video";
        default:
            throw new IllegalArgumentException("Unsupported URI:" + uri + "  path: " + uri.getPath() + " ::" + uri.getPathSegments());
    }
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
	    ContentValues cv;
      String table;
      Uri result = null;

      // Works on a copy, and a null values still gives an empty ContentValues for replace.
      if (values != null) {
          cv = new ContentValues(values);
      } else {
          cv = new ContentValues();
      }
      // Only whole-table codes and SMB_SERVER_ID are accepted; VIDEO_ID and the other single-item
      // URIs throw.
      switch (URI_MATCHER.match(uri)) {
          case VIDEOS:
              table = "videos";
              break;
          case THUMBNAILS:
              table = "videothumbnails";
              break;
          case LIBRARY_PATH:
              table = "library_path";
              break;
          case VIDEO_CATEGORY:
              table = "video_category";
              break;
          case SMB_SERVER:
          case SMB_SERVER_ID:
              table = "smb_server";
              break;
          default:
              throw new IllegalArgumentException("Unsupported URI:" + uri);
      }

      // replace runs INSERT OR REPLACE, so a row clashing on a unique key is swapped for the new
      // one; it returns -1 on failure, which leaves result null and skips the notification.
      long rowid = dbHelper.getWritableDatabase().replace(table, null, cv);
      if (rowid > 0) {
          // The new row id is appended to the request URI, e.g. videos/media with row 3 gives
          // videos/media/3.
          result = ContentUris.withAppendedId(uri, rowid);
          getContext().getContentResolver().notifyChange(result, null);
      }
      return result;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
    int result = 0;
    String where;
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    // Whole-table codes pass selection straight to SQLite, so a null selection deletes every row
    // of that table.
    switch(URI_MATCHER.match(uri)) {
      case VIDEOS:
        result = db.delete("videos", selection, selectionArgs);
        break;
      case THUMBNAILS:
        result = db.delete("videothumbnails", selection, selectionArgs);
        break;
      case LIBRARY_PATH:
        result = db.delete("library_path", selection, selectionArgs);
        break;
      case VIDEO_CATEGORY:
          result = db.delete("video_category", selection, selectionArgs);
          break;
      case VIDEO_ID:
        // Single-item deletes AND the key with the caller's selection, e.g. videos/media/7 plus
        // "rating=?" gives "_id=7 AND (rating=?)"; selectionArgs bind only the caller's ? marks.
        final String id = uri.getLastPathSegment();
        where = "_id=" + id + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
        result = db.delete("videos", where, selectionArgs);
        break;
      case VIDEO_CATEGORY_ID:
        String vid = uri.getLastPathSegment();
        where = "_id=" + vid + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
        result = db.delete("video_category", where, selectionArgs);
        break;
      case THUMBNAIL_ID:
        String tid = uri.getLastPathSegment();
        where = "video_id=" + tid + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
        result = db.delete("videothumbnails", where, selectionArgs);
        break;
      case SMB_SERVER_ID:
          String sid = uri.getLastPathSegment();
          where = "_server= " + DatabaseUtils.sqlEscapeString(sid) + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
          result = db.delete("smb_server", where, selectionArgs);
          break;
      case LIBRARY_PATH_ID:
          // The library path is escaped with StringUtils.sqliteEscape and wrapped in quotes, as
          // query does for thumbnail paths.
          String path = StringUtils.sqliteEscape(uri.getLastPathSegment());
          where = "_path=  '" +path+ "'"+ (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
          result = db.delete("library_path", where, selectionArgs);
          break;
      default:
        throw new IllegalArgumentException("Unsupported URI:" + uri);
    }
    // Observers of the request URI are notified only when at least one row was removed.
    if(result > 0) {
      getContext().getContentResolver().notifyChange(uri, null);
    }
    return result;
	}

	@Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    int result = 0;
    String where;
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    switch(URI_MATCHER.match(uri)) {
      case VIDEOS:
        // As in delete, a null selection on a whole-table code updates every row.
        result = db.update("videos", values, selection, selectionArgs);
        break;
      case THUMBNAILS:
        result = db.update("videothumbnails", values, selection, selectionArgs);
        break;
      case VIDEO_CATEGORY:
          result = db.update("video_category", values, selection, selectionArgs);
          break;
      case VIDEO_ID:
        final String id = uri.getLastPathSegment();
        where = "_id=" + id + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
        result = db.update("videos", values, where, selectionArgs);
        break;
      case THUMBNAIL_ID:
        String tid = uri.getLastPathSegment();
        where = "video_id=" + tid + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
        result = db.update("videothumbnails", values, where, selectionArgs);
        break;
      case VIDEO_CATEGORY_ID:
          String vid= uri.getLastPathSegment();
          where = "_id=" + vid + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
          result = db.update("video_category", values, where, selectionArgs);
          break;
      // The server name is bound as the first ? rather than inlined; appendSelectionArgs puts it
      // before the caller's args, e.g. server "nas" with selectionArgs {"x"} binds {"nas", "x"} to
      // "_server=? AND (selection)".
      case SMB_SERVER_ID:
          where = "_server=?" + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
          String[] serverArgs = { uri.getLastPathSegment() };
          result = db.update("smb_server", values, where, selectionArgs == null ? serverArgs
                  : DatabaseUtils.appendSelectionArgs(serverArgs, selectionArgs));
          break;
      default:
        throw new IllegalArgumentException("Unsupported URI:" + uri);
    }
    if(result > 0) {
      getContext().getContentResolver().notifyChange(uri, null);
    }
    return result;
	}

	static {
    // "#" matches one all-digit segment and "*" one segment of any text, so videos/media/join
    // reaches VIDEO_JOIN rather than VIDEO_ID, and a path under path/library must be encoded into
    // a single segment.
    URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    URI_MATCHER.addURI("me.tokyo.man.mediaprovider", "videos/media", VIDEOS);
    URI_MATCHER.addURI("me.tokyo.man.mediaprovider", "videos/media/#", VIDEO_ID);
    URI_MATCHER.addURI("me.tokyo.man.mediaprovider", "videos/media/join", VIDEO_JOIN);
    URI_MATCHER.addURI("me.tokyo.man.mediaprovider", "videos/thumbnails", THUMBNAILS);
    URI_MATCHER.addURI("me.tokyo.man.mediaprovider", "videos/thumbnails/#", THUMBNAIL_ID);
    URI_MATCHER.addURI("me.tokyo.man.mediaprovider", "videos/thumbnails/path/*", THUMBNAIL_PATH);
    URI_MATCHER.addURI("me.tokyo.man.mediaprovider", "server/smb", SMB_SERVER);
    URI_MATCHER.addURI("me.tokyo.man.mediaprovider", "server/smb/*", SMB_SERVER_ID);
    URI_MATCHER.addURI("me.tokyo.man.mediaprovider", "videos/next/#", NEXT_VIDEO);
    URI_MATCHER.addURI("me.tokyo.man.mediaprovider", "path/library", LIBRARY_PATH);
    URI_MATCHER.addURI("me.tokyo.man.mediaprovider", "path/library/*", LIBRARY_PATH_ID);
    URI_MATCHER.addURI("me.tokyo.man.mediaprovider", "videos/category", VIDEO_CATEGORY);
    URI_MATCHER.addURI("me.tokyo.man.mediaprovider", "videos/category/#", VIDEO_CATEGORY_ID);
  }
}
