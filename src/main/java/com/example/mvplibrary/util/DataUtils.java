/*
 * Converts values between byte arrays, Base64 strings and ints.
 */
package com.example.mvplibrary.util;

import java.nio.ByteBuffer;

/**
 * ===============Description===============
 * 作用：进行类型转换
 */
public class DataUtils {
    //用base64编码数据
    public static String base64Encode(byte[] data) {
        // NO_WRAP keeps the output on one line; decode it with the same flag.
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    //base64解码数据
    public static byte[] base64Decode(String base64Cipher) {
        return android.util.Base64.decode(base64Cipher, android.util.Base64.NO_WRAP);
    }


    /**
     * Writes the value big-endian: 258 becomes {0, 0, 1, 2}.
     */
    public static byte[] int2byte(int res) {
        ByteBuffer b = ByteBuffer.allocate(4);
        b.putInt(res);
        return b.array();
    }

    /**
     * Reads the first four bytes big-endian; extra bytes are ignored, and fewer than four throw
     * BufferUnderflowException.
     */
    public static int byte2Int(byte[] input) {
        ByteBuffer b = ByteBuffer.wrap(input);
        return b.getInt();
    }

}
