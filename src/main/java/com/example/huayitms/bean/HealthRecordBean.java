/*
 * Holds one person's health profile fields, with getters only and no validation.
 */
package com.example.huayitms.bean;

public class HealthRecordBean {

    private String name;
    /**
     * sex is an int while tall and weight are strings. The class gives sex codes no meaning and
     * does no unit conversion or numeric parsing.
     */
    private int sex;
    private String birthday;
    private String tall;
    private String weight;
    private String historyDisease;
    private String historyAllergyOther;
    private String historyGenetic;

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getTall() {
        return tall;
    }

    public String getWeight() {
        return weight;
    }

    public String getHistoryDisease() {
        return historyDisease;
    }

    public String getHistoryAllergyOther() {
        return historyAllergyOther;
    }

    public String getHistoryGenetic() {
        return historyGenetic;
    }
}
