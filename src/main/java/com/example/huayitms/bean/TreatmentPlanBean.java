/*
 * Holds one page of treatment plan records with current and pages counters, and only the record
 * type is Parcelable. Each record has 23 fields, 12 ints and 11 strings, covering user, model,
 * device, goods, counters and date/time strings. writeToParcel fixes the order, and readFromParcel
 * and the Parcel constructor must read the same types in the same order.
 */
package com.example.huayitms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TreatmentPlanBean {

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

        /**
         * id, userId, modelId, devId and goodsId are all ints and all go through writeInt and
         * readInt.
         */
        private int id;
        private String name;
        private int userId;
        private String userNickName;
        private String userAvatar;
        private int modelId;
        private String modelName;
        private int devId;
        private String devName;
        private String devPic;
        /**
         * bluetoothCode is a plain string, and nothing here checks its format.
         */
        private String bluetoothCode;
        private int goodsId;
        private int goodsNum;
        /**
         * The six counters from totalDays through perDayDoneTime are independent ints. Nothing
         * here derives one from another or keeps timesDone at or below totalTimes.
         */
        private int totalDays;
        private int intervalDays;
        private int timesPerDay;
        private int totalTimes;
        private int timesDone;
        private int perDayDoneTime;
        /**
         * timeAtDay and timeAtDayStr are separate strings, and nothing here keeps them in step.
         */
        private String timeAtDay;
        private String timeAtDayStr;
        /**
         * begeinDate and nextExecutingDate are strings, and no date parsing or comparison happens
         * here.
         */
        private String begeinDate;
        private String nextExecutingDate;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public int getModelId() {
            return modelId;
        }

        public String getModelName() {
            return modelName;
        }

        public int getDevId() {
            return devId;
        }

        public String getDevName() {
            return devName;
        }

        public String getDevPic() {
            return devPic;
        }

        public String getBluetoothCode() {
            return bluetoothCode;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public int getTotalDays() {
            return totalDays;
        }

        public int getIntervalDays() {
            return intervalDays;
        }

        public int getTimesPerDay() {
            return timesPerDay;
        }

        public int getTotalTimes() {
            return totalTimes;
        }

        public int getTimesDone() {
            return timesDone;
        }

        public int getPerDayDoneTime() {
            return perDayDoneTime;
        }

        public String getTimeAtDay() {
            return timeAtDay;
        }

        public String getTimeAtDayStr() {
            return timeAtDayStr;
        }

        public String getBegeinDate() {
            return begeinDate;
        }

        public String getNextExecutingDate() {
            return nextExecutingDate;
        }

        /**
         * Returns 0 because only ints and strings are written, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The type sequence is int, String, int, two Strings, int, String, int, three Strings,
            // eight ints (goodsId to perDayDoneTime), then four Strings. With such long runs of
            // the same type, a misordered pair such as timesPerDay and totalTimes would swap
            // values silently rather than fail.
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.userId);
            dest.writeString(this.userNickName);
            dest.writeString(this.userAvatar);
            dest.writeInt(this.modelId);
            dest.writeString(this.modelName);
            dest.writeInt(this.devId);
            dest.writeString(this.devName);
            dest.writeString(this.devPic);
            dest.writeString(this.bluetoothCode);
            dest.writeInt(this.goodsId);
            dest.writeInt(this.goodsNum);
            dest.writeInt(this.totalDays);
            dest.writeInt(this.intervalDays);
            dest.writeInt(this.timesPerDay);
            dest.writeInt(this.totalTimes);
            dest.writeInt(this.timesDone);
            dest.writeInt(this.perDayDoneTime);
            dest.writeString(this.timeAtDay);
            dest.writeString(this.timeAtDayStr);
            dest.writeString(this.begeinDate);
            dest.writeString(this.nextExecutingDate);
        }

        /**
         * Replaces all 23 fields in writeToParcel's order. A new field must go here, in the
         * constructor below and in writeToParcel at the same position. Otherwise it is lost in the
         * round trip, and if added unevenly every later field shifts.
         */
        public void readFromParcel(Parcel source) {
            this.id = source.readInt();
            this.name = source.readString();
            this.userId = source.readInt();
            this.userNickName = source.readString();
            this.userAvatar = source.readString();
            this.modelId = source.readInt();
            this.modelName = source.readString();
            this.devId = source.readInt();
            this.devName = source.readString();
            this.devPic = source.readString();
            this.bluetoothCode = source.readString();
            this.goodsId = source.readInt();
            this.goodsNum = source.readInt();
            this.totalDays = source.readInt();
            this.intervalDays = source.readInt();
            this.timesPerDay = source.readInt();
            this.totalTimes = source.readInt();
            this.timesDone = source.readInt();
            this.perDayDoneTime = source.readInt();
            this.timeAtDay = source.readString();
            this.timeAtDayStr = source.readString();
            this.begeinDate = source.readString();
            this.nextExecutingDate = source.readString();
        }

        public RecordsDTO() {
        }

        /**
         * Runs the same sequence as readFromParcel and is used through CREATOR when a record is
         * unparceled.
         */
        protected RecordsDTO(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.userId = in.readInt();
            this.userNickName = in.readString();
            this.userAvatar = in.readString();
            this.modelId = in.readInt();
            this.modelName = in.readString();
            this.devId = in.readInt();
            this.devName = in.readString();
            this.devPic = in.readString();
            this.bluetoothCode = in.readString();
            this.goodsId = in.readInt();
            this.goodsNum = in.readInt();
            this.totalDays = in.readInt();
            this.intervalDays = in.readInt();
            this.timesPerDay = in.readInt();
            this.totalTimes = in.readInt();
            this.timesDone = in.readInt();
            this.perDayDoneTime = in.readInt();
            this.timeAtDay = in.readString();
            this.timeAtDayStr = in.readString();
            this.begeinDate = in.readString();
            this.nextExecutingDate = in.readString();
        }

        /**
         * Android reads this static CREATOR to rebuild records. createFromParcel delegates to the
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
