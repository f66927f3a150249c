/*
 * Holds the server's common reply envelope of status, message and payload. Callers compare the
 * status with NetUtil's success code through isSuccess, and with four login-related codes through
 * isTokenFailure, before using data.
 */
package com.example.mvplibrary.base;

import com.example.mvplibrary.network.utils.NetUtil;

/**
 * 接口返回的统一格式：status、messages、data
 */
public class DataResponse<T> {

    private int status;
    private String messages;
    private T data;

    public boolean isSuccess() {
        return status == NetUtil.SUCCESS;
    }

    public boolean isTokenFailure() {
        // Any of the four login codes counts; any other failing status is neither a success nor a
        // token failure.
        return status == NetUtil.LOGIN_NOT || status == NetUtil.LOGIN_OVERTIME
                || status == NetUtil.LOGIN_OTHER || status == NetUtil.NOT_LOGIN;
    }

    public int getStatus() {
        return status;
    }

    public String getMessages() {
        return messages;
    }

    public T getData() {
        return data;
    }
}
