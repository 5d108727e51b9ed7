/*
 * Holds process-wide SDK settings as static fields with plain getters and setters: update
 * checking, Wi-Fi-only updates, forced updates, silent mode and a channel name. Nothing is
 * synchronized or persisted, so values return to their defaults when the process restarts.
 */
package config;

import android.content.Context;
import android.text.TextUtils;

import util.CommonUtils;

public final class SdkConfig {

	/**
	 * With the other defaults, updates are checked, only over Wi-Fi, not forced, and not silent
	 * until a setter is called.
	 */
	private static boolean updateOnlyWifi = true;
	private static boolean forceUpdate = false;
	private static boolean checkUpdate = true;// default true
	private static boolean silentMode = false;// default false
	private static String channel;

	public static boolean isUpdateOnlyWifi() {
		return updateOnlyWifi;
	}

	public static void setUpdateOnlyWifi(boolean b) {
		updateOnlyWifi = b;
	}

	public static String getChannel(Context context) {
		// The channel is cached only once a non-empty value is found, so an empty result is looked
		// up again on every call.
		if (TextUtils.isEmpty(channel)) {
			channel = CommonUtils.getMetaValue(context, "BMOB_CHANNEL");
		}
		return channel;
	}

	public static boolean isForceUpdate() {
		return forceUpdate;
	}

	public static void setForceUpdate(boolean b) {
		forceUpdate = b;
	}

	public static boolean isCheckUpdate() {
		return checkUpdate;
	}

	public static void setCheckUpdate(boolean c) {
		checkUpdate = c;
	}

	public static boolean isSilentMode() {
		return silentMode;
	}

	public static void setSilentMode(boolean m) {
		silentMode = m;
	}
}
