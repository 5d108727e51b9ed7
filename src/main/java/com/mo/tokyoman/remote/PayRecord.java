/*
 * Plain data record stored through BmobObject, one per payment order; its fields are filled with
 * setters, and the class has no logic of its own.
 */
package com.mo.tokyoman.remote;

import cn.bmob.v3.BmobObject;

/**
 * One payment order: the order id from the pay SDK, its channel, price and VIP kind, the payer's
 * device, and the order status once it has been queried.
 */
public class PayRecord extends BmobObject {

	/**
	 * The pay order id
	 */
	private String oriderId;

	/**
	 * The pay channel: Alipay or WeChat Pay
	 */
	private String channel;

	/**
	 * The order price, kept as a double.
	 */
	private double price;

	/**
	 * The name of the VIP kind bought
	 */
	private String vip;

	/**
	 * Has a setter but no getter in this class.
	 */
	private String umDeviceToken;

	private String installationId;

	/**
	 * The order status, written once the order has been queried
	 */
	private String status;

	public String getOriderId() {
		return oriderId;
	}

	public void setOriderId(String oriderId) {
		this.oriderId = oriderId;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setUmDeviceToken(String umDeviceToken) {
		this.umDeviceToken = umDeviceToken;
	}

	public String getInstallationId() {
		return installationId;
	}

	public void setInstallationId(String installationId) {
		this.installationId = installationId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
