/*
 * Models one row of a sectioned device-history list for the BaseRecyclerViewAdapterHelper section
 * adapter. A row is either a header carrying devTitle, or an item carrying a MyDeviceInfoVosDTO
 * with one device's details. The adapter tells the two apart only through isHeader, which returns
 * the header flag. That flag starts false, so header rows need setHeader(true) before the list is
 * handed over. The nested DTO is a plain holder whose Object-typed fields take whatever is
 * assigned to them.
 */
package com.example.huayitms.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class DeviceHistoryListBean extends JSectionEntity {

    /**
     * Nothing ties devTitle to header rows or myDeviceInfoVos to item rows; either may be null on
     * any row, so callers should check before use.
     */
    private String devTitle;
    private boolean header;
    private MyDeviceInfoVosDTO myDeviceInfoVos;

    /**
     * Overrides the section hook that chooses header versus item layout; a freshly built row
     * reports false and is treated as an item.
     */
    @Override
    public boolean isHeader() {
        return header;
    }

    public String getDevTitle() {
        return devTitle;
    }

    public void setDevTitle(String devTitle) {
        this.devTitle = devTitle;
    }

    /**
     * Returns the stored DTO itself, not a copy, so changes made through it show up in this row.
     */
    public MyDeviceInfoVosDTO getMyDeviceInfoVos() {
        return myDeviceInfoVos;
    }

    public void setMyDeviceInfoVos(MyDeviceInfoVosDTO myDeviceInfoVos) {
        this.myDeviceInfoVos = myDeviceInfoVos;
    }

    /**
     * The only way to change what isHeader returns.
     */
    public void setHeader(boolean header) {
        this.header = header;
    }

    /**
     * Holds one device's record; int fields default to 0 and the rest to null until set, so a 0 id
     * and a missing id cannot be told apart.
     */
    public static class MyDeviceInfoVosDTO {

        private String name;
        /**
         * id, devId and userId are separate numbers; nothing in this class relates one to another.
         */
        private int id;
        private String code;
        private String bluetoothCode;
        private int status;
        private String bluetoothSsid;
        private int devId;
        private int userId;
        /**
         * owner, registerDate, usageCount, usageTime and produceDate are declared Object, so a
         * caller must test the runtime type before casting, and expect null.
         */
        private Object owner;
        private String devCode;
        private int devType;
        /**
         * devType, commInterface and status are plain ints with no constants or range checks here.
         */
        private int commInterface;
        private String pic;
        private String devModel;
        private String taboosStatement;
        private String introduceUrl;
        private Object registerDate;
        private String maintenancePeriod;
        private Object usageCount;
        private Object usageTime;
        private Object produceDate;
        /**
         * onLine is an int, not a boolean; this class gives no meaning to its values.
         */
        private int onLine;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getBluetoothCode() {
            return bluetoothCode;
        }

        public void setBluetoothCode(String bluetoothCode) {
            this.bluetoothCode = bluetoothCode;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getBluetoothSsid() {
            return bluetoothSsid;
        }

        public void setBluetoothSsid(String bluetoothSsid) {
            this.bluetoothSsid = bluetoothSsid;
        }

        public int getDevId() {
            return devId;
        }

        public void setDevId(int devId) {
            this.devId = devId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public Object getOwner() {
            return owner;
        }

        public void setOwner(Object owner) {
            this.owner = owner;
        }

        public String getDevCode() {
            return devCode;
        }

        public void setDevCode(String devCode) {
            this.devCode = devCode;
        }

        public int getDevType() {
            return devType;
        }

        public void setDevType(int devType) {
            this.devType = devType;
        }

        public int getCommInterface() {
            return commInterface;
        }

        public void setCommInterface(int commInterface) {
            this.commInterface = commInterface;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getDevModel() {
            return devModel;
        }

        public void setDevModel(String devModel) {
            this.devModel = devModel;
        }

        public String getTaboosStatement() {
            return taboosStatement;
        }

        public void setTaboosStatement(String taboosStatement) {
            this.taboosStatement = taboosStatement;
        }

        public String getIntroduceUrl() {
            return introduceUrl;
        }

        public void setIntroduceUrl(String introduceUrl) {
            this.introduceUrl = introduceUrl;
        }

        public Object getRegisterDate() {
            return registerDate;
        }

        public void setRegisterDate(Object registerDate) {
            this.registerDate = registerDate;
        }

        public String getMaintenancePeriod() {
            return maintenancePeriod;
        }

        public void setMaintenancePeriod(String maintenancePeriod) {
            this.maintenancePeriod = maintenancePeriod;
        }

        public Object getUsageCount() {
            return usageCount;
        }

        public void setUsageCount(Object usageCount) {
            this.usageCount = usageCount;
        }

        public Object getUsageTime() {
            return usageTime;
        }

        public void setUsageTime(Object usageTime) {
            this.usageTime = usageTime;
        }

        public Object getProduceDate() {
            return produceDate;
        }

        public void setProduceDate(Object produceDate) {
            this.produceDate = produceDate;
        }

        public int getOnLine() {
            return onLine;
        }

        public void setOnLine(int onLine) {
            this.onLine = onLine;
        }
    }
}
