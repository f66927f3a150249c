/*
 * Describes one family member. The no-argument constructor leaves every field at its default,
 * while the three-argument constructor sets only nickname, avator and userId.
 */
package com.example.huayitms.bean;

public class FamilyMemberBean {

    private int id;
    private String nickname;
    private String avator;
    private String phone;
    private int familyId;
    private int userId;

    public FamilyMemberBean() {
    }

    /**
     * Leaves id, phone and familyId at 0 or null, so an object built this way reports id 0 and
     * familyId 0.
     */
    public FamilyMemberBean(String nickname, String avator, int userId) {
        this.nickname = nickname;
        this.avator = avator;
        this.userId = userId;
    }

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvator() {
        return avator;
    }

    public String getPhone() {
        return phone;
    }

    public int getFamilyId() {
        return familyId;
    }

    public int getUserId() {
        return userId;
    }
}
