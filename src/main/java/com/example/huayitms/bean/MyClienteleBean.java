/*
 * Holds a page of client records plus a QRCode string at the top level, and the page holds the
 * records with current and pages counters. Only the innermost record type is Parcelable, so a
 * single client can be parceled but the page and the outer object cannot. Each record writes eight
 * values in one fixed order, which its constructor and readFromParcel read back.
 */
package com.example.huayitms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyClienteleBean {

    private PageDTO page;
    /**
     * Sits beside page rather than inside a record, so there is one value per response object, not
     * one per client.
     */
    private String QRCode;

    public PageDTO getPage() {
        return page;
    }

    public String getQRCode() {
        return QRCode;
    }

    public static class PageDTO {

        /**
         * Null unless filled from outside, and current and pages come with no range check.
         */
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

            private int id;
            private String userName;
            private String name;
            private String avator;
            /**
             * sex is a String while age is an int, and the parcel methods write each with its own
             * type.
             */
            private String sex;
            private int age;
            private String phone;
            private String address;

            public int getId() {
                return id;
            }

            public String getUserName() {
                return userName;
            }

            public String getName() {
                return name;
            }

            public String getAvator() {
                return avator;
            }

            public String getSex() {
                return sex;
            }

            public int getAge() {
                return age;
            }

            public String getPhone() {
                return phone;
            }

            public String getAddress() {
                return address;
            }

            /**
             * Returns 0 because no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order is id (int), then userName, name, avator, sex (strings), age (int),
                // then phone and address (strings). A null string is written and read back as
                // null.
                dest.writeInt(this.id);
                dest.writeString(this.userName);
                dest.writeString(this.name);
                dest.writeString(this.avator);
                dest.writeString(this.sex);
                dest.writeInt(this.age);
                dest.writeString(this.phone);
                dest.writeString(this.address);
            }

            /**
             * Mirrors writeToParcel exactly. For example, moving age before sex here alone would
             * take an int from where sex was written and leave phone and address misaligned.
             */
            public void readFromParcel(Parcel source) {
                this.id = source.readInt();
                this.userName = source.readString();
                this.name = source.readString();
                this.avator = source.readString();
                this.sex = source.readString();
                this.age = source.readInt();
                this.phone = source.readString();
                this.address = source.readString();
            }

            public RecordsDTO() {
            }

            /**
             * Reads the same sequence as readFromParcel; keep both in step with writeToParcel.
             */
            protected RecordsDTO(Parcel in) {
                this.id = in.readInt();
                this.userName = in.readString();
                this.name = in.readString();
                this.avator = in.readString();
                this.sex = in.readString();
                this.age = in.readInt();
                this.phone = in.readString();
                this.address = in.readString();
            }

            /**
             * Android unparcels records through this CREATOR, and newArray returns an array of
             * nulls.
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
}
