/*
 * Describes an SMB server as a Parcelable holding a name, address, path and credentials. It is
 * built from explicit values, from a name and path alone, or from an SmbFile. In the SmbFile case
 * the address comes from a NetBIOS name lookup. Equality requires both path and address to match,
 * while hashCode uses only the path, so equal items always share a hash.
 */
package com.mo.tokyoman.playfile.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.net.UnknownHostException;

import jcifs.netbios.NbtAddress;
import jcifs.smb.SmbFile;

import unnamed.ServerItemCreator;

public class ServerItem implements Parcelable {
	
	private String serverAddress = null;	
	private String serverName = null;
	private String serverPath = null;
	private String user = null;
	private String password = null;
	
	public String getName() {
		return serverName;
	}
	
	public String getAddress() {
		return serverAddress;
	}
	
	public String getPath() {
		return serverPath;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}
	
	public static Parcelable.Creator<ServerItem> getCreator() {
		return CREATOR;
	}
	
	public ServerItem(String serverName, String serverPath){
		this.serverName = serverName;
		this.serverPath = serverPath;
	}
	
	public ServerItem(String serverName, String serverAddress, String serverPath,
			String user, String password){
		this.serverName = serverName;
		this.serverAddress = serverAddress;
		if(TextUtils.isEmpty(serverPath))
			this.serverPath = "smb://" + serverAddress + "/";
		else
			this.serverPath = serverPath;
		this.user = user;
		this.password = password;
	}
		
	public ServerItem(SmbFile smbFile) {
		serverName = smbFile.getServer();
		serverPath = smbFile.getPath();
		try {
			// If the lookup fails, the address stays null and the exception is only printed.
			serverAddress = NbtAddress.getByName(serverName).getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int describeContents() {		
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The order name, address, path, user, password must match the reads in the Parcel
		// constructor.
		parcel.writeString(serverName);
		parcel.writeString(serverAddress);
		parcel.writeString(serverPath);
		parcel.writeString(user);
		parcel.writeString(password);
	}	
	
	public static final Parcelable.Creator<ServerItem> CREATOR = new ServerItemCreator();
	
	public ServerItem(Parcel parcel) {
		serverName = parcel.readString();
		serverAddress = parcel.readString();
		serverPath = parcel.readString();
		user = parcel.readString();
		password = parcel.readString();
	}

	@Override
	public boolean equals(Object obj) {
		boolean equals = true;
		if(this == obj)
			return equals;
		if(obj instanceof ServerItem) {
			ServerItem target = (ServerItem)obj;
			// A null field equals only a null field, so two items with null path and null address
			// are equal.
			equals = ((serverPath != null ? serverPath.equals(target.serverPath) : target.serverPath == null) &&
				(serverAddress != null ? serverAddress.equals(target.serverAddress) : target.serverAddress == null));
		} else {
			equals = false;
		}
		return equals;
	}

	@Override
	public int hashCode() {
		int result = 0;
		if(serverPath != null)
			result = serverPath.hashCode();
		return result;
	}	
}
