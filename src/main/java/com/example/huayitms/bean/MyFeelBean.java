/*
 * Holds one page of posts with current and pages counters. Each record has an id, author name and
 * avatar, content text, two string lists and a modifyTime string. There is no parceling or
 * item-type logic here, only getters.
 */
package com.example.huayitms.bean;

import java.util.List;

public class MyFeelBean {

    private List<RecordsDTO> records;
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

        private int id;
        private String userName;
        private String avator;
        private String content;
        /**
         * ossUrl and thumbnail are separate lists, and nothing here keeps them the same length or
         * pairs their entries; either may be null.
         */
        private List<String> ossUrl;
        private List<String> thumbnail;
        private String modifyTime;

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvator() {
            return avator;
        }

        public String getContent() {
            return content;
        }

        public List<String> getOssUrl() {
            return ossUrl;
        }

        public List<String> getThumbnail() {
            return thumbnail;
        }

        public String getModifyTime() {
            return modifyTime;
        }
    }
}
