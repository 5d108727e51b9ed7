/*
 * Wraps AES in CBC mode with PKCS5 padding around a key taken from a string, and adds a static
 * MD5-to-hex helper. The string constructor sets key and iv, which encrypt and decrypt both read,
 * so only an instance built from the same string can reverse another's output. The no-argument
 * constructor leaves both fields null. Failures print a stack trace and return null rather than
 * throwing.
 */
package crypto;

import core.ApiRequest;
import core.HexUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    private SecretKeySpec key;
    private IvParameterSpec iv;

    public AesCrypto() {
    }

    /**
     * 设置加密密钥
     * @param str AES算法下16位密钥
     */
    public AesCrypto(String str){
        // 设置密钥和密钥向量
        try {
            // getBytes() uses the platform default charset. Only the first 16 bytes are copied, so
            // a 20-byte string loses its last 4, and a 10-byte string fills indices 0 to 9 and
            // leaves the rest at zero.
            byte[] de = str.getBytes();
            byte[] mKey = new byte[16];
            for (int i = 0; i < de.length && i < mKey.length; i++){
                mKey[i] = de[i];
            }
            key = new SecretKeySpec(mKey,"AES");
            // The same 16 bytes serve as both the key and the IV.
            iv = new IvParameterSpec(mKey);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 加密
     * @param src 加密前数据
     * @return 加密后数据
     */
    public byte[] encrypt(byte[] src) {
        byte[] output = null;
        try {
            // A new Cipher is created on every call, so no cipher state is carried between calls.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            // Padding rounds the output up to a whole number of 16-byte blocks, so a 20-byte input
            // gives 32 bytes and a 16-byte input gives 32.
            output = cipher.doFinal(src);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }


    /**
     * 获取指定算法的摘要对象。
     * @return 如果没有找到指定的算法将抛出运行时异常(RuntimeException)。
     */
    private static MessageDigest getDigest(String que){
        try{
            return MessageDigest.getInstance(que);
        }catch(NoSuchAlgorithmException e){
            // Turns the checked exception into an unchecked one, so callers need no catch.
            throw new RuntimeException(e.getMessage());
        }
    }


    /**
     * 解密
     * @param src 加密后数据
     * @return 解密后数据
     */
    public byte[] decrypt(byte[] src) {
        byte[] output = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            // A mismatched key or altered ciphertext makes doFinal throw, which is caught here and
            // leaves output null.
            output = cipher.doFinal(src);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * 计算MD5摘要{@link MessageDigest MessageDigest}
     * @return 16进制字符串表示的摘要。
     */
    public static String md5Hex(String text){
        // MD5 always yields a 16-byte digest of the UTF-8 bytes, which HexUtil.toHex turns into
        // the returned string.
        byte[] msg = ApiRequest.getBytes(text, "UTF-8");
        return HexUtil.toHex(getDigest("MD5").digest(msg));
    }
}
