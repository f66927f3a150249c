/*
 * Abstract base for errors the server reports in its response; it keeps the status code string in
 * mStatus next to the message.
 */
package com.example.mvplibrary.network.errorhandler;

/**
 * <p class="note">接口返回异常</p>
 */

public abstract class ResponseError extends BaseError {

    /**
     * 返回的错误码
     */
    public String mStatus = null;

    /**
     * 默认的错误信息提示：返回的错误信息内容
     */
    public ResponseError (String message,String mStatus) {
        super(message);
        this.mStatus=mStatus;
    }
}
