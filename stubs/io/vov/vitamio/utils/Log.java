// Stand-in for Vitamio's io.vov.vitamio.utils.Log (not served): formatted logging under Vitamio's tag.
package io.vov.vitamio.utils;

import java.util.IllegalFormatException;
import java.util.Locale;

public class Log {
	public static final String TAG = "Vitamio[Player]";

	/** Logs String.format(msg, args); a message that is not a valid format is logged as it is. */
	public static void i(String msg, Object... args) {
		android.util.Log.i(TAG, format(msg, args));
	}

	public static void d(String msg, Object... args) {
		android.util.Log.d(TAG, format(msg, args));
	}

	public static void e(String msg, Object... args) {
		android.util.Log.e(TAG, format(msg, args));
	}

	public static void e(String msg, Throwable t) {
		android.util.Log.e(TAG, msg, t);
	}

	private static String format(String msg, Object... args) {
		try {
			return String.format(Locale.US, msg, args);
		} catch (IllegalFormatException e) {
			return msg;
		}
	}
}
