package com.example.huayitms.webview;

import android.Manifest;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.example.huayitms.application.MyApplication;
import com.example.huayitms.ui.ShopFragment;
import com.example.huayitms.ui.mine.login.LoginActivity;
import com.example.huayitms.utils.SPUtils;
import com.example.mvplibrary.ConsPool;
import com.example.mvplibrary.base.BaseActivity;
import com.example.mvplibrary.network.MessageEvent;
import com.example.mvplibrary.util.MySPUtils;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.permissionx.guolindev.PermissionX;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Methods the H5 pages call through the bridge. Login and scan answer later: the hosting activity
 * gets the result in onActivityResult and calls the page's "accessToken" or "ScanQRCode" handler.
 */
public class Native2JsApi {
    private final BaseActivity activity;

    public Native2JsApi(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns {"accessToken":"..."} when the user is logged in. Otherwise opens the login page and
     * returns "", and the token reaches the page's "accessToken" handler after login.
     */
    @JavascriptInterface
    public Object getToken(Object arg) {
        String accessToken = String.valueOf(MySPUtils.get("accessToken", ""));
        if (SPUtils.getBoolean("isLogin", false, MyApplication.getContext()) && !TextUtils.isEmpty(accessToken)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("accessToken", accessToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
        // The shop tab's host is MainActivity, which waits for 102; a page of its own waits for 101.
        String type = activity instanceof WebViewH5MainActivity ? LoginActivity.WEBVIEW : LoginActivity.SHOP_WEBVIEW;
        activity.runOnUiThread(() -> LoginActivity.start(activity, type));
        return "";
    }

    /**
     * Opens the scanner; the scanned text reaches the page's "ScanQRCode" handler.
     */
    @JavascriptInterface
    public Object scan(Object arg) {
        activity.runOnUiThread(() -> PermissionX.init(activity)
                .permissions(Manifest.permission.CAMERA)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        ScanUtil.startScan(activity, ShopFragment.REQUEST_CODE_SCAN_ONE, null);
                    } else {
                        Toast.makeText(activity, "您拒绝了如下权限：" + deniedList, Toast.LENGTH_SHORT).show();
                    }
                }));
        return "";
    }

    /**
     * Called after an order changes, so the mine tab fetches its order counts again.
     */
    @JavascriptInterface
    public Object refreshOrderManagement(Object arg) {
        EventBus.getDefault().post(MessageEvent.newInstance(ConsPool.EventBusConstants.REFRESH_ORDER_MANAGEMENT));
        return "";
    }
}
