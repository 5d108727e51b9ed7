/*
 * Wraps the private "bmob_sp" SharedPreferences file with typed getters and setters, and also
 * offers static helpers for random bytes and HMAC-SHA1. Every write commits at once, so a value is
 * stored before the setter returns.
 */
package g;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;

import com.bmob.utils.Constants;

import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@TargetApi(9)
public class PrefsHelper {
	/**
	 * Both fields stay null when the no-argument constructor is used, so only the static helpers
	 * work on such an instance.
	 */
	private SharedPreferences prefs = null;
	private SharedPreferences.Editor editor = null;

	private PrefsHelper(Context context, SharedPreferences prefs) {
		this.prefs = prefs;
		editor = this.prefs.edit();
	}

	public PrefsHelper(Context context) {
		this(context, context.getSharedPreferences("bmob_sp",
				Context.MODE_PRIVATE));
	}

	public PrefsHelper() {
	}

	/**
	 * commit writes synchronously on the calling thread and reports no result to the caller here.
	 */
	public final void setFlag(String key, boolean flag) {
		editor.putBoolean(key, flag);
		editor.commit();
	}

	public final void setLongValue(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
	}

	public final void putValue(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public final boolean getFlag(String key, boolean flag) {
		return prefs.getBoolean(key, flag);
	}

	public final long getLong(String key, long flag) {
		return prefs.getLong(key, flag);
	}

	public final String getValue(String key, String defaultValue) {
		String value = prefs.getString(key, defaultValue);
		return value;
	}

	public final void remove(String key) {
		editor.remove(key);
		editor.commit();
	}

	public final void clear() {
		editor.clear();
		editor.commit();
	}

	public static byte[] randomBytes() {
		byte[] randbytes = new byte[16];
		Random rand = new Random();
		for (int i = 0; i < 16; i++) {
			// The remainder keeps the sign of nextInt, so each byte falls between -126 and 126.
			randbytes[i] = (byte) (rand.nextInt() % 127);
		}
		return randbytes;
	}

	public static byte[] hmacSha1(String value, String key) {
		try {
			byte[] keyBytes = key.getBytes(Constants.CHARSET);
			SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(signingKey);
			// Returns the raw 20-byte MAC; any failure, such as an unsupported charset, is thrown
			// as a RuntimeException.
			byte[] rawHmac = mac.doFinal(value.getBytes(Constants.CHARSET));
			return rawHmac;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
