/*
 * Holds one page of article results: the records plus current and pages counters, with each record
 * carrying the display fields for one content item. There are only getters, so the page and its
 * rows are filled from outside and only read here.
 */
package com.example.huayitms.bean;

import java.util.List;

public class ArticleListBean {

    /**
     * This is null, not an empty list, unless something fills it, so iterating it without a null
     * check would throw.
     */
    private List<RecordsDTO> records;
    /**
     * current and pages are plain ints, and nothing here checks how they relate to each other.
     */
    private int current;
    private int pages;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public static class RecordsDTO {

        /**
         * contentType stays a String here and drives no row-type logic, unlike HotBean, which
         * branches on it.
         */
        private String contentType;
        private String categoryName;
        private String contentTitle;
        private String contentImg;
        private String contentUrl;
        private int contentHit;
        private int thumbsUp;
        private int commentNum;
        private String authorName;
        /**
         * durationStr and createTimeString arrive as finished strings, and nothing here parses or
         * formats them.
         */
        private String durationStr;
        private String createTimeString;

        public String getContentType() {
            return contentType;
        }

        public String getCategoryName() {
            return categoryName;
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

        public int getThumbsUp() {
            return thumbsUp;
        }

        public int getCommentNum() {
            return commentNum;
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
    }
}
