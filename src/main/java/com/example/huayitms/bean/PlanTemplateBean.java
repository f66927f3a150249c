/*
 * Holds a plan template's numeric settings, three names and a flag, and flattens them into an
 * Android Parcel and back. writeToParcel writes the twelve fields in a fixed order. The Parcel
 * constructor, reached through CREATOR, and readFromParcel both read them back in that same order.
 * All numbers are primitive int, so unset values travel as 0 rather than null, and the boolean
 * travels as one byte.
 */
package com.example.huayitms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlanTemplateBean implements Parcelable {

    private int devId;
    private int id;

    private int intervalDays;
    private int intervalTreatment;
    private int modelId;

    private String modelName;
    private String name;
    private String devName;

    private int period;
    private int timesPerDay;
    private int totalCourse;
    /**
     * Set only through setHasMoreThenOne or a parcel read; nothing in this class derives it from
     * the other fields.
     */
    private boolean hasMoreThenOne;

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public boolean isHasMoreThenOne() {
        return hasMoreThenOne;
    }

    public void setHasMoreThenOne(boolean hasMoreThenOne) {
        this.hasMoreThenOne = hasMoreThenOne;
    }

    public int getDevId() {
        return devId;
    }

    public void setDevId(int devId) {
        this.devId = devId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIntervalDays() {
        return intervalDays;
    }

    public void setIntervalDays(int intervalDays) {
        this.intervalDays = intervalDays;
    }

    public int getIntervalTreatment() {
        return intervalTreatment;
    }

    public void setIntervalTreatment(int intervalTreatment) {
        this.intervalTreatment = intervalTreatment;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getTimesPerDay() {
        return timesPerDay;
    }

    public void setTimesPerDay(int timesPerDay) {
        this.timesPerDay = timesPerDay;
    }

    public int getTotalCourse() {
        return totalCourse;
    }

    public void setTotalCourse(int totalCourse) {
        this.totalCourse = totalCourse;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The layout is positional. Inserting a field anywhere means adding the matching read at the
     * same spot in both readFromParcel and the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.devId);
        dest.writeInt(this.id);
        dest.writeInt(this.intervalDays);
        dest.writeInt(this.intervalTreatment);
        dest.writeInt(this.modelId);
        dest.writeString(this.modelName);
        dest.writeString(this.name);
        dest.writeString(this.devName);
        dest.writeInt(this.period);
        dest.writeInt(this.timesPerDay);
        dest.writeInt(this.totalCourse);
        // Stores the flag as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.hasMoreThenOne ? (byte) 1 : (byte) 0);
    }

    /**
     * Refills an existing instance. It repeats the Parcel constructor's reads line for line, so
     * the two must be changed together.
     */
    public void readFromParcel(Parcel source) {
        this.devId = source.readInt();
        this.id = source.readInt();
        this.intervalDays = source.readInt();
        this.intervalTreatment = source.readInt();
        this.modelId = source.readInt();
        this.modelName = source.readString();
        this.name = source.readString();
        this.devName = source.readString();
        this.period = source.readInt();
        this.timesPerDay = source.readInt();
        this.totalCourse = source.readInt();
        // Any non-zero byte reads as true, so a byte of 1 gives true and a byte of 0 gives false.
        this.hasMoreThenOne = source.readByte() != 0;
    }

    public PlanTemplateBean() {
    }

    /**
     * Used by CREATOR. It must follow writeToParcel's order exactly, since each read takes the
     * next value in the parcel no matter which field wrote it.
     */
    protected PlanTemplateBean(Parcel in) {
        this.devId = in.readInt();
        this.id = in.readInt();
        this.intervalDays = in.readInt();
        this.intervalTreatment = in.readInt();
        this.modelId = in.readInt();
        this.modelName = in.readString();
        this.name = in.readString();
        this.devName = in.readString();
        this.period = in.readInt();
        this.timesPerDay = in.readInt();
        this.totalCourse = in.readInt();
        this.hasMoreThenOne = in.readByte() != 0;
    }

    /**
     * Looked up by name by the framework to rebuild a PlanTemplateBean; newArray returns an array
     * of nulls of the requested size.
     */
    public static final Parcelable.Creator<PlanTemplateBean> CREATOR = new Parcelable.Creator<PlanTemplateBean>() {
        @Override
        public PlanTemplateBean createFromParcel(Parcel source) {
            return new PlanTemplateBean(source);
        }

        @Override
        public PlanTemplateBean[] newArray(int size) {
            return new PlanTemplateBean[size];
        }
    };
}
