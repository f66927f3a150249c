/*
 * Holds one page of records together with four paging counters, and defines the nested RecordsDTO
 * record, which can be flattened into an Android Parcel and rebuilt from one. Only RecordsDTO
 * implements Parcelable; the outer page object has plain getters and setters and no parcel code. A
 * record is written field by field in writeToParcel. It is read back in that same fixed order
 * either by the Parcel constructor, which CREATOR calls, or by readFromParcel on an existing
 * instance. Every numeric field of a record is boxed and written with writeValue, so a null number
 * survives a round trip.
 */
package com.example.huayitms.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LineUpListBean {

    /**
     * The counters are boxed Integer, so each one reads as null until it is set, and unboxing an
     * unset one into an int throws NullPointerException.
     */
    private Integer size;
    private Integer current;
    private Integer total;
    private Integer pages;
    /**
     * The setter and getter neither copy nor wrap this list, so changes made through either
     * reference show up in this bean.
     */
    private List<RecordsDTO> records;

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public Integer getCurrent() {
        return current;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getPages() {
        return pages;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsDTO> records) {
        this.records = records;
    }

    /**
     * One record of the page. Its parcel layout is simply the order of the writeToParcel calls.
     * The Parcel constructor and readFromParcel must read the same fields in the same order with
     * matching read calls, because a Parcel carries no field names and a skipped or swapped read
     * shifts every value after it.
     */
    public static class RecordsDTO implements Parcelable {

        private Integer devId;
        private String devName;
        private Integer doctorId;

        private Integer consultantId;
        private String createTime;
        private Integer patientId;
        private String avator;
        private String nickName;
        private Integer sex;
        private Integer age;
        private String phone;
        private Integer thymodelId;
        private Integer mepThreshold;
        private Integer totalTime;
        private Integer impulseStrength;
        private Integer seriesPulseFreq;
        private Integer seriesPulseNumber;
        private Integer seriesInterval;
        private Integer repeatCount;
        private String modelName;
        /**
         * Written with writeStringList and rebuilt with createStringArrayList, so the list read
         * back is a new ArrayList rather than the one that was written.
         */
        private List<String> ossUrl;
        private List<String> thumbnail;
        private String patientCondition;
        private Integer parentId;
        private String brief;
        /**
         * The only Long in the record. readValue returns whichever boxed type was written, so this
         * field's type, the value written and the (Long) casts in both readers must change
         * together, or the cast throws ClassCastException.
         */
        private Long queueId;

        public Long getQueueId() {
            return queueId;
        }

        public void setQueueId(Long queueId) {
            this.queueId = queueId;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public Integer getParentId() {
            return parentId;
        }

        public void setParentId(Integer parentId) {
            this.parentId = parentId;
        }

        /**
         * Returns the stored list itself, not a copy, so edits through it change this record and
         * what writeToParcel later writes.
         */
        public List<String> getOssUrl() {
            return ossUrl;
        }

        public void setOssUrl(List<String> ossUrl) {
            this.ossUrl = ossUrl;
        }

        public List<String> getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(List<String> thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getPatientCondition() {
            return patientCondition;
        }

        public void setPatientCondition(String patientCondition) {
            this.patientCondition = patientCondition;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public Integer getDevId() {
            return devId;
        }

        public void setDevId(Integer devId) {
            this.devId = devId;
        }

        public String getDevName() {
            return devName;
        }

        public void setDevName(String devName) {
            this.devName = devName;
        }

        public Integer getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(Integer doctorId) {
            this.doctorId = doctorId;
        }

        public Integer getConsultantId() {
            return consultantId;
        }

        public void setConsultantId(Integer consultantId) {
            this.consultantId = consultantId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Integer getPatientId() {
            return patientId;
        }

        public void setPatientId(Integer patientId) {
            this.patientId = patientId;
        }

        public String getAvator() {
            return avator;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public Integer getSex() {
            return sex;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }

        public Integer getAge() {
            return age;
        }

        public void setAge(Integer age) {
            this.age = age;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Integer getThymodelId() {
            return thymodelId;
        }

        public void setThymodelId(Integer thymodelId) {
            this.thymodelId = thymodelId;
        }

        public Integer getMepThreshold() {
            return mepThreshold;
        }

        public void setMepThreshold(Integer mepThreshold) {
            this.mepThreshold = mepThreshold;
        }

        public Integer getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(Integer totalTime) {
            this.totalTime = totalTime;
        }

        public Integer getImpulseStrength() {
            return impulseStrength;
        }

        public void setImpulseStrength(Integer impulseStrength) {
            this.impulseStrength = impulseStrength;
        }

        public Integer getSeriesPulseFreq() {
            return seriesPulseFreq;
        }

        public void setSeriesPulseFreq(Integer seriesPulseFreq) {
            this.seriesPulseFreq = seriesPulseFreq;
        }

        public Integer getSeriesPulseNumber() {
            return seriesPulseNumber;
        }

        public void setSeriesPulseNumber(Integer seriesPulseNumber) {
            this.seriesPulseNumber = seriesPulseNumber;
        }

        public Integer getSeriesInterval() {
            return seriesInterval;
        }

        public void setSeriesInterval(Integer seriesInterval) {
            this.seriesInterval = seriesInterval;
        }

        public Integer getRepeatCount() {
            return repeatCount;
        }

        public void setRepeatCount(Integer repeatCount) {
            this.repeatCount = repeatCount;
        }


        /**
         * Returns 0 because no field holds a file descriptor, so the CONTENTS_FILE_DESCRIPTOR flag
         * is not needed.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 26 fields in declaration order. Boxed numbers go through writeValue, which
         * stores a type tag before the value, so null is written as its own tag and read back as
         * null. Strings go through writeString, which also keeps null. The flags argument is not
         * used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.devId);
            dest.writeString(this.devName);
            dest.writeValue(this.doctorId);
            dest.writeValue(this.consultantId);
            dest.writeString(this.createTime);
            dest.writeValue(this.patientId);
            dest.writeString(this.avator);
            dest.writeString(this.nickName);
            dest.writeValue(this.sex);
            dest.writeValue(this.age);
            dest.writeString(this.phone);
            dest.writeValue(this.thymodelId);
            dest.writeValue(this.mepThreshold);
            dest.writeValue(this.totalTime);
            dest.writeValue(this.impulseStrength);
            dest.writeValue(this.seriesPulseFreq);
            dest.writeValue(this.seriesPulseNumber);
            dest.writeValue(this.seriesInterval);
            dest.writeValue(this.repeatCount);
            dest.writeString(this.modelName);
            // writeStringList writes a length and then each string; a null list is written as a
            // negative length and comes back as null.
            dest.writeStringList(this.ossUrl);
            dest.writeStringList(this.thumbnail);
            dest.writeString(this.patientCondition);
            dest.writeValue(this.parentId);
            dest.writeString(this.brief);
            dest.writeValue(this.queueId);
        }

        /**
         * Refills this existing instance from a parcel produced by writeToParcel, overwriting
         * every field in the same order as the Parcel constructor. It must stay in step with both
         * of them. It is not declared by Parcelable, and CREATOR does not use it.
         */
        public void readFromParcel(Parcel source) {
            // readValue returns Object and the result is cast. If this slot holds neither an
            // Integer nor null, the cast throws ClassCastException, which is one way a read order
            // that is out of step with writeToParcel shows up.
            this.devId = (Integer) source.readValue(Integer.class.getClassLoader());
            this.devName = source.readString();
            this.doctorId = (Integer) source.readValue(Integer.class.getClassLoader());
            this.consultantId = (Integer) source.readValue(Integer.class.getClassLoader());
            this.createTime = source.readString();
            this.patientId = (Integer) source.readValue(Integer.class.getClassLoader());
            this.avator = source.readString();
            this.nickName = source.readString();
            this.sex = (Integer) source.readValue(Integer.class.getClassLoader());
            this.age = (Integer) source.readValue(Integer.class.getClassLoader());
            this.phone = source.readString();
            this.thymodelId = (Integer) source.readValue(Integer.class.getClassLoader());
            this.mepThreshold = (Integer) source.readValue(Integer.class.getClassLoader());
            this.totalTime = (Integer) source.readValue(Integer.class.getClassLoader());
            this.impulseStrength = (Integer) source.readValue(Integer.class.getClassLoader());
            this.seriesPulseFreq = (Integer) source.readValue(Integer.class.getClassLoader());
            this.seriesPulseNumber = (Integer) source.readValue(Integer.class.getClassLoader());
            this.seriesInterval = (Integer) source.readValue(Integer.class.getClassLoader());
            this.repeatCount = (Integer) source.readValue(Integer.class.getClassLoader());
            this.modelName = source.readString();
            // createStringArrayList returns a fresh ArrayList, or null when a null list was
            // written.
            this.ossUrl = source.createStringArrayList();
            this.thumbnail = source.createStringArrayList();
            this.patientCondition = source.readString();
            this.parentId = (Integer) source.readValue(Integer.class.getClassLoader());
            this.brief = source.readString();
            this.queueId = (Long) source.readValue(Long.class.getClassLoader());
        }

        /**
         * The empty constructor leaves every field null, ready for setters or for a later
         * readFromParcel call.
         */
        public RecordsDTO() {
        }

        /**
         * Called through CREATOR, and reads the 26 values in writeToParcel's order. Because it is
         * protected, code outside this package and its subclasses builds records from a parcel via
         * CREATOR.
         */
        protected RecordsDTO(Parcel in) {
            this.devId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.devName = in.readString();
            this.doctorId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.consultantId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.createTime = in.readString();
            this.patientId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.avator = in.readString();
            this.nickName = in.readString();
            this.sex = (Integer) in.readValue(Integer.class.getClassLoader());
            this.age = (Integer) in.readValue(Integer.class.getClassLoader());
            this.phone = in.readString();
            this.thymodelId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.mepThreshold = (Integer) in.readValue(Integer.class.getClassLoader());
            this.totalTime = (Integer) in.readValue(Integer.class.getClassLoader());
            this.impulseStrength = (Integer) in.readValue(Integer.class.getClassLoader());
            this.seriesPulseFreq = (Integer) in.readValue(Integer.class.getClassLoader());
            this.seriesPulseNumber = (Integer) in.readValue(Integer.class.getClassLoader());
            this.seriesInterval = (Integer) in.readValue(Integer.class.getClassLoader());
            this.repeatCount = (Integer) in.readValue(Integer.class.getClassLoader());
            this.modelName = in.readString();
            this.ossUrl = in.createStringArrayList();
            this.thumbnail = in.createStringArrayList();
            this.patientCondition = in.readString();
            this.parentId = (Integer) in.readValue(Integer.class.getClassLoader());
            this.brief = in.readString();
            this.queueId = (Long) in.readValue(Long.class.getClassLoader());
        }

        /**
         * The framework looks up this public static field named CREATOR by reflection to rebuild a
         * RecordsDTO, for example from an Intent extra. Renaming it or making it non-public breaks
         * unparceling.
         */
        public static final Parcelable.Creator<RecordsDTO> CREATOR = new Parcelable.Creator<RecordsDTO>() {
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
