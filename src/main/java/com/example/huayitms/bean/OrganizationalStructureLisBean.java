/*
 * Holds one page of organization rows with current and pages counters. Each row reports its own
 * item type to a multi-type list adapter. Every row carries both the department-style and the
 * member-style fields, whatever its type, and nothing here clears the unused ones.
 */
package com.example.huayitms.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class OrganizationalStructureLisBean {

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

    public static class RecordsDTO implements MultiItemEntity {

        /**
         * Also serves as the adapter item type, so getType and getItemType always return the same
         * value.
         */
        private int type;
        private int id;
        private String departName;
        /**
         * menberNum, menberId and menberName are used as spelled; they are plain values with no
         * checks.
         */
        private int menberNum;
        private int menberId;
        private String menberName;
        private String title;
        private String avator;
        private String phone;
        private String marketName;

        public int getType() {
            return type;
        }

        public int getId() {
            return id;
        }

        public String getDepartName() {
            return departName;
        }

        public int getMenberNum() {
            return menberNum;
        }

        public int getMenberId() {
            return menberId;
        }

        public String getMenberName() {
            return menberName;
        }

        public String getTitle() {
            return title;
        }

        public String getAvator() {
            return avator;
        }

        public String getPhone() {
            return phone;
        }

        public String getMarketName() {
            return marketName;
        }

        /**
         * 0 = department row, 1 = member row (OrganizationalStructureListAdapter).
         */
        @Override
        public int getItemType() {
            // Passes type through unchanged with no range check, so a value other than 0 or 1
            // reaches the adapter as is.
            return type;
        }
    }
}
