/*
 * Turns any Throwable from a request into a single BaseError. throwableTransform2BaseError reads
 * connectivity once, then tries these in order: the HTTP-status mapping, the connection-failure
 * test, the parse-failure test, and an offline IOException check. When nothing matches it falls
 * back to UnknownError, so the result is never null. The private constructor throws, which keeps
 * the class static-only.
 */
package com.example.mvplibrary.network.errorhandler;

import android.text.TextUtils;

import com.example.mvplibrary.util.NetWorkUtils;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ErrorHandle {
    private ErrorHandle () {
        throw new Error("Do not need instantiate!");
    }

    /**
     * Throwable 转 BaseError
     *
     * @param throwable Throwable 对象
     * @return BaseError 对象
     */
    public static BaseError throwableTransform2BaseError (final Throwable throwable) {
        // Read once so every branch sees the same connectivity state.
        final boolean isNetWork = NetWorkUtils.netConnected();

        BaseError error = null;
        // An HTTP error goes only through dealHttpException; for an unmapped status such as 404
        // that returns null, the later branches are skipped, and the result is UnknownError.
        if (throwable instanceof HttpException) {
            error = dealHttpException((HttpException) throwable, isNetWork);
        } else if (noConnectServer(throwable)) {
            if (!isNetWork) {
                error = new NetDisconnectError();
            } else {
                error = new WeakNetError();
            }
        } else if (dataParseError(throwable)) {
            error = new UnknownError();
        } else if (throwable instanceof IOException && !isNetWork) {
            error = new NetDisconnectError();
        }

        return error == null ? new UnknownError() : error;
    }

    private static BaseError dealHttpException (final HttpException httpException, final boolean isNetWork) {
        // The status is compared as text, so startsWith matches any code beginning with 5; for
        // example, 503 gives ServerError online and WeakNetError offline.
        String errorCode = String.valueOf(httpException.code());

        // token过期,重新登录
        if (TextUtils.equals(errorCode, "401")) {
            return new TokenError("401");

        } else if (TextUtils.equals(errorCode, "408")) {
            // 请求服务器超时
            if (!isNetWork) {
                return new NetDisconnectError();
            } else {
                return new WeakNetError();
            }
        } else if (errorCode.startsWith("5")) {
            // 服务器发生错误
            if (isNetWork) {
                return new ServerError();
            } else {
                return new WeakNetError();
            }
        }

        return null;
    }


    /**
     * 是否为无法连接服务器的异常
     */
    private static boolean noConnectServer (final Throwable throwable) {
        return throwable instanceof ConnectException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof SocketException
                || throwable instanceof UnknownHostException;
    }

    /**
     * 解析错误
     *
     * @return true: 为数据解析错误
     */
    private static boolean dataParseError (final Throwable throwable) {
        return throwable instanceof MalformedJsonException
                || throwable instanceof JsonSyntaxException
                || throwable instanceof JsonIOException
                || throwable instanceof java.text.ParseException
                || throwable instanceof JsonParseException;
    }
}
