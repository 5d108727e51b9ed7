/*
 * Record type stored through BmobObject, holding one name and one integer value, with only getters
 * and setters.
 */
package com.mo.tokyoman.remote;

import cn.bmob.v3.BmobObject;

/**
 * A named counter kept on the server, e.g. the "member_count" shown on the pay screen.
 */
public class Information extends BmobObject {

	/**
	 * The counter's name
	 */
	private String name;

	/**
	 * The counter's value
	 */
	private int value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
