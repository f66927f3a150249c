/*
 * Logs the wall-clock time of each call under the OkHttp tag, covering everything later in the
 * chain; if proceed throws, nothing is logged and the exception propagates unchanged.
 */
package com.example.mvplibrary.network.interceptor;

import com.example.mvplibrary.network.utils.KLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 记录请求耗时的拦截器
 */

public class ResponseInterceptor implements Interceptor {
    private static final String TAG = "OkHttp";

    @Override
    public Response intercept(Chain chain) throws IOException {
        long startTime = System.currentTimeMillis();

        Response response = chain.proceed(chain.request());

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;

        KLog.d(TAG, "requestSpendTime=" + duration + "ms");
        return response;
    }
}
