/*
 * Tells whether a file or directory exists at a given path.
 */
package com.example.huayitms.utils;

import java.io.File;

public class FileUtils {
    /**
     * @param paths 文件路径
     * @return 文件是否存在
     */
    public static boolean fileIsExists(String paths) {
        try {
            File f = new File(paths);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }
}
