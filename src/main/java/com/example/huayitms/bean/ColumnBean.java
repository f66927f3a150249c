/*
 * Has the same three fields as ChildCmsCategoryBean (id, categoryTitle, categoryImg), with getters
 * only, and nothing here fills or checks them.
 */
package com.example.huayitms.bean;

public class ColumnBean {

    private int id;
    private String categoryTitle;
    private String categoryImg;

    public int getId() {
        return id;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getCategoryImg() {
        return categoryImg;
    }
}
