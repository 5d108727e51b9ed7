/*
 * Encrypts and decrypts strings with DES, turning ciphertext into a lowercase hex string and back.
 * Both ciphers are built once in the constructor from the same key, so an instance can be reused
 * for many calls.
 */
package g;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class DesHelper {
	private static String defaultKey = "bmob";
	private Cipher encryptCipher = null;
	private Cipher decryptCipher = null;

	private DesHelper(String key) throws InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException {
		// The key string's bytes pass through buildKey, which makes them exactly 8 bytes long, the
		// DES key length.
		Key desKey = buildKey(key.getBytes());
		encryptCipher = Cipher.getInstance("DES");
		encryptCipher.init(Cipher.ENCRYPT_MODE, desKey);
		decryptCipher = Cipher.getInstance("DES");
		decryptCipher.init(Cipher.DECRYPT_MODE, desKey);
	}

	public DesHelper() throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException {
		this(defaultKey);
	}

	/**
	 * Expects an even-length hex string such as encrypt produces; each pair of characters becomes
	 * one byte, so "0aff" gives {10, -1}.
	 */
	private static byte[] hexToBytes(String hexStr) {
		byte[] bytes = hexStr.getBytes();
		int n = bytes.length;
		byte[] result = new byte[n / 2];

		for (int i = 0; i < n; i += 2) {
			String tmpStr = new String(bytes, i, 2);
			result[(i / 2)] = ((byte) Integer.parseInt(tmpStr, 16));
		}
		return result;
	}

	public final String encrypt(String aString) throws BadPaddingException,
			IllegalBlockSizeException {
		byte[] plainBytes = aString.getBytes();
		byte[] enc = encryptCipher.doFinal(plainBytes);
		int n = enc.length;
		StringBuffer numStr = new StringBuffer(n << 1);
		for (int i = 0; i < n; i++) {
			// Java bytes are signed, so negative values are moved into 0..255 before formatting;
			// -1 becomes 255 and is written "ff".
			int b = enc[i];
			while (b < 0)
				b += 256;
			// Values below 16 get a leading zero so every byte takes exactly two characters, for
			// example 10 becomes "0a".
			if (b < 16)
				numStr.append("0");
			numStr.append(Integer.toString(b, 16));
		}

		return numStr.toString();
	}

	public final String decrypt(String aString) throws BadPaddingException,
			IllegalBlockSizeException {
		// The hex text is turned back into ciphertext bytes first; a wrong key or damaged text
		// makes doFinal throw BadPaddingException.
		byte[] theHex = hexToBytes(aString);
		byte[] raw = decryptCipher.doFinal(theHex);
		return new String(raw);
	}

	private static Key buildKey(byte[] key) {
		byte[] keyArray = new byte[8];
		// Copies at most 8 bytes; a shorter key leaves the remaining bytes zero and a longer one
		// is cut after 8.
		for (int i = 0; (i < key.length) && (i < keyArray.length); i++) {
			keyArray[i] = key[i];
		}
		Key desKey = new SecretKeySpec(keyArray, "DES");
		return desKey;
	}
}
