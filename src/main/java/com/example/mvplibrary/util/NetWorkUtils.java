/*
 * Reports whether the active network is connected, using the application context's
 * ConnectivityManager; a missing manager or no active network both give false.
 */
package com.example.mvplibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.mvplibrary.BaseApplication;

/**
 * 网络状态
 */
public class NetWorkUtils {

    public static boolean netConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
