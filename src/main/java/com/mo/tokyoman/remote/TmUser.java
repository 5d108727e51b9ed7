/*
 * Bmob user account carrying VIP data: level, license, QQ number, payment order ids and an
 * installation id string. It holds data only, and toString prints all of these fields.
 */
package com.mo.tokyoman.remote;

import cn.bmob.v3.BmobUser;

import java.util.List;

public class TmUser extends BmobUser {
	
	/**
	 * Stored as a plain string; nothing in this class looks the installation up.
	 */
	private String installationId;
	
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
	 * 用户的QQ号
	 */
	private String QQ;

	/**
	 * 用户的license
	 */
	private String license;

	/**
	 * 用户的支付订单号
	 */
	private List<String> payOrderIds;
	
	public String getInstallationId() {
		return installationId;
	}

	public void setInstallationId(String installationId) {
		this.installationId = installationId;
	}

	public List<String> getPayOrderIds() {
		return payOrderIds;
	}

	public void setPayOrderIds(List<String> payOrderIds) {
		this.payOrderIds = payOrderIds;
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

	/**
	 * The parameter qQ is assigned to the field QQ, which differs from it only in case.
	 */
	public void setQQ(String qQ) {
		QQ = qQ;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	@Override
	public String toString() {
		return "TmUser{installationId='" + installationId + "', vipType="
				+ vipType + ", license='" + license + "', QQ='" + QQ + "', payOrderIds=" + payOrderIds + "}";
	}
	
}
