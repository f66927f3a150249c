/*
 * Response error that can also carry the JSON payload returned with it; jsonObject stays null when
 * the two-argument constructor is used.
 */
package com.example.mvplibrary.network.errorhandler;

import com.google.gson.JsonObject;

/**
 * <p class="note"> 业务接口返回异常</p>
 */

public class BusinessError extends ResponseError {

    public JsonObject jsonObject;

    public BusinessError (String innerMsg, String mStatus) {
        super(innerMsg, mStatus);
    }

    public BusinessError(String innerMsg, String mStatus,JsonObject jsonObject) {
        super(innerMsg, mStatus);
        this.jsonObject=jsonObject;
    }
}
