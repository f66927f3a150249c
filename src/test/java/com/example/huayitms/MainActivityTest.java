/*
 * Robolectric tests of the main screen against the test backend. Each test starts MainActivity,
 * often after loginAs, and lets await run the main looper until network-driven results arrive. It
 * then checks views, stored preferences, the latest dialog or toast, started intents or backend
 * records. Fragments are found by class among the attached ones, and dialog text is found by
 * walking the dialog's decor view.
 */
package com.example.huayitms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.huayitms.application.MyApplication;
import com.example.huayitms.ui.HomeFragment;
import com.example.huayitms.ui.MineFragment;
import com.example.huayitms.ui.ShopFragment;
import com.example.huayitms.ui.mine.login.LoginActivity;
import com.example.huayitms.ui.mine.mytherapy.PlanDetailsActivity;
import com.example.huayitms.utils.SPUtils;
import com.example.huayitms.webview.WebViewH5MainActivity;
import com.example.huayitms.wxapi.WXEntryActivity;
import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.huawei.hms.ml.scan.HmsScan;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


public class MainActivityTest extends AppTest {

    private static Context app() {
        return MyApplication.getContext();
    }

    private static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static <F> F fragment(MainActivity main, Class<F> type) {
        // Returns null while the tab's fragment is not attached yet, which is the condition the
        // tab awaits below poll for.
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    private static View shown(Dialog dialog, String text) {
        // Returns null when no dialog has been shown yet or the latest one is closed, so awaits
        // keep polling instead of failing on null.
        return dialog != null && dialog.isShowing() ? viewWithText(dialog.getWindow().getDecorView(), text) : null;
    }

    @Test
    public void tabsShowHomeShopAndTheLoggedOutMineHeader() {
        MainActivity main = startMain();
        HomeFragment home = fragment(main, HomeFragment.class);
        // The home lists fill from backend responses on other threads; the wait ends once the
        // seeded three hot items and two banners are bound.
        await(() -> home.viewBinding.hotList.getAdapter().getItemCount() == 3 && home.viewBinding.banner.getRealCount() == 2);
        // The top list is asserted without waiting, so it must be filled no later than the hot
        // list and the banner.
        assertEquals(5, home.viewBinding.topList.getAdapter().getItemCount());

        // Tab 1 is the shop tab and tab 2 the mine tab; the await that follows each switch covers
        // the time until the fragment is attached.
        main.viewBinding.bottomNavigationBar.selectTab(1);
        await(() -> fragment(main, ShopFragment.class) != null);
        ShopFragment shop = fragment(main, ShopFragment.class);
        // The shop address is read from Robolectric's record of the last URL the web view loaded.
        assertEquals("https://shop.example/hybuyer/#", shadowOf(shop.getWebView()).getLastLoadedUrl());
        assertTrue(shop.getWebView().getSettings().getUserAgentString().contains("HuaYiApp Android"));

        main.viewBinding.bottomNavigationBar.selectTab(2);
        await(() -> fragment(main, MineFragment.class) != null);
        MineFragment mine = fragment(main, MineFragment.class);
        // When logged out, the header shows the log-in/register label and the inner section stays
        // GONE.
        assertEquals("登录/注册", mine.viewBinding.tvMineName.getText().toString());
        assertEquals(View.GONE, mine.viewBinding.innerPassage.getVisibility());
    }

    @Test
    public void loggedInMainStoresTheProfileAndRoleFlags() {
        loginAs(2);
        startMain();
        // Seed user 2's profile carries all three role flags; only the first flag is awaited, so
        // the other two must be stored no later than it.
        await(() -> SPUtils.getBoolean("professional", false, app()));
        assertTrue(SPUtils.getBoolean("sales_member", false, app()));
        assertTrue(SPUtils.getBoolean("admin_sales", false, app()));
        assertEquals("李医生", SPUtils.getString("nickName", "", app()));
    }

    @Test
    public void higherServerVersionShowsTheUpdateDialog() {
        MyApplication.SdkInit();
        // Raising the server's version record above the app's own makes the check offer an update;
        // the dialog title is the new-version text followed by V and versionName.
        backend.data().set("appVersion", 1, "versionCode", 16);
        backend.data().set("appVersion", 1, "versionName", "2.1.16");
        startMain();
        await(() -> shown(ShadowDialog.getLatestDialog(), "发现新版本V2.1.16") != null);
        assertNotNull(shown(ShadowDialog.getLatestDialog(), "立即更新"));
    }

    @Test
    public void hourlyCheckRemindsOfTodaysPlanAndOpensIt() {
        loginAs(1);
        startMain();
        // Seed user 1 has a relative with a plan due today, and the reminder message names that
        // relative in quotes.
        await(() -> shown(ShadowDialog.getLatestDialog(), "前往") != null);
        assertNotNull(shown(ShadowDialog.getLatestDialog(), "您的亲友\"张三\"今天有待完成治疗计划哦"));
        shown(ShadowDialog.getLatestDialog(), "前往").performClick();
        // The intent started by the go button is read through the application's shadow.
        Intent plan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlanDetailsActivity.class.getName(), plan.getComponent().getClassName());
    }

    @Test
    public void scannedSalesmanQrJoinsHisClientGroup() {
        loginAs(1);
        MainActivity main = startMain();
        HomeFragment home = fragment(main, HomeFragment.class);
        home.viewBinding.saoyisao.performClick();
        await(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        // The consumed scan intent is kept and passed to every receiveResult below, which delivers
        // results to the screen as if the scan activity had returned.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ScanKitActivity.class.getName(), scan.getComponent().getClassName());

        // what the camera reads from the salesman's code
        Intent result = new Intent().putExtra("SCAN_RESULT", new HmsScan("{\"id\":2,\"name\":\"李医生\"}"));
        // The scanned text is a JSON object with the salesman's id and name; a valid one makes the
        // screen ask whether to join that salesman's client group.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, result);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(shown(ask, "是否加入到李医生的客户组？"));
        shown(ask, "确定").performClick();
        // Confirming sends the join request. The success toast appears after the response, and by
        // then the backend holds exactly one member row for salesman 2.
        await(() -> "加入客户组成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.data().findAll("saleGroupMembers", "saleId", 2).size());

        // an ordinary code (a web address) is passed over; the next salesman's code names him
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", new HmsScan("https://example.com/")));
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", new HmsScan("{\"id\":3,\"name\":\"王医生\"}")));
        assertNotNull(shown(ShadowDialog.getLatestDialog(), "是否加入到王医生的客户组？"));
    }

    @Test
    public void locationShowsTheCityAndLoginSendsTheCoordinates() {
        MainActivity main = startMain();
        HomeFragment home = fragment(main, HomeFragment.class);
        // The city label comes from the location of the prepared test device, resolved to a city
        // on the home tab.
        await(() -> "北京市".equals(home.viewBinding.city.getText().toString()));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_input_number)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_input_yzm_password)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        // The login request reaches the backend asynchronously, and the stored lastLogin must
        // carry the prepared device's longitude.
        await(() -> backend.data().find("users", "phone", "13800000001").has("lastLogin"));
        assertEquals("116.4074", backend.data().find("users", "phone", "13800000001").getAsJsonObject("lastLogin").get("longitude").getAsString());
    }

    @Test
    public void secondBackWithinTwoSecondsEndsTheApp() {
        MainActivity main = startMain();
        // The first back press only shows the press-again-to-exit toast, whose text sits in the
        // toast's custom view under R.id.message.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString());
        assertFalse(main.isFinishing());
        // The second press follows at once, well inside the two-second window, so the screen
        // finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void weChatMessageOpensItsPageThroughTheSplash() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        // messageExt carries a page URL and its title, separated by a pipe.
        req.message.messageExt = backend.url() + "pages/about.html|关于我们";
        entry.onReq(req);
        // The entry screen forwards the text to the splash as the extInfo extra and finishes
        // itself.
        Intent splash = shadowOf(entry).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(entry.isFinishing());

        // The extInfo extra is copied from the splash intent into a MainActivity intent, so the
        // main screen receives the same text.
        Intent toMain = new Intent(app(), MainActivity.class).putExtra("extInfo", splash.getStringExtra("extInfo"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewH5MainActivity.class.getName(), page.getComponent().getClassName());
        // The title passed to the web page screen is the part after the pipe.
        assertEquals("关于我们", page.getStringExtra("title"));
    }
}
