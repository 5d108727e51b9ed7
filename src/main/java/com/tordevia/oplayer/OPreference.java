/*
 * Wraps one SharedPreferences file named preference.db, opened once from the Application context
 * when the class loads. Typed getters and setters cover the first-run flags, play date and count,
 * first install day, device token, license, user activation level, upload wait flag, pattern lock
 * and hardware codec. Each static setter commits synchronously through the put helpers.
 * setActiveState also sends a broadcast when the level changes.
 */
package com.tordevia.oplayer;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.mo.tokyoman.Application;

import java.util.Map;

public class OPreference {

	private static final String KEY_LICENSE = "license";
	public static final int USER_ACTIVED_NO = 1;
	public static final int USER_ACTIVE_UNKNOW = 0;
	public static final int USER_ACTIVE_Beer_VIP = 2;
	public static final int USER_Platinum_VIP = 3;
	public static final int USER_Probationary_VIP = 4;
	public static final int USER_Licence_VIP = 5;

	private static final String PREFERENCE_NAME = "preference.db";
	/**
	 * Mode 0 is Context.MODE_PRIVATE; because this runs at class load, Application.getContext must
	 * already return a context before this class is first used.
	 */
	private static SharedPreferences preferences = Application.getContext().getSharedPreferences(PREFERENCE_NAME, 0);
	private static final String KEY_FIRST_SCAN = "first_scan";
	private static final String KEY_APPLICATION_FIRST = "application_first";
	private static final String KEY_APPLICATION_FIRST_DAY = "application_first_day";
	private static final String KEY_FIRST_SWIPE_MENU = "first_swipe_menu";
	private static final String KEY_PATTERN_LOCKER_ENABLE = "pattern_locker_enable";
	private static final String KEY_WAIT_UPLOAD_STATE = "wait_upload_state";
	private static final String KEY_DEVICE_TOKEN="device_token";
	private static final String KEY_THE_PLAY_DATE = "the_play_date";
	private static final String KEY_THE_PLAY_COUNT = "the_play_count";
	private static final String KEY_USER_ACTIVE = "user_active";
	private static final String KEY_IS_HWCODEC = "is_hwcodec";
	
	
	private OPreference() {
		// 阻止生成类
	}
	
	//只提供4个写入函数，不要添加多余的（spread）
	public static boolean putStringAndCommit(String key, String value) {
		// commit writes synchronously and returns whether the write succeeded; the named setters
		// below discard that result.
		return preferences.edit().putString(key, value).commit();
	}

	public static boolean putIntAndCommit(String key, int value) {
		return preferences.edit().putInt(key, value).commit();
	}

	public static boolean putBooleanAndCommit(String key, boolean value) {
		return preferences.edit().putBoolean(key, value).commit();
	}

	/**
	 * Each value is stored as its toString, so it must be read back with getString, e.g. an
	 * Integer 5 becomes "5"; a null value throws on toString.
	 */
	public boolean putIntAndCommit(ContentValues values) {
		SharedPreferences.Editor editor = preferences.edit();
		for (Map.Entry<String, Object> value : values.valueSet()) {
			editor.putString(value.getKey(), value.getValue().toString());
		}
		return editor.commit();
	}

	public String getString(String key) {
		// A missing key gives an empty string; the int variant gives -1 and the boolean variant
		// false.
		return getString(key, "");
	}

	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public int getInt(String key) {
		return getInt(key, -1);
	}

	public int getInt(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}
	
	public static int getTheFirstDate(){
		// Returns 0 when no first day was ever written; the play date and play count below behave
		// the same way.
		return preferences.getInt(KEY_APPLICATION_FIRST_DAY,0);
	}
	
	public static void writeFirstToday(int today){
		putIntAndCommit(KEY_APPLICATION_FIRST_DAY,today);
	}

	public static int getThePlayDate() {
		return preferences.getInt(KEY_THE_PLAY_DATE, 0);
	}
	
	public static void writeToday(int today) {
		putIntAndCommit(KEY_THE_PLAY_DATE, today);
	}
	
	public static int getPlayCount() {
		return preferences.getInt(KEY_THE_PLAY_COUNT, 0);
	}

	public static void setPlayCount(int count) {
		putIntAndCommit(KEY_THE_PLAY_COUNT, count);
	}
	
	/**
	 * Each flag defaults to true, so it reads as first until setFirstWhat stores false for it.
	 */
	public static boolean isFirstWhat(FirsWhat first) {
		boolean b = true;
		switch (first) {
			case PREF_KEY_FIRST_TOKYO:
				b = preferences.getBoolean(KEY_APPLICATION_FIRST, true);
				break;
			case PREF_KEY_FIRST_SWIPE:
				b = preferences.getBoolean(KEY_FIRST_SWIPE_MENU, true);
				break;
			case PREF_KEY_FIRST_SCAN:
				b = preferences.getBoolean(KEY_FIRST_SCAN, true);
				break;
			default:
				break;
		}
		return b;
	}

	public static void setFirstWhat(FirsWhat first, boolean value) {
		switch (first) {
			case PREF_KEY_FIRST_TOKYO:
				putBooleanAndCommit(KEY_APPLICATION_FIRST, value);
				break;
			case PREF_KEY_FIRST_SWIPE:
				putBooleanAndCommit(KEY_FIRST_SWIPE_MENU, value);
				break;
			case PREF_KEY_FIRST_SCAN:
				putBooleanAndCommit(KEY_FIRST_SCAN, value);
				break;
			default:
				break;
		}
	}

	public static String getDeviceToken() {
		// Returns null when no token was written; the license getter below behaves the same way.
		return preferences.getString(KEY_DEVICE_TOKEN, null);
	}

	public static void writeDeviceToken(String deviceToken) {
		putStringAndCommit(KEY_DEVICE_TOKEN, deviceToken);
	}
	
	public static String getLicense() {
		return preferences.getString(KEY_LICENSE, null);
	}

	public static void writeLicense(String license) {
		putStringAndCommit(KEY_LICENSE, license);
	}
	
	public static int getActiveState() {
		// Returns USER_ACTIVE_UNKNOW (0) when never set.
		return preferences.getInt(KEY_USER_ACTIVE, USER_ACTIVE_UNKNOW);
	}

	/**
	 * Writes and broadcasts only on a change: with 2 stored, setActiveState(ctx, 2) does nothing,
	 * while 3 stores 3 and sends action "user_type_changed" with extra "vip_type_key" set to 3.
	 */
	public static void setActiveState(Context ctx, int activeState) {
		if (activeState != getActiveState()) {
			putIntAndCommit(KEY_USER_ACTIVE, activeState);
			ctx.sendBroadcast(new Intent("user_type_changed").putExtra("vip_type_key", activeState));
		}
	}
	
	public static boolean isWaitUploadActivedState() {
		return preferences.getBoolean(KEY_WAIT_UPLOAD_STATE, false);
	}

	public static void setWaitUploadActivedState(boolean state) {
		putBooleanAndCommit(KEY_WAIT_UPLOAD_STATE, state);
	}
	
	public static boolean isLockEnabled() {
		return preferences.getBoolean(KEY_PATTERN_LOCKER_ENABLE, false);
	}

	public static void setLockEnable(boolean enable) {
		putBooleanAndCommit(KEY_PATTERN_LOCKER_ENABLE, enable);
	}
	
	public static boolean isHwCodec() {
		// The hardware codec defaults to on, unlike the lock and upload flags, which default to
		// off.
		return preferences.getBoolean(KEY_IS_HWCODEC, true);
	}

	public static void setHwCodec(boolean enable) {
		putBooleanAndCommit(KEY_IS_HWCODEC, enable);
	}
	
/**
 * Selects which first-run key isFirstWhat and setFirstWhat use; each constant maps to its own key.
 */
public enum FirsWhat {
	PREF_KEY_FIRST_TOKYO,
	PREF_KEY_FIRST_SWIPE,
	PREF_KEY_FIRST_SCAN
}
}
