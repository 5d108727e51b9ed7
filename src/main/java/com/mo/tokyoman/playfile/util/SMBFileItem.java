/*
 * Wraps an SMB entry as a Parcelable list item with its name, path and file flag. The SmbFile
 * itself is kept only when the item is built from one. Parceling writes just name, path and flag,
 * so an item rebuilt from a Parcel has a null SmbFile. Equality and hashing depend on the path
 * alone.
 */
package com.mo.tokyoman.playfile.util;

import android.os.Parcel;
import android.os.Parcelable;

import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

import unnamed.SMBFileItemCreator;

public class SMBFileItem implements Parcelable {
	
	private SmbFile smbFile = null;
	private String name = "";
	private String path = "/";
	private boolean file = false;
	
	public SMBFileItem(){
		
	}

	/**
	 * If isFile throws, the name and path are already set, but file stays false and smbFile stays
	 * null.
	 */
	public SMBFileItem(SmbFile smbFile){
		try {
			name = smbFile.getName();
			path = smbFile.getPath();
			file = smbFile.isFile();
			this.smbFile = smbFile;
		} catch (SmbException e) {			
			e.printStackTrace();
		}
	}

	public SmbFile getSmbFile() {
		return smbFile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isFile() {
		return file;
	}

	public void setFile(boolean file) {
		this.file = file;
	}
	
	@Override
	public String toString() {
		return name;
	}

	@Override
	public int describeContents() {		
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(name);
		parcel.writeString(path);
		parcel.writeByte((byte) (file ? 1 : 0));
	}
	
	public static final Parcelable.Creator<SMBFileItem> CREATOR = new SMBFileItemCreator();
	
	/**
	 * Reads in writeToParcel's order, and any nonzero flag byte means a file.
	 */
	public SMBFileItem(Parcel parcel) {
		name = parcel.readString();
		path = parcel.readString();
		file = (parcel.readByte() != 0);
	}	
	public SMBFileItem(String name, String path, boolean file) {
		this.name = name;
		this.path = path;
		this.file = file;
	}
	@Override
	public boolean equals(Object obj) {
		boolean equals = true;
		if(this == obj)
			return equals;
		if(obj instanceof SMBFileItem) {
			SMBFileItem target = (SMBFileItem)obj;
			// Two items with null paths count as equal, and hashCode gives 0 for both, so the two
			// methods agree.
			equals = (path != null ? path.equals(target.getPath()) : target.getPath() == null);
		} else {
			equals = false;
		}
		return equals;
	}
	
	@Override
	public int hashCode() {
		int result = 0;
		if(path != null)
			result = path.hashCode();
		return result;
	}
}
