/*
 * Holds one page of distribution records with current and pages counters, where each record
 * describes a person with contact, unit, dept, price and coupon fields. Only the record type is
 * Parcelable, and the page wrapper is not. writeToParcel fixes the value order, and the Parcel
 * constructor and readFromParcel repeat it field by field.
 */
package com.example.huayitms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DistributionBean {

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

    public static class RecordsDTO implements Parcelable {

        /**
         * id is a String while userId is an int, and each is written with its own type below.
         * Changing either type needs matching changes in all three parcel methods.
         */
        private String id;
        private int userId;
        private String name;
        private String imgUrl;
        private String mobilephone;
        private String unitName;
        private String deptName;
        private String remark;
        /**
         * price and coupon are strings, so nothing here does arithmetic on them; number is the
         * only numeric count in the record.
         */
        private String price;
        private int number;
        private String coupon;

        public String getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getMobilephone() {
            return mobilephone;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getRemark() {
            return remark;
        }

        public String getPrice() {
            return price;
        }

        public int getNumber() {
            return number;
        }

        public String getCoupon() {
            return coupon;
        }

        /**
         * Returns 0 because only strings and ints are written, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes 11 values in this order: a String, an int, seven Strings, an int, then a
            // String. Parcel stores them in sequence without names, so a reader must take exactly
            // the same types in the same order.
            dest.writeString(this.id);
            dest.writeInt(this.userId);
            dest.writeString(this.name);
            dest.writeString(this.imgUrl);
            dest.writeString(this.mobilephone);
            dest.writeString(this.unitName);
            dest.writeString(this.deptName);
            dest.writeString(this.remark);
            dest.writeString(this.price);
            dest.writeInt(this.number);
            dest.writeString(this.coupon);
        }

        /**
         * Refills an existing record from a parcel positioned at its start, mirroring
         * writeToParcel. Reading userId with readString instead of readInt would misalign every
         * field after it.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readString();
            this.userId = source.readInt();
            this.name = source.readString();
            this.imgUrl = source.readString();
            this.mobilephone = source.readString();
            this.unitName = source.readString();
            this.deptName = source.readString();
            this.remark = source.readString();
            this.price = source.readString();
            this.number = source.readInt();
            this.coupon = source.readString();
        }

        public RecordsDTO() {
        }

        /**
         * Runs the same read sequence as readFromParcel; the two must be edited together with
         * writeToParcel.
         */
        protected RecordsDTO(Parcel in) {
            this.id = in.readString();
            this.userId = in.readInt();
            this.name = in.readString();
            this.imgUrl = in.readString();
            this.mobilephone = in.readString();
            this.unitName = in.readString();
            this.deptName = in.readString();
            this.remark = in.readString();
            this.price = in.readString();
            this.number = in.readInt();
            this.coupon = in.readString();
        }

        /**
         * Android uses this static CREATOR to unparcel the type. createFromParcel delegates to the
         * protected constructor, and newArray returns an array of nulls.
         */
        public static final Creator<RecordsDTO> CREATOR = new Creator<RecordsDTO>() {
            @Override
            public RecordsDTO createFromParcel(Parcel source) {
                return new RecordsDTO(source);
            }

            @Override
            public RecordsDTO[] newArray(int size) {
                return new RecordsDTO[size];
            }
        };
    }
}
