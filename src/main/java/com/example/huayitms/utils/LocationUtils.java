package com.example.huayitms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.provider.Settings;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

/**
 * 定位：getInit 返回的 LocationClient 由调用方 start/stop。每个位置结果都以 what=100、obj=地址
 * 发给 handler，并以经纬度和城市回调 listener；两者都可以为 null。
 */
public class LocationUtils {

    public LocationClient getInit(Activity activity, Handler handler, LocationListener listener) {
        LocationClient client = new LocationClient(activity);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (handler != null) {
                    handler.sendMessage(handler.obtainMessage(100, location.getAddrStr()));
                }
                if (listener != null) {
                    listener.getLocation(location.getLongitude(), location.getLatitude(), location.getCity());
                }
            }
        });
        return client;
    }

    /** 定位服务（GPS 或网络定位）是否打开 */
    public static boolean getGpsStatus(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** 打开系统的定位设置页 */
    public static void goToOpenGps(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public interface LocationListener {
        void getLocation(double longitude, double latitude, String city);
    }
}
