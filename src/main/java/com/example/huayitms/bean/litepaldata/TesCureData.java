/*
 * Persistable session record like CureData but without model id, model name, brief or repeat
 * count. Its fields map to columns through LitePalSupport, and save() inherited from it writes the
 * row.
 */
package com.example.huayitms.bean.litepaldata;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal row for a TES session that the device has started (listed in assets/litepal.xml).
 */
public class TesCureData extends LitePalSupport {

    /**
     * Raw long with no conversion here; the unit is whatever setBeginTime receives.
     */
    private long beginTime;
    private String cureId;
    private String goodsId;
    private String devId;
    private String planId;
    private String userID;
    /**
     * Plain string column that stays null until setAddress is called.
     */
    private String address;
    /**
     * False on a new object; only setSubmit changes it.
     */
    private boolean submit;

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public String getCureId() {
        return cureId;
    }

    public void setCureId(String cureId) {
        this.cureId = cureId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isSubmit() {
        return submit;
    }

    public void setSubmit(boolean submit) {
        this.submit = submit;
    }
}
