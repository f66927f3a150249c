/*
 * Holds one page of treatment history records with current and pages counters, and only the record
 * type is Parcelable. Each record writes its ten values in a fixed sequence set by writeToParcel,
 * which the Parcel constructor and readFromParcel both repeat.
 */
package com.example.huayitms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TreatmentHistoryBean {

    /**
     * Null unless filled from outside, and the page wrapper itself cannot be parceled.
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

        private String nickName;
        private String avator;
        private String deviceName;
        private String modelName;
        /**
         * therapyTime, id and appraise are ints and the other seven fields are strings, which
         * fixes the read/write type at each position.
         */
        private int therapyTime;
        private int id;
        /**
         * begeinTime and endTime are strings, and nothing here parses them or checks their order.
         */
        private String begeinTime;
        private String endTime;
        private String location;
        private int appraise;

        public String getNickName() {
            return nickName;
        }

        public String getAvator() {
            return avator;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getModelName() {
            return modelName;
        }

        public int getTherapyTime() {
            return therapyTime;
        }

        public int getId() {
            return id;
        }

        public String getBegeinTime() {
            return begeinTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getLocation() {
            return location;
        }

        public int getAppraise() {
            return appraise;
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
            // The order is nickName, avator, deviceName, modelName, therapyTime, id, begeinTime,
            // endTime, location, appraise. The ints therapyTime and id sit next to each other in
            // positions five and six, so swapping them in one method alone would exchange their
            // values without any failure.
            dest.writeString(this.nickName);
            dest.writeString(this.avator);
            dest.writeString(this.deviceName);
            dest.writeString(this.modelName);
            dest.writeInt(this.therapyTime);
            dest.writeInt(this.id);
            dest.writeString(this.begeinTime);
            dest.writeString(this.endTime);
            dest.writeString(this.location);
            dest.writeInt(this.appraise);
        }

        /**
         * Refills this instance from a parcel in writeToParcel's order. It replaces all ten
         * fields, so no earlier value survives.
         */
        public void readFromParcel(Parcel source) {
            this.nickName = source.readString();
            this.avator = source.readString();
            this.deviceName = source.readString();
            this.modelName = source.readString();
            this.therapyTime = source.readInt();
            this.id = source.readInt();
            this.begeinTime = source.readString();
            this.endTime = source.readString();
            this.location = source.readString();
            this.appraise = source.readInt();
        }

        public RecordsDTO() {
        }

        /**
         * Runs the same sequence as readFromParcel and is reached through CREATOR; edit all three
         * together.
         */
        protected RecordsDTO(Parcel in) {
            this.nickName = in.readString();
            this.avator = in.readString();
            this.deviceName = in.readString();
            this.modelName = in.readString();
            this.therapyTime = in.readInt();
            this.id = in.readInt();
            this.begeinTime = in.readString();
            this.endTime = in.readString();
            this.location = in.readString();
            this.appraise = in.readInt();
        }

        /**
         * Android uses this static CREATOR to unparcel records, and newArray gives an array of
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
