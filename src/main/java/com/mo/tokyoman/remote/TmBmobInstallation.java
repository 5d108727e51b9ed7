/*
 * Bmob installation record extended with the device's VIP state: level, license, trial start time,
 * payment order ids and a local registration flag. copy pulls another installation's VIP data into
 * this one, so VIP state held by one instance can be carried onto another.
 */
package com.mo.tokyoman.remote;

import android.content.Context;

import cn.bmob.v3.BmobInstallation;

import java.util.Date;
import java.util.List;

public class TmBmobInstallation extends BmobInstallation {
	
    /**  
     * 用户的vip类型：
     * 0没有激活
     * 1为试用版vip
     * 2为陪酒vip
     * 3为license vip
     * 4为白金vip
     */
	private int vipType = 0;
	
	/**
	 * 用户的license
	 */
	private String license;
	
	/**
	 * 记录试用版VIP的激活时间
	 */
	private Date probationaryStartTime;
	
	/**
	 * 用户的支付订单号
	 */
	private List<String> payOrderIds;
	
	/** 
	 * 该Installation是否已经注册
	 */
	private boolean isRegisted = false;

	public TmBmobInstallation(Context context) {
		super(context);
	}
	
	/**
	 * Overwrites level, license and trial start. The order ids are instead added through
	 * addAllUnique on the "payOrderIds" column, which merges them without duplicates rather than
	 * replacing them, so that string must stay equal to the field name. isRegisted is not copied.
	 */
	public void copy(TmBmobInstallation ins){
		this.vipType = ins.getVipType();
		this.license = ins.getLicense();
		this.probationaryStartTime = ins.getProbationaryStartTime();
		this.addAllUnique("payOrderIds", ins.getPayOrderIds());
	}

	
	public boolean isRegisted() {
		return isRegisted;
	}

	public void setIsRegisted(boolean isRegisted) {
		this.isRegisted = isRegisted;
	}

	public Date getProbationaryStartTime() {
		return probationaryStartTime;
	}

	public void setProbationaryStartTime(Date probationaryStartTime) {
		this.probationaryStartTime = probationaryStartTime;
	}

	public int getVipType() {
		return vipType;
	}

	public void setVipType(int vipType) {
		this.vipType = vipType;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public List<String> getPayOrderIds() {
		return payOrderIds;
	}

	public void setPayOrderIds(List<String> payOrderIds) {
		this.payOrderIds = payOrderIds;
	}

	@Override
	public String toString() {
		return "TmBmobInstallation{" +
				"vipType=" + vipType + ", license='"
				+ license + "', probationaryStartTime="
				+ probationaryStartTime + ", payOrderIds=" + payOrderIds
				+ ", isRegisted=" + isRegisted + "}";
	}
}
