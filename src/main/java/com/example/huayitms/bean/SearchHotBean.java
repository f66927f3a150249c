/*
 * Wraps a single value string, which the getter returns unchanged and which may be null.
 */
package com.example.huayitms.bean;

public class SearchHotBean {

    private String value;

    public String getValue() {
        return value;
    }
}
