/*
 * Holds only a title string, which the getter returns unchanged.
 */
package com.example.huayitms.bean;

public class HealthKnowLedgeListBean {

    private String title;

    public String getTitle() {
        return title;
    }
}
