/*
 * Represents one hot-list content item and reports its own row layout to a multi-type adapter
 * through getItemType. The other fields are plain display values, read only.
 */
package com.example.huayitms.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HotBean implements MultiItemEntity {

    private String contentType;
    private String categoryName;
    /**
     * Unlike ArticleListBean records, it carries categorySuperId and has no thumbsUp or
     * commentNum.
     */
    private int categorySuperId;
    private String contentTitle;
    private String contentImg;
    private String contentUrl;
    private int contentHit;
    private String authorName;
    private String durationStr;
    private String createTimeString;

    public String getContentType() {
        return contentType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCategorySuperId() {
        return categorySuperId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentImg() {
        return contentImg;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public int getContentHit() {
        return contentHit;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getDurationStr() {
        return durationStr;
    }

    public String getCreateTimeString() {
        return createTimeString;
    }

    /**
     * contentType "1" is a video row (type 1), anything else an article row (type 0);
     * HotListAdapter registers only these two.
     */
    @Override
    public int getItemType() {
        // Calling equals on the literal keeps a null contentType from throwing. Null, "", "2" and
        // " 1" with a space all give 0, and only the exact string "1" gives 1.
        return "1".equals(contentType) ? 1 : 0;
    }
}
