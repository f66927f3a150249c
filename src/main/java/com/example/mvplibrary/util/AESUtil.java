/*
 * Creates, restores and applies AES keys. A key from genKeyAES is stored as Base64 text, turned
 * back into a SecretKey by loadKeyAES, and then passed to encryptAES or decryptAES.
 */
package com.example.mvplibrary.util;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * ===============Description===============
 * 作用：AES 加密
 */
public class AESUtil {
    public static String genKeyAES() throws Exception {
        KeyGenerator kg = KeyGenerator.getInstance("AES");
        // A 128-bit key is 16 bytes, which Base64 encodes as 24 characters.
        kg.init(128);
        SecretKey sk = kg.generateKey();
        return Base64Util.byte2Base64(sk.getEncoded());
    }

    public static SecretKey loadKeyAES(String rawKeyData) throws Exception {
        byte[] rawKey = Base64Util.base642Byte(rawKeyData);
        // No length check happens here, so a key of the wrong size fails later in Cipher.init.
        return new SecretKeySpec(rawKey, "AES");
    }

    public static byte[] encryptAES(byte[] src, SecretKey sk) throws Exception {
        // Only the algorithm is named, so mode and padding come from the provider's defaults, and
        // both sides must use the same provider.
        Cipher c1 = Cipher.getInstance("AES");
        c1.init(Cipher.ENCRYPT_MODE, sk);
        return c1.doFinal(src);
    }

    public static byte[] decryptAES(byte[] encrypesrc, SecretKey sk) throws Exception {
        Cipher c1 = Cipher.getInstance("AES");
        c1.init(Cipher.DECRYPT_MODE, sk);
        return c1.doFinal(encrypesrc);
    }
}
