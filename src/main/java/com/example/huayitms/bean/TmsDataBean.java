/*
 * Carries one program's parameters and run state between Android components by implementing
 * Parcelable. Callers either fill a fresh instance through the no-argument constructor and
 * setters, or rebuild one from a Parcel through CREATOR, which calls the protected Parcel
 * constructor. readFromParcel refills an existing instance in the same way. writeToParcel,
 * readFromParcel and the Parcel constructor each walk the same 24 fields in one fixed order. The
 * three must stay in step, because a Parcel stores values by position, not by field name.
 */
package com.example.huayitms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TmsDataBean implements Parcelable {

    /**
     * remark and brief start as empty strings only for instances made with the no-argument
     * constructor. Both Parcel readers overwrite them with whatever readString returns, which is
     * null when null was written.
     */
    private String remark = "";

    public TmsDataBean() {
    }

    private String cureId;

    public String getCureId() {
        return cureId;
    }

    public void setCureId(String cureId) {
        this.cureId = cureId;
    }

    /**
     * seriesTime is the only double. It is written with writeDouble and must be read with
     * readDouble at the same position, or every later value is read from the wrong bytes.
     */
    private double seriesTime;

    public double getSeriesTime() {
        return seriesTime;
    }

    public void setSeriesTime(double seriesTime) {
        this.seriesTime = seriesTime;
    }

    private int modeIdApp;

    public int getModeIdApp() {
        return modeIdApp;
    }

    public void setModeIdApp(int modeIdApp) {
        this.modeIdApp = modeIdApp;
    }

    private int modeIdDev;

    public int getModeIdDev() {
        return modeIdDev;
    }

    public void setModeIdDev(int modeIdDev) {
        this.modeIdDev = modeIdDev;
    }

    private String noteName;

    public String getNoteName() {
        return noteName;
    }

    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    private int devId;

    public int getDevId() {
        return devId;
    }

    public void setDevId(int devId) {
        this.devId = devId;
    }

    private int id;
    private int impulseStrength;
    private String introduceUrl;
    private String name;
    private int programType;

    private int repeatCount;
    private int seriesInterval;
    private int seriesPulseFreq;
    private int seriesPulseNumber;
    private int time;
    private String waveformPath;
    private String brief = "";

    public int getRunning_status() {
        return running_status;
    }

    public void setRunning_status(int running_status) {
        this.running_status = running_status;
    }

    public int getTime_remaining() {
        return time_remaining;
    }

    public void setTime_remaining(int time_remaining) {
        this.time_remaining = time_remaining;
    }

    public int getPattern() {
        return pattern;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    public int getSurplus_repeat_count() {
        return surplus_repeat_count;
    }

    public void setSurplus_repeat_count(int surplus_repeat_count) {
        this.surplus_repeat_count = surplus_repeat_count;
    }

    /**
     * These four run-state fields have package access, so code in the same package can set them
     * directly without the setters. In the Parcel they come after cureId and before brief.
     */
    int surplus_repeat_count;
    int pattern;
    int running_status;
    int time_remaining;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImpulseStrength() {
        return impulseStrength;
    }

    public void setImpulseStrength(int impulseStrength) {
        this.impulseStrength = impulseStrength;
    }

    public String getIntroduceUrl() {
        return introduceUrl;
    }

    public void setIntroduceUrl(String introduceUrl) {
        this.introduceUrl = introduceUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProgramType() {
        return programType;
    }

    public void setProgramType(int programType) {
        this.programType = programType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public int getSeriesInterval() {
        return seriesInterval;
    }

    public void setSeriesInterval(int seriesInterval) {
        this.seriesInterval = seriesInterval;
    }

    public int getSeriesPulseFreq() {
        return seriesPulseFreq;
    }

    public void setSeriesPulseFreq(int seriesPulseFreq) {
        this.seriesPulseFreq = seriesPulseFreq;
    }

    public int getSeriesPulseNumber() {
        return seriesPulseNumber;
    }

    public void setSeriesPulseNumber(int seriesPulseNumber) {
        this.seriesPulseNumber = seriesPulseNumber;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getWaveformPath() {
        return waveformPath;
    }

    public void setWaveformPath(String waveformPath) {
        this.waveformPath = waveformPath;
    }

    private int modelId;

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.devId);
        dest.writeInt(this.id);
        dest.writeInt(this.impulseStrength);
        dest.writeString(this.introduceUrl);
        dest.writeString(this.name);
        dest.writeInt(this.modeIdApp);
        dest.writeInt(this.modeIdDev);
        dest.writeString(this.noteName);
        dest.writeInt(this.programType);
        dest.writeString(this.remark);
        dest.writeInt(this.repeatCount);
        dest.writeInt(this.seriesInterval);
        dest.writeInt(this.seriesPulseFreq);
        dest.writeInt(this.seriesPulseNumber);
        dest.writeString(this.waveformPath);
        dest.writeInt(this.time);
        dest.writeDouble(this.seriesTime);
        dest.writeInt(this.modelId);
        dest.writeString(this.cureId);
        dest.writeInt(this.surplus_repeat_count);
        dest.writeInt(this.pattern);
        dest.writeInt(this.running_status);
        dest.writeInt(this.time_remaining);
        dest.writeString(this.brief);
    }

    /**
     * Refills this existing object in exactly the write order. Reads start at the Parcel's current
     * position, so the caller must first place it at the start of data written by writeToParcel,
     * for example with setDataPosition(0).
     */
    public void readFromParcel(Parcel source) {
        this.devId = source.readInt();
        this.id = source.readInt();
        this.impulseStrength = source.readInt();
        this.introduceUrl = source.readString();
        this.name = source.readString();
        this.modeIdApp = source.readInt();
        this.modeIdDev = source.readInt();
        this.noteName = source.readString();
        this.programType = source.readInt();
        this.remark = source.readString();
        this.repeatCount = source.readInt();
        this.seriesInterval = source.readInt();
        this.seriesPulseFreq = source.readInt();
        this.seriesPulseNumber = source.readInt();
        this.waveformPath = source.readString();
        this.time = source.readInt();
        this.seriesTime = source.readDouble();
        this.modelId = source.readInt();
        this.cureId = source.readString();
        this.surplus_repeat_count = source.readInt();
        this.pattern = source.readInt();
        this.running_status = source.readInt();
        this.time_remaining = source.readInt();
        this.brief = source.readString();
    }

    /**
     * Builds a new instance with the same reads as readFromParcel. The two bodies duplicate each
     * other, so any change to the order must be made in both.
     */
    protected TmsDataBean(Parcel in) {
        this.devId = in.readInt();
        this.id = in.readInt();
        this.impulseStrength = in.readInt();
        this.introduceUrl = in.readString();
        this.name = in.readString();
        this.modeIdApp = in.readInt();
        this.modeIdDev = in.readInt();
        this.noteName = in.readString();
        this.programType = in.readInt();
        this.remark = in.readString();
        this.repeatCount = in.readInt();
        this.seriesInterval = in.readInt();
        this.seriesPulseFreq = in.readInt();
        this.seriesPulseNumber = in.readInt();
        this.waveformPath = in.readString();
        this.time = in.readInt();
        this.seriesTime = in.readDouble();
        this.modelId = in.readInt();
        this.cureId = in.readString();
        this.surplus_repeat_count = in.readInt();
        this.pattern = in.readInt();
        this.running_status = in.readInt();
        this.time_remaining = in.readInt();
        this.brief = in.readString();
    }

    /**
     * The Android framework looks up this public static field by name to rebuild parceled objects.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<TmsDataBean> CREATOR = new Creator<TmsDataBean>() {
        @Override
        public TmsDataBean createFromParcel(Parcel source) {
            return new TmsDataBean(source);
        }

        @Override
        public TmsDataBean[] newArray(int size) {
            return new TmsDataBean[size];
        }
    };
}
