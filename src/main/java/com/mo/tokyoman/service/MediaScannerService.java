/*
 * Scans SMB shares in the background for video files and records each new one, with a thumbnail,
 * in a content provider. Static command methods start the service with an intent; handleIntent
 * queues the named files and directories in pendingFiles and pendingDirs and, when no scan is
 * running, starts one thread that drains both lists. Directories are walked recursively and every
 * video found goes to a two-thread executor, whose work ends in insertVideoRecord and in status
 * messages sent to registered observers through a Handler. Bound clients steer the scan with
 * pause, resume and stop, which set a volatile flag that the scan and insert code poll.
 */
package com.mo.tokyoman.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.mo.tokyoman.Application;
import com.mo.tokyoman.playfile.service.PlayFileService;
import com.mo.tokyoman.playfile.util.FileUtil;
import com.mo.tokyoman.playfile.util.SMBFileItem;
import com.tordevia.oplayer.exception.Logger;
import com.tordevia.oplayer.po.VideoMedia;
import com.tordevia.oplayer.util.FileUtils;
import com.obderia.MediaFile;
import com.obderia.provider.MediaStore;
import com.obderia.provider.ProviderUtil;

import io.vov.vitamio.ThumbnailUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

import unnamed.ScanHandler;
import unnamed.ScanThreadFactory;
import unnamed.MediaNotifyTask;

/**
 * Implements Runnable so that the thread started in startScanning runs scanAll on this same
 * instance, sharing its pending lists and state fields.
 */
public class MediaScannerService extends Service implements Runnable {
	
	/**扫描开始*/
	public static final int SCAN_STATUS_START = 0;
	/**扫描中*/
	public static final int SCAN_STATUS_RUNNING = 1;
	/**扫描结束*/
	public static final int SCAN_STATUS_END = 2;
	/**无效状态*/
	public static final int SCAN_STATUS_NORMAL = -1;
	
	/**扫描服务的保持状态*/
	public static final int SCAN_STATE_RESUME = 3;
	/**
	 * Values for needState, not scanState: PAUSE makes scanDirectory and insertVideoRecord sleep
	 * in 2-second steps until the state changes, and STOP makes them return at once.
	 */
	public static final int SCAN_STATE_PAUSE = 4;
	public static final int SCAN_STATE_STOP = 5;

	private static final String TAG = "MediaScannerService";

	/**
	 * Extra naming the command; its value is one of the EXTRA_FLAG_* strings, and the FILE, FILES
	 * and PATH commands also store their payload under that same string as key.
	 */
	private static final String EXTRA_FLAG_KEY = "extra_flag";

	public static final String EXTRA_FLAG_PATH = "scan_extra_path";

	public static final String EXTRA_FLAG_FILE = "scan_extra_file";

	public static final String EXTRA_FLAG_FILES = "scan_extra_files";

	public static final String EXTRA_FLAG_LIBRARY = "scan_extra_library";

	public static final String EXTRA_DIRECTORY = "scan_directory";

	public static final String EXTRA_MIME_TYPE = "mimetype";

	/**
	 * Worker count for the executor made in scanAll; when both workers are busy the scan thread
	 * runs the task itself.
	 */
	private static final int POOL_SIZE = 2;

	private static final String[] PROJECTION = { "_id",
			"_data",
			"date_modified" };

	/**
	 * Changed under this object's monitor by the add and delete methods; getObservers hands out
	 * this same list.
	 */
	private ArrayList<IMediaScannerObserver> observers = new ArrayList<IMediaScannerObserver>();

	/**
	 * Directories waiting to be walked; a path that starts with one already queued is not added,
	 * so a subfolder of a queued folder is skipped.
	 */
	private ArrayList<SMBFileItem> pendingDirs = new ArrayList<SMBFileItem>();
	/**
	 * Single files waiting to be checked; a second entry with the same exact path is dropped.
	 */
	private ArrayList<SMBFileItem> pendingFiles = new ArrayList<SMBFileItem>();
	private ArrayList<SMBFileItem> pendingShares = new ArrayList<SMBFileItem>();

	/**
	 * Progress of the scan thread, read from other threads: NORMAL before the first scan, RUNNING
	 * while scanAll works, END after it finishes. Both NORMAL and END let startScanning launch a
	 * new thread.
	 */
	private volatile int scanState = SCAN_STATUS_NORMAL;
	/**
	 * Control flag set by pause, resume and stop from any thread; scanAll resets it to RESUME, so
	 * a stop sent before a scan starts does not carry into that scan.
	 */
	private volatile int needState = SCAN_STATE_RESUME;

	private Handler messageHandler = new ScanHandler(this);

	/**
	 * Created at the start of each scanAll and set to null in onDestroy.
	 */
	ExecutorService executor;

	private ContentProviderClient providerClient;

	private final MediaScannerServiceBinder binder = new MediaScannerServiceBinder(
			this);

	/**
	 * accessors used by the scan handler and the scan tasks
	 */
	public static ArrayList<IMediaScannerObserver> getObservers(MediaScannerService service) {
		// Returns the live list, which addObserver and the delete methods change under the
		// service's monitor.
		return service.observers;
	}

	public static void insertVideoFor(MediaScannerService service, VideoMedia vm) {
		service.insertVideoRecord(vm);
	}

	/**
	 * A SynchronousQueue holds no tasks, so execute hands a task over only when one of the
	 * poolSize threads is free to take it; otherwise the calling scan thread runs it itself.
	 */
	ExecutorService createExecutor(int poolSize) {
		return new ThreadPoolExecutor(poolSize, poolSize, 0,
				TimeUnit.MILLISECONDS, new SynchronousQueue<Runnable>(),
				new ScanThreadFactory(this), new ThreadPoolExecutor.CallerRunsPolicy());

	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * Return true if the <code>MediaScannerService</code> is running.
	 */
	public static boolean isRunning() {
		// True while the service exists, even when idle; it compares this class's name with each
		// running service that ActivityManager reports. Scan progress is in getScanState.
		Context context = Application.getContext();
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> services = am
				.getRunningServices(Integer.MAX_VALUE);
		for (ActivityManager.RunningServiceInfo service : services) {
			if (MediaScannerService.class.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restarted service can receive a null intent; then nothing is queued.
		if (null != intent) {
			handleIntent(intent);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * create a file scanning command, which puts the file to the pending list
	 */
	public static void scanSmbFileItemCmd(Context context, SMBFileItem smbFileItem) {
		Intent intent = new Intent(context, MediaScannerService.class);
		intent.putExtra(EXTRA_FLAG_KEY, EXTRA_FLAG_FILE);
		intent.putExtra(EXTRA_FLAG_FILE, smbFileItem);
		context.startService(intent);
	}

	/**
	 * command to scan several files at a time, which puts the file to the
	 * pending list
	 */
	public static void scanSmbFileItemsCmd(Context context,
                                      ArrayList<SMBFileItem> smbFileItems) {
		Intent intent = new Intent(context, MediaScannerService.class);
		intent.putExtra(EXTRA_FLAG_KEY, EXTRA_FLAG_FILES);
		intent.putParcelableArrayListExtra(EXTRA_FLAG_FILES, smbFileItems);
		context.startService(intent);
	}

	
	/** 
	 * command to scan libraries, which puts the paths of the libraries to the pending path 
	 * list
	 */
	public static void scanLibraryCmd(Context context) {
		Intent intent = new Intent(context, MediaScannerService.class);
		intent.putExtra(EXTRA_FLAG_KEY, EXTRA_FLAG_LIBRARY);
		context.startService(intent);
	}

	/**
	 * command to scan whole path, which puts the path to the pending path list
	 */
	public static void scanPathCmd(Context context, String path) {
		Intent intent = new Intent(context, MediaScannerService.class);
		intent.putExtra(EXTRA_FLAG_KEY, EXTRA_FLAG_PATH);
		intent.putExtra(EXTRA_FLAG_PATH, path);
		context.startService(intent);
	}

	/**
	 * Synchronized so that queueing and the scanState check in startScanning happen together for
	 * each command. An unknown command returns before startScanning, and an intent with no extras,
	 * such as the one from createIntent, only keeps the service started.
	 */
	private synchronized void handleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			String action = extras.getString(EXTRA_FLAG_KEY);
			if (EXTRA_FLAG_FILE.equals(action)) {
				SMBFileItem item = (SMBFileItem) extras.getParcelable(EXTRA_FLAG_FILE);
				addItem(item);
			} else if (EXTRA_FLAG_FILES.equals(action)) {
				ArrayList<SMBFileItem> items = (ArrayList<SMBFileItem>) extras.getSerializable(EXTRA_FLAG_FILES);
				for (SMBFileItem item : items) {
					addItem(item);
				}
			} else if (EXTRA_FLAG_LIBRARY.equals(action)) {
				// Reads every stored library path from the provider and queues each one through
				// addPath.
				scanLibraryPaths();
			} else if (EXTRA_FLAG_PATH.equals(action)) {
				String path = extras.getString(EXTRA_FLAG_PATH);
				addPath(path);
			} else {
				return;
			}

			startScanning();
		}
	}

	private void startScanning() {
		// Starts a thread only when no scan is running. During a scan, new items only join the
		// pending lists, and scanAll's outer loop picks them up. The state is set here, under
		// handleIntent's lock, so that the next command sees the scan before its thread runs.
		if (scanState == SCAN_STATUS_NORMAL || scanState == SCAN_STATUS_END) {
			scanState = SCAN_STATUS_RUNNING;
			// Also starts PlayFileService each time a new scan thread is launched.
			startService(PlayFileService.createIntent(this));
			new Thread(this).start();
		}
	}

	private void scanLibraryPaths() {
		Uri uri = MediaStore.LibraryPath.CONTENT_URI;
		Cursor c = getContentResolver().query(uri,
				new String[] { "_path" }, null, null, null);

		while (c.moveToNext()) {
			addPath(c.getString(0));
		}
		c.close();
	}

	private void addPath(String path) {
		if (!TextUtils.isEmpty(path)) {
			if (path.endsWith("/")) {
				SMBFileItem item = new SMBFileItem(path, path, false);
				if (!isUnderAnyPath(item, pendingDirs))
					pendingDirs.add(item);
			} else {
				String[] pathNames = path.split("/");
				String item_name = pathNames[pathNames.length - 1];
				SMBFileItem item = new SMBFileItem(item_name, path, true);
				if (!containsItem(item, pendingFiles))
					pendingFiles.add(item);
			}
		}
	}

	/**
	 * Unlike addPath, the item's own isFile flag chooses the list; a null item is ignored.
	 */
	private void addItem(SMBFileItem item) {
		if (item != null) {
			Logger.d("onStartCommand:"+item.getPath());
			if (item.isFile()) {
				if (!containsItem(item, pendingFiles))
					pendingFiles.add(item);
			} else {
				if (!isUnderAnyPath(item, pendingDirs))
					pendingDirs.add(item);
			}

		}
	}

	@Override
	public void run() {
		scanAll();
	}

	/**
	 * Exact path match against the list. An empty path counts as present, so callers never queue
	 * it.
	 */
	private boolean containsItem(SMBFileItem item,
			ArrayList<SMBFileItem> items) {
		String path = item.getPath();
		if (!TextUtils.isEmpty(path)) {
			for (SMBFileItem i : items) {
				if (path.equals(i.getPath())) {
					return true;
				}
			}
		} else {
			return true;
		}
		return false;
	}

	private boolean isUnderAnyPath(SMBFileItem item,
			ArrayList<SMBFileItem> items) {
		String path = item.getPath();
		if (!TextUtils.isEmpty(path)) {
			for (SMBFileItem i : items) {
				if (path.startsWith(i.getPath())) {
					return true;
				}
			}
		} else {
			return true;
		}
		return false;
	}

	/**
	 * The pending lists are appended under this object's monitor in handleIntent, so removals
	 * take the same monitor.
	 */
	private synchronized void removeFirst(ArrayList<SMBFileItem> items) {
		items.remove(0);
	}

	/**
	 * return current scan status
	 */
	public int getScanState() {
		return scanState;
	}

	/**
	 * Files go first, then directories; the outer loop repeats because handleIntent may append to
	 * either list while the inner loops run. Each item is removed only after it has been scanned,
	 * so get(0) and removeFirst refer to the same entry.
	 */
	private void scanAll() {
		scanState = SCAN_STATUS_RUNNING;
		needState = SCAN_STATE_RESUME;

		executor = createExecutor(POOL_SIZE);
		notifyObservers(SCAN_STATUS_START, null);
		while (!pendingFiles.isEmpty() || !pendingDirs.isEmpty()) {
			while (!pendingFiles.isEmpty()) {
				SMBFileItem item = pendingFiles.get(0);
				scanFile(item);
				removeFirst(pendingFiles);
			}
			while (!pendingDirs.isEmpty()) {
				SMBFileItem item = pendingDirs.get(0);
				scanItem(item);
				removeFirst(pendingDirs);
			}
		}
		pendingFiles.clear();
		pendingDirs.clear();
		if (executor != null) {
			// shutdownNow interrupts the workers, and the SynchronousQueue holds no waiting tasks;
			// the wait gives running inserts up to 10 seconds before END is sent.
			executor.shutdownNow();
			try {
				executor.awaitTermination(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				if (Logger.getIsLog()) {
					e.printStackTrace();
				}
			}
		}
		notifyObservers(SCAN_STATUS_END, null);
		scanState = SCAN_STATUS_END;
		Logger.d("==============SCAN_STATUS_END===============");
	}

	private void scanFile(SMBFileItem item) {
		// Decides by file name alone. Only a video whose SMB URL yields a non-empty server name is
		// submitted, and a malformed URL is only logged.
		if (MediaFile.isVideo(item.getPath())) {
			SmbFile smbFile;
			try {
				smbFile = FileUtil.getSmbFile(item.getPath());
				String server = smbFile.getServer();
				if (!TextUtils.isEmpty(server)) {
					VideoMedia vm = new VideoMedia(item, server);
					submitMedia(vm);
				}
			} catch (MalformedURLException e) {
				if (Logger.getIsLog()) {
					e.printStackTrace();
				}
			}
		}
	}

	private void scanItem(SMBFileItem item) {
		String path = item.getPath();
		SmbFile smbfile = null;
		try {
			// Built first without credentials to learn the server name; if ProviderUtil has stored
			// credentials for that server, the file is rebuilt with NTLM auth, auth[0] as user
			// name, auth[1] as password and no domain.
			smbfile = new SmbFile(path);
			String[] auth = ProviderUtil.getAuthentication(
					getApplicationContext(), smbfile.getServer());
			if (auth != null) {
				NtlmPasswordAuthentication ntlm = new NtlmPasswordAuthentication(
						null, auth[0], auth[1]);
				smbfile = new SmbFile(path, ntlm);
			}
			
			// isDirectory contacts the server; an SmbException here or deeper in this item is
			// logged, and scanAll moves on to the next pending item.
			if (smbfile.isDirectory()) {
				scanDirectory(smbfile);
			} else {
				scanFile(item);
			}
		} catch (MalformedURLException e1) {
			if (Logger.getIsLog()) {
				e1.printStackTrace();
			}
		} catch (SmbException e1) {
			if (Logger.getIsLog()) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * you can check the state of the scanning service
	 */
	public int getNeedState() {
		return needState;
	}

	public void pause() {
		needState = SCAN_STATE_PAUSE;
	}

	public void resume() {
		needState = SCAN_STATE_RESUME;
	}

	public void stop() {
		needState = SCAN_STATE_STOP;

	}

	private void scanDirectory(SmbFile directory) {

		// Checked once per directory, before it is listed, so a pause takes effect at the next
		// folder entered and a stop unwinds the recursion folder by folder.
		while (needState == SCAN_STATE_PAUSE) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				if (Logger.getIsLog()) {
					e.printStackTrace();
				}
			}
		}
		if (needState == SCAN_STATE_STOP) {
			return;
		}
		try {
			if (directory == null || !directory.exists() || !directory.isDirectory()) {
				return;
			}

			SmbFile[] fileList = directory.listFiles();
			if (fileList == null) {
				return;
			}

			// Subdirectories are walked depth-first inside this loop, and hidden ones are skipped
			// with all their contents. An exception on one entry ends this directory's loop, while
			// the caller's loop goes on with the next sibling.
			for (SmbFile eachfile : fileList) {
				Logger.d("eachfile:"+eachfile.getPath());
				if (eachfile.isDirectory()) {
					if (!eachfile.isHidden()) {
						scanDirectory(eachfile);
					}
				} else {
					if (eachfile.exists() && eachfile.canRead()) {
						if (MediaFile.isVideo(eachfile.getPath())) {
							// Builds the media from the listed SmbFile rather than from an
							// SMBFileItem as scanFile does.
							submitMedia(new VideoMedia(eachfile));
						} 
					}
				}
			}
		} catch (SmbException e) {
			if (Logger.getIsLog()) {
				e.printStackTrace();
			}
		} catch (Exception e){
			if (Logger.getIsLog()) {
				e.printStackTrace();
			}
		}
		
	}

	private void submitMedia(VideoMedia vm) {
		// Runs insertVideoRecord on a worker thread. onDestroy clears the field, and a shut-down
		// executor drops the task.
		ExecutorService executor = this.executor;
		if (executor != null)
			executor.execute(new MediaNotifyTask(this, vm));
	}

	/**
	 * do the scan work here
	 * 
	 * @param vm
	 */
	private void insertVideoRecord(VideoMedia vm) {

		// Runs on an executor worker, or on the scan thread when both workers are busy. An
		// interrupt from shutdownNow is logged, and the loop keeps sleeping for as long as the
		// state stays PAUSE.
		while (needState == SCAN_STATE_PAUSE) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				if (Logger.getIsLog()) {
					e.printStackTrace();
				}
			}
		}
		if (needState == SCAN_STATE_STOP) {
			return;
		}

		Logger.d("scan media start: " + vm.path);
		// Acquired once on first insert, by one of the two workers, and released in onDestroy.
		synchronized (this) {
			if (providerClient == null)
				providerClient = getContentResolver().acquireContentProviderClient(
						"me.tokyo.man.mediaprovider");
		}

		//判断该文件是否已存在
		if(!ProviderUtil.isMediaInLibrary(this, vm.getPath())) {
			// last_access_time and mime_type are set on the object but not stored in the values
			// below; observers that receive vm can read them.
			vm.last_access_time = System.currentTimeMillis();
			vm.mime_type = FileUtils.getMimeType(vm.path);
			ContentValues cv = new ContentValues();
			cv.put("_data", vm.getPath());
			cv.put("title", vm.getName());
			cv.put("available_size", vm.file_size);
			Logger.d("scan media_size:" + vm.file_size);
			cv.put("date_modified",
					vm.last_modify_time);
			try {
				Uri uri = providerClient.insert(
						MediaStore.Video.Media.CONTENT_URI, cv);
				// A null URI means the provider stored no row; nothing is reported then.
				if (uri == null) {
					return;
				}
				String videoId = uri.getLastPathSegment();
				// generate thumbnail
				if (!vm.getPath().endsWith(".flv") && createThumbnail(vm)) {
					cv = new ContentValues();
					cv.put("_data", vm.thumb_path);
					cv.put("video_id", videoId);
					cv.put("smb_path", vm.getPath());
					providerClient.insert(MediaStore.Video.Thumbnails.CONTENT_URI, cv);
				}
			} catch (RemoteException e) {
				if (Logger.getIsLog()) {
					e.printStackTrace();
				}
			}
			notifyObservers(SCAN_STATUS_RUNNING, vm);
			Logger.d("scan media done: " + vm.path);
		}
	}

	/**
	 * generate the thumbnail of the video and store its size and path
	 * 
	 * @param vm
	 * @return true if the thumbnail was written
	 */
	private boolean createThumbnail(VideoMedia vm) {
		// Grabs a frame through an HTTP form of the SMB path, then writes it as a quality-100 JPEG
		// named by a random UUID in the thumbnail directory. Width, height and thumb_path are
		// filled before the write, so they stay set when writing fails and false is returned. Any
		// bitmap obtained is recycled before returning.
		boolean result = false;
		Bitmap kind = ThumbnailUtils.createVideoThumbnail(
				MediaScannerService.this, FileUtil.smb2httpReqPath(vm.path),
				1);

		if (kind == null) {
			if (kind != null)
				kind.recycle();
			return result;
		}

		try {
			vm.width = kind.getWidth();
			vm.height = kind.getHeight();
			if (kind != null) {
				File dir = new File(Application.OPLAYER_VIDEO_THUMB);
				File thumb = new File(dir, UUID.randomUUID().toString());
				vm.thumb_path = thumb.getAbsolutePath();
				FileOutputStream fos = new FileOutputStream(thumb);
				kind.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.close();
			}
			result = true;
		} catch (Exception e) {
			Logger.e(e);
		} finally {
			if (kind != null) {
				kind.recycle();
			}
		}
		return result;
	}

	/**
	 * notify the observers through the handler
	 * @param what
	 * @param vm
	 */
	private void notifyObservers(int what, VideoMedia vm) {
		// Called from the scan thread and the worker threads; the status becomes the Message's
		// what and the media, or null for START and END, its obj, and messageHandler handles it.
		Message msg = messageHandler.obtainMessage(what, vm);
		messageHandler.sendMessage(msg);
	}

	/**
	 * Adding the same observer twice keeps a single entry.
	 */
	public void addObserver(IMediaScannerObserver observer) {
		synchronized (this) {
			if (!observers.contains(observer))
				observers.add(observer);
		}
	}

	public synchronized void deleteObserver(IMediaScannerObserver o) {
		observers.remove(o);
	}

	public synchronized void deleteObservers() {
		observers.clear();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

/**
 * Matches what notifyObservers sends: a SCAN_STATUS_* code and, for RUNNING, the media just
 * recorded; START and END pass null.
 */
public interface IMediaScannerObserver {
	public void update(int what, VideoMedia vm);
}

/**
 * Returned from onBind; getService gives bound clients in this process the service object itself,
 * for pause, resume, stop and the observer methods.
 */
public static class MediaScannerServiceBinder extends Binder {
	final MediaScannerService service;

	public MediaScannerServiceBinder(MediaScannerService service) {
		this.service = service;
	}

	public MediaScannerService getService() {
		return service;
	}
}

	/**
	 * Carries no extras, so starting the service with it queues nothing and starts no scan.
	 */
	public static Intent createIntent(Context context) {
		Intent i = new Intent(context, MediaScannerService.class);
		return i;
	}

	@Override
	public void onDestroy() {
		// Setting STOP first makes paused or waiting inserts and directory walks return. With
		// executor null, submitMedia drops later media, so a scanAll that is still running only
		// empties its lists.
		stop();
		if (executor != null)
			executor.shutdownNow();
		executor = null;
		if (providerClient != null)
			providerClient.release();
		super.onDestroy();
	}

}
