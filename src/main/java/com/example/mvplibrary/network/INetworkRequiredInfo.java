package com.example.mvplibrary.network;

import android.app.Application;

/**
 * 实现该接口，提供接口请求的一些应用信息
 */
public interface INetworkRequiredInfo {
    /**
     * 返回应用程序版本名
     */
    String getAppVersionName();

    /**
     * 返回应用程序版本号
     */
    String getAppVersionCode();

    /**
     * 提供application对象
     */
    Application getApplicationContext();

    /**
     * 是不是debug模式
     */
    boolean isDebug();
}
