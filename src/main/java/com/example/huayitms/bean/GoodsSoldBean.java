package com.example.huayitms.bean;

public class GoodsSoldBean {

    private String tradeSn;
    private String goodsName;
    private String goodsPrice;
    private int num;

    public String getTradeSn() {
        return tradeSn;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public int getNum() {
        return num;
    }
}
