package com.tordevia.oplayer.po;

import android.database.Cursor;

import com.mo.tokyoman.playfile.util.FileUtil;
import com.mo.tokyoman.playfile.util.SMBFileItem;
import com.tordevia.oplayer.exception.Logger;

import java.net.MalformedURLException;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

/**
 * A video of the library: an SMB file item with its library row's id, title, thumbnail, rating
 * and size. It is a file item with the same path, so browsed items can be matched against it.
 */
public class VideoMedia extends SMBFileItem {

	public long _id;
	/** the smb path, the videos row's _data */
	public String path;
	public String title;
	/** the thumbnail file, or null when the video has none */
	public String thumb_path;
	public float stars;
	public long file_size;
	public long last_modify_time;
	public long last_access_time;
	public String mime_type;
	public int width;
	public int height;
	/** the server of the item's URL, for a video made from a file item */
	public String server;

	/**
	 * Reads a row of the videos join by index, because the video's and the thumbnail's _data
	 * columns share a name: 0 _id, 1 title, 2 path, 3 thumbnail path or null, 4 rating, 5 size.
	 */
	public VideoMedia(Cursor cursor) {
		_id = cursor.getLong(0);
		title = cursor.getString(1);
		path = cursor.getString(2);
		thumb_path = cursor.getString(3);
		stars = cursor.getFloat(4);
		file_size = cursor.getLong(5);
		setFields();
	}

	/**
	 * A file item may come from a Parcel and then has no SmbFile; its size and time are read from
	 * the server then, and stay 0 when that fails.
	 */
	public VideoMedia(SMBFileItem item, String server) {
		path = item.getPath();
		title = item.getName();
		this.server = server;
		setFields();
		try {
			SmbFile smbFile = item.getSmbFile() != null ? item.getSmbFile() : FileUtil.getSmbFile(path);
			file_size = smbFile.length();
			last_modify_time = smbFile.lastModified();
		} catch (SmbException e) {
			if (Logger.getIsLog()) {
				e.printStackTrace();
			}
		} catch (MalformedURLException e) {
			if (Logger.getIsLog()) {
				e.printStackTrace();
			}
		}
	}

	public VideoMedia(SmbFile smbFile) throws SmbException {
		super(smbFile);
		path = smbFile.getPath();
		title = smbFile.getName();
		server = smbFile.getServer();
		file_size = smbFile.length();
		last_modify_time = smbFile.lastModified();
	}

	private void setFields() {
		setName(title);
		setPath(path);
		setFile(true);
	}
}
