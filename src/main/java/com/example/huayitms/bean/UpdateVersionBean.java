/*
 * Declares an empty class: no fields, no methods, only the implicit constructor.
 */
package com.example.huayitms.bean;

public class UpdateVersionBean {

}
