/*
 * Holds an image URL string, a title and course text, plus two int counters, as a plain mutable
 * bean. It is built only through one of its two constructors, since there is no no-argument one,
 * and it is not Parcelable.
 */
package com.example.huayitms.bean;

public class MyPlanBean {
    private String imgUrl;
    private String title;

    private String course_treatment;

    private int like_number;
    private int look_number;

    public int getLike_number() {
        return like_number;
    }

    public void setLike_number(int like_number) {
        this.like_number = like_number;
    }

    public int getLook_number() {
        return look_number;
    }

    public void setLook_number(int look_number) {
        this.look_number = look_number;
    }

    /**
     * Leaves like_number and look_number at the int default of 0 until their setters are called.
     */
    public MyPlanBean(String imgUrl, String title, String course_treatment) {
        this.imgUrl = imgUrl;
        this.title = title;
        this.course_treatment = course_treatment;
    }
    /**
     * Sets all five fields at once. No value is checked, so negative counters or null strings are
     * stored exactly as given.
     */
    public MyPlanBean(String imgUrl, String title, String course_treatment,int like_number,int look_number) {
        this.imgUrl = imgUrl;
        this.title = title;
        this.course_treatment = course_treatment;
        this.like_number=like_number;
        this.look_number=look_number;
    }

    public String getCourse_treatment() {
        return course_treatment;
    }

    public void setCourse_treatment(String course_treatment) {
        this.course_treatment = course_treatment;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
