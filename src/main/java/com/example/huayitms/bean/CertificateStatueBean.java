/*
 * Holds a statue int and a remark string, and the class gives the int values no meaning.
 */
package com.example.huayitms.bean;

public class CertificateStatueBean {

    private int statue;
    private String remark;

    public int getStatue() {
        return statue;
    }

    public String getRemark() {
        return remark;
    }
}
