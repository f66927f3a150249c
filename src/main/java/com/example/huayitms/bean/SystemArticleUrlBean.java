/*
 * Pairs a category title with a content url string, and no code here checks or opens the url.
 */
package com.example.huayitms.bean;

public class SystemArticleUrlBean {

    private String categoryTitle;
    private String contentUrl;

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getContentUrl() {
        return contentUrl;
    }
}
