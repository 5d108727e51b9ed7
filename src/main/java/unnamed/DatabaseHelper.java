package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import com.obderia.provider.MediaProvider;

/**
 * Opens the media provider's database and creates its tables: videos, videothumbnails,
 * library_path, smb_server and video_category.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(MediaProvider provider, Context context, String name, CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // play_status counts plays and starts at 0, which the unplayed list and count select on.
        db.execSQL("CREATE TABLE videos (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT,"
                + " available_size INTEGER, date_modified INTEGER, play_status INTEGER DEFAULT 0,"
                + " rating REAL DEFAULT 0, bookmark REAL DEFAULT 0)");
        db.execSQL("CREATE TABLE videothumbnails (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                + " video_id INTEGER, smb_path TEXT)");
        db.execSQL("CREATE TABLE library_path (_id INTEGER PRIMARY KEY AUTOINCREMENT, _server TEXT, _path TEXT)");
        db.execSQL("CREATE TABLE smb_server (_id INTEGER PRIMARY KEY AUTOINCREMENT, _server TEXT, _address TEXT,"
                + " _path TEXT, _user TEXT, _password TEXT)");
        db.execSQL("CREATE TABLE video_category (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists; a later version starts from empty tables.
        db.execSQL("DROP TABLE IF EXISTS videos");
        db.execSQL("DROP TABLE IF EXISTS videothumbnails");
        db.execSQL("DROP TABLE IF EXISTS library_path");
        db.execSQL("DROP TABLE IF EXISTS smb_server");
        db.execSQL("DROP TABLE IF EXISTS video_category");
        onCreate(db);
    }
}
