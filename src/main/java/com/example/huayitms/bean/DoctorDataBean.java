/*
 * Holds a profile record of text fields (name, dept, deptRole, introductions, practice place,
 * userName, avator) and int counters and ratings, and carries it through an Android Parcel.
 * writeToParcel writes the fifteen fields in one fixed order. CREATOR (through the protected
 * Parcel constructor) and readFromParcel both read them back in that same order, so all three
 * lists must change together. Adding, dropping or reordering a field in only one of them shifts
 * every later read, pairing values with the wrong fields or reading an int where a String was
 * written.
 */
package com.example.huayitms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DoctorDataBean implements Parcelable {

    private String avator;
    private int consultCount;
    private String dept;
    private String deptRole;
    private int followCount;
    private int id;
    private String introBegood;
    private String introBrief;
    private String name;
    private String practicePlace;
    private int responseSpeed;
    private int score;
    private int stars;
    private String userName;
    /**
     * Declared last and also written and read last; its accessors sit at the top of the class, but
     * only the order inside writeToParcel and the two readers decides the parcel layout.
     */
    private int isValid;

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public int getConsultCount() {
        return consultCount;
    }

    public void setConsultCount(int consultCount) {
        this.consultCount = consultCount;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getDeptRole() {
        return deptRole;
    }

    public void setDeptRole(String deptRole) {
        this.deptRole = deptRole;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntroBegood() {
        return introBegood;
    }

    public void setIntroBegood(String introBegood) {
        this.introBegood = introBegood;
    }

    public String getIntroBrief() {
        return introBrief;
    }

    public void setIntroBrief(String introBrief) {
        this.introBrief = introBrief;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPracticePlace() {
        return practicePlace;
    }

    public void setPracticePlace(String practicePlace) {
        this.practicePlace = practicePlace;
    }

    public int getResponseSpeed() {
        return responseSpeed;
    }

    public void setResponseSpeed(int responseSpeed) {
        this.responseSpeed = responseSpeed;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        // Returns 0 because every field is a String or int, so the parcel carries no file
        // descriptors that would need the CONTENTS_FILE_DESCRIPTOR flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored; each String goes through writeString, which accepts null and reads
        // back as null, so unset text fields survive the round trip as null rather than empty.
        dest.writeString(this.avator);
        dest.writeInt(this.consultCount);
        dest.writeString(this.dept);
        dest.writeString(this.deptRole);
        dest.writeInt(this.followCount);
        dest.writeInt(this.id);
        dest.writeString(this.introBegood);
        dest.writeString(this.introBrief);
        dest.writeString(this.name);
        dest.writeString(this.practicePlace);
        dest.writeInt(this.responseSpeed);
        dest.writeInt(this.score);
        dest.writeInt(this.stars);
        dest.writeString(this.userName);
        dest.writeInt(this.isValid);
    }

    /**
     * Refills an existing instance instead of creating one; the parcel must sit at the start of
     * data written by writeToParcel, and every field is overwritten in the same order as the
     * constructor below.
     */
    public void readFromParcel(Parcel source) {
        this.avator = source.readString();
        this.consultCount = source.readInt();
        this.dept = source.readString();
        this.deptRole = source.readString();
        this.followCount = source.readInt();
        this.id = source.readInt();
        this.introBegood = source.readString();
        this.introBrief = source.readString();
        this.name = source.readString();
        this.practicePlace = source.readString();
        this.responseSpeed = source.readInt();
        this.score = source.readInt();
        this.stars = source.readInt();
        this.userName = source.readString();
        this.isValid = source.readInt();
    }

    /**
     * Leaves every String null and every int 0, for callers that build the object with setters.
     */
    public DoctorDataBean() {
    }

    /**
     * Used by CREATOR when unparceling; the read sequence repeats writeToParcel field for field,
     * String reads for String writes and int reads for int writes.
     */
    protected DoctorDataBean(Parcel in) {
        this.avator = in.readString();
        this.consultCount = in.readInt();
        this.dept = in.readString();
        this.deptRole = in.readString();
        this.followCount = in.readInt();
        this.id = in.readInt();
        this.introBegood = in.readString();
        this.introBrief = in.readString();
        this.name = in.readString();
        this.practicePlace = in.readString();
        this.responseSpeed = in.readInt();
        this.score = in.readInt();
        this.stars = in.readInt();
        this.userName = in.readString();
        this.isValid = in.readInt();
    }

    /**
     * Android locates this public static final field by the name CREATOR to rebuild instances;
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * the requested size whose slots are all null.
     */
    public static final Creator<DoctorDataBean> CREATOR = new Creator<DoctorDataBean>() {
        @Override
        public DoctorDataBean createFromParcel(Parcel source) {
            return new DoctorDataBean(source);
        }

        @Override
        public DoctorDataBean[] newArray(int size) {
            return new DoctorDataBean[size];
        }
    };
}
