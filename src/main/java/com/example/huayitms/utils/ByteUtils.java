package com.example.huayitms.utils;

import java.nio.charset.StandardCharsets;

/**
 * Hex text and bytes.
 */
public class ByteUtils {

    /** Hex text (any case) to bytes; a trailing odd character is ignored. */
    public static byte[] hexToByte(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((Character.digit(hex.charAt(2 * i), 16) << 4) | Character.digit(hex.charAt(2 * i + 1), 16));
        }
        return bytes;
    }

    /** Bytes to lower-case hex text without separators. */
    public static String bytesToHex2(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    /** Hex text to the ASCII text it holds, without the NUL padding. */
    public static String hexToString(String hex) {
        return new String(hexToByte(hex), StandardCharsets.UTF_8).trim();
    }
}
