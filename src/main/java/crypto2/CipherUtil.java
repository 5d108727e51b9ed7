/*
 * Routes encryption and decryption to one of two shared engine instances, chosen by the cipher
 * type.
 */
package crypto2;

import s.CipherType;

public final class CipherUtil {

    private static final CipherEngine aesImpl = new AesEngine();
    private static final CipherEngine desImpl = new DesEngine();

    public static final byte[] encrypt(byte[] data, byte[] key, CipherType type) {

        // Any type other than AES, including null, falls through to the DES engine.
        return (type == CipherType.AES) ? aesImpl.encrypt(data, key) : desImpl.encrypt(data, key);
    }

    public static final byte[] decrypt(byte[] data, byte[] key, CipherType type) {

        return (type == CipherType.AES) ? aesImpl.decrypt(data, key) : desImpl.decrypt(data, key);
    }
}
