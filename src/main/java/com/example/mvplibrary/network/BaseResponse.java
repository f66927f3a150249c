/*
 * Gson maps res_code to responseCode and res_error to responseError; either stays null when its
 * key is missing from the JSON.
 */
package com.example.mvplibrary.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("res_code")
    @Expose
    public Integer responseCode;

    @SerializedName("res_error")
    @Expose
    public String responseError;
}
