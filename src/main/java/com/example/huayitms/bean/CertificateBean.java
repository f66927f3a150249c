/*
 * Wraps a list of certificate records, each holding a front and a back image string. Unlike the
 * paged wrappers, it has no current or pages counters.
 */
package com.example.huayitms.bean;

import java.util.List;

public class CertificateBean {

    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {

        private String imgFront;
        private String imgBack;

        public String getImgFront() {
            return imgFront;
        }

        public String getImgBack() {
            return imgBack;
        }
    }
}
