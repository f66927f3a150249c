/*
 * Holds a dept name, an int goodsNum and flowPrice as a string, so nothing here can add prices
 * numerically.
 */
package com.example.huayitms.bean;

public class TeamSalesVolumeBean {

    private String deptName;
    private int goodsNum;
    private String flowPrice;

    public String getDeptName() {
        return deptName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getFlowPrice() {
        return flowPrice;
    }
}
