/*
 * Computes MD5 digests and formats them as 32-character lowercase hex strings.
 */
package g;

import java.security.MessageDigest;

public final class Md5Helper {

	private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static final String md5(String string) {
		String result = null;
		try {
			char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
			byte[] strTemp = string.getBytes();
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int len = md.length;
			char str[] = new char[len * 2];
			int k = 0;
			for (int i = 0; i < len; i++) {
				byte byte0 = md[i];
				// The high nibble is masked after the unsigned shift, so a byte 0xab gives 'a' and
				// then 'b'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			result = new String(str);
		} catch (Exception e) {
		}
		// Null comes back if the digest fails, since the exception is swallowed.
		return result;
	}

	/**
	 * 生成hexdigest digest是bytes, hexdigest是str
	 */
	public static String hexdigest(byte[] digest) {
		String result = null;
		try {
			// The bytes passed in are hashed again here, not just formatted, so the result is the
			// MD5 of the input.
			MessageDigest digestor = MessageDigest.getInstance("MD5");
			digestor.update(digest);
			byte[] encryption = digestor.digest();
			int nl = encryption.length;
			char[] charArray = new char[nl * 2];
			int x = 0;
			for (int i = 0; i < nl; i++) {
				byte b = encryption[i];
				charArray[x++] = HEX_DIGITS[b >>> 4 & 0xf];
				charArray[x++] = HEX_DIGITS[b & 0xf];
			}
			result = new String(charArray);
		} catch (Exception e) {
		}
		return result;
	}
}
