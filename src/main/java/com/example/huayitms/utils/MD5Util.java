package com.example.huayitms.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 of a file (firmware check before the YModem transfer).
 */
public class MD5Util {

    /** Lower-case hex MD5 of the file, or "" when it cannot be read. */
    public static String md5sum(String filePath) {
        try (InputStream in = new FileInputStream(filePath)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                md5.update(buffer, 0, len);
            }
            return ByteUtils.bytesToHex2(md5.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
