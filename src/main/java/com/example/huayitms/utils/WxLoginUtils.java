/*
 * Starts WeChat sign-in: it creates the API object for the configured app id, stops with a toast
 * when WeChat is not installed, registers the app, then sends an authorization request for the
 * user-info scope.
 */
package com.example.huayitms.utils;

import android.app.Activity;

import com.example.mvplibrary.ConsPool;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in: the code comes back through WXEntryActivity.
 */
public class WxLoginUtils {

    public static void WxLogin(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, ConsPool.Constants.APP_ID, true);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showLongToast(activity, "您还没有安装微信");
            return;
        }
        // The app is registered before the request is sent.
        api.registerApp(ConsPool.Constants.APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns the state with the result, so the receiver can match it to this request.
        req.state = "huayitms_wx_login";
        api.sendReq(req);
    }
}
