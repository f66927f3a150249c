/*
 * Holds one page of feedback records with current and pages counters. Only the inner record type
 * is Parcelable, so a single record can be written to a Parcel but the page wrapper cannot. Each
 * record writes its four strings in a fixed order, and readFromParcel, the Parcel constructor and
 * CREATOR all depend on that order.
 */
package com.example.huayitms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CoupleBackBean {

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

        private String type;
        private String feedback;
        private String reply;
        private String createTime;

        public String getType() {
            return type;
        }

        public String getFeedback() {
            return feedback;
        }

        public String getReply() {
            return reply;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Returns 0 because a record writes only strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is type, feedback, reply, createTime. writeString accepts null, so a
            // missing reply comes back as null. Changing this order without changing both readers
            // would swap values, for example feedback text arriving in type.
            dest.writeString(this.type);
            dest.writeString(this.feedback);
            dest.writeString(this.reply);
            dest.writeString(this.createTime);
        }

        /**
         * Overwrites all four fields of an existing instance from the parcel, in the same order
         * writeToParcel uses.
         */
        public void readFromParcel(Parcel source) {
            this.type = source.readString();
            this.feedback = source.readString();
            this.reply = source.readString();
            this.createTime = source.readString();
        }

        public RecordsDTO() {
        }

        /**
         * Reads the same sequence as readFromParcel, so the two must change together with
         * writeToParcel.
         */
        protected RecordsDTO(Parcel in) {
            this.type = in.readString();
            this.feedback = in.readString();
            this.reply = in.readString();
            this.createTime = in.readString();
        }

        /**
         * Android uses this static CREATOR to rebuild records, and newArray only allocates an
         * array of nulls of the given size.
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
