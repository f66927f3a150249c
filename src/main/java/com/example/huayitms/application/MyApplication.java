/*
 * On startup, turns logging off, runs SdkInit only when the stored isFirst flag is false, and
 * always initialises the network layer with a NetworkRequiredInfo wrapping this application.
 */
package com.example.huayitms.application;

import com.example.huayitms.SplashActivity;
import com.example.huayitms.utils.SPUtils;
import com.example.mvplibrary.BaseApplication;
import com.example.mvplibrary.base.util.LogUtil;
import com.example.mvplibrary.network.NetworkApi;
import com.example.mvplibrary.network.utils.KLog;
import com.pgyer.pgyersdk.PgyerSDKManager;

import me.jessyan.autosize.AutoSizeConfig;

import org.litepal.LitePal;

import update.UpdateAppUtils;

public class MyApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.setTag(getPackageName());
        LogUtil.setDebug(false);
        KLog.init(false);
        // isFirst defaults to true when it was never saved, so on a fresh install none of the
        // three SDKs start here.
        boolean first = SPUtils.getBoolean("isFirst", true, getContext());
        //第一次安装app不调用sdk
        if (!first) {
            SdkInit();
        }
        NetworkApi.init(new NetworkRequiredInfo(this));
    }

    /**
     * Tells AutoSize not to adapt SplashActivity's screen size.
     */
    private void customAdaptForExternal() {
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(SplashActivity.class);
    }

    public static void SdkInit() {
        LitePal.initialize(getContext());
        UpdateAppUtils.init(getContext());
        new PgyerSDKManager.Init()
                .setContext(getContext())
                .start();
    }
}
