/*
 * Gives the network layer fixed app details: version name 2.1.15, version code "15" (the int 15
 * turned into a string) and debug off. It also returns the Application passed to its constructor
 * unchanged.
 */
package com.example.huayitms.application;

import android.app.Application;

import com.example.mvplibrary.network.INetworkRequiredInfo;

public class NetworkRequiredInfo implements INetworkRequiredInfo {

    private Application application;

    public NetworkRequiredInfo(Application context) {
        application = context;
    }

    @Override
    public String getAppVersionName() {
      return "2.1.15";
    }

    @Override
    public String getAppVersionCode() {
        return String.valueOf(15);
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public Application getApplicationContext() {
        return application;
    }
}
