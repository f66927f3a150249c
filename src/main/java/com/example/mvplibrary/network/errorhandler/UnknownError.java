/*
 * Fallback error with the UNKNOWN_ERROR message, used whenever ErrorHandle finds no closer match.
 */
package com.example.mvplibrary.network.errorhandler;

/**
 * <p class="note">RxJava|retrofit|okhttp 正常执行都检测不到的异常</p>
 */

public class UnknownError extends BaseError {
    public UnknownError () {
        super(UNKNOWN_ERROR);
    }
}
