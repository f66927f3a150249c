/*
 * Holds two boolean flags, both false until set. The fields are package-private, so same-package
 * code can bypass the setters.
 */
package com.example.huayitms.bean;

public class QueueBooleBean {

    boolean video;
    boolean doctor;

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public boolean isDoctor() {
        return doctor;
    }

    public void setDoctor(boolean doctor) {
        this.doctor = doctor;
    }
}
