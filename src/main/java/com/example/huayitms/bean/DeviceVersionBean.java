/*
 * Holds a firmware version string and a file url. Because the version is a string, nothing here
 * compares versions numerically.
 */
package com.example.huayitms.bean;

public class DeviceVersionBean {

    private String verFirmware;
    private String fileUrl;

    public String getVerFirmware() {
        return verFirmware;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
