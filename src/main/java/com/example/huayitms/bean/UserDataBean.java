/*
 * Read-only holder of a user's id, phone, nickname and two token strings. With no setters, each
 * field keeps its default (0 or null) unless written directly.
 */
package com.example.huayitms.bean;

public class UserDataBean {

    private int id;
    private String phone;
    private String nickName;
    private String token;
    private String accessToken;

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickName() {
        return nickName;
    }

    public String getToken() {
        return token;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
