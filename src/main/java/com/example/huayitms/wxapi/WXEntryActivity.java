/*
 * Handles callbacks that the WeChat SDK routes into the app. On creation and on each new intent
 * the activity hands its intent to an IWXAPI, which calls back onReq or onResp on this handler.
 * onReq takes the extension text of a message shown from WeChat. If MainActivity is already
 * running, that text goes to the web shop page; otherwise it goes to the splash screen. onResp
 * posts a successful login code over EventBus; the other handled outcomes only close the activity,
 * so it does not stay on screen.
 */
package com.example.huayitms.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.huayitms.MainActivity;
import com.example.huayitms.SplashActivity;
import com.example.huayitms.utils.AppUtil;
import com.example.huayitms.webview.WebViewH5MainActivity;
import com.example.mvplibrary.ConsPool;
import com.example.mvplibrary.base.util.LogUtil;
import com.example.mvplibrary.network.MessageEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // api must be set here before handleIntent, and onNewIntent reuses it later.
        api = WXAPIFactory.createWXAPI(this, ConsPool.Constants.APP_ID, false);
        Intent intent = getIntent();
        // handleIntent reads the SDK payload from the intent and dispatches it to onReq or onResp
        // on this activity.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Only requests asking the app to show a WeChat message are handled. Any other request
        // type falls to default and leaves the activity open.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                if (req instanceof ShowMessageFromWX.Req) {
                    ShowMessageFromWX.Req waitingShowMsgReq =
                            (ShowMessageFromWX.Req) req;
                    // 消息对象
                    WXMediaMessage wxMsg = waitingShowMsgReq.message;
                    // 获取消息的扩展信息
                    String extInfo = wxMsg.messageExt;
                    // 判断是否已经打开了APP，如果没打开则启动到APP
                    if (AppUtil.isExsitMianActivity(this, MainActivity.class)) {
                        goTotoShopping(extInfo);
                    } else {
                        goToSplashActivity(extInfo);
                    }
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent. The intent is dispatched
        // again here because a reused instance does not pass through onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    private void goToSplashActivity(String extInfo) {
        Intent intent = new Intent(WXEntryActivity.this, SplashActivity.class);
        intent.putExtra(ConsPool.Share.EXT_INFO, extInfo);
        startActivity(intent);
        finish();
    }

    private void goTotoShopping(String extInfo) {
        // 扩展信息格式为 "参数1|参数2"
        String[] arr = extInfo == null ? new String[0] : extInfo.split("\\|");
        if (arr.length >= 2) {
            WebViewH5MainActivity.start(WXEntryActivity.this, arr[0], arr[1]);
        }
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any non-OK error code closes the activity without further work. Only failures of a
        // send-message request also log the code.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            if (resp.getType() != ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                finish();
            } else {
                LogUtil.d("WXEntryActivity", ">>>errCode = " + resp.errCode);
                finish();
            }
        } else {
            switch (resp.getType()) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    //拿到微信返回的code，通过EventBus发送出去
                    String code = ((SendAuth.Resp) resp).code;
                    Bundle bundle = new Bundle();
                    bundle.putString("code", code);
                    EventBus.getDefault().post(MessageEvent.newInstance(WXEntryActivity.class.getName(), bundle));
                    finish();
                    break;
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                    finish();
                    break;
                case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                    String extMsg = ((WXLaunchMiniProgram.Resp) resp).extMsg;
                    finish();
                default:
                    break;
            }
        }
    }
}
