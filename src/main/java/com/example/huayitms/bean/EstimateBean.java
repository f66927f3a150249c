/*
 * Combines one page of ratings with a list of name/value options. The page holds the records plus
 * current and pages counters. Each record has a name, an int stars value, appraise text and an
 * endTime string.
 */
package com.example.huayitms.bean;

import java.util.List;

public class EstimateBean {

    private PageDTO page;
    /**
     * Comes alongside the page, not per record, and nothing here links an option's value to a
     * record's stars.
     */
    private List<AppraiseEmunDTO> appraiseEmun;

    public PageDTO getPage() {
        return page;
    }

    public List<AppraiseEmunDTO> getAppraiseEmun() {
        return appraiseEmun;
    }

    public static class PageDTO {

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

            private String name;
            /**
             * stars is a plain int with no range check here, so any value it receives is returned
             * unchanged.
             */
            private int stars;
            private String appraise;
            private String endTime;

            public String getName() {
                return name;
            }

            public int getStars() {
                return stars;
            }

            public String getAppraise() {
                return appraise;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }

    public static class AppraiseEmunDTO {

        /**
         * name and value form one option, and nothing here keeps values unique across the list.
         */
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
