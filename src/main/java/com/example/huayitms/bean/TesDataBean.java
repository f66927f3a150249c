/*
 * Holds one record's identifiers, settings and run status as a mutable bean with no logic of its
 * own. Each field has a plain getter and setter, and nothing here checks ranges or keeps fields
 * consistent with one another. Callers build it with the implicit no-argument constructor and then
 * fill it through the setters.
 */
package com.example.huayitms.bean;

public class TesDataBean {
    private String cureId;
    private int goodsId;
    private int channel;
    /**
     * time, freq and mInterface start at 1 rather than 0, so a bean whose setters were never
     * called for them still reports 1. Every other int starts at 0 and each String starts at null.
     */
    private int time = 1;
    private int model;
    private int freq = 1;
    private int strength;
    private int mInterface = 1;
    private int state;
    private String brief;
    /**
     * time_remaining is only stored: nothing here counts it down or ties it to time.
     */
    private int time_remaining;

    public int getmInterface() {
        return mInterface;
    }

    public void setmInterface(int mInterface) {
        this.mInterface = mInterface;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTime_remaining() {
        return time_remaining;
    }

    public void setTime_remaining(int time_remaining) {
        this.time_remaining = time_remaining;
    }

    public String getCureId() {
        return cureId;
    }

    public void setCureId(String cureId) {
        this.cureId = cureId;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    /**
     * remark and devId sit mid-class, and thymodelId and userId sit at the end. Their position
     * changes nothing: they start at their defaults like the fields above.
     */
    private String remark;
    private int devId;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getDevId() {
        return devId;
    }

    public void setDevId(int devId) {
        this.devId = devId;
    }

    public int getFreq() {
        return freq;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public int getThymodelId() {
        return thymodelId;
    }

    public void setThymodelId(int thymodelId) {
        this.thymodelId = thymodelId;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    private int thymodelId;

    private int userId;
}
