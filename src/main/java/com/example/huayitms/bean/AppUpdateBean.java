/*
 * Read-only holder for an app update record. Nothing in it assigns the fields, so each getter
 * returns null or 0 until the object is filled from outside the class.
 */
package com.example.huayitms.bean;

public class AppUpdateBean {

    private int versionCode;
    private String versionName;
    private String url;
    private String updateContent;
    /**
     * isForce is kept as an int, not a boolean, and this class gives its values no meaning.
     */
    private int isForce;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public int getIsForce() {
        return isForce;
    }
}
