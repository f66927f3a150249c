/*
 * Holds a title and two url strings, urlResource and urlLink, through getters only; nothing
 * validates them.
 */
package com.example.huayitms.bean;

public class DataBean {

    private String title;
    private String urlResource;
    private String urlLink;

    public String getTitle() {
        return title;
    }

    public String getUrlResource() {
        return urlResource;
    }

    public String getUrlLink() {
        return urlLink;
    }
}
