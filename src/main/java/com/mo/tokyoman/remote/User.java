/*
 * Bmob record of one activated device: token, name, beer count, active flag, license, QQ, VIP
 * level and a transfer-done flag. UserUtil fills in the device token and sets the active flag
 * before saving a new record or updating an existing one. The class is marked deprecated.
 */
package com.mo.tokyoman.remote;

import cn.bmob.v3.BmobObject;

/** 此类已经废弃使用！！！
 * @ClassName: User
 */
@Deprecated
public class User extends BmobObject {
	/**
	 * 用户设备唯一标识符
	 */
	private String deviceToken;
	
	/**
	 * 用户名称
	 */
	private String userName;
	
	/**
	 * 用户持有的陪酒卷数量
	 */
	private int beers;
	
	/**
	 * 用户是否已经激活
	 */
	private boolean isActive;
	
	/**
	 * 用户的license
	 */
	private String license;
	
	/**
	 * 用户的QQ号
	 */
	private String QQ;
	
    /**  
     * 用户的vip类型：
     * 0没有激活
     * 1为试用版vip
     * 2为陪酒vip
     * 3为license vip
     * 4为白金vip
     */
	private int vipType;
	
	/**
	 * 是否已完成转移
	 */
	private boolean transferDone = false;

	
	/**
	 * transferDone starts false and only changes through setTransferDone; nothing in this class
	 * reads it.
	 */
	public boolean isTransferDone() {
		return transferDone;
	}

	public void setTransferDone(boolean transferDone) {
		this.transferDone = transferDone;
	}

	public int getVipType() {
		return vipType;
	}

	public void setVipType(int vipType) {
		this.vipType = vipType;
	}

	public String getQQ() {
		return QQ;
	}

	public void setQQ(String qQ) {
		QQ = qQ;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getDeviceToken() {
		return deviceToken;
	}

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * beers is a plain count with no bounds check in its setter.
	 */
	public int getBeers() {
		return beers;
	}

	public void setBeers(int beers) {
		this.beers = beers;
	}

	public boolean isActive() {
		return isActive;
	}

	public void setIsActive(boolean isActive) {
		this.isActive = isActive;
	}
}
