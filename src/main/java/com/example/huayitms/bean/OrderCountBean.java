/*
 * Pairs a name string with an int count, with getters only.
 */
package com.example.huayitms.bean;

public class OrderCountBean {

    private String name;
    private int num;

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}
