/*
 * Checks WebViewH5MainActivity and the shop tab's DWebView, chiefly the getToken and scan methods
 * of the JavaScript bridge. callFromPage calls the Java object registered as _dsbridge the way
 * page script would. finish hands a started screen's result back to its starter, so each flow runs
 * in order: bridge call, started screen, result, then the JavaScript evaluated back in the web
 * view. Assertions read that last evaluated JavaScript to see what the page was sent.
 */
package com.example.huayitms.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.example.huayitms.AppTest;
import com.example.huayitms.MainActivity;
import com.example.huayitms.ui.ShopFragment;
import com.example.huayitms.ui.mine.login.LoginActivity;
import com.example.huayitms.webview.WebViewH5MainActivity;
import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.huawei.hms.hmsscankit.ScanUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import wendu.dsbridge.DWebView;

public class WebPagesTest extends AppTest {

    @Test
    public void aPageShowsUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewH5MainActivity.class)
                .putExtra("url", backend.url() + "pages/article-3.html").putExtra("title", "情绪管理");
        // The title extra becomes the head bar title and the url extra is the page loaded.
        WebViewH5MainActivity page = Robolectric.buildActivity(WebViewH5MainActivity.class, intent).setup().get();
        assertEquals("情绪管理", Screens.title(page));
        assertEquals(backend.url() + "pages/article-3.html", shadowOf(page.viewBinding.webView).getLastLoadedUrl());

        // An order page of its own asks for the token through a login for result 101.
        callFromPage(page.viewBinding.webView, "getToken");
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(LoginActivity.REQUEST_CODE, started.requestCode);
        // The login result is supplied with a fixed token; the page receives it JSON-encoded
        // inside a JavaScript string, hence the escaped quotes in the check below.
        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("accessToken", "a1b2"));
        assertTrue(shadowOf(page.viewBinding.webView).getLastEvaluatedJavascript().contains("{\\\"accessToken\\\":\\\"a1b2\\\"}"));
    }

    /** What the shop page does: calls the bridge as DSBridge's JavaScript does. */
    private static String callFromPage(DWebView web, String method) {
        // The argument is the JSON envelope the bridge expects, here with null data.
        return ((DWebView.Bridge) shadowOf(web).getJavascriptInterface("_dsbridge")).call(method, "{\"data\":null}");
    }

    /** Runs a started screen and hands its result back to the one that started it. */
    private static void finish(Activity starter, ShadowActivity.IntentForResult started, Activity screen) {
        // The screen's own result code and intent are passed, so whatever it set before finishing
        // is what the starter receives.
        shadowOf(starter).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void shopPageGetsTheTokenThroughLoginAndAScan() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 1 is the shop; later() lets the fragment transaction and page setup run before the
        // fragment is looked up.
        main.viewBinding.bottomNavigationBar.selectTab(1);
        Screens.later();
        ShopFragment shop = Screens.fragment(main, ShopFragment.class);
        DWebView web = shop.getWebView();
        ShadowWebView page = shadowOf(web);

        // Not logged in: the login screen opens for the shop's result.
        assertEquals("{\"code\":0,\"data\":\"\"}", callFromPage(web, "getToken"));
        // Without a login, getToken answers at once with code 0 and empty data and starts login
        // under SHOP_REQUEST_CODE, not the REQUEST_CODE used by the standalone page.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.SHOP_REQUEST_CODE, started.requestCode);
        // The login screen is built from the very intent that was started, so its result matches
        // the pending request.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        login.viewBinding.etInputNumber.setText("13800000001");
        login.viewBinding.etInputYzmPassword.setText("123456");
        login.viewBinding.btLogin.performClick();
        // The result intent is read only after login has finished.
        await(login::isFinishing);
        String accessToken = shadowOf(login).getResultIntent().getStringExtra("accessToken");
        finish(main, started, login);
        assertTrue(page.getLastEvaluatedJavascript().contains("\"accessToken\""));
        assertTrue(page.getLastEvaluatedJavascript().contains(accessToken));
        // Asked again, the page gets the token at once.
        assertTrue(callFromPage(web, "getToken").contains(accessToken));

        // Camera permission is granted before scan is called.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        callFromPage(web, "scan");
        Screens.later();
        started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ShopFragment.REQUEST_CODE_SCAN_ONE, started.requestCode);
        // The code is set before the scanner screen is built, then finish passes its result to
        // main and the page receives it under ScanQRCode.
        ScanUtil.nextResult = "HY-ORDER-1001";
        finish(main, started, Robolectric.buildActivity(ScanKitActivity.class, started.intent).setup().get());
        assertTrue(page.getLastEvaluatedJavascript().contains("\"ScanQRCode\""));
        assertTrue(page.getLastEvaluatedJavascript().contains("HY-ORDER-1001"));
    }
}
