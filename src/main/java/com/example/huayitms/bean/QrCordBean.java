/*
 * Holds an int id and a name string, with getters only.
 */
package com.example.huayitms.bean;

public class QrCordBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
