/*
 * Converts key bytes to and from Base64 text for AESUtil; decoding declares IOException.
 */
package com.example.mvplibrary.util;

import java.io.IOException;

/**
 * ===============Description===============
 * 作用：Base64 编码
 */
public class Base64Util {
    public static String byte2Base64(byte[] bRSAKey) {
        return Base64.encode(bRSAKey);
    }

    public static byte[] base642Byte(String base64RSAKey) throws IOException {
        return Base64.decode(base64RSAKey);
    }
}
