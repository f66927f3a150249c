/*
 * Wraps a list of user device-mode settings, each pairing a device and a user with an app-side
 * mode id, a device-side mode id and a note name.
 */
package com.example.huayitms.bean;

import java.util.List;

public class DeviceModelSettingBean {

    /**
     * Null until setUserModelDtos runs; the getter returns the stored list itself, so edits made
     * through it change this bean.
     */
    private List<UserModelDtosDTO> userModelDtos;

    public List<UserModelDtosDTO> getUserModelDtos() {
        return userModelDtos;
    }

    public void setUserModelDtos(List<UserModelDtosDTO> userModelDtos) {
        this.userModelDtos = userModelDtos;
    }

    /**
     * No no-argument constructor is declared, so creating one requires all five values.
     */
    public static class UserModelDtosDTO {

        /**
         * Sets every field except id, which stays 0 until setId is called.
         */
        public UserModelDtosDTO(int devId, int modeIdApp, int modeIdDev, String noteName, int userId) {
            this.devId = devId;
            this.modeIdApp = modeIdApp;
            this.modeIdDev = modeIdDev;
            this.noteName = noteName;
            this.userId = userId;
        }

        private int devId;
        private int id;
        private int modeIdApp;
        /**
         * modeIdApp and modeIdDev are independent ints; nothing here maps one to the other.
         */
        private int modeIdDev;
        private String noteName;
        private int userId;

        public int getDevId() {
            return devId;
        }

        public void setDevId(int devId) {
            this.devId = devId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getModeIdApp() {
            return modeIdApp;
        }

        public void setModeIdApp(int modeIdApp) {
            this.modeIdApp = modeIdApp;
        }

        public int getModeIdDev() {
            return modeIdDev;
        }

        public void setModeIdDev(int modeIdDev) {
            this.modeIdDev = modeIdDev;
        }

        public String getNoteName() {
            return noteName;
        }

        public void setNoteName(String noteName) {
            this.noteName = noteName;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
