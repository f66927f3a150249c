package com.example.huayitms.utils;

/**
 * CRC-16/MODBUS and the hex forms of the frame fields. Multi-byte values travel low byte first;
 * the CRC is kept byte-swapped so that its hex text reads in the order it goes on air.
 */
public class CRC16Util {

    /**
     * CRC-16/MODBUS (poly 0xA001 reflected, init 0xFFFF) over len bytes from offset, returned
     * with its two bytes swapped (low byte in the high half).
     */
    public static int calcCrc16(byte[] data, int offset, int len) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + len; i++) {
            crc ^= data[i] & 0xFF;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return ((crc & 0xFF) << 8) | (crc >>> 8);
    }

    /**
     * Same CRC over byteCount bytes of hex text starting at byte startByte; a trailing odd
     * character is ignored. Returns the value as unpadded hex.
     */
    public static String calcCRC(String hex, int startByte, int byteCount) {
        byte[] data = ByteUtils.hexToByte(hex.substring(startByte * 2, (startByte + Math.max(byteCount, 0)) * 2));
        return Integer.toHexString(calcCrc16(data, 0, data.length));
    }

    /** The CRC as 4 lower-case hex chars in on-air order. */
    public static String getCrc16(int crc) {
        return String.format("%04x", crc & 0xFFFF);
    }

    public static String getCrc16(String crc) {
        return getCrc16(Integer.parseInt(crc, 16));
    }

    /** One byte as 2 hex chars. */
    public static String getCrc1(int value) {
        return String.format("%02x", value & 0xFF);
    }

    /** A 2-byte value as 4 hex chars, low byte first. */
    public static String getCrc2(int value) {
        return String.format("%02x%02x", value & 0xFF, (value >> 8) & 0xFF);
    }

    public static String getCrc2(String value) {
        return getCrc2(Integer.parseInt(value, 16));
    }

    /** A received low-byte-first field (1 or 2 bytes) as big-endian hex, ready for valueOf(…, 16). */
    public static String getString2(String hex) {
        return reverseBytes(hex);
    }

    /** The same for a 4-byte field. */
    public static String getString4(String hex) {
        return reverseBytes(hex);
    }

    /** Whether bit number position (1 = lowest) of value equals bit ("0" or "1"). */
    public static boolean check(int value, int position, String bit) {
        return String.valueOf((value >> (position - 1)) & 1).equals(bit);
    }

    private static String reverseBytes(String hex) {
        StringBuilder sb = new StringBuilder();
        for (int i = hex.length(); i >= 2; i -= 2) {
            sb.append(hex, i - 2, i);
        }
        return sb.toString();
    }
}
