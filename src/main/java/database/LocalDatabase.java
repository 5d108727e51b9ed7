/*
 * Keeps one SQLite database per name and stores four kinds of records in it: uploads keyed by file
 * path, downloads keyed by file name, tasks keyed by their start time, and ping results keyed by
 * task id and est. getInstance caches the instance in a static map, and the constructor opens the
 * writable database through DbOpenHelper, which is handed this instance. Each insert method
 * returns the new row id, or -1 when the database is closed. Upload, download and ping rows start
 * with their done flag at 0, and the mark methods later set it to 1. Most data methods are
 * synchronized on the shared instance, so calls from different threads run one at a time.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.DownloadInfo;
import model.DownloadItem;
import model.FileSource;
import model.Item;
import model.PingTarget;
import model.TaskSettings;

import r.BaseTask;
import task.StoredTask;

import unnamed.DbOpenHelper;

public final class LocalDatabase {

    /**
     * Maps a database name to its open instance. Entries are only ever added, so an instance stays
     * cached, with its database open, for the life of the process.
     */
    private static HashMap<String, LocalDatabase> DBCONFIG =  new HashMap<String, LocalDatabase>();
    /**
     * Assigned once in the constructor and used by every query afterwards.
     */
    private SQLiteDatabase db;

    /**
     * Static and synchronized so that two threads cannot build two instances for the same name.
     * The name is set to "bmob" here, so calls with any context return the one cached instance,
     * and only the first caller's context is used to open the database.
     */
    public static synchronized LocalDatabase getInstance(Context context) {
        DbConfig config = new DbConfig();
        config.setContext(context);
        if (!"bmob".equals("")) {
            config.setDbName("bmob");
        }
        Object instance = (LocalDatabase)DBCONFIG.get(config.getDbName());
        if (instance == null) {
            instance = new LocalDatabase(config);
            DBCONFIG.put(config.getDbName(), (LocalDatabase)instance);
        }

        return (LocalDatabase)instance;
    }

    /**
     * Fails fast with a RuntimeException on a null config or context, before any database file is
     * touched. Only the application context reaches the helper, so the instance does not hold on
     * to an activity.
     */
    private LocalDatabase(DbConfig dbConfig) {
        if (dbConfig == null) {
            throw new RuntimeException("dbConfig is null");
        } else if (dbConfig.getContext() == null) {
            throw new RuntimeException("android context is null");
        } else {
            if (this.db == null) {
                DbOpenHelper helper = new DbOpenHelper(this, dbConfig.getContext().getApplicationContext(), dbConfig.getDbName(), dbConfig.getVersion(), null);
                this.db = helper.getWritableDatabase();
            }

        }
    }

    public final void clearAllTables() {
        // Lists every user table. sqlite_sequence is left out because SQLite keeps it for the
        // AUTOINCREMENT counters and does not allow it to be dropped.
        Cursor cursor = this.db.rawQuery("SELECT name FROM sqlite_master WHERE type ='table' AND name != 'sqlite_sequence'", null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String tableName = cursor.getString(0);
                // Drops the whole table, not just its rows. The create methods use CREATE TABLE IF
                // NOT EXISTS, so a table can be created again later.
                this.db.execSQL("DROP TABLE " + tableName);
            }
        }

        if (cursor != null) {
            cursor.close();
        }

    }

    /**
     * Static and given the raw SQLiteDatabase so that it can run while the database is being
     * created, before the db field is set. IF NOT EXISTS makes a repeated call harmless.
     */
    public static void createUploadTable(LocalDatabase database, SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS upload (_id INTEGER PRIMARY KEY AUTOINCREMENT, uname TEXT, usize INTEGER, upoint INTEGER, utype INTEGER, ubuffer TEXT, isuploaded TEXT, url TEXT, uextra1 TEXT, upath TEXT); ");
    }

    /* <p>插入数据</p> */
    public final synchronized int insertUpload(FileSource fileSource, int buffersize_kb) {

        // Stays -1 when the database is closed, which tells the caller that nothing was written.
        int rowId = -1;

        if (this.db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("uname", fileSource.getFileName());
            values.put("usize", fileSource.getFileSize());
            values.put("upath", fileSource.getPath());
            values.put("utype", fileSource.getType());
            values.put("ubuffer", buffersize_kb);
            // New rows start as not uploaded with progress 0. markUploaded later sets isuploaded
            // to 1 and fills url.
            values.put("isuploaded", 0);
            values.put("upoint", 0);
            this.db.insert("upload", (String)null, values);
            // The query yields one row per row in upload, and each row carries the same last
            // inserted id. For example, with three rows in the table, three rows of the new id
            // come back and only the first is read.
            Cursor cursor = this.db.rawQuery("select last_insert_rowid() from upload", (String[])null);
            if (cursor.moveToFirst()) {
                rowId = cursor.getInt(0);
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return rowId;
    }

    public final synchronized boolean existsUpload(String uploadPath) {
        String path = uploadPath;
        String[] args = new String[]{path};
        Cursor cursor = this.db.query("upload", (String[])null, "upath = ? ", args, (String)null, (String)null, (String)null);

        boolean exists;
        try {
            // A row counts as present whether or not it has finished uploading. The finally block
            // closes the cursor even if the read throws.
            exists = cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return exists;
    }

    public final synchronized boolean isUploaded(String uploadPath) {

        String path = uploadPath;
        String[] args = new String[]{path};
        Cursor cursor = this.db.query("upload", (String[])null, "upath = ? ", args, (String)null, (String)null, (String)null);
        boolean uploaded = false;
        // Only the first row with this path is checked. It is true only after markUploaded has
        // written 1, so both a missing row and a fresh row return false.
        if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex("isuploaded")) == 1) {
            uploaded = true;
        }

        if (cursor != null) {
            cursor.close();
        }

        return uploaded;
    }

    public final synchronized String getUploadName(String uploadPath) {

        String path = uploadPath;
        File file = new File(uploadPath);
        // Matches on the file's current size on disk as well as its path. For example, a 2048-byte
        // file is looked up with args {path, "2048"}, so a file whose size has changed since
        // insertUpload gives null. File.length() is 0 for a missing file.
        String[] args = new String[]{path, String.valueOf(file.length())};
        Cursor cursor = this.db.query("upload", (String[])null, "upath = ? AND usize = ? ", args, (String)null, (String)null, (String)null);

        String name;
        if (cursor.moveToFirst()) {
            name = cursor.getString(cursor.getColumnIndex("uname"));
        } else {
            // A null result means there is no row for this path with the current size.
            name = null;
        }

        if (cursor != null) {
            cursor.close();
        }

        return name;
    }

    public final synchronized String getUploadUrl(String uploadPath) {
        String path = uploadPath;
        String[] args = new String[]{path};
        Cursor cursor = this.db.query("upload", (String[])null, "upath = ? ", args, (String)null, (String)null, (String)null);

        String url;
        if (cursor.moveToFirst()) {
            url = cursor.getString(cursor.getColumnIndex("url"));
        } else {
            // Gives null both when there is no row and when the row has no url yet, because
            // insertUpload does not set url.
            url = null;
        }

        if (cursor != null) {
            cursor.close();
        }

        return url;
    }

    public final synchronized long getUploadSize(String uploadPath) {
        String path = uploadPath;
        String[] args = new String[]{path};
        Cursor cursor = this.db.query("upload", (String[])null, "upath = ? ", args, (String)null, (String)null, (String)null);

        long size;
        if (cursor.moveToFirst()) {
            size = cursor.getLong(cursor.getColumnIndex("usize"));
        } else {
            // Gives 0 when there is no row, the same as a row recorded with size 0.
            size = 0L;
        }

        if (cursor != null) {
            cursor.close();
        }

        return size;
    }

    /**
     * Updates every row with this path, so duplicate rows created by repeated insertUpload calls
     * are all marked.
     */
    public final synchronized void markUploaded(String uploadPath, String url) {

        String path = uploadPath;
        ContentValues values = new ContentValues();
        values.put("isuploaded", 1);
        values.put("url", url);
        String[] args = new String[]{path};
        this.db.update("upload", values, "upath = ? ", args);
    }

    public static void createDownloadTable(LocalDatabase database, SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS download (_id INTEGER PRIMARY KEY AUTOINCREMENT, dname TEXT, dsize INTEGER, dpoint INTEGER, dtype INTEGER, dbuffer TEXT, isdownloaded INTEGER, dextra TEXT, dextra1 TEXT, dpath TEXT); ");
    }

    /**
     * The file name comes from the item, while size, type and buffer come from the DownloadInfo.
     * dpath is left empty here and is set later by updateDownloadPath.
     */
    public final synchronized int insertDownload(DownloadItem item, DownloadInfo downloadBatchId) {
        int rowId = -1;
        if (this.db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("dname", item.getFileName());
            values.put("dsize", downloadBatchId.getFileSize());
            values.put("dtype", downloadBatchId.getType());
            values.put("dbuffer", downloadBatchId.getBufferSize());
            // Starts as not downloaded with progress 0. updateDownloadPoint and markDownloaded
            // move these values on.
            values.put("isdownloaded", 0);
            values.put("dpoint", 0);
            this.db.insert("download", (String)null, values);
            Cursor cursor = this.db.rawQuery("select last_insert_rowid() from download", (String[])null);
            if (cursor.moveToFirst()) {
                rowId = cursor.getInt(0);
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return rowId;
    }

    /**
     * Rows are matched by dname, so every row that shares a file name gets the same point.
     */
    public final synchronized void updateDownloadPoint(String fileName, int point) {
        ContentValues values = new ContentValues();
        values.put("dpoint", point);
        String[] args = new String[]{fileName};
        this.db.update("download", values, "dname = ? ", args);
    }

    public final synchronized void updateDownloadPath(String fileName, String path) {
        ContentValues values = new ContentValues();
        values.put("dpath", path);
        String[] args = new String[]{fileName};
        this.db.update("download", values, "dname = ? ", args);
    }

    public final synchronized boolean existsDownload(String fileName) {
        String name = fileName;
        String[] args = new String[]{name};
        Cursor cursor = this.db.query("download", (String[])null, "dname = ? ", args, (String)null, (String)null, (String)null);

        boolean exists;
        try {
            exists = cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return exists;
    }

    public final synchronized int getDownloadState(String fileName) {
        String name = fileName;
        String[] args = new String[]{name};
        Cursor cursor = this.db.query("download", (String[])null, "dname = ? ", args, (String)null, (String)null, (String)null);
        // Gives 0 for a missing row, the same as a download that has not finished. markDownloaded
        // sets the value to 1.
        int state = 0;
        if (cursor.moveToFirst()) {
            state = cursor.getInt(cursor.getColumnIndex("isdownloaded"));
        }

        if (cursor != null) {
            cursor.close();
        }

        return state;
    }

    public final synchronized int getDownloadBuffer(String fileName) {
        String name = fileName;
        String[] args = new String[]{name};
        Cursor cursor = this.db.query("download", (String[])null, "dname = ? ", args, (String)null, (String)null, (String)null);
        int buffer = 0;
        if (cursor.moveToFirst()) {
            buffer = cursor.getInt(cursor.getColumnIndex("dbuffer"));
        }

        if (cursor != null) {
            cursor.close();
        }

        return buffer;
    }

    public final synchronized String getDownloadPath(String fileName) {
        String name = fileName;
        String[] args = new String[]{name};
        Cursor cursor = this.db.query("download", (String[])null, "dname = ? ", args, (String)null, (String)null, (String)null);
        // The empty string covers a missing row. A row whose dpath was never set gives null
        // instead, because insertDownload leaves the column empty.
        String path = "";
        if (cursor.moveToFirst()) {
            path = cursor.getString(cursor.getColumnIndex("dpath"));
        }

        if (cursor != null) {
            cursor.close();
        }

        return path;
    }

    /* Finished downloads report a point of 0. */
    public final synchronized int getDownloadPoint(String fileName) {
        String name = fileName;
        String[] args = new String[]{name};
        Cursor cursor = this.db.query("download", (String[])null, "dname = ? ", args, (String)null, (String)null, (String)null);
        // A missing row also gives 0, so a caller sees 0 for an unknown file, a new file and a
        // finished file alike. For example, a row with isdownloaded 0 and dpoint 500 gives 500,
        // and once markDownloaded runs the same row gives 0.
        int point = 0;
        if (cursor.moveToFirst()) {
            if (cursor.getInt(cursor.getColumnIndex("isdownloaded")) == 1) {
                point = 0;
            } else {
                point = cursor.getInt(cursor.getColumnIndex("dpoint"));
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return point;
    }

    public final synchronized void markDownloaded(String fileName) {
        ContentValues values = new ContentValues();
        values.put("isdownloaded", 1);
        String[] args = new String[]{fileName};
        this.db.update("download", values, "dname = ? ", args);
    }

    /**
     * Deletes every row but keeps the table. clearAllTables removes the table itself.
     */
    public final synchronized void clearDownloads() {
        this.db.delete("download", (String)null, (String[])null);
    }

    public static void createTaskTable(LocalDatabase database, SQLiteDatabase sqLiteDatabase) {
        // The table has no primary key, so rows are matched by the taskid text, and several rows
        // can share one taskid.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS task (taskid TEXT, edata TEXT, ef INTEGER, eftype INTEGER, state INTEGER, count INTEGER, reporttime TEXT); ");
    }

    public final synchronized int insertTask(BaseTask task) {
        int rowId = -1;
        if (this.db.isOpen()) {
            ContentValues values = new ContentValues();
            // The task's start time is stored as its id, and the state column takes the task's
            // count. finishTask, updateTaskCount and deleteTask look rows up by this value.
            values.put("taskid", task.getStartTime());
            values.put("state", task.getCount());
            values.put("edata", task.getSettings().getData());
            values.put("reporttime", task.getSettings().getReportTime());
            String efType = task.getSettings().getEfType();
            long ef = task.getSettings().getEf();
            values.put("ef", ef);
            // The count column is filled from This.Code applied to ef and efType, and not from the
            // task's own count.
            values.put("count", com.bmob.utils.This.Code(ef, efType));
            // A null or empty efType is stored as an empty string, so getTasks never reads null
            // from this column for rows written here.
            if (efType != null && !efType.equals("")) {
                values.put("eftype", efType);
            } else {
                values.put("eftype", "");
            }

            this.db.insert("task", (String)null, values);
            Cursor cursor = this.db.rawQuery("select last_insert_rowid() from task", (String[])null);
            if (cursor.moveToFirst()) {
                rowId = cursor.getInt(0);
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return rowId;
    }

    public final synchronized List<StoredTask> getTasks(Context context, boolean flag, int option) {
        // Empty when the database is null or closed, so callers always get a list back.
        ArrayList tasks = new ArrayList();
        if (this.db != null) {
            if (!this.db.isOpen()) {
                return tasks;
            } else {
                String sql = "SELECT * from " + "task";
                Cursor cursor = this.db.rawQuery(sql, (String[])null);

                while(cursor.moveToNext()) {
                    String data = cursor.getString(cursor.getColumnIndex("edata"));
                    String efType = cursor.getString(cursor.getColumnIndex("eftype"));
                    long ef = cursor.getLong(cursor.getColumnIndex("ef"));
                    // reporttime is a TEXT column read with getLong. SQLite converts numeric text
                    // to the number, and text that is not numeric gives 0.
                    long reportTime = cursor.getLong(cursor.getColumnIndex("reporttime"));
                    TaskSettings settings = new TaskSettings(data, ef, efType, reportTime);
                    long taskId = cursor.getLong(cursor.getColumnIndex("taskid"));
                    int count = cursor.getInt(cursor.getColumnIndex("count"));
                    int state = cursor.getInt(cursor.getColumnIndex("state"));
                    // Each row becomes a StoredTask tied to the given context. Rows come back in
                    // table order.
                    tasks.add(new StoredTask(context, taskId, state, count, settings));
                }

                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }

                return tasks;
            }
        }

        return tasks;
    }

    public final synchronized void finishTask(long taskId, int state) {
        ContentValues values = new ContentValues();
        // Always writes state 1, whatever state is passed in.
        values.put("state", 1);
        // The long id is turned into text because taskid is a TEXT column. The long written by
        // insertTask was stored as text of the same digits, so the two match.
        String[] args = new String[]{String.valueOf(taskId)};
        this.db.update("task", values, "taskid = ? ", args);
    }

    public final synchronized void updateTaskCount(long taskId, int count) {
        ContentValues values = new ContentValues();
        values.put("count", count);
        String[] args = new String[]{String.valueOf(taskId)};
        this.db.update("task", values, "taskid = ? ", args);
    }

    public final synchronized void deleteTask(long taskId) {
        String[] args = new String[]{String.valueOf(taskId)};
        // Removes only the task rows. Ping rows for the task stay until deletePings runs.
        this.db.delete("task", "taskid = ? ", args);
    }

    public static void createPingTable(LocalDatabase database, SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS ping (_id INTEGER PRIMARY KEY AUTOINCREMENT, taskid TEXT, ip TEXT, port INTEGER, nettype INTEGER, pversion INTEGER, ptype TEXT, pos TEXT, est INTEGER, eet TEXT, rs TEXT, er TEXT, rt TEXT, state TEXT, eds TEXT)");
    }

    public final synchronized int insertPing(long taskId, Item item) {
        int rowId = -1;
        if (this.db.isOpen()) {
            ContentValues values = new ContentValues();
            PingTarget target = item.getTarget();
            // With a null target, the six target columns stay NULL and getPings reads them back as
            // null or 0.
            if (target != null) {
                values.put("ip", target.getIp());
                values.put("port", target.getPort());
                values.put("nettype", target.getNetType());
                values.put("pversion", target.getPVersion());
                values.put("ptype", target.getPType());
                values.put("pos", target.getPosition());
            }

            values.put("est", item.getEst());
            values.put("eet", item.getEet());
            values.put("rs", item.getRs());
            values.put("er", item.getEr());
            values.put("rt", item.getRt());
            values.put("eds", item.getEds());
            values.put("taskid", taskId);
            // Pings start unfinished. insertPings later sets state to 1, and only then can
            // deletePings remove them.
            values.put("state", 0);
            this.db.insert("ping", (String)null, values);
            Cursor cursor = this.db.rawQuery("select last_insert_rowid() from ping", (String[])null);
            if (cursor.moveToFirst()) {
                rowId = cursor.getInt(0);
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return rowId;
    }

    public final synchronized List<Item> getPings(long taskId) {
        ArrayList pings = new ArrayList();
        if (this.db != null) {
            // The id is added to the SQL as a number. It still matches the TEXT taskid column,
            // because SQLite applies the column's text affinity to the number before comparing.
            String sql = "SELECT * from " + "ping" + " WHERE taskid = " + taskId;
            Cursor cursor = this.db.rawQuery(sql, (String[])null);

            while(cursor.moveToNext()) {
                String ip = cursor.getString(cursor.getColumnIndex("ip"));
                // port is read as a short. Values above 32767 read back with a different value.
                short port = cursor.getShort(cursor.getColumnIndex("port"));
                String netType = cursor.getString(cursor.getColumnIndex("nettype"));
                String pVersion = cursor.getString(cursor.getColumnIndex("pversion"));
                String pType = cursor.getString(cursor.getColumnIndex("ptype"));
                String position = cursor.getString(cursor.getColumnIndex("pos"));
                String est = cursor.getString(cursor.getColumnIndex("est"));
                String eet = cursor.getString(cursor.getColumnIndex("eet"));
                int rs = cursor.getInt(cursor.getColumnIndex("rs"));
                String er = cursor.getString(cursor.getColumnIndex("er"));
                int rt = cursor.getInt(cursor.getColumnIndex("rt"));
                long eds = cursor.getLong(cursor.getColumnIndex("eds"));
                PingTarget target = new PingTarget(ip, port, netType, pType, pVersion, position);
                Item item = new Item(target, est, eet, er, rs, rt, eds);
                pings.add(item);
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            return pings;
        } else {
            return pings;
        }
    }

    public final synchronized void insertPings(long taskId, List<Item> items) {
        // Every update runs in one transaction, so the writes commit together.
        // setTransactionSuccessful has to run before endTransaction, or the changes are rolled
        // back.
        this.db.beginTransaction();

        for(int index = 0; index < items.size(); ++index) {
            this.markPingFinished(taskId, (Item)items.get(index));
        }

        this.db.setTransactionSuccessful();
        this.db.endTransaction();
    }

    private synchronized void markPingFinished(long taskId, Item item) {
        ContentValues values = new ContentValues();
        values.put("state", 1);
        String[] args = new String[]{taskId + "", item.getEst()};
        // A row is found by task id and est, compared as text. The final 5 is
        // SQLiteDatabase.CONFLICT_REPLACE. For example, task 7 with est "1200" updates the ping
        // rows where taskid is "7" and est is "1200".
        this.db.updateWithOnConflict("ping", values, "taskid = ? AND est = ? ", args, 5);
    }

    public final synchronized void deletePings(long taskId) {
        // Deletes only the pings that insertPings has marked finished (state 1). Pings still at
        // state 0 are kept.
        this.db.delete("ping", "taskid = ? AND state = ? ", new String[]{taskId + "", 1 + ""});
    }
}
