/*
 * Static helpers that open a customer-service chat or a mini program in WeChat. Each call builds a
 * new IWXAPI for the given app id. If WeChat is not installed, it shows a long toast and returns.
 * Otherwise it sends one request. The chat helpers send only when the installed app reports a
 * supported API at or above a fixed threshold, and do nothing otherwise. The mini-program helper
 * sends without that check.
 */
package com.example.huayitms.wxapi;

import android.content.Context;

import com.example.huayitms.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXOpenCustomerServiceChatUtil {

    /**
     * 拉起微信客服会话
     */
    public static void OpenCustomerServiceChat(Context mContext, String APP_ID) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, APP_ID);
        // 判断微信是否安装
        if (!api.isWXAppInstalled()) {
            ToastUtil.showLongToast(mContext, "您还没有安装微信");
            return;
        }
        // 判断微信版本是否支持客服会话
        if (api.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_CORP_ID"; // 企业ID
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID_1"; // 客服URL
            api.sendReq(req);
        }
    }

    /**
     * Same flow as the two-argument form, but the corp id and chat URL come from the caller and go
     * into the request exactly as given.
     */
    public static void OpenCustomerServiceChat(Context mContext, String APP_ID, String corpId, String category_url) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, APP_ID);
        // 判断微信是否安装
        if (!api.isWXAppInstalled()) {
            ToastUtil.showLongToast(mContext, "您还没有安装微信");
            return;
        }
        // 判断微信版本是否支持客服会话
        if (api.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = corpId; // 企业ID
            req.url = category_url; // 客服URL
            api.sendReq(req);
        }
    }

    /**
     * 拉起微信客服会话
     */
    public static void OpenServiceChat(Context mContext, String APP_ID) {
        // Identical to the two-argument OpenCustomerServiceChat except for the fixed chat URL it
        // sends.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, APP_ID);
        // 判断微信是否安装
        if (!api.isWXAppInstalled()) {
            ToastUtil.showLongToast(mContext, "您还没有安装微信");
            return;
        }
        // 判断微信版本是否支持客服会话
        if (api.getWXAppSupportAPI() >= 671090490) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_CORP_ID"; // 企业ID
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID_2"; // 客服URL
            api.sendReq(req);
        }
    }

    /**
     * 拉起微信小程序
     */
    public static void OpenMiniProgram(Context mContext, String APP_ID) {
        // Unlike the chat helpers, this sends the request without checking the supported API
        // level.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, APP_ID);
        // 判断微信是否安装
        if (!api.isWXAppInstalled()) {
            ToastUtil.showLongToast(mContext, "您还没有安装微信");
            return;
        }
        //拉起小程序
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.miniprogramType = 2;// 体验版
        api.sendReq(req);
    }

}
