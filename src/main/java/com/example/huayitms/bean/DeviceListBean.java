/*
 * Carries one device's summary, fifteen fields mixing Strings and ints, and lets Android pass it
 * between components as a Parcelable. writeToParcel emits the fields in a fixed sequence. The
 * Parcel constructor behind CREATOR and readFromParcel read them back in that same sequence and
 * with the same types. Any field added, removed or moved must be changed in all three places at
 * once.
 */
package com.example.huayitms.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceListBean implements Parcelable{

    /**
     * Int fields default to 0 and String fields to null; Parcel carries null strings through, so
     * both survive a round trip unchanged.
     */
    private String bluetoothCode;
    private String code;
    private String devCode;
    private int devId;
    private String devModel;
    private int devType;
    private int id;
    private String name;
    private String pic;
    private String taboosStatement;
    private String introduceUrl;
    private int userId;
    private String bluetoothSsid;
    private int commInterface;
    /**
     * Declared last and also the last value in every parcel routine.
     */
    private int parentId;

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getCommInterface() {
        return commInterface;
    }

    public void setCommInterface(int commInterface) {
        this.commInterface = commInterface;
    }

    public String getBluetoothSsid() {
        return bluetoothSsid;
    }

    public void setBluetoothSsid(String bluetoothSsid) {
        this.bluetoothSsid = bluetoothSsid;
    }

    public String getIntroduceUrl() {
        return introduceUrl;
    }

    public void setIntroduceUrl(String introduceUrl) {
        this.introduceUrl = introduceUrl;
    }

    public String getBluetoothCode() {
        return bluetoothCode;
    }

    public void setBluetoothCode(String bluetoothCode) {
        this.bluetoothCode = bluetoothCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDevCode() {
        return devCode;
    }

    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }

    public int getDevId() {
        return devId;
    }

    public void setDevId(int devId) {
        this.devId = devId;
    }

    public String getDevModel() {
        return devModel;
    }

    public void setDevModel(String devModel) {
        this.devModel = devModel;
    }

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTaboosStatement() {
        return taboosStatement;
    }

    public void setTaboosStatement(String taboosStatement) {
        this.taboosStatement = taboosStatement;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Both position and type matter here: the sequence is string, string, string, int, string,
     * int, int, then strings and ints mixed. Reading devId with readString instead of readInt, for
     * instance, would misread it and shift every value after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bluetoothCode);
        dest.writeString(this.code);
        dest.writeString(this.devCode);
        dest.writeInt(this.devId);
        dest.writeString(this.devModel);
        dest.writeInt(this.devType);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.pic);
        dest.writeString(this.taboosStatement);
        dest.writeString(this.introduceUrl);
        dest.writeInt(this.userId);
        dest.writeString(this.bluetoothSsid);
        dest.writeInt(this.commInterface);
        dest.writeInt(this.parentId);
    }

    /**
     * Refills an existing instance from the parcel's current position, so that position must sit
     * at the start of a record written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.bluetoothCode = source.readString();
        this.code = source.readString();
        this.devCode = source.readString();
        this.devId = source.readInt();
        this.devModel = source.readString();
        this.devType = source.readInt();
        this.id = source.readInt();
        this.name = source.readString();
        this.pic = source.readString();
        this.taboosStatement = source.readString();
        this.introduceUrl = source.readString();
        this.userId = source.readInt();
        this.bluetoothSsid = source.readString();
        this.commInterface = source.readInt();
        // After this read the position sits just past the record, ready for the next one.
        this.parentId = source.readInt();
    }

    /**
     * Leaves ints at 0 and Strings null until the setters fill them.
     */
    public DeviceListBean() {
    }

    /**
     * Reads in writeToParcel's order; being protected, code outside the package and subclasses
     * gets instances through CREATOR.
     */
    protected DeviceListBean(Parcel in) {
        this.bluetoothCode = in.readString();
        this.code = in.readString();
        this.devCode = in.readString();
        this.devId = in.readInt();
        this.devModel = in.readString();
        this.devType = in.readInt();
        this.id = in.readInt();
        this.name = in.readString();
        this.pic = in.readString();
        this.taboosStatement = in.readString();
        this.introduceUrl = in.readString();
        this.userId = in.readInt();
        this.bluetoothSsid = in.readString();
        this.commInterface = in.readInt();
        this.parentId = in.readInt();
    }

    /**
     * Looked up by Android under the name CREATOR; createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<DeviceListBean> CREATOR = new Creator<DeviceListBean>() {
        @Override
        public DeviceListBean createFromParcel(Parcel source) {
            return new DeviceListBean(source);
        }

        @Override
        public DeviceListBean[] newArray(int size) {
            return new DeviceListBean[size];
        }
    };
}
